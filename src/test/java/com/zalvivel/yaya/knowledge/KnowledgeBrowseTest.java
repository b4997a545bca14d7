/*
 * Browses the knowledge section against the test server. It covers the home page with its slots,
 * tabs and grid, the classify list leading into a category search, and the library pages with
 * their filter drawer and voice search. It also covers a blank search and the recommendations
 * list. Columns are published before each test with KnowledgeBuyTest.add, and that class's
 * clickRow and next do the tapping and read the next started intent. Lists are read through their
 * BaseQuickAdapter data, and the looper is idled between clicks so the click debounce lets the
 * next click through.
 */
package com.zalvivel.yaya.knowledge;

import static com.zalvivel.yaya.knowledge.KnowledgeBuyTest.add;
import static com.zalvivel.yaya.knowledge.KnowledgeBuyTest.clickRow;
import static com.zalvivel.yaya.knowledge.KnowledgeBuyTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.KnowledgeEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The knowledge home, the library and its searches, the recommendations list. */
public class KnowledgeBrowseTest extends ServerTest {
    /**
     * Id of the paid video column (type "0", price 9.9) that columns() publishes.
     */
    private String video;
    /**
     * Id of the free voice column (type "1"), moved from the 31/311 category that add sets to
     * 32/321.
     */
    private String voice;

