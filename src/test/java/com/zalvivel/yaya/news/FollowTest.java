/*
 * Checks following from a user's homepage and from the follows list. The follow state is read
 * straight from the store's "follows" collection for fan account "1". Account "2"'s homepage shows
 * its post, the "医生" label and a follow button that toggles. The user's own homepage hides the
 * button.
 */
package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.UsrAccEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A user's homepage; my follows list. */
public class FollowTest extends NewsTest {

    /**
     * True while any follows record has fansId "1", the logged-in patient; it does not check who
     * is followed.
     */
    private boolean follows() {
        return !server.data().find("follows", "fansId", "1").isEmpty();
    }

    @Test
    public void theHomepageShowsTheirPostsAndFollowsAndUnfollowsThem() {
        post("2", "0", "感冒");
        login(PATIENT);
        UsrAccEntity doctor = new UsrAccEntity();
        doctor.setId("2");
        PersonalHomepageActivity a = open(PersonalHomepageActivity.class, "userEntity", doctor);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        TextView follow = a.findViewById(R.id.tv_follow_me);
        // Both the post list and the follow button's visibility load asynchronously, so the wait
        // covers both.
        await(() -> rows(rv) == 1 && follow.getVisibility() == View.VISIBLE);
        assertEquals("+ 关注", follow.getText().toString());
        assertEquals("医生", text(a, R.id.tv_user_type));
        follow.performClick();
        await(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(follows());
        follow.performClick();
        await(() -> "+ 关注".equals(follow.getText().toString()));
        assertTrue(!follows());
        // On someone else's post, the more menu's collect slot reads "收藏".
        row(rv, 0).findViewById(R.id.iv_more).performClick();
        assertEquals("收藏", text(dialog(), R.id.d_collect_text));
    }

    @Test
    public void myOwnHomepageHasNoFollowButton() {
        login(PATIENT);
        UsrAccEntity me = new UsrAccEntity();
        me.setId("1");
        PersonalHomepageActivity a = open(PersonalHomepageActivity.class, "userEntity", me);
        // A non-empty user type shows the page has loaded before the button's GONE state is
        // checked.
        await(() -> ((TextView) a.findViewById(R.id.tv_user_type)).getText().length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.tv_follow_me).getVisibility());
    }

    @Test
    public void myFollowsListUnfollowsAndFollowsAgain() {
        login(PATIENT);
        // The patient follows account "2" before the list opens, so its row starts as "已关注".
        follow("1", "2");
        MyAttentionsActivity a = Robolectric.setupActivity(MyAttentionsActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        await(() -> rows(rv) == 1);
        TextView button = row(rv, 0).findViewById(R.id.tv_btn_follow);
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        await(() -> !follows());
        // The row stays in the list after unfollowing and its button turns to "+ 关注". The button
        // is looked up again before the second tap, which restores the follow.
        await(() -> "+ 关注".equals(text(row(rv, 0), R.id.tv_btn_follow)));
        row(rv, 0).findViewById(R.id.tv_btn_follow).performClick();
        await(this::follows);
        assertTrue(follows());
    }
}
