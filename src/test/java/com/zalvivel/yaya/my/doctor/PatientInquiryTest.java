/*
 * Follows one seeded consultation from both ends. The doctor opens it from the patient list,
 * accepts it, and is refused until diagnosis and advice are filled in. The doctor then picks
 * examinations on a child screen whose result is fed back by hand, and submits a reply the store
 * must hold. The patient then opens a consultation that already has a reply and reads it, with
 * each screen built from the intent the previous one started.
 */
package com.zalvivel.yaya.my.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.MyVisitActivity;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class PatientInquiryTest extends DoctorSideTest {

    /**
     * Idles the main looper first so work queued by earlier taps and replies has run. The tap
     * itself is not followed by an idle.
     */
    private void idleClick(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    @Test
    public void doctorAcceptsAnswersAndOrdersExaminations() throws Exception {
        String id = inquiry();
        login(DOCTOR);
        MyPatientInfoActivity list = Robolectric.setupActivity(MyPatientInfoActivity.class);
        View rv = list.findViewById(R.id.my_patient_info_recycler);
        await(() -> rows(rv) == 1);
        row(rv, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        PatientInfoDetailsActivity d = Robolectric.buildActivity(PatientInfoDetailsActivity.class, open).setup().get();
        // The accept button appears once the detail reply lands, and submit stays hidden until the
        // doctor accepts.
        await(() -> d.patientDetailsVisiting.getVisibility() == View.VISIBLE);
        assertEquals("姓名：李四", d.tvFormName.getText().toString());
        assertEquals(View.GONE, d.patientDetailsTvSubmit.getVisibility());

        // Accepting sets the consultation status to 1 and reveals submit.
        idleClick(d.patientDetailsVisiting);
        await(() -> d.patientDetailsTvSubmit.getVisibility() == View.VISIBLE);
        assertEquals("1", Store.str(server.data().get("inquiries", id), "status"));
        // Submit is refused first for the missing diagnosis, then for the missing advice.
        idleClick(d.patientDetailsTvSubmit);
        assertEquals("请输入初步诊断", ShadowToast.getTextOfLatestToast());
        d.layoutReplyInitialDiagnosis.setText("上呼吸道感染");
        idleClick(d.patientDetailsTvSubmit);
        assertEquals("请输入温馨医嘱", ShadowToast.getTextOfLatestToast());
        d.layoutReplyWarmDoctor.setText("多喝水");

        idleClick(d.layoutReplyNeedToCheck);
        Intent pick = shadowOf(d).getNextStartedActivity();
        PatientInfoNeedCheckActivity c = Robolectric.buildActivity(PatientInfoNeedCheckActivity.class, pick).setup().get();
        View checks = c.findViewById(R.id.need_check_recycler);
        TextView total = c.findViewById(R.id.check_price);
        // The examination list holds four rows, and each tap toggles a row while the total
        // follows. Rows 0 and 2 give 110.00, and dropping row 0 leaves 80.00, so row 0 costs 30.00
        // and row 2 costs 80.00. Row 0 is then picked again.
        await(() -> rows(checks) == 4);
        row(checks, 0).performClick();
        row(checks, 2).performClick();
        assertEquals("共计110.00元", total.getText().toString());
        row(checks, 0).performClick();
        assertEquals("共计80.00元", total.getText().toString());
        row(checks, 0).performClick();
        // Confirming sets RESULT_OK. Its intent is delivered by hand to the details screen, which
        // then lists the two picks.
        c.findViewById(R.id.check_ok).performClick();
        ShadowActivity sc = shadowOf(c);
        assertEquals(Activity.RESULT_OK, sc.getResultCode());
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, sc.getResultIntent());
        assertEquals(2, rows(d.layoutReplyRecycler));

        idleClick(d.patientDetailsTvSubmit);
        await(d::isFinishing);
        JsonObject reply = server.data().find("replies", "inquiryId", id).get(0);
        assertEquals("上呼吸道感染", Store.str(reply, "response"));
        assertEquals("多喝水", Store.str(reply, "advice"));
        // The reply stores the ids of rows 0 and 2 as 1,3, together with the diagnosis and the
        // advice.
        assertEquals("1,3", Store.str(reply, "examinationIds"));

        // The answered consultation moves to the solved list, reached from the title bar.
        MyPatientInfoActivity again = Robolectric.setupActivity(MyPatientInfoActivity.class);
        // A fresh list screen is built, and its right title button must read 已解答. The solved
        // screen is built from the intent that button started and must show exactly the one
        // answered consultation.
        TextView right = again.findViewById(R.id.base_tv_right);
        assertEquals("已解答", right.getText().toString());
        right.performClick();
        MyPatientInfoSolvedActivity solved = Robolectric.buildActivity(MyPatientInfoSolvedActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        View solvedList = solved.findViewById(R.id.my_patient_info_recycler);
        await(() -> rows(solvedList) == 1);
    }

    @Test
    public void patientOpensHerConsultationAndReadsTheReply() throws Exception {
        String id = inquiry();
        // A reply row and status 3 are seeded directly, so the patient side sees an answered
        // consultation without running the doctor flow.
        server.data().add("replies", Store.obj("inquiryId", id, "doctorAccountId", "2", "response", "感冒", "advice", "多休息",
                "gmtReplyTime", Store.now()));
        server.data().get("inquiries", id).addProperty("status", "3");
        login(PATIENT);
        MyVisitActivity list = Robolectric.setupActivity(MyVisitActivity.class);
        View rv = list.findViewById(R.id.visit_recycler);
        await(() -> rows(rv) == 1);
        row(rv, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The list passes the consultation id under the extra key message.
        assertEquals(id, open.getStringExtra("message"));
        MyVisitDetailsActivity d = Robolectric.buildActivity(MyVisitDetailsActivity.class, open).setup().get();
        View replies = d.findViewById(R.id.visit_details_doctor_answer_rv);
        // The details screen waits for the reply list to load. The reply block must then be shown
        // and the seeded age 30 formatted into the form.
        await(() -> rows(replies) == 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.visit_details_reply).getVisibility());
        assertEquals("年龄：30", ((TextView) d.findViewById(R.id.tv_form_age)).getText().toString());
    }
}
