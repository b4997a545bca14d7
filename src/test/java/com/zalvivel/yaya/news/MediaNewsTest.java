/*
 * Covers video and voice posts on four screens. The first is the video list, which opens on the
 * requested post. The others are the comment screen, a video post's details and a voice post's
 * details. The comment and like helpers serve three of these screens, which share view ids. Each
 * seeded post starts with no comments and no likes.
 */
package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalvivel.yaya.R;

import org.junit.Test;

/** The video list, its comment screen, one video post, a voice post. */
public class MediaNewsTest extends NewsTest {

    /** Comments through the screen's comment bar and waits for the list and the count. */
    private void comment(Activity a) {
        // The "评价" header prefix shows the screen has loaded. The helper then comments "好" through
        // the bottom dialog and waits until both the list and the count show one comment.
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        await(() -> text(a, R.id.header_comment_text).startsWith("评价"));
        a.findViewById(R.id.ll_publish_comment).performClick();
        ((EditText) dialog().findViewById(R.id.edit_comment)).setText("好");
        dialog().findViewById(R.id.tv_btn_send).performClick();
        await(() -> rows(rv) == 1 && "1".equals(text(a, R.id.tv_news_comment)));
        assertEquals("评价（1）", text(a, R.id.header_comment_text));
        assertEquals("1", text(a, R.id.tv_news_comment));
    }

    /**
     * Taps the praise button and waits for the count to read "1", so the post must not already be
     * liked by this account.
     */
    private void like(Activity a) {
        a.findViewById(R.id.ll_praise).performClick();
        await(() -> "1".equals(text(a, R.id.tv_news_praise)));
        assertEquals("1", text(a, R.id.tv_news_praise));
    }

    @Test
    public void theVideoListStartsWithThePostAndOpensItsCommentScreen() {
        // An older video is seeded first. The list holds both posts but opens with the requested
        // one at row 0.
        post("2", "1", "旧视频");
        String id = post("2", "1", "洗手");
        login(PATIENT);
        VideoDetailsActivity a = open(VideoDetailsActivity.class, "newsId", id);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        await(() -> rows(rv) == 2);
        assertEquals("洗手", text(row(rv, 0), R.id.tv_news_title));
        row(rv, 0).findViewById(R.id.ll_praise).performClick();
        await(() -> "1".equals(text(row(rv, 0), R.id.tv_news_praise)));
        // After the row's like, its comment button opens CommentActivity with the same newsId.
        row(rv, 0).findViewById(R.id.ll_comment).performClick();
        Intent i = started("news.CommentActivity");
        assertEquals(id, i.getStringExtra("newsId"));
    }

    @Test
    public void theCommentScreenPublishesAndLikes() {
        String id = post("2", "1", "洗手");
        login(PATIENT);
        CommentActivity a = open(CommentActivity.class, "newsId", id);
        comment(a);
        like(a);
    }

    @Test
    public void aVideoPostTakesCommentsAndLikes() {
        String id = post("2", "1", "洗手");
        login(PATIENT);
        VideoNewsDetailsActivity a = open(VideoNewsDetailsActivity.class, "newsId", id);
        comment(a);
        like(a);
    }

    @Test
    public void aVoicePostShowsItsLengthAndTakesComments() {
        String id = post("2", "2", "睡眠");
        login(PATIENT);
        VoiceNewsDetailsActivity a = open(VoiceNewsDetailsActivity.class, "newsId", id);
        comment(a);
        assertEquals("睡眠", text(a, R.id.tv_news_details_title));
        // The seeded inforTime of "4" is shown as "00:04".
        assertEquals("00:04", text(a, R.id.voice_total_time));
        like(a);
    }
}
