/*
 * Exercises the doctor profile screen as the logged-in seed patient. Each test seeds records
 * through server.data() before the screen or list that reads them loads. Taps start other screens
 * through intents, which the tests take from the shadow and feed to freshly built activities. The
 * server records are then checked for the writes those screens made.
 */
package com.zalvivel.yaya.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.my.MyAppointmentDetailsActivity;
import com.zalvivel.yaya.my.patient.MyPatientManagerActivity;
import com.zalvivel.yaya.news.VideoNewsDetailsActivity;
import com.zalvivel.yaya.rcloud.GoodMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import io.rong.imkit.RongIM;
import server.Store;

public class DoctorDetailsActivityTest extends ServerCase {

    /**
     * Returns once the name text has filled. Since await gives up after its limit without failing,
     * a profile that never loads shows up as a later assertion failure.
     */
    private DoctorDetailsActivity open(Intent intent) throws InterruptedException {
        DoctorDetailsActivity a = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
        await(() -> "王医生".equals(text(a, R.id.doctor_details_tv_name)));
        return a;
    }

    /** The profile opens the doctor's inquiry history, which lists the inquiries he answered. */
    @Test
    public void profileOpensTheInquiryHistory() throws Exception {
        // Patient, inquiry and reply are linked by the ids the store assigns. doctorAccountId 2 is
        // doctor 1's account, as the follow and chat checks below also show.
        String p = server.data().add("patients", Store.obj("accountId", "1", "name", "张三", "age", "30")).get("id").getAsString();
        String q = server.data().add("inquiries", Store.obj("patientInfoId", p, "symptomDescribe", "咳嗽")).get("id").getAsString();
        server.data().add("replies", Store.obj("inquiryId", q, "doctorAccountId", "2"));
        DoctorDetailsActivity a = open(new Intent().putExtra("doctorId", "1"));
        assertEquals("擅长：感冒", text(a, R.id.doctor_details_tv_good_at_one));
        // The history screen receives the same doctorId, and its only row is the inquiry answered
        // above.
        a.findViewById(R.id.doctor_details_tv_history).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("doctorId"));
        HistoryListActivity h = Robolectric.buildActivity(HistoryListActivity.class, next).setup().get();
        await(() -> rows(h, R.id.recycler_view) == 1);
        assertEquals(q, ((DoctorDetailsHistoryAdapter) ((RecyclerView) h.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0).getInquiryId());
    }

    /** The doctor's knowledge list opens its item; the articles and video lists list his posts, and a video opens. */
    @Test
    public void knowledgeAndArticles() throws Exception {
        // Knowledge items are tied by doctorId 1, while the news items below use fromUserid 2, the
        // doctor's account.
        server.data().add("knowledge", Store.obj("doctorId", "1", "title", "感冒讲堂", "informationType", "0", "price", "9.9"));
        DoctorDetailsActivity a = open(new Intent().putExtra("doctorId", "1"));
        a.findViewById(R.id.doctor_details_tv_knowledge).performClick();
        Activity k = Robolectric.buildActivity(DoctorKnowledgeListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> rows(k, R.id.recycler_view) == 1);
        tapRow(k.findViewById(R.id.recycler_view));
        assertEquals(KnowledgeVideoDetailsActivity.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
        // Added after the profile opened. The list screen fetches when it is created, so it still
        // sees this item.
        server.data().add("news", Store.obj("fromUserid", "2", "informationType", "0", "title", "感冒", "isDel", "0"));
        a.findViewById(R.id.doctor_details_tv_pics).performClick();
        Intent pics = shadowOf(a).getNextStartedActivity();
        assertEquals(PicsNewsListActivity.class.getName(), pics.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(PicsNewsListActivity.class, pics).setup().get();
        await(() -> rows(p, R.id.recycler_view) == 1);
        // Repeated after the wait because await returns without failing when it runs out of time.
        assertEquals(1, rows(p, R.id.recycler_view));
        // informationType 1 puts this item in the video list, while the type-0 item only appears
        // in the pictures list.
        String v = server.data().add("news", Store.obj("fromUserid", "2", "informationType", "1", "title", "洗手", "isDel", "0")).get("id").getAsString();
        a.findViewById(R.id.doctor_details_tv_video).performClick();
        Activity videoList = Robolectric.buildActivity(VideoNewsListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> rows(videoList, R.id.recycler_view) == 1);
        RecyclerView grid = videoList.findViewById(R.id.recycler_view);
        tapRow(grid);
        assertEquals("洗手", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_title)).getText().toString());
        Intent details = shadowOf(videoList).getNextStartedActivity();
        assertEquals(VideoNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the id the store assigned to the video item.
        assertEquals(v, details.getStringExtra("newsId"));
    }

    @Test
    public void followAndUnfollow() throws Exception {
        DoctorDetailsActivity a = open(new Intent().putExtra("doctorId", "1"));
        // The first tap follows and records a follow of account 2. The second tap unfollows, shows
        // the cancel toast and removes the record.
        a.findViewById(R.id.doctor_details_tv_follow).performClick();
        await(() -> "已关注".equals(text(a, R.id.doctor_details_tv_follow)));
        assertEquals(1, server.data().find("follows", "attenId", "2").size());
        a.findViewById(R.id.doctor_details_tv_follow).performClick();
        await(() -> "关注".equals(text(a, R.id.doctor_details_tv_follow)));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data().find("follows", "attenId", "2").isEmpty());
    }

