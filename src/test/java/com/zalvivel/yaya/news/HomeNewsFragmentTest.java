package com.zalvivel.yaya.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

/** J01–J05 from the home tab of MainActivity. */
public class HomeNewsFragmentTest extends NewsTest {

    private RecyclerView feed;

    private MainActivity home(int rows) {
        // A fresh home loads anyway; without the login's reload flag no second load races the taps.
        RefreshUtil.RU.isLoginRefresh = false;
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        feed = a.findViewById(R.id.recycler_view);
        await(() -> rows(feed) == rows);
        assertEquals(rows, rows(feed));
        return a;
    }

    private View card(String title) {
        List<NewsEntity> data = ((HomeNewsAdapter) feed.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (title.equals(data.get(i).getTitle())) return row(feed, i);
        throw new AssertionError(title);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedShowsPostsWithADoctorCardAndOpensEachKind() throws Exception {
        String pics = post("2", "0", "感冒");
        post("2", "1", "洗手");
        server.data().add("news", Store.obj("fromUserid", "2", "informationType", "0", "title", "文章", "isDel", "0",
                "dataSources", "1", "infoH5Url", "http://127.0.0.1/h5"));
        home(4);
        assertEquals("3", ((HomeNewsAdapter) feed.getAdapter()).getData().get(3).getInformationType());

        card("感冒").performClick();
        Intent i = next();
        assertEquals(PicsNewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(pics, i.getStringExtra("newsId"));
        card("洗手").performClick();
        assertEquals(VideoDetailsActivity.class.getName(), next().getComponent().getClassName());
        card("文章").performClick();
        assertEquals("http://127.0.0.1/h5", next().getStringExtra("h5_path"));
    }

    @Test
    public void theShortcutIcons() throws Exception {
        MainActivity a = home(1);
        ViewGroup pager = a.findViewById(R.id.home_fragment_viewpager);
        pager.getChildAt(0).findViewById(R.id.layout_home_iv_one).performClick();
        assertEquals("com.zalvivel.yaya.login.LoginActivity", next().getComponent().getClassName());
        pager.getChildAt(0).findViewById(R.id.layout_home_iv_three).performClick();
        assertEquals("com.zalvivel.yaya.jiahao.HospitalSearchActivity", next().getComponent().getClassName());
        pager.getChildAt(0).findViewById(R.id.layout_home_iv_two).performClick();
        dialog().findViewById(R.id.linshi_jiahao_department).performClick();
        assertEquals("com.zalvivel.yaya.jiahao.DepartmentActivity", next().getComponent().getClassName());
        pager.getChildAt(1).findViewById(R.id.layout_home_iv_one).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        pager.getChildAt(1).findViewById(R.id.layout_home_iv_three).performClick();
        assertEquals("com.zalvivel.yaya.knowledge.KnowledgeHomeActivity", next().getComponent().getClassName());
    }

    @Test
    public void aReaderLikesCollectsAndFollowsAndTheAuthorDeletes() throws Exception {
        String id = post("2", "0", "感冒");
        login(PATIENT);
        home(2);
        card("感冒").findViewById(R.id.ll_praise).performClick();
        await(() -> !server.data().find("zans", "inforId", id).isEmpty());
        await(() -> "1".equals(text(card("感冒"), R.id.tv_news_praise)));
        assertEquals("1", text(card("感冒"), R.id.tv_news_praise));

        card("感冒").findViewById(R.id.iv_more).performClick();
        assertEquals("关注", ((TextView) dialog().findViewById(R.id.d_follow_text)).getText().toString());
        dialog().findViewById(R.id.d_collect_text).performClick();
        await(() -> !server.data().find("collections", "inforId", id).isEmpty());
        card("感冒").findViewById(R.id.iv_more).performClick();
        dialog().findViewById(R.id.d_follow_text).performClick();
        await(() -> !server.data().find("follows", "fansId", "1").isEmpty());
        await(() -> "1".equals(((HomeNewsAdapter) feed.getAdapter()).getData().get(0).getIsAtten()));
        card("感冒").findViewById(R.id.iv_more).performClick();
        assertEquals("取消收藏", ((TextView) dialog().findViewById(R.id.d_collect_text)).getText().toString());
        assertEquals("取消关注", ((TextView) dialog().findViewById(R.id.d_follow_text)).getText().toString());

        String mine = post("1", "0", "我的");
        home(3);
        card("我的").findViewById(R.id.iv_more).performClick();
        assertEquals("删除", ((TextView) dialog().findViewById(R.id.d_follow_text)).getText().toString());
        dialog().findViewById(R.id.d_follow_text).performClick();
        await(() -> rows(feed) == 2);
        assertEquals("1", Store.str(server.data().get("news", mine), "isDel"));
    }

    @Test
    public void aShareCountsAForwardAndTheInAppForwardPostsAComment() throws Exception {
        String id = post("2", "0", "感冒");
        login(PATIENT);
        home(2);
        card("感冒").findViewById(R.id.ll_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> "1".equals(text(card("感冒"), R.id.tv_news_share)));
        assertEquals(1, Store.num(server.data().get("news", id), "forwards"));

        card("感冒").findViewById(R.id.ll_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ForwardNewsActivity f = Robolectric.buildActivity(ForwardNewsActivity.class, next()).setup().get();
        f.findViewById(R.id.base_tv_right).performClick();
        assertEquals("说说分享心得", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.forward_et_content)).setText("有用");
        f.findViewById(R.id.base_tv_right).performClick();
        await(f::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data().first("news", "dataSources", "2") != null);
    }
}
