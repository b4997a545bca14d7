/*
 * Drives the inquiry form, built on three helpers. submit taps the button and reads the latest
 * toast. pick answers the picker just started with a result extra. record runs the recorder over a
 * span of looper time. One test walks the form's refusals in order up to a stored inquiry and the
 * tip screen's link to matched doctors. Another taps submit while logged out and opens the
 * banner's page, and the third checks which voice clips get attached.
 */
package com.zalvivel.yaya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.zalvivel.yaya.login.LoginActivity;
import com.zalvivel.yaya.my.MatchDoctorActivity;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** Find the right doctor (its refusals, the match tips), and its banner's web page. */
public class InterrogationActivityTest extends ServerTest {

    /**
     * Set by each test before the helpers below use it.
     */
    private InterrogationActivity a;

    /** The submit button ignores a second tap within a second. */
    private String submit() throws InterruptedException {
        // 1001 ms is just past that window and is real time, so each call adds about a second to
        // the test.
        Thread.sleep(1001);
        a.findViewById(R.id.home_tv_submit).performClick();
        // A refusal toast is shown during the click and read here at once; the success toast comes
        // later and is awaited separately.
        return ShadowToast.getTextOfLatestToast();
    }

    private void pick(int view, Object value, String key) {
        a.findViewById(view).performClick();
        // Answers the intent just started. The cast to Serializable means values passed here must
        // implement it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(key, (java.io.Serializable) value));
    }

    @Test
    public void submitsAfterEachCheckAndLeadsToTheMatchedDoctors() throws Exception {
        login(PATIENT);
        a = Robolectric.setupActivity(InterrogationActivity.class);
        Gson gson = new Gson();
        // Each refusal appears only once the previous gap is filled: patient, then allergy text
        // once allergy is ticked, then history text, then symptom.
        assertEquals("请选择就诊人", submit());
        JsonObject p = server.data().add("patients", Store.obj("accountId", "1", "name", "李四"));
        pick(R.id.home_ll_select_patient, gson.fromJson(p, PatientInfoEntity.class), "patient");
        assertEquals("李四", ((TextView) a.findViewById(R.id.home_patient_tv_usr_name)).getText().toString());
        // Ticking the allergy option makes its text required; the history option below works the
        // same way.
        a.findViewById(R.id.home_rb_allergy_history).performClick();
        assertEquals("请输入过敏药物名称", submit());
        ((EditText) a.findViewById(R.id.home_et_allergy_history)).setText("青霉素");
        a.findViewById(R.id.home_rb_medical_history).performClick();
        assertEquals("请输入病史名称", submit());
        ((EditText) a.findViewById(R.id.home_et_medical_history)).setText("高血压");
        assertEquals("请选择症状问题", submit());
        // The seeded disease record with id 101 is handed back as the symptom picker's result.
        pick(R.id.home_ll_select_symptom, gson.fromJson(server.data().get("diseases", "101"),
                SymptomComplicationEntity.DataBean.RecordsBean.class), "symptom");
        // This toast is ignored; the success message arrives only after the request, hence the
        // wait.
        submit();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject q = server.data().list("inquiries").get(0);
        assertEquals("青霉素", Store.str(q, "drugAllergyHistory"));
        assertEquals("高血压", Store.str(q, "previousMedicalHistory"));
        assertEquals(Store.str(p, "id"), Store.str(q, "patientInfoId"));
        // After success the allergy text field is GONE again.
        assertEquals(View.GONE, a.findViewById(R.id.home_et_allergy_history).getVisibility());
        // The tip screen is started by the form after success and reports one matched doctor.
        TipsActivity t = Robolectric.buildActivity(TipsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("问诊已提交，为您匹配到 1 位医生", ((TextView) t.findViewById(R.id.tips_text)).getText().toString());
        t.findViewById(R.id.tips_tv_match).performClick();
        Intent match = shadowOf(t).getNextStartedActivity();
        assertEquals(MatchDoctorActivity.class.getName(), match.getComponent().getClassName());
        // The match screen receives the stored inquiry's id under visitId.
        assertEquals(Store.str(q, "id"), match.getStringExtra("visitId"));
    }

    @Test
    public void notLoggedInGoesToLoginAndTheBannerOpensItsPage() {
        // Gives the seeded position-1 ad a known URL before the screen loads, so the page address
        // can be checked.
        server.data().find("ads", "position", "1").get(0).addProperty("urlPath", "http://127.0.0.1/h5");
        a = Robolectric.setupActivity(InterrogationActivity.class);
        // Logged out, submit goes to login before any form check, and no inquiry is stored, as the
        // end of the test confirms.
        a.findViewById(R.id.home_tv_submit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The banner's first child is its ViewPager; its pages appear once the ads have loaded.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        CommonWebViewActivity w = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
        // ShadowWebView records the last URL passed to loadUrl.
        assertEquals("http://127.0.0.1/h5", shadowOf((WebView) w.findViewById(R.id.activity_web_view)).getLastLoadedUrl());
        assertTrue(server.data().list("inquiries").isEmpty());
    }

    /**
     * Between start and stop, the main looper's clock moves on by the given seconds and runs any
     * tasks due in that span.
     */
    private void record(int seconds) {
        RecordManager.getInstance().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        RecordManager.getInstance().stop();
    }

    /** A clip under 3 s stays hidden and is not sent. */
    @Test
    public void onlyClipsOfThreeSecondsOrMoreAreSent() throws Exception {
        login(PATIENT);
        a = Robolectric.setupActivity(InterrogationActivity.class);
        Gson gson = new Gson();
        pick(R.id.home_ll_select_patient, gson.fromJson(server.data().add("patients", Store.obj("accountId", "1", "name", "李四")),
                PatientInfoEntity.class), "patient");
        pick(R.id.home_ll_select_symptom, gson.fromJson(server.data().get("diseases", "101"),
                SymptomComplicationEntity.DataBean.RecordsBean.class), "symptom");
        // Two seconds: the play bar stays hidden, and the first inquiry carries an empty
        // voiceDescribe.
        record(2);
        assertEquals(View.GONE, a.findViewById(R.id.play_voice_layout).getVisibility());
        submit();
        // The wait is on the store's count, since this submit's toast is not checked.
        await(() -> server.data().list("inquiries").size() == 1);
        assertEquals("", Store.str(server.data().list("inquiries").get(0), "voiceDescribe"));
        // Four seconds: the player shows, and the second inquiry carries a long voiceDescribe
        // string; only its length is checked.
        record(4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.play_voice_layout).getVisibility());
        submit();
        await(() -> server.data().list("inquiries").size() == 2);
        assertTrue(Store.str(server.data().list("inquiries").get(1), "voiceDescribe").length() > 1000);
    }
}
