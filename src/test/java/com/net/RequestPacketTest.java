package com.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class RequestPacketTest {

    private static byte[] field(ByteBuffer b) {
        byte[] f = new byte[b.getShort() & 0xffff];
        b.get(f);
        return f;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void thePacketCarriesHeaderInfoPlainAndEncryptedSections() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SdkInfo sdk = new SdkInfo();
        sdk.sdkVersion = "3.0.0";
        sdk.product = "yaya";
        RequestPacket p = new RequestPacket(ctx, sdk);
        p.plainData = "plain".getBytes(StandardCharsets.UTF_8);
        p.setSecureData("secret".getBytes(StandardCharsets.UTF_8));
        ByteBuffer b = ByteBuffer.wrap(p.buildPacket());

        byte[] head = new byte[10];
        b.get(head);
        assertEquals("PANDORA$\u0001\u0000", text(head));
        assertEquals(3, b.get());
        field(b);
        assertEquals("2.1", text(field(b)));
        assertEquals("platform=Android&sdkversion=3.0.0&product=yaya", text(field(b)));
        assertEquals(1, b.get());
        assertEquals("plain", text(field(b)));
        assertEquals(1, b.get());
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(ctx.getPackageName().getBytes(StandardCharsets.UTF_8)), 16);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertEquals("secret", text(aes.doFinal(field(b))));
        assertEquals(0, b.remaining());
    }

    @Test
    public void emptyParamsAreSignedAndWithoutAPacketTheParamsAreTheBody() {
        Context ctx = RuntimeEnvironment.getApplication();
        RequestPacket signed = new RequestPacket(ctx, null);
        signed.setUrl("http://127.0.0.1/api");
        Map<String, String> params = signed.resolveParams();
        assertEquals(ctx.getPackageName(), params.get("key"));
        assertEquals(SecurityUtils.sign(ctx, params.get("ts"), "key=" + ctx.getPackageName()), params.get("scode"));
        assertNull(signed.buildPacket());
        assertEquals("http://127.0.0.1/api", signed.getFullUrl());

        RequestPacket plain = new RequestPacket();
        plain.setParams(Collections.singletonMap("q", "a b"));
        assertArrayEquals("q=a+b".getBytes(StandardCharsets.UTF_8), plain.buildBody());
    }
}
