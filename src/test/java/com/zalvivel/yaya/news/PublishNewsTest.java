/*
 * Publishes picture, video and voice posts through their add screens and checks what reaches the
 * test server's "news" data. send() taps the header's right button and waits for a given toast.
 * The tests walk through the validation toasts in the order the screen checks its fields, and they
 * fill one field between taps. pick() feeds a file from a device directory to the screen that
 * asked for it. published() then reads back the stored record. The voice test ends by opening the
 * voice detail screen for the new post to check the length it shows.
 */
package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** A picture post with an @mention; a video post; a voice post, opened with its length. */
public class PublishNewsTest extends NewsTest {

    /**
     * Returns the first "news" record whose fromUserid is "1"; the assertions take this to be the
     * post just published by the logged-in patient.
     */
    private JsonObject published() {
        return server.data().first("news", "fromUserid", "1");
    }

    /**
     * Clears earlier toasts first, so the wait cannot be satisfied by a toast left over from a
     * previous tap, then taps publish and waits for this exact text.
     */
    private void send(Activity a, String toast) {
        ShadowToast.reset();
        a.findViewById(R.id.base_tv_right).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPicturePostMentionsAFollowedUserAndUploadsItsImage() throws Exception {
        login(PATIENT);
        // Adds a second account and reads back the id the store assigned, which the mention must
        // later carry.
        String friend = Store.str(server.data().add("accounts", Store.obj("phone", "13800000009", "type", "0", "sname", "王五")), "id");
        follow("1", friend);
        AddPictureNewsActivity a = Robolectric.setupActivity(AddPictureNewsActivity.class);
        EditText title = a.findViewById(R.id.add_et_news_title);
        send(a, "标题内容不能为空");
        a.findViewById(R.id.add_pic_iv_at).performClick();
        // Takes the user-picker screen that the @ button started.
        Activity pickUser = open(a);
        RecyclerView users = pickUser.findViewById(R.id.recycler_view);
        // Because the patient follows only this one account, the picker lists a single user.
        await(() -> rows(users) == 1);
        row(users, 0).performClick();
        // Tapping the user closes the picker, and back() hands its result to the add screen.
        assertTrue(pickUser.isFinishing());
        back(a, pickUser);
        // The mention goes into the title with a trailing space, ready for more text.
        assertEquals("@王五 ", title.getText().toString());
        // A title holding only the mention is still refused as empty.
        send(a, "标题内容不能为空");
        title.append("头疼");
        // With a real title, the next refusal concerns the post's content, which a picture
        // satisfies.
        send(a, "资讯内容不能为空");

        a.findViewById(R.id.add_pic_iv_add_pic).performClick();
        pick(a, Environment.DIRECTORY_PICTURES, "p1.png");
        send(a, "发布成功");
        JsonObject n = published();
        assertEquals("@王五 头疼", Store.str(n, "title"));
        // The single upload is the picked picture, and the stored image path keeps its .png
        // ending.
        assertTrue(server.data().files.size() == 1 && Store.str(n, "image").endsWith(".png"));
        // The mentioned user's id is stored as the first entry of the aiTeUserId array.
        assertEquals(friend, n.getAsJsonArray("aiTeUserId").get(0).getAsString());
    }

    @Test
    public void aVideoPostNeedsCoverTitleAndVideoInThatOrder() throws Exception {
        login(PATIENT);
        AddVideoNewsActivity a = Robolectric.setupActivity(AddVideoNewsActivity.class);
        // Refusals come in the order cover, title, video, and one more field is filled after each
        // refusal.
        send(a, "请上传封面图片");
        a.findViewById(R.id.upload_cover).performClick();
        pick(a, Environment.DIRECTORY_PICTURES, "cover.png");
        send(a, "标题不能为空");
        ((EditText) a.findViewById(R.id.add_et_news_title)).setText("洗手");
        send(a, "请选择视频");
        RecyclerView picker = a.findViewById(R.id.picker_view);
        ((android.view.ViewGroup) row(picker, 0)).getChildAt(0).performClick();
        pick(a, Environment.DIRECTORY_MOVIES, "v.mp4");
        send(a, "发布成功");
        JsonObject n = published();
        // Video posts are stored with type "1".
        assertEquals("1", Store.str(n, "type"));
        assertTrue(Store.str(n, "cover").endsWith(".png") && Store.str(n, "video").endsWith(".mp4"));
    }

    @Test
    public void aVoicePostNeedsARecordingAndOpensWithItsLength() throws Exception {
        login(PATIENT);
        AddVoiceNewsActivity a = Robolectric.setupActivity(AddVoiceNewsActivity.class);
        send(a, "请上传封面图片");
        a.findViewById(R.id.upload_cover).performClick();
        pick(a, Environment.DIRECTORY_PICTURES, "c2.png");
        ((EditText) a.findViewById(R.id.add_et_news_title)).setText("睡眠");
        send(a, "请录制音频");
        // Four seconds of main-looper time pass between start and stop, and this becomes the
        // recording's length.
        RecordManager.getInstance().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        RecordManager.getInstance().stop();
        send(a, "发布成功");
        VoiceNewsDetailsActivity v = open(VoiceNewsDetailsActivity.class, "newsId", Store.str(published(), "id"));
        await(() -> "睡眠".equals(text(v, R.id.tv_news_details_title)));
        // The four seconds recorded above show as "00:04" on the detail screen.
        assertEquals("00:04", text(v, R.id.voice_total_time));
    }
}
