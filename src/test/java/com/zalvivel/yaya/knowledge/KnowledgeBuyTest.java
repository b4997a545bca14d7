/*
 * Covers buying knowledge columns against the test server and PaySdk. Each test logs in as the
 * patient and publishes columns with add, and paid marks a purchase as paid directly in the server
 * data. The details screens read the purchase state from the server, which sets the buy button's
 * text and decides whether playback starts or the pay screen opens. The pay tests drive
 * KnowledgePayActivity with PaySdk.paidForTests off and then on. clickRow and next are also used
 * by KnowledgeBrowseTest.
 */
package com.zalvivel.yaya.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import paysdk.PaySdk;
import server.ApiServer;
import server.Store;

/** Video, voice, buying a column, my columns: the purchase check stays in force. */
public class KnowledgeBuyTest extends ServerTest {

    /** Publishes a column of one item through the server's admin call; answers its id. */
    static String add(ApiServer s, String type, String price, String title) {
        JsonArray items = new JsonArray();
        // Each column gets one lesson whose urlPath is built from the title; the voice test
        // registers media info for that same URL.
        items.add(Store.obj("title", title + "第一讲", "summary", "简介", "urlPath", "http://127.0.0.1/" + title, "image", ""));
        // Every column is published by doctor "1" in category 31/311, and callers change the
        // category afterwards when they need a different one.
        JsonObject k = Store.obj("title", title, "informationType", type, "price", price, "cover", "", "doctorId", "1",
                "categoryId", "31", "categoryTwoId", "311", "forumInfoEntityList", items);
        // admin answers the stored object, and its id is read as a string.
        return s.admin("knowledge", k).getAsJsonObject().get("id").getAsString();
    }

    /** What only test code may do: the billing side marks the patient's purchase paid. */
    void paid(String id) {
        // The record is written for account "1" with status "1", while an unpaid purchase shows
        // status "0".
        server.data().add("knowPurchases", Store.obj("accountId", "1", "knowId", id, "status", "1"));
    }