    @Before
    public void columns() {
        video = add(server, "0", "9.9", "感冒");
        voice = add(server, "1", "0", "饮食");
        server.data().get("knowledge", voice).addProperty("categoryId", "32");
        server.data().get("knowledge", voice).addProperty("categoryTwoId", "321");
        // Clears any starts recorded while setting up, so next() sees only this test's screens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Lets ButterKnife's debounce re-enable clicks before the looper is reset for the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast fails if the list under that id does not use a BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> list(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /**
     * A null key skips the extra check. Values are compared through String.valueOf, so a missing
     * extra reads as "null" and fails the match.
     */
    private static void assertOpened(Class<?> cls, String key, String value) {
        Intent i = next();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (key != null) assertEquals(value, String.valueOf(i.getSerializableExtra(key)));
    }

    @Test
    public void theHomeShowsSlotsCategoriesAndItems() throws Exception {
        KnowledgeHomeActivity a = Robolectric.setupActivity(KnowledgeHomeActivity.class);
        TabLayout tabs = a.findViewById(R.id.tablayout);
        BaseQuickAdapter<?, ?> grid = list(a.getWindow().getDecorView(), R.id.knowledge_rv_knowledge);
        // Waits for two grid items, three tabs and a tag on both slot images. A non-null tag is
        // taken as the sign that a slot has its data, so clicking before that point would test
        // nothing.
        await(() -> grid.getData().size() == 2 && tabs.getTabCount() == 3
                && a.findViewById(R.id.knowledge_hot_iv_one).getTag() != null && a.findViewById(R.id.knowledge_like_iv_two).getTag() != null);

        a.findViewById(R.id.knowledge_hot_iv_one).performClick();
        // The first hot slot opens doctor "1", and the second liked slot opens the video column.
        assertOpened(DoctorDetailsActivity.class, "doctorId", "1");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.knowledge_like_iv_two).performClick();
        assertOpened(KnowledgeVideoDetailsActivity.class, "knowledgeId", video);

        // Tab 2 lists only the voice column and hides the top layout that holds the slots.
        tabs.getTabAt(2).select();
        await(() -> grid.getData().size() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.knowledge_ll_top_layout).getVisibility());
        clickRow(a.findViewById(R.id.knowledge_rv_knowledge), 0, 0);
        assertOpened(KnowledgeVoiceDetailsActivity.class, "knowledgeId", voice);

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.knowledge_rl_classify).performClick();
        assertOpened(KnowledgeClassifyListActivity.class, null, null);
    }

    @Test
    public void aCategoryOfTheClassifyListSearchesItsItems() throws Exception {
        KnowledgeClassifyListActivity a = Robolectric.setupActivity(KnowledgeClassifyListActivity.class);
        BaseQuickAdapter<?, ?> second = list(a.getWindow().getDecorView(), R.id.classify_rv_second_third_type);
        // The classify list shows two second-level entries. The first opens VoiceSearchActivity,
        // whose search answers only the video column.
        await(() -> second.getData().size() == 2);
        clickRow(a.findViewById(R.id.classify_rv_second_third_type), 0, 0);
        Intent i = next();
        VoiceSearchActivity s = Robolectric.buildActivity(VoiceSearchActivity.class, i).setup().get();
        BaseQuickAdapter<?, ?> found = list(s.getWindow().getDecorView(), R.id.knowledge_recycler);
        await(() -> found.getData().size() == 1);
        assertEquals(video, ((KnowledgeEntity) found.getData().get(0)).getId());
    }

    @Test
    public void theLibraryTabsHoldTheirTypesAndTheVoiceSearchKeepsToVoice() throws Exception {
        KnowledgeActivity a = Robolectric.setupActivity(KnowledgeActivity.class);
        // Fragment 0 of the library holds videos and fragment 1 holds voices, and each list shows
        // only its own type.
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        View videoPage = pages.get(0).getView(), voicePage = pages.get(1).getView();
        BaseQuickAdapter<?, ?> videos = list(videoPage, R.id.recycler_view), voices = list(voicePage, R.id.recycler_view);
        await(() -> videos.getData().size() == 1 && voices.getData().size() == 1);
        assertEquals(video, ((KnowledgeEntity) videos.getData().get(0)).getId());
        assertEquals(voice, ((KnowledgeEntity) voices.getData().get(0)).getId());

        // A third column, free and of voice type, is added after the page has loaded, and the
        // drawer is awaited until it shows two groups.
        String other = add(server, "1", "0", "发热");
        RecyclerView drawer = voicePage.findViewById(R.id.knowledge_screen_rv);
        await(() -> drawer.getAdapter().getItemCount() == 2);
        // Opens the first group and ticks its first option. Confirming then narrows the voice page
        // to the new column alone, which sits in 31/311, while the earlier voice column was moved
        // to 32/321.
        clickRow(drawer, 0, 0);
        clickRow(drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.screen_type_sceond_rv), 0,
                R.id.screen_type_third_info_tv);
        voicePage.findViewById(R.id.knowledge_screen_confirm).performClick();
        await(() -> other.equals(((KnowledgeEntity) voices.getData().get(0)).getId()));
        assertEquals(1, voices.getData().size());
        shadowOf(Looper.getMainLooper()).idle();
        voicePage.findViewById(R.id.cl_et_search).performClick();
        // The voice page's search box starts the search screen with type "voice".
        Intent i = next();
        assertEquals("voice", i.getStringExtra("type"));
        VoiceSearchActivity s = Robolectric.buildActivity(VoiceSearchActivity.class, i).setup().get();
        ((EditText) s.findViewById(R.id.knowledge_et_search_content)).setText("王医生");
        s.findViewById(R.id.knowledge_tv_search).performClick();
        BaseQuickAdapter<?, ?> found = list(s.getWindow().getDecorView(), R.id.knowledge_recycler);
        await(() -> found.getData().size() > 0);
        assertEquals(2, found.getData().size());
        // Both voice columns match the doctor keyword, and every result has informationType "1",
        // so the video column by the same doctor is left out.
        for (Object k : found.getData()) assertEquals("1", ((KnowledgeEntity) k).getInformationType());
    }

    @Test
    public void aBlankSearchSendsNothing() {
        VideoSearchActivity s = Robolectric.setupActivity(VideoSearchActivity.class);
        EditText key = s.findViewById(R.id.knowledge_et_search_content);
        BaseQuickAdapter<?, ?> found = list(s.getWindow().getDecorView(), R.id.knowledge_recycler);
        // Adds a second video column, so a title search has to pick one of the two.
        add(server, "0", "1", "养生");
        key.setText("感冒");
        s.findViewById(R.id.knowledge_tv_search).performClick();
        await(() -> found.getData().size() > 0);
        assertEquals(1, found.getData().size());

        key.setText("   ");
        s.findViewById(R.id.knowledge_tv_search).performClick();
        // A blank keyword is clicked, and after 400 ms of waiting the earlier result is still
        // there, so no request replaced it.
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(1, found.getData().size());
        assertFalse(found.getData().isEmpty());
    }

    @Test
    public void theRecommendationsListOpensAnItem() throws Exception {
        // A second free video. The recommendations for the first video list only this other one,
        // and its row opens this video's details.
        String other = add(server, "0", "0", "发热");
        KnowledgeRecommendActivity a = Robolectric.buildActivity(KnowledgeRecommendActivity.class,
                new Intent().putExtra("knowledgeId", video)).setup().get();
        BaseQuickAdapter<?, ?> recs = list(a.getWindow().getDecorView(), R.id.recycler_view);
        await(() -> recs.getData().size() == 1);
        clickRow(a.findViewById(R.id.recycler_view), 0, 0);
        assertOpened(KnowledgeVideoDetailsActivity.class, "knowledgeId", other);
    }
}
