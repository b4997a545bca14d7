/*
 * Drives the picture-post detail screen under Robolectric against the test server that NewsTest
 * provides. Each test creates a post, logs a user in, opens the screen by its newsId and waits on
 * the comment header or list before asserting. open() returns only after the first load shows in
 * the header. send() writes into the comment dialog and taps send, so the dialog must already be
 * open. One test has a reader add and then delete their own comment; the other has a logged-in
 * DOCTOR reply to a comment placed straight into the store.
 */
package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvivel.yaya.R;

import org.junit.Test;
import server.Store;

/** Read a picture post, comment, reply and delete. */
public class PicsNewsDetailsActivityTest extends NewsTest {

    /**
     * Passes the id as the newsId extra and returns only once the comment header starts with "评价",
     * which marks the first load as done; without this wait the view lookups that follow could
     * read an empty screen.
     */
    private PicsNewsDetailsActivity open(String id) throws Exception {
        PicsNewsDetailsActivity a = open(PicsNewsDetailsActivity.class, "newsId", id);
        await(() -> text(a, R.id.header_comment_text).startsWith("评价"));
        return a;
    }

    /**
     * Requires the comment dialog to be open already, opened either from the publish bar or from a
     * row's reply link; both the text and the send tap go to that dialog.
     */
    private void send(PicsNewsDetailsActivity a, String text) throws Exception {
        ((EditText) dialog().findViewById(R.id.edit_comment)).setText(text);
        dialog().findViewById(R.id.tv_btn_send).performClick();
    }

    @Test
    public void aReaderCommentsAndDeletesOnlyTheirOwnComment() throws Exception {
        String id = post("2", "0", "感冒怎么办");
        login(PATIENT);
        PicsNewsDetailsActivity a = open(id);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        TextView count = a.findViewById(R.id.header_comment_text);
        assertEquals("感冒怎么办", text(a, R.id.tv_news_details_title));

        a.findViewById(R.id.ll_publish_comment).performClick();
        // With nothing typed yet, the dialog's send button starts disabled.
        assertEquals(false, dialog().findViewById(R.id.tv_btn_send).isEnabled());
        send(a, "多喝水");
        await(() -> rows(rv) == 1);
        // The header count uses full-width parentheses, so one comment reads "评价（1）".
        assertEquals("评价（1）", count.getText().toString());
        View row = row(rv, 0);
        // On a comment of one's own, the delete icon shows and the reply link stays hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_comment_delete).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_comment_reply).getVisibility());

        row.findViewById(R.id.iv_comment_delete).performClick();
        await(() -> rows(rv) == 0);
        assertEquals("评价（0）", count.getText().toString());
    }

    @Test
    public void theAuthorRepliesOnceAndCannotDeleteAReadersComment() throws Exception {
        String id = post("2", "0", "感冒怎么办");
        // The comment goes straight into the store under commentUserid "1", so the doctor logging
        // in next sees another user's comment.
        server.data().add("comments", Store.obj("inforId", id, "commentUserid", "1", "content", "多喝水", "time", "1"));
        login(DOCTOR);
        PicsNewsDetailsActivity a = open(id);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        await(() -> rows(rv) == 1);
        View row = row(rv, 0);
        // Someone else's comment shows no delete icon.
        assertEquals(View.GONE, row.findViewById(R.id.iv_comment_delete).getVisibility());

        row.findViewById(R.id.tv_comment_reply).performClick();
        send(a, "谢谢");
        // A reply counts toward the header, so one comment plus one reply reads "评价（2）".
        await(() -> "评价（2）".equals(text(a, R.id.header_comment_text)));
        // The row is looked up again so the checks read it as it stands after the reply has
        // loaded.
        row = row(rv, 0);
        assertEquals("谢谢", text(row, R.id.tv_comment_reply_content));
        // Once a reply exists, the reply link is hidden and the reply's own delete control shows.
        assertEquals(View.GONE, row.findViewById(R.id.tv_comment_reply).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_comment_reply_delete).getVisibility());
    }
}
