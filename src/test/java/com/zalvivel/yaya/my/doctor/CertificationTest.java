/*
 * Walks the doctor certification forms on both sides of review. The first test submits
 * RegisterActivity field by field, reading each refusal toast from click, until the server stores
 * a doctor row with status 1. The second test has the server refuse an existing doctor, resubmits
 * through MyInfoEditActivity with two new images and, after approval, opens the certified info
 * screen. pick and photo drive the wheel dialogs and the image picker, and attestation reads the
 * certification record synchronously from the server.
 */
package com.zalvivel.yaya.my.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.MyCertInfoActivity;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.Store;

public class CertificationTest extends DoctorSideTest {

    /**
     * Idles the main looper for two simulated seconds before tapping, so queued posts run and 2 s
     * of clock pass between taps. It returns the latest toast, which can be one from an earlier
     * tap if this tap raised none.
     */
    private static String click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a picker, waits for its wheel dialog and takes the first entry. */
    private static void pick(Activity a, int id) {
        // The previous dialog is kept so await can tell when the picker's new dialog has opened;
        // tv_ok then confirms the first entry.
        Object before = ShadowDialog.getLatestDialog();
        click(a, id);
        await(() -> ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    /** Taps an upload view and hands back a picture from the gallery stand-in. */
    private static void photo(Activity a, int id) throws Exception {
        // Answers the picker activity with a selectList holding one three-byte temporary JPG, in
        // the LocalMedia form the screen reads.
        click(a, id);
        Intent pick = shadowOf(a).getNextStartedActivity();
        File f = File.createTempFile("cert", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        Intent data = new Intent().putExtra("selectList", new ArrayList<>(Arrays.asList(new LocalMedia(f.getPath(), f.getPath()))));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
    }

    @Test
    public void aPatientAppliesForCertificationPastEachRefusal() throws Exception {
        login(PATIENT);
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        int submit = R.id.register_tv_register;
        // Each assertion pins which check runs next, since the form reports one refusal per
        // submit, in a fixed order.
        assertEquals("请输入姓名", click(a, submit));
        set(a, R.id.register_et_name, "张小明");
        // Choosing register_rb_secret is what shows up as gender 2 on the stored row.
        a.findViewById(R.id.register_rb_secret).performClick();
        assertEquals("请选择单位", click(a, submit));
        pick(a, R.id.register_tv_hospital);
        assertEquals("请选择职位", click(a, submit));
        pick(a, R.id.register_tv_position);
        assertEquals("请选择科室", click(a, submit));
        pick(a, R.id.register_tv_department);
        assertEquals("请输入预约费金额", click(a, submit));
        set(a, R.id.register_et_registration_fee, "30");
        assertEquals("请完善擅长内容", click(a, submit));
        set(a, R.id.register_et_good_at_one, "感冒");
        // A skill needs both a name and a description. A description with no name in the second
        // slot is also refused, and clearing it lets validation move on.
        assertEquals("请完善擅长内容", click(a, submit));
        set(a, R.id.register_et_good_at_one_desc, "呼吸道感染");
        set(a, R.id.register_et_good_at_two_desc, "只有描述");
        assertEquals("请完善擅长内容", click(a, submit));
        set(a, R.id.register_et_good_at_two_desc, "");
        // The minimum and maximum treatment fee for the first skill are checked next.
        assertEquals("请输入治疗费", click(a, submit));
        set(a, R.id.register_et_good_at_one_min, "50");
        set(a, R.id.register_et_good_at_one_max, "100");
        String[] missing = {"请上传本人照片", "请上传医生资格证", "请上传医师执业证书", "请上传工牌"};
        int[] uploads = {R.id.register_ll_upload_yourself, R.id.register_ll_upload_certificate,
                R.id.register_ll_upload_front_id_card, R.id.register_ll_upload_back_id_card};
        // The four uploads are checked in turn: each submit before a photo returns that photo's
        // toast, and the photo is then supplied.
        for (int i = 0; i < 4; i++) {
            assertEquals(missing[i], click(a, submit));
            photo(a, uploads[i]);
        }
        set(a, R.id.register_et_mobile_no, "");
        // An empty number and a five-digit one are both refused before the code is checked.
        assertEquals("请输入手机号", click(a, submit));
        set(a, R.id.register_et_mobile_no, "12345");
        assertEquals("请输入正确的手机号码", click(a, submit));
        set(a, R.id.register_et_mobile_no, PATIENT);
        assertEquals("请输入短信验证码", click(a, submit));
        // Requesting a code makes the server record one for this phone, which is then typed back
        // in.
        click(a, R.id.register_tv_get_code);
        await(() -> server.smsCode(PATIENT) != null);
        set(a, R.id.register_tv_code, server.smsCode(PATIENT));
        click(a, submit);
        // A successful submit finishes the form and starts the prompt screen with a cert of status
        // 1.
        await(a::isFinishing);

        Intent prompt = shadowOf(a).getNextStartedActivity();
        assertEquals("1", ((CertResultEntity) prompt.getSerializableExtra("cert")).getStatus());
        JsonObject doc = server.data().first("doctors", "accountId", "1");
        assertEquals("1", Store.str(doc, "status"));
        assertEquals("示例第一医院", Store.str(doc, "hosName"));
        // identityCard holds the two ID card uploads joined by a comma. adeptEntities holds only
        // the one complete skill, because the cleared second slot is left out.
        assertEquals(2, Store.str(doc, "identityCard").split(",").length);
        assertEquals("2", Store.str(doc, "gender"));
        assertEquals(1, doc.getAsJsonArray("adeptEntities").size());
        CertificationPromptActivity p = Robolectric.buildActivity(CertificationPromptActivity.class, prompt).setup().get();
        assertEquals("你的认证材料已提交，请耐心等待", ((TextView) p.findViewById(R.id.certification_error_reason)).getText().toString());
    }

    /**
     * Blocks on the synchronous client with the current token. It is called after each review, so
     * the activity receives the state the server now holds.
     */
    private CertResultEntity attestation() {
        return RxHttp.getInstance().getSyncServer().attestation(CommonUtils.getToken(), "2").blockingFirst().getData();
    }

    @Test
    public void aRefusedDoctorResubmitsAndOnceCertifiedSeesHisInfo() throws Exception {
        JsonObject doc = server.data().get("doctors", "1");
        // Doctor 1 gets file URLs for the photo, the licence and both ID card sides, so the edit
        // form starts with every image present.
        for (String k : new String[]{"photo", "physicianLicence"}) doc.addProperty(k, "http://host/files/" + k + ".jpg");
        doc.addProperty("identityCard", "http://host/files/front.jpg,http://host/files/back.jpg");
        login(DOCTOR);
        // reviewDoctor refuses with a reason, which the prompt screen must show under the failure
        // title.
        server.reviewDoctor("2", false, "照片不清晰");
        CertificationPromptActivity p = Robolectric.buildActivity(CertificationPromptActivity.class,
                new Intent().putExtra("cert", attestation())).setup().get();
        assertEquals("认证失败！", ((TextView) p.findViewById(R.id.certification_error)).getText().toString());
        assertEquals("照片不清晰", ((TextView) p.findViewById(R.id.certification_error_reason)).getText().toString());
        // The button starts the edit screen, which comes prefilled with the stored name.
        p.findViewById(R.id.button).performClick();
        Intent edit = shadowOf(p).getNextStartedActivity();

        MyInfoEditActivity e = Robolectric.buildActivity(MyInfoEditActivity.class, edit).setup().get();
        assertEquals("王医生", ((TextView) e.findViewById(R.id.register_et_name)).getText().toString());
        set(e, R.id.register_et_name, "");
        // A cleared name is refused with a toast.
        assertEquals("请输入姓名", click(e, R.id.register_tv_register));
        set(e, R.id.register_et_name, "王大夫");
        // Only the certificate and the front of the ID card are picked again.
        photo(e, R.id.register_tv_upload_certificate);
        photo(e, R.id.register_tv_upload_front_id_card);
        // Submitting finishes both the edit screen and the prompt behind it, and sets the status
        // back to 1.
        click(e, R.id.register_tv_register);
        await(e::isFinishing);
        assertTrue(p.isFinishing());
        assertEquals("1", Store.str(doc, "status"));
        assertEquals("王大夫", Store.str(doc, "name"));
        // Images that were not picked again keep their stored URLs. The two new picks get distinct
        // uploaded URLs on the local server, replacing the licence and the front ID side.
        assertEquals("http://host/files/photo.jpg", Store.str(doc, "photo"));
        String licence = Store.str(doc, "physicianLicence");
        String[] card = Store.str(doc, "identityCard").split(",");
        assertTrue(licence.contains("/files/") && !licence.contains("physicianLicence"));
        assertNotEquals(licence, card[0]);
        assertTrue(card[0].contains("127.0.0.1"));
        assertEquals("http://host/files/back.jpg", card[1]);

        // After approval a fresh attestation is fetched. The info screen's tips arrive
        // asynchronously and carry the contact number.
        server.reviewDoctor("2", true, null);
        MyCertInfoActivity info = Robolectric.buildActivity(MyCertInfoActivity.class,
                new Intent().putExtra("cert", attestation())).setup().get();
        TextView tips = info.findViewById(R.id.update_info_tips);
        await(() -> tips.getText().length() > 0);
        assertEquals("如需变更个人信息，请咨询：0571-0000000", tips.getText().toString());
        assertEquals("王大夫", ((TextView) info.findViewById(R.id.doctor_details_tv_name)).getText().toString());
    }
}
