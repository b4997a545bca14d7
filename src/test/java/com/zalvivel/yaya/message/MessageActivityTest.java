/*
 * Tests the paged message list against the test server. A type-2 reply on page two opens the visit
 * screen, is marked read and flags the list for reload, and resuming reloads from page one. A
 * type-1 notice starts nothing when tapped but is marked read and loses its dot. row and more give
 * the RecyclerView a real size so that holders are bound and scrolling reaches the end.
 */
package com.zalvivel.yaya.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import server.Store;

public class MessageActivityTest extends ServerTest {

    /** The row, laid out, with the 1.5 s double-tap guard cleared. */
    static View row(RecyclerView rv, int position) {
        // lastClickTime is a static field, hence the null target. Setting it to 0 stops the next
        // tap from being swallowed as a repeat within 1.5 s.
        try {
            Field last = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Without measure and layout nothing is bound, and findViewHolderForAdapterPosition would
        // return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each row belongs to the logged-in account, points at inquiry 7 and starts with status 0,
     * which shows the unread dot.
     */
    private JsonObject message(String type, String content) {
        return server.data().add("messages", Store.obj("accountId", CommonUtils.getUserAccountId(), "type", type,
                "inqId", "7", "status", "0", "content", content, "gmtCreate", "2026-12-01 10:00"));
    }

    /** Scrolls the list to its end, which loads the next page. */
    private static void more(RecyclerView rv) {
        // A short 300-pixel viewport, so the 100000-pixel scroll goes past the last row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.scrollBy(0, 100000);
    }

    @Test
    public void aReadReplyOnPageTwoOpensTheVisitAndTheListReloadsFromPageOne() {
        login(PATIENT);
        JsonObject reply = message("2", "王医生回复了你的问诊");
        // Eleven messages in all. The first page holds 10, and the reply, added first, shows at
        // position 10 only after the second page loads.
        for (int i = 0; i < 9; i++) message("1", "系统通知");
        JsonObject notice = message("1", "系统通知");
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.my_message_recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        await(() -> adapter.getData().size() == 10);
        more(rv);
        await(() -> adapter.getData().size() == 11);
        View read = row(rv, 10);
        assertEquals("王医生回复了你的问诊", ((TextView) read.findViewById(R.id.message_tv_content)).getText().toString());
        assertEquals(View.VISIBLE, read.findViewById(R.id.message_iv_dot).getVisibility());

        read.performClick();
        // The pause stands in for the visit screen covering the list, so the later resume can
        // trigger the reload.
        c.pause(); // the visit screen now covers the list
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MyVisitDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("message"));
        // The flag is set by the tap, and the server row's status becomes 1.
        await(() -> RefreshUtil.RU.isRefreshMessageList);
        assertEquals("1", Store.str(reply, "status"));

        // Resuming with the flag set reloads from page one, which clears the flag and drops the
        // list back to 10 rows.
        c.resume();
        await(() -> !RefreshUtil.RU.isRefreshMessageList && adapter.getData().size() == 10);
        assertEquals(10, adapter.getData().size());
        more(rv);
        await(() -> adapter.getData().size() == 11);
        // After the reload the reply's dot is gone, because its status was read back from the
        // server.
        assertEquals(View.GONE, row(rv, 10).findViewById(R.id.message_iv_dot).getVisibility());

        while (shadowOf(c.get()).getNextStartedActivity() != null) ; // login started MainActivity
        // Row 0 is the last notice added, so the newest message comes first.
        row(rv, 0).performClick();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        await(() -> "1".equals(Store.str(notice, "status")));
        assertEquals("1", Store.str(notice, "status"));
        await(() -> row(rv, 0).findViewById(R.id.message_iv_dot).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.message_iv_dot).getVisibility());
    }
}
