package com.net;

import android.content.Context;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

    /**
     * AES over the data, keyed with the first 16 bytes of SHA-256 of the app key.
     */
    public static byte[] encrypt(Context context, byte[] data) throws Exception {
        byte[] key = Arrays.copyOf(sha256(ByteUtils.toBytes(AppConfig.getKey(context))), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /**
     * Seconds since the epoch.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Lower-case hex SHA-256 of the timestamp, the signed text and the app key.
     */
    public static String sign(Context context, String timestamp, String text) {
        try {
            byte[] digest = sha256(ByteUtils.toBytes(timestamp + text + AppConfig.getKey(context)));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "model=…&os=…&package=…" as bytes.
     */
    public static byte[] getDeviceInfo(Context context) {
        return ByteUtils.toBytes("model=" + Build.MODEL + "&os=" + Build.VERSION.RELEASE
                + "&package=" + context.getPackageName());
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
