/*
 * Drives the push alert, the home screen's pending-reply alert and the consultation picture
 * picker. reply() logs in the seed patient, drains the intents the login left queued, and stores
 * an unread reply message for that account. The alert tests then build the alert activities from
 * push-shaped intents, or from the intent MainActivity starts, and check whether the stored
 * message gains an alerted flag. The picker test only needs AddNewsActivity and a laid-out picker.
 */
package com.zalvivel.yaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class AlertAndPickerTest extends ServerTest {

    /**
     * The intent a push receiver hands on: a bundle under data with a JSON extra holding param,
     * and the text. For example, push("8", …) later leads to a started intent whose message extra
     * is 8.
     */
    private static Intent push(String param, String text) {
        Bundle b = new Bundle();
        b.putString("cn.jpush.android.EXTRA", "{\"param\":\"" + param + "\"}");
        b.putString("cn.jpush.android.MESSAGE", text);
        return new Intent().putExtra("data", b);
    }

    private static String text(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_content)).getText().toString();
    }

    private JsonObject reply() {
        login(PATIENT);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // login's MainActivity
        // The message belongs to the logged-in account. The tests poll has("alerted") on the
        // returned object, so it must reflect later server writes.
        return server.data().add("messages", Store.obj("accountId", CommonUtils.getUserAccountId(), "type", "2",
                "inqId", "8", "status", "0", "content", "王医生回复了你的问诊"));
    }

    @Test
    public void aPushAlertReusesItsWindowAndOpensTheVisitOnSure() {
        JsonObject m = reply();
        // setup runs the whole create-start-resume cycle with the first push, so its text is
        // shown.
        ActivityController<AlertDialogActivity> c = Robolectric.buildActivity(AlertDialogActivity.class, push("7", "第一条")).setup();
        assertEquals("第一条", text(c.get()));
        // A second push reaches the same activity through onNewIntent instead of a new window, and
        // replaces the shown text.
        c.newIntent(push("8", "王医生回复了你的问诊"));
        assertEquals("王医生回复了你的问诊", text(c.get()));

        // Sure opens the visit for the latest push's param, not the first one, and finishes the
        // alert.
        c.get().findViewById(R.id.tv_sure).performClick();
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MyVisitDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("message"));
        assertTrue(c.get().isFinishing());
        // The alerted flag is set by a network call after the tap, so the test waits for the
        // server to record it.
        await(() -> m.has("alerted"));
        assertTrue(m.has("alerted"));
    }

    @Test
    public void theHomeShowsAPendingReplyAlertAndCancelLeavesItUnread() {
        JsonObject m = reply();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent[] alert = new Intent[1];
        // MainActivity starts the home alert on its own after fetching the pending reply. The
        // one-element array lets the lambda keep the intent it polled.
        await(() -> (alert[0] = shadowOf(main).getNextStartedActivity()) != null);
        HomeAlertDialogActivity a = Robolectric.buildActivity(HomeAlertDialogActivity.class, alert[0]).setup().get();
        assertEquals("王医生回复了你的问诊", text(a));
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        // Cancel only finishes the alert; the message must not have been marked alerted.
        assertFalse(m.has("alerted"));
    }

    @Test
    public void theConsultationPickerAddsAPictureAndOpensTheGallery() {
        AddNewsActivity a = Robolectric.setupActivity(AddNewsActivity.class);
        ImageShowPickerView picker = a.findViewById(R.id.picker_view);
        assertEquals(3, picker.getAdapter().getItemCount()); // two pictures and the add cell
        // The picker's RecyclerView needs an explicit measure and layout before
        // findViewHolderForAdapterPosition returns holders.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 1920);
        // Position 2 is the add cell after the two pictures; its first child is what takes the
        // click.
        RecyclerView.ViewHolder add = picker.findViewHolderForAdapterPosition(2);
        ((ViewGroup) add.itemView).getChildAt(0).performClick();
        // The tap shows this toast and starts the gallery, while the picker still holds its three
        // entries.
        assertEquals("remainNum7", ShadowToast.getTextOfLatestToast());
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, picker.getDataList().size());
    }
}
