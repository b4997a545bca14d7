/*
 * Exercises the personal info screen for a patient and for a certified doctor, using MyTest's
 * helpers to tap, type and read views while the test server records what the app saves. Child
 * screens are built from the intent the info screen started. Their results are fed back with
 * receiveResult, so the info screen updates as if they had returned.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Avatar, nickname, contact number and the certification row. */
public class ProfileTest extends MyTest {

    @Test
    public void patientChangesNicknameAndAvatar() throws Exception {
        login(PATIENT);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        // The contact number comes from a server reply, so it is awaited before any tap.
        expect(() -> "0571-0000000".equals(text(info, R.id.tv_contact_phone)));

        click(info, R.id.rl_nickname);
        Intent ask = next(info);
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class, ask).setup().get();
        set(edit, R.id.edit_et_nickname, "");
        // An empty nickname is refused on the spot with a toast, before anything reaches the
        // server.
        click(edit, R.id.base_tv_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        set(edit, R.id.edit_et_nickname, "小明明");
        click(edit, R.id.base_tv_right);
        // Saving is asynchronous, and the edit screen finishes once the save completes. The new
        // name is then checked both in the accounts table and in the account preferences.
        await(edit::isFinishing);
        assertEquals("小明明", server.data().get("accounts", "1").get("sname").getAsString());
        assertEquals("小明明", SPUtils.getInstance("account").getString("name"));
        // The edit screen's result intent is delivered by hand to the request that started it, and
        // only then does the info screen show the new name.
        shadowOf(info).receiveResult(ask, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("小明明", text(info, R.id.tv_nickname));

        click(info, R.id.tv_certificate_to_doctor);
        assertEquals("com.zalvivel.yaya.my.doctor.RegisterActivity", next(info).getComponent().getClassName());

        // Tapping the avatar starts a picker. The test answers that request with a one-item
        // selectList holding a small temporary PNG file.
        click(info, R.id.iv_avatar);
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(new LocalMedia(photo.getPath(), photo.getPath())));
        shadowOf(info).receiveResult(next(info), Activity.RESULT_OK, new Intent().putExtra("selectList", picked));
        // The upload finishes asynchronously. The photo URL saved in preferences must contain
        // /files/ and must match the account row's sPhoto.
        expect(() -> SPUtils.getInstance("account").getString("photo").contains("/files/"));
        assertEquals(SPUtils.getInstance("account").getString("photo"), server.data().get("accounts", "1").get("sPhoto").getAsString());
    }

    @Test
    public void certifiedDoctorKeepsNicknameAndSeesCertificate() {
        server.data().get("doctors", "1").addProperty("identityCard", "a.png,b.png");
        login(DOCTOR);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        // A tap before the certification status arrives does nothing.
        await(() -> {
            // The tap is repeated inside await until the refusal toast appears, and the assertion
            // after it fails if it never did.
            click(info, R.id.rl_nickname);
            return "医生不可以修改昵称".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("医生不可以修改昵称", ShadowToast.getTextOfLatestToast());

        click(info, R.id.tv_certificate_to_doctor);
        Intent open = next(info);
        // The certificate row passes its status in a serialized cert extra, and MyCertInfoActivity
        // is built from that same intent.
        assertEquals("2", ((CertResultEntity) open.getSerializableExtra("cert")).getStatus());
        MyCertInfoActivity cert = Robolectric.buildActivity(MyCertInfoActivity.class, open).setup().get();
        assertEquals("王医生", text(cert, R.id.doctor_details_tv_name));
        assertTrue(text(cert, R.id.doctor_details_tv_good_at_one).startsWith("感冒："));
        // The attention count fills in after a reply, so it is awaited.
        expect(() -> "0".equals(text(cert, R.id.doctor_details_tv_attention_volume)));
    }
}
