/*
 * Drives the registration list and details screens against the test server. Each test seeds one
 * registration row through register, builds an activity with Robolectric, waits with await for the
 * server replies to reach the views, and then checks both the screen and the stored row.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.ServerCase;
import com.zalvivel.yaya.widget.MyPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class MyRegisteredListActivityTest extends ServerCase {

    /**
     * Adds a registration for account 1, doctor 1 and slot 0, using the base class's patient and
     * schedule rows and a fixed future visit date. It returns the id the store assigned. The
     * status is the only field a caller can vary.
     */
    private String register(String status) {
        return server.data().add("registrations", Store.obj("accountId", "1", "patientId", patient().get("id").getAsString(),
                "doctorId", "1", "diagnoseId", schedule().get("id").getAsString(), "timeSlot", "0", "visitTime", "2030-01-02",
                "isTemporary", 0, "status", status)).get("id").getAsString();
    }

    /** Each tab lists the records of its status; a record opens its details. */
    @Test
    public void recordsByStatus() throws Exception {
        String id = register("2");
        MyRegisteredListActivity a = Robolectric.buildActivity(MyRegisteredListActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Moves the pager to the third tab, whose list should receive the status-2 record.
        pager.setCurrentItem(2);
        CommonRegisterFragment noPay = (CommonRegisterFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(2);
        CommonRegisterFragment submitted = (CommonRegisterFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(0);
        // The tab loads asynchronously, so the test waits until tab 2 shows the one seeded record.
        // Tab 0 must stay empty because its status differs.
        await(() -> ((MyAppointmentAdapter) noPay.mRecyclerView.getAdapter()).getData().size() == 1);
        assertEquals(0, ((MyAppointmentAdapter) submitted.mRecyclerView.getAdapter()).getData().size());
        tapRow(noPay.mRecyclerView);
        // Tapping the row starts the details screen, and its intent must carry the seeded id under
        // registrationId.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAppointmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("registrationId"));
    }

    /** An unpaid registration's fee goes to billing, which answers unpaid; it can be cancelled. */
    @Test
    public void payAndCancel() throws Exception {
        String id = register("2");
        MyAppointmentDetailsActivity a = Robolectric.buildActivity(MyAppointmentDetailsActivity.class,
                new Intent().putExtra("registrationId", id)).setup().get();
        // The status and fee are filled in only after the details reply arrives, so the status is
        // awaited before the fee is read.
        await(() -> "未支付".equals(text(a, R.id.appointment_details_tv_status)));
        assertEquals("￥20", text(a, R.id.appointment_details_tv_fee));
        a.findViewById(R.id.appointment_details_tv_pay).performClick();
        // Billing answers that payment did not finish, so the stored status must stay 2.
        await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.data().get("registrations", id).get("status").getAsString());
        // Cancelling rewrites the stored status to 6, hides the pay button and shows the cancelled
        // label.
        a.findViewById(R.id.appointment_details_tv_cancel).performClick();
        await(() -> "已取消".equals(text(a, R.id.appointment_details_tv_status)));
        assertEquals(View.GONE, a.findViewById(R.id.appointment_details_tv_pay).getVisibility());
        assertEquals("6", server.data().get("registrations", id).get("status").getAsString());
    }
}
