/*
 * Exercises the extra-slot booking screen. The helper open builds TemporaryActivity with a HashMap
 * extra holding an id and a fee. The helper pickPatient answers the patient picker's start with a
 * patient, and selectTime asks for times, which ends either in a toast or in a time dialog.
 * Submitting checks for a patient first and a time second. Only when both are set is a
 * registration written to the server and its details screen opened.
 */
package com.zalvivel.yaya.jiahao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.ServerCase;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.my.MyAppointmentDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class TemporaryActivityTest extends ServerCase {

    private TemporaryActivity open() {
        // All input travels as one Serializable map under "data", with the fee given as the string
        // "20".
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "1");
        data.put("fee", "20");
        return Robolectric.buildActivity(TemporaryActivity.class, new Intent().putExtra("data", data)).setup().get();
    }

    private void pickPatient(TemporaryActivity a, String id) {
        a.findViewById(R.id.appointmentll_select_patient).performClick();
        // Consumes the picker's recorded start and answers it with RESULT_OK and a
        // PatientInfoEntity built from JSON that holds only an id and a name.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("patient",
                new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"张三\"}", PatientInfoEntity.class)));
    }

    private void selectTime(TemporaryActivity a) {
        a.findViewById(R.id.appointment_tv_select_time).performClick();
    }

    private static Dialog timeDialog() {
        // Finds the time dialog among all dialogs shown so far by the afternoon extra-slot view it
        // contains. It answers null until that dialog appears, and that null is what the wait
        // polls on.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.dialog_tv_a_registered) != null) return d;
        return null;
    }

    /** Booking needs a patient, then a time; a doctor without reception times has none to offer. */
    @Test
    public void refusesWithoutPatientOrTime() throws Exception {
        TemporaryActivity a = open();
        // Submitting with nothing chosen shows the patient prompt, so the patient check runs
        // before the time check.
        a.findViewById(R.id.appointment_tv_submit).performClick();
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());
        pickPatient(a, patient().get("id").getAsString());
        assertEquals("张三", text(a, R.id.appointment_patient_tv_usr_name));
        a.findViewById(R.id.appointment_tv_submit).performClick();
        assertEquals("请选择挂号时间", ShadowToast.getTextOfLatestToast());
        selectTime(a);
        // Without a schedule set up, the time request ends in a toast and no registration is
        // stored.
        await(() -> "该医生未设置接诊时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.data().list("registrations").size());
    }

    /** Only a full half-day offers 加号; the extra slot is booked and its details open. */
    @Test
    public void bookAnExtraSlot() throws Exception {
        // The id of the schedule set up here is later expected as the registration's diagnoseId.
        String s = schedule().get("id").getAsString();
        TemporaryActivity a = open();
        pickPatient(a, patient().get("id").getAsString());
        selectTime(a);
        await(() -> timeDialog() != null);
        Dialog d = timeDialog();
        // The morning option is hidden, and tapping the afternoon one writes the chosen time into
        // the screen's time field.
        assertEquals(View.GONE, d.findViewById(R.id.dialog_tv_m_registered).getVisibility());
        d.findViewById(R.id.dialog_tv_a_registered).performClick();
        assertEquals("2030-01-02 14:00", text(a, R.id.appointment_tv_select_time));
        a.findViewById(R.id.appointment_tv_submit).performClick();
        // The details screen is started only after the server answers, so the test peeks until a
        // start is recorded and then takes it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAppointmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject reg = server.data().get("registrations", next.getStringExtra("registrationId"));
        assertEquals(s, reg.get("diagnoseId").getAsString());
        // The afternoon choice is stored as timeSlot "1", and the booking is flagged with
        // isTemporary 1.
        assertEquals("1", reg.get("timeSlot").getAsString());
        assertEquals(1, reg.get("isTemporary").getAsInt());
    }
}
