/*
 * Covers two flows on seeded store rows: a doctor applying to sit in shops and answering shop
 * invitations, and a patient sending a consultation to a matched doctor. Rows and counts are read
 * with DoctorSideTest's rows and row helpers. Each effect is checked in the server store after
 * await lets the replies land.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.MatchDoctorsEntity;
import com.zalvivel.yaya.my.doctor.DoctorSideTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

public class SittingAndMatchTest extends DoctorSideTest {

    /**
     * Reads a TextView inside a given row view rather than inside an activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void doctorAppliesToSitAndAnswersInvitations() throws Exception {
        // Seeds three open shops, 501 to 503. Shops 502 and 503 also get type 1 sitting rows for
        // doctor 1, so the apply list is expected to hold one shop and the invitation list two.
        for (String[] s : new String[][]{{"501", "康宁药房"}, {"502", "仁心药店"}, {"503", "百草堂"}})
            server.data().add("shops", Store.obj("id", s[0], "name", s[1], "status", "1"));
        server.data().add("sitting", Store.obj("key", "1/502", "doctorId", "1", "storeId", "502", "type", "1", "status", 0));
        server.data().add("sitting", Store.obj("key", "1/503", "doctorId", "1", "storeId", "503", "type", "1", "status", 2));
        login(DOCTOR);
        ApplySittingActivity a = Robolectric.setupActivity(ApplySittingActivity.class);
        View apply = null, invited = null;
        // Both tab fragments are found by type among the attached fragments, because each root
        // view holds its own recycler_view list.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApplySittingFragment) apply = f.getView();
            if (f instanceof StoreInvitationFragment) invited = f.getView();
        }
        View shops = apply.findViewById(R.id.recycler_view), invitations = invited.findViewById(R.id.recycler_view);
        await(() -> rows(shops) == 1 && rows(invitations) == 2);
        // Applying with no shop ticked is refused with a toast.
        apply.findViewById(R.id.apply_sitting_tv_apply).performClick();
        assertEquals("请选择申请坐堂的店铺", ShadowToast.getTextOfLatestToast());
        row(shops, 0).findViewById(R.id.apply_sitting_shop_cb_select).performClick();
        apply.findViewById(R.id.apply_sitting_tv_apply).performClick();
        // Ticking the single shop and applying creates a sitting row keyed 1/501 with type 0. That
        // shop then leaves the apply list.
        await(() -> server.data().first("sitting", "key", "1/501") != null);
        assertEquals("0", Store.str(server.data().first("sitting", "key", "1/501"), "type"));
        await(() -> rows(shops) == 0);
        assertEquals(0, rows(shops));

        // The first invitation row is the one for 502, whose button reads 同意. Tapping it sets that
        // row's status to 1.
        assertEquals("同意", text(row(invitations, 0), R.id.apply_sitting_shop_tv_apply));
        row(invitations, 0).findViewById(R.id.apply_sitting_shop_tv_apply).performClick();
        await(() -> "1".equals(Store.str(server.data().first("sitting", "key", "1/502"), "status")));
        // The second row's button opens a confirmation dialog, and confirming it deletes the 1/503
        // row.
        row(invitations, 1).findViewById(R.id.apply_sitting_shop_tv_apply).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> server.data().first("sitting", "key", "1/503") == null);

        a.findViewById(R.id.base_tv_right).performClick();
        // The history screen is built from the intent the title-bar button started. It must list
        // the two sitting rows that remain, 1/501 and 1/502.
        ApplyHistoryActivity h = Robolectric.buildActivity(ApplyHistoryActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View history = h.findViewById(R.id.recycler_view);
        await(() -> rows(history) == 2);
        assertEquals(2, rows(history));
    }

    @Test
    public void patientSendsHerConsultationToAMatchingDoctor() throws Exception {
        // inquiry seeds a patient, a consultation for disease 101 and a send to doctor 2. The
        // sends are cleared so the matched doctor starts out unsent.
        String id = inquiry();
        server.data().list("sends").clear();
        login(PATIENT);
        MatchDoctorActivity m = Robolectric.buildActivity(MatchDoctorActivity.class, new Intent().putExtra("visitId", id)).setup().get();
        View doctors = m.findViewById(R.id.tips_recycler);
        await(() -> rows(doctors) == 1);
        View send = row(doctors, 0).findViewById(R.id.item_doctor_tv_send_inquiry);
        assertEquals("发送问诊单", ((TextView) send).getText().toString());
        send.performClick();
        // Sending updates the adapter's bean in place, so isSend becomes 1 and a sends row for
        // doctor 2 appears.
        List<?> data = ((BaseQuickAdapter) ((RecyclerView) doctors).getAdapter()).getData();
        await(() -> Integer.valueOf(1).equals(((MatchDoctorsEntity.MatchDoctorsBean) data.get(0)).getIsSend()));
        assertEquals("2", Store.str(server.data().list("sends").get(0), "doctorId"));
        assertEquals("已发送", text(row(doctors, 0), R.id.item_doctor_tv_send_inquiry));

        // No doctor of the skin department: the default doctor is offered.
        server.data().get("inquiries", id).addProperty("diseaseId", "105");
        // A second screen is built for the changed consultation. Its default-doctor block appears
        // only after the reply, hence the await before the name is read.
        MatchDoctorActivity none = Robolectric.buildActivity(MatchDoctorActivity.class, new Intent().putExtra("visitId", id)).setup().get();
        await(() -> none.findViewById(R.id.default_doctor_layout).getVisibility() == View.VISIBLE);
        assertEquals("王医生", ((TextView) none.findViewById(R.id.default_doctor_tv_name)).getText().toString());
    }
}
