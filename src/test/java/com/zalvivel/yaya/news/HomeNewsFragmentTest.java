/*
 * Drives the home tab of MainActivity against posts seeded in the store. It covers the feed's card
 * kinds and the screen each opens, and the shortcut icons in the header pager. It also covers
 * liking, collecting, following and deleting from a card's more dialog, and the share sheet's
 * forward count and in-app forward. home() builds a new activity and waits for an exact row count.
 * card() finds a card by title through the adapter data, so tests don't rely on row order.
 */
package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.util.RefreshUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

/** The home feed, its shortcut icons, card actions, sharing and forwarding, from the home tab of MainActivity. */
public class HomeNewsFragmentTest extends NewsTest {

    /**
     * Set by each home() call. card() and tap() always read the feed of the MainActivity built
     * last.
     */
    private RecyclerView feed;

    /**
     * The count is of adapter data, which has one entry more than the live posts. No posts gives
     * home(1), and three posts give home(4).
     */
    private MainActivity home(int rows) {
        // A fresh home loads anyway; without the login's reload flag no second load races the taps.
        RefreshUtil.RU.isLoginRefresh = false;
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        feed = a.findViewById(R.id.recycler_view);
        await(() -> rows(feed) == rows);
        assertEquals(rows, rows(feed));
        return a;
    }

    private void tap(String title, int id) {
        card(title).findViewById(id).performClick();
    }

    /**
     * Matches the title against the adapter data, then row() adds the header count. A title not
     * present fails with that title as the message.
     */
    private View card(String title) {
        List<NewsEntity> data = ((HomeNewsAdapter) feed.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (title.equals(data.get(i).getTitle())) return row(feed, i);
        throw new AssertionError(title);
    }

    @Test
    public void theFeedShowsPostsWithADoctorCardAndOpensEachKind() throws Exception {
        String pics = post("2", "0", "感冒");
        post("2", "1", "洗手");
        // A third post with dataSources "1" and an infoH5Url; tapping it starts a screen whose
        // h5_path extra is that URL.
        server.data().add("news", Store.obj("fromUserid", "2", "informationType", "0", "title", "文章", "isDel", "0",
                "dataSources", "1", "infoH5Url", "http://127.0.0.1/h5"));
        home(4);
        // The extra fourth entry has informationType "3"; it is the doctor card, after the three
        // posts.
        assertEquals("3", ((HomeNewsAdapter) feed.getAdapter()).getData().get(3).getInformationType());

        // A picture post opens PicsNewsDetailsActivity with its own id as newsId, and a video post
        // opens VideoDetailsActivity.
        card("感冒").performClick();
        Intent i = started("news.PicsNewsDetailsActivity");
        assertEquals(pics, i.getStringExtra("newsId"));
        card("洗手").performClick();
        started("news.VideoDetailsActivity");
        card("文章").performClick();
        assertEquals("http://127.0.0.1/h5", next().getStringExtra("h5_path"));
    }

    @Test
    public void theShortcutIcons() throws Exception {
        MainActivity a = home(1);
        ViewGroup pager = a.findViewById(R.id.home_fragment_viewpager);
        // With no login in this test, page 0's first icon opens the login screen. Its second icon
        // raises a dialog whose department entry opens DepartmentActivity, and page 1's first icon
        // only shows a "暂未开放" toast.
        pager.getChildAt(0).findViewById(R.id.layout_home_iv_one).performClick();
        started("login.LoginActivity");
        pager.getChildAt(0).findViewById(R.id.layout_home_iv_three).performClick();
        started("jiahao.HospitalSearchActivity");
        pager.getChildAt(0).findViewById(R.id.layout_home_iv_two).performClick();
        dialog().findViewById(R.id.linshi_jiahao_department).performClick();
        started("jiahao.DepartmentActivity");
        pager.getChildAt(1).findViewById(R.id.layout_home_iv_one).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        pager.getChildAt(1).findViewById(R.id.layout_home_iv_three).performClick();
        started("knowledge.KnowledgeHomeActivity");
    }

    @Test
    public void aReaderLikesCollectsAndFollowsAndTheAuthorDeletes() throws Exception {
        String id = post("2", "0", "感冒");
        login(PATIENT);
        home(2);
        // A like writes a zans record for the post, and the card's praise count shows "1".
        tap("感冒", R.id.ll_praise);
        await(() -> !server.data().find("zans", "inforId", id).isEmpty());
        await(() -> "1".equals(text(card("感冒"), R.id.tv_news_praise)));

        tap("感冒", R.id.iv_more);
        // Before following, the dialog offers "关注"; collecting writes a collections record for the
        // post.
        assertEquals("关注", text(dialog(), R.id.d_follow_text));
        dialog().findViewById(R.id.d_collect_text).performClick();
        await(() -> !server.data().find("collections", "inforId", id).isEmpty());
        tap("感冒", R.id.iv_more);
        dialog().findViewById(R.id.d_follow_text).performClick();
        await(() -> !server.data().find("follows", "fansId", "1").isEmpty());
        // The follow reaches the adapter's first data item as isAtten "1", and the reopened dialog
        // then offers to undo both actions.
        await(() -> "1".equals(((HomeNewsAdapter) feed.getAdapter()).getData().get(0).getIsAtten()));
        tap("感冒", R.id.iv_more);
        assertEquals("取消收藏", text(dialog(), R.id.d_collect_text));
        assertEquals("取消关注", text(dialog(), R.id.d_follow_text));

        // For the reader's own post the follow slot reads "删除". Using it sets isDel "1" and the
        // feed drops from 3 entries to 2.
        String mine = post("1", "0", "我的");
        home(3);
        tap("我的", R.id.iv_more);
        assertEquals("删除", text(dialog(), R.id.d_follow_text));
        dialog().findViewById(R.id.d_follow_text).performClick();
        await(() -> rows(feed) == 2);
        assertEquals("1", Store.str(server.data().get("news", mine), "isDel"));
    }

    @Test
    public void aShareCountsAForwardAndTheInAppForwardPostsAComment() throws Exception {
        String id = post("2", "0", "感冒");
        login(PATIENT);
        home(2);
        tap("感冒", R.id.ll_share);
        // Share sheet item 0 counts a forward: the card shows "1" and the store's forwards field
        // becomes 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> "1".equals(text(card("感冒"), R.id.tv_news_share)));
        assertEquals(1, Store.num(server.data().get("news", id), "forwards"));

        tap("感冒", R.id.ll_share);
        // Item 4 starts ForwardNewsActivity. Sending with empty content is refused with "说说分享心得";
        // with text it succeeds and stores a news record with dataSources "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ForwardNewsActivity f = Robolectric.buildActivity(ForwardNewsActivity.class, next()).setup().get();
        f.findViewById(R.id.base_tv_right).performClick();
        assertEquals("说说分享心得", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.forward_et_content)).setText("有用");
        f.findViewById(R.id.base_tv_right).performClick();
        await(f::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data().first("news", "dataSources", "2") != null);
        // The first data entry titled "感冒" now shows as the forward. The comment, prefixed "转发：",
        // is its title, and the original title sits in the forward slot.
        home(3);
        assertEquals("转发：有用", text(card("感冒"), R.id.tv_news_title));
        assertEquals("感冒", text(card("感冒"), R.id.tv_news_forward_title));
    }
}