    static void clickRow(RecyclerView rv, int pos, int child) throws Exception {
        // lastClickTime is a static field of OnNoMultiItemClickListener. Setting it to zero by
        // reflection lets a row click through even when another click came just before.
        java.lang.reflect.Field f = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
        // The list needs a size and a layout pass before any view holders exist; 720 wide and up
        // to 5000 high leaves room for several rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 5000);
        // A child value of 0 clicks the whole row, and any other value clicks the view inside the
        // row with that id.
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    public void patient() {
        login(PATIENT);
        // Clears the starts made during login and grants the two permissions up front.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Lets ButterKnife's debounce re-enable clicks before the looper is reset; billing answers unpaid again. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        PaySdk.paidForTests = false;
    }

    /**
     * Every details screen is opened with the column id under "knowledgeId".
     */
    private <T extends Activity> T open(Class<T> cls, String id) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("knowledgeId", id)).setup().get();
    }

    /**
     * The buy button's text shows the purchase state, so the tests wait on it and assert it.
     */
    private static TextView buy(Activity a) {
        return a.findViewById(R.id.tv_follow_me);
    }

    @Test
    public void anUnboughtVideoDoesNotPlayAndLeadsToThePayScreen() {
        String id = add(server, "0", "9.9", "感冒");
        add(server, "0", "0", "养生");
        KnowledgeVideoDetailsActivity a = open(KnowledgeVideoDetailsActivity.class, id);
        await(() -> "购买专栏".equals(buy(a).getText().toString()) && a.findViewById(R.id.knowledge_recommend_more) != null);
        // The price label shows the price given to add, with a currency sign in front.
        assertEquals("￥9.9", ((TextView) a.findViewById(R.id.tv_news_time)).getText().toString());

        // Child 2 of the player acts as the play control. For an unbought column the tap leaves
        // isPlay false and opens the pay screen instead.
        a.mPlayer.getChildAt(2).performClick();
        assertFalse(a.isPlay);
        Intent pay = next();
        assertEquals(KnowledgePayActivity.class.getName(), pay.getComponent().getClassName());

        a.findViewById(R.id.knowledge_recommend_more).performClick();
        Intent more = next();
        assertEquals(KnowledgeRecommendActivity.class.getName(), more.getComponent().getClassName());
        // The recommend-more view opens the recommendations with this column's id.
        assertEquals(id, more.getStringExtra("knowledgeId"));
    }

    @Test
    public void aBoughtVideoPlaysAndASharedOneIsCounted() {
        String id = add(server, "0", "9.9", "感冒");
        paid(id);
        KnowledgeVideoDetailsActivity a = open(KnowledgeVideoDetailsActivity.class, id);
        await(() -> "已购买".equals(buy(a).getText().toString()));
        // Once the column is bought, the same tap plays and starts no other screen.
        a.mPlayer.getChildAt(2).performClick();
        assertTrue(a.isPlay);
        assertNull(next());

        a.findViewById(R.id.iv_video_right).performClick();
        // Choosing the first item of the share dialog counts one forward on the server, and the
        // wait reads that count back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> Store.num(server.data().get("knowledge", id), "forwards") == 1);
        assertEquals(1, Store.num(server.data().get("knowledge", id), "forwards"));
    }

    @Test
    public void aVoiceItemPlaysOnlyWhenBought() {
        String id = add(server, "1", "5", "饮食");
        // Robolectric's MediaPlayer needs media info registered for the exact URL that add built.
        // The 60000 ms given here shows as 01:00 once the voice is playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse("http://127.0.0.1/饮食")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        KnowledgeVoiceDetailsActivity a = open(KnowledgeVoiceDetailsActivity.class, id);
        await(() -> "购买专栏".equals(buy(a).getText().toString()));
        // While the column is unbought, the seek bar is disabled and the play button opens the pay
        // screen.
        assertFalse(((SeekBar) a.findViewById(R.id.progress_voice)).isEnabled());
        a.findViewById(R.id.ib_play_voice).performClick();
        assertEquals(KnowledgePayActivity.class.getName(), next().getComponent().getClassName());

        paid(id);
        // The "know" refresh broadcast makes the open screen query the purchase again, so the paid
        // record shows without reopening it.
        com.zalvivel.yaya.util.CommonUtils.sendRefreshBroadCast(a, "know", new com.zalvivel.yaya.news.messages.FreshEntity());
        await(() -> "已购买".equals(buy(a).getText().toString()));
        assertTrue(((SeekBar) a.findViewById(R.id.progress_voice)).isEnabled());
        a.findViewById(R.id.ib_play_voice).performClick();
        assertNull(next());
        assertEquals("01:00", ((TextView) a.findViewById(R.id.voice_total_time)).getText().toString());
    }

    private KnowledgePayActivity payScreen(KnowledgeVideoDetailsActivity details) {
        buy(details).performClick();
        return Robolectric.buildActivity(KnowledgePayActivity.class, next()).setup().get();
    }

    @Test
    public void theBillingStandInAnswersUnpaidAndTheColumnStaysUnbought() {
        String id = add(server, "0", "9.9", "感冒");
        KnowledgeVideoDetailsActivity details = open(KnowledgeVideoDetailsActivity.class, id);
        await(() -> "购买专栏".equals(buy(details).getText().toString()));
        KnowledgePayActivity pay = payScreen(details);
        // The pay screen shows the same price as the details screen.
        assertEquals("￥9.9", ((TextView) pay.findViewById(R.id.tv_goods_total_price)).getText().toString());

        // With paidForTests false, submitting finishes the pay screen without starting anything.
        // The purchase record stays at status "0", and 300 ms later the details screen still shows
        // the unbought text.
        pay.findViewById(R.id.tv_btn_submit_order).performClick();
        await(pay::isFinishing);
        assertTrue(pay.isFinishing());
        assertNull(next());
        assertEquals("0", Store.str(server.data().first("knowPurchases", "knowId", id), "status"));
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
        assertEquals("购买专栏", buy(details).getText().toString());
    }

    @Test
    public void aPaidPurchaseOpensMyColumnsAndTheDetailsShowBought() {
        String id = add(server, "0", "9.9", "感冒");
        KnowledgeVideoDetailsActivity details = open(KnowledgeVideoDetailsActivity.class, id);
        await(() -> "购买专栏".equals(buy(details).getText().toString()));
        KnowledgePayActivity pay = payScreen(details);
        // Picks the payment option and idles for its click, then switches PaySdk to report paid
        // before the order is submitted.
        pay.findViewById(R.id.visiting_ll_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaySdk.paidForTests = true;
        pay.findViewById(R.id.tv_btn_submit_order).performClick();
        // The purchase record appears after the submit, and the test marks it paid itself. It then
        // advances the looper in 100 ms steps, so posts delayed on the main thread can run, until
        // a start is recorded.
        await(() -> server.data().first("knowPurchases", "knowId", id) != null);
        server.data().first("knowPurchases", "knowId", id).addProperty("status", "1");
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals(MyKnowledgeActivity.class.getName(), next().getComponent().getClassName());
        // The details screen, still open, changes to the bought text.
        await(() -> "已购买".equals(buy(details).getText().toString()));
        assertEquals("已购买", buy(details).getText().toString());
    }

    @Test
    public void myColumnsListTheBoughtOnesAndTakeAComment() throws Exception {
        String id = add(server, "1", "5", "饮食");
        // An unbought voice column, which must not appear among my columns.
        add(server, "1", "5", "未买");
        paid(id);
        MyKnowledgeActivity a = Robolectric.setupActivity(MyKnowledgeActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        MyKnowledgeAdapter adapter = (MyKnowledgeAdapter) rv.getAdapter();
        await(() -> adapter.getData().size() == 1);
        assertEquals("饮食", adapter.getData().get(0).getTitle());

        // The row's order button opens the comment dialog, whose send button stays disabled until
        // the comment has text.
        clickRow(rv, 0, R.id.tv_btn_submit_order);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView send = d.findViewById(R.id.tv_btn_send);
        assertFalse(send.isEnabled());
        ((EditText) d.findViewById(R.id.edit_comment)).append("讲得好");
        assertTrue(send.isEnabled());
        send.performClick();
        await(() -> "已评价".equals(ShadowToast.getTextOfLatestToast()));
        // The comment is stored under the column's id in its inforId field.
        assertEquals("讲得好", Store.str(server.data().first("comments", "inforId", id), "content"));

        clickRow(rv, 0, 0);
        Intent open = next();
        assertEquals(KnowledgeVoiceDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the row passes the whole entity under "knowledge", not only an id.
        assertTrue(open.hasExtra("knowledge"));
    }
}
