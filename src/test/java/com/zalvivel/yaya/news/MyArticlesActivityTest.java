/*
 * Covers the patient's "my posts" list, which shows only posts by account "1". The more dialog's
 * two slots become "编辑" and "删除". Editing starts the edit screen for a result and changes only the
 * title. The stored media fields must then survive the save for picture, video and voice posts.
 */
package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** My posts; editing a picture, video or voice post from there. */
public class MyArticlesActivityTest extends NewsTest {

    /**
     * Set by openList and used by menu and retitle.
     */
    private MyArticlesActivity list;
    private RecyclerView rv;

    /**
     * Logs in as patient "1" and waits for the expected count, so another author's post must not
     * appear.
     */
    private void openList(int rows) {
        login(PATIENT);
        list = Robolectric.setupActivity(MyArticlesActivity.class);
        rv = list.findViewById(R.id.recycler_view);
        await(() -> rows(rv) == rows);
        assertEquals(rows, rows(rv));
    }

    /**
     * "编辑" sits in the collect slot and "删除" in the follow slot; the label is asserted before the
     * click, so a wrong slot fails here.
     */
    private void menu(String item) {
        row(rv, 0).findViewById(R.id.iv_more).performClick();
        TextView t = dialog().findViewById(item.equals("编辑") ? R.id.d_collect_text : R.id.d_follow_text);
        assertEquals(item, t.getText().toString());
        t.performClick();
    }

    /** Retitles the first post on its edit screen and returns to the list. */
    private JsonObject retitle(String id) {
        // open(list) builds the screen the list asked a result of. Waiting for the loaded title
        // means the new title is typed after the form is filled in.
        menu("编辑");
        Activity e = open(list);
        EditText title = e.findViewById(R.id.add_et_news_title);
        await(() -> title.getText().length() > 0);
        title.setText("新标题");
        e.findViewById(R.id.base_tv_right).performClick();
        await(e::isFinishing);
        // back() hands the editor's result to the list, which reloads until row 0 shows the new
        // title.
        back(list, e);
        await(() -> "新标题".equals(((TextView) row(rv, 0).findViewById(R.id.tv_news_title)).getText().toString()));
        return server.data().get("news", id);
    }

    @Test
    public void aPicturePostIsEditedThenDeleted() {
        String id = post("1", "0", "我的");
        post("2", "0", "别人的");
        openList(1);
        JsonObject n = retitle(id);
        assertEquals("新标题", Store.str(n, "title"));
        // The picture URL seeded by post() is unchanged after the title edit.
        assertEquals("http://127.0.0.1/a.png", Store.str(n, "image"));

        // Deleting leaves the record in the store with isDel "1" but removes it from the list.
        menu("删除");
        await(() -> rows(rv) == 0);
        assertEquals("1", Store.str(n, "isDel"));
    }

    @Test
    public void anUnchangedCoverStaysOnAnEditedVideoPost() {
        String id = post("1", "1", "视频");
        openList(1);
        JsonObject n = retitle(id);
        assertEquals("http://127.0.0.1/c.png", Store.str(n, "cover"));
        assertEquals("http://127.0.0.1/v.mp4", Store.str(n, "video"));
    }

    @Test
    public void anEditedVoicePostKeepsItsCoverAndRecording() {
        String id = post("1", "2", "声音");
        openList(1);
        JsonObject n = retitle(id);
        assertEquals("http://127.0.0.1/c.png", Store.str(n, "cover"));
        // The voice post's recording and its length, "4", are stored unchanged after the edit.
        assertEquals("UklGRg==", Store.str(n, "voiceFrequency"));
        assertEquals("4", Store.str(n, "inforTime"));
    }
}
