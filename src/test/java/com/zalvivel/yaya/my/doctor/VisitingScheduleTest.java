/*
 * Drives the doctor's visiting-schedule screens. The first test opens the list screen and launches
 * the picker from it. Each refused submit is checked against its toast, in the order the picker
 * validates. The picker's OK result is then handed back to the list, and the one row is cleared a
 * half-day at a time until the store's "schedules" collection is empty. The second test seeds a
 * patient and a registration, then checks the reception row built from them.
 */
package com.zalvivel.yaya.my.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class VisitingScheduleTest extends DoctorSideTest {

    /**
     * Idles the main looper before clicking so work posted to the main thread has run, then
     * returns the latest toast, which is the validation message whenever the submit is refused.
     */
    private static String submit(MyVisitingScheduleSelectActivity s) {
        shadowOf(Looper.getMainLooper()).idle();
        s.scheduleSelectTvSubmit.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads row 0's morning or afternoon label. Any exception, such as no row yet, gives ""
     * instead, so await conditions keep polling rather than failing.
     */
    private static String half(View rv, int id) {
        try {
            return ((TextView) row(rv, 0).findViewById(id)).getText().toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Clicking a half's label on row 0 raises an AlertDialog, which must be the latest dialog; its
     * positive button confirms the removal.
     */
    private static void delete(View rv, int id) throws Exception {
        row(rv, 0).findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void doctorAddsVisitingHoursAndDeletesThemHalfADayAtATime() throws Exception {
        login(DOCTOR);
        MyVisitingScheduleActivity list = Robolectric.setupActivity(MyVisitingScheduleActivity.class);
        View rv = list.findViewById(R.id.schedule_recycler);
        list.findViewById(R.id.base_tv_right).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        MyVisitingScheduleSelectActivity s = Robolectric.buildActivity(MyVisitingScheduleSelectActivity.class, add).setup().get();
        // The seven day tags load after setup, so the first submit waits for them.
        await(() -> s.tagFlowLayout.getChildCount() == 7);
        assertEquals("请选择出诊日期", submit(s));
        // Tag 1 selects one day, which moves the refusal from "pick a date" to "set a time".
        s.tagFlowLayout.getChildAt(1).performClick();
        assertTrue(s.tagFlowLayout.getChildAt(1).isSelected());
        assertEquals("请设置出诊时间", submit(s));
        // A morning start alone moves past the time check, so the next refusal is for the morning
        // end.
        s.scheduleSelectMorningTime.setText("08:00");
        assertEquals("请选择上午出诊时间", submit(s));
        // An end of 07:30 before the 08:00 start trips the end-after-start check; 12:00 then
        // passes it and leaves only the count.
        s.scheduleSelectMorningEndTime.setText("07:30");
        assertEquals("上午结束时间需晚于开始时间", submit(s));
        s.scheduleSelectMorningEndTime.setText("12:00");
        assertEquals("请输入上午接诊人数", submit(s));
        s.scheduleSelectMorningPeopleCount.setText("5");
        shadowOf(Looper.getMainLooper()).idle();
        s.scheduleSelectAfternoonTime.performClick();
        // The afternoon start goes through the TimePickerDialog instead of setText. Picking hour
        // 14 and minute 30 must come back as the zero-padded "14:30".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(14, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("14:30", s.scheduleSelectAfternoonTime.getText().toString());
        s.scheduleSelectAfternoonEndTime.setText("17:00");
        s.scheduleSelectAfternoonPeopleCount.setText("3");
        submit(s);
        // A complete form makes the picker finish with RESULT_OK.
        await(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // Handing the OK result back makes the list reload, and both halves appear on one row.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> rows(rv) == 1);
        assertEquals("上午 08:00-12:00 余5人", half(rv, R.id.item_schedule_tv_morning));
        // Removing the morning keeps the row and shows "不出诊" in its place. Only removing the
        // afternoon as well drops the row and empties the store.
        delete(rv, R.id.item_schedule_tv_morning);
        await(() -> half(rv, R.id.item_schedule_tv_morning).equals("上午 不出诊"));
        assertEquals("上午 不出诊", half(rv, R.id.item_schedule_tv_morning));
        assertEquals("下午 14:30-17:00 余3人", half(rv, R.id.item_schedule_tv_afternoon));
        delete(rv, R.id.item_schedule_tv_afternoon);
        await(() -> rows(rv) == 0);
        assertEquals(0, server.data().list("schedules").size());
    }

    @Test
    public void doctorSeesTheReceptionList() throws Exception {
        // Seeds patient "7" of account "1" and a registration to doctor "1". Its timeSlot "0"
        // shows as "上午", and isTemporary 1 makes the temporary tag visible.
        server.data().add("patients", Store.obj("id", "7", "accountId", "1", "name", "李四", "age", "30"));
        server.data().add("registrations", Store.obj("accountId", "1", "patientId", "7", "doctorId", "1", "visitTime", "2026-12-20",
                "timeSlot", "0", "isTemporary", 1, "status", "0"));
        login(DOCTOR);
        MyVisitingActivity a = Robolectric.setupActivity(MyVisitingActivity.class);
        View rv = a.findViewById(R.id.visiting_recycler);
        await(() -> rows(rv) == 1);
        View item = row(rv, 0);
        assertEquals("李四", ((TextView) item.findViewById(R.id.item_my_appointment_visiting_tv_name)).getText().toString());
        assertEquals("2026-12-20 上午", ((TextView) item.findViewById(R.id.item_my_appointment_visiting_tv_time)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_my_appointment_visiting_tv_is_temporary).getVisibility());
    }
}