    /** From a goods item: the chat with the doctor starts with the goods card. */
    @Test
    public void goodsConsultationSendsTheGoodsCard() throws Exception {
        // The goods travel inside a HashMap under param, with doctorId beside them, instead of as
        // separate extras.
        HashMap<String, Object> param = new HashMap<>();
        param.put("doctorId", "1");
        param.put("mGoods", new Gson().fromJson("{\"id\":\"9\",\"name\":\"感冒药\",\"price\":\"12\"}", GoodsEntity.class));
        DoctorDetailsActivity a = open(new Intent().putExtra("param", param));
        // Consulting first puts the goods card into the conversation with account 2, then opens
        // the chat by a URI whose targetId query is 2.
        a.findViewById(R.id.doctor_details_tv_advisory).performClick();
        assertEquals("9", ((GoodMessage) RongIM.getInstance().getMessages("2").get(0).getContent()).getGoodId());
        assertEquals("2", shadowOf(a).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    /** The slots read 上午 and 下午; a half-day with places left is booked for the picked patient; a full one is not offered. */
    @Test
    public void bookAReceptionTime() throws Exception {
        // A schedule with 2 morning places and 0 afternoon places, and a patient of account 1,
        // exist before the screen loads.
        String s = schedule().get("id").getAsString();
        String p = patient().get("id").getAsString();
        DoctorDetailsActivity a = open(new Intent().putExtra("doctorId", "1"));
        await(() -> rows(a, R.id.recycler_view) == 1);
        // Tapping the schedule row fills the half-day labels and shows the dialog of bookable
        // half-days.
        tapRow(a.findViewById(R.id.recycler_view));
        assertEquals("上午", text(a, R.id.item_reception_time_rl_am));
        assertEquals("下午", text(a, R.id.item_reception_time_rl_pm));
        assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        // The only item opens the patient manager for a result. The returned PatientInfoEntity
        // needs only its id for the booking.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MyPatientManagerActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult delivers the result to onActivityResult as if the manager had returned the
        // picked patient.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("patient", new Gson().fromJson("{\"id\":\"" + p + "\"}", PatientInfoEntity.class)));
        // peek leaves the intent queued for the get below. The booking request is asynchronous, so
        // the details intent appears only after its reply.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAppointmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        com.google.gson.JsonObject reg = server.data().get("registrations", details.getStringExtra("registrationId"));
        assertEquals(s, reg.get("diagnoseId").getAsString());
        // timeSlot 0 is the morning, the one half-day with places left; status is compared as the
        // server stored it.
        assertEquals("0", reg.get("timeSlot").getAsString());
        assertEquals("2", reg.get("status").getAsString());
    }
}
