/*
 * Covers how buyers find goods: sorting and category filtering on the main screen's mall tab,
 * keyword search, and third-level categories picked from the categories screen or from the search
 * screen's filter drawer. A second goods is added before each test so that sorting and filtering
 * have two entries to tell apart. name() and tapFirst() read and tap the list and grid adapters
 * directly, and the tests wait on list contents because every list loads from the server.
 */
package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.GoodsEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class MallTest extends ShopTest {

    /**
     * Reads the goods name at pos from the adapter's data and returns "" while the list is still
     * shorter, so the await predicates can poll it without throwing.
     */
    static String name(View list, int pos) {
        java.util.List<?> l = ((BaseQuickAdapter) ((android.support.v7.widget.RecyclerView) list).getAdapter()).getData();
        return l.size() > pos ? ((GoodsEntity) l.get(pos)).getName() : "";
    }

    /** Taps the first cell of a grid of third-level categories. */
    static void tapFirst(View row, int gridId) {
        GridView g = row.findViewById(gridId);
        // Builds the cell view from the adapter and passes it to performItemClick, because a grid
        // that has not been laid out has no child views to tap.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
    }

    @org.junit.Before
    public void secondGoods() {
        // The second goods costs 30, has sales of 9 and is in category 1/11/111. Its examineStatus
        // of "1" puts it on sale next to the first goods.
        db.add("goods", Store.obj("merchantId", id(shop), "name", "感冒颗粒", "price", "30", "spec", "袋", "picture", "q.png",
                "examineStatus", "1", "sales", 9, "categoryId", "1", "categoryTwoId", "11", "categoryThreeId", "111"));
    }

    /** The main screen's mall tab sorts by price both ways and by sales, and filters by category. */
    @Test
    public void mallSortsAndFilters() throws Exception {
        // Sales of 20 against the second goods' 9 decide the order of the sales sort.
        goods.addProperty("sales", 20);
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        // Page 1 of the main screen holds the mall fragment, which is looked up by type once it is
        // attached.
        host.setCurrentPage(1);
        await(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HealthyTreasureFragment));
        View v = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HealthyTreasureFragment).findFirst().get().getView();
        View list = v.findViewById(R.id.recycler_view);
        await(() -> count(list) == 2);
        // The first price tap puts the 30-priced goods on top, and the second tap reverses the
        // order.
        click(v.findViewById(R.id.rl_goods_filter_price));
        await(() -> name(list, 0).equals("感冒颗粒"));
        click(v.findViewById(R.id.rl_goods_filter_price));
        await(() -> name(list, 0).equals("维生素C"));
        click(v.findViewById(R.id.rl_goods_filter_sales));
        // The sales sort puts the goods with 20 sales first and the one with 9 second.
        await(() -> name(list, 1).equals("感冒颗粒"));
        assertEquals("维生素C", name(list, 0));

        TabLayout tabs = v.findViewById(R.id.tablayout);
        // The tabs come from the server, so the test waits until all three have arrived.
        await(() -> tabs.getTabCount() == 3);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("药品".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        // Choosing the "药品" tab narrows the list to one goods, and the second-level list under it
        // holds the same goods.
        await(() -> count(list) == 1);
        View second = v.findViewById(R.id.second_classify_recycler_view);
        await(() -> count(second) == 1);
        assertEquals("感冒颗粒", name(second, 0));
        // Tapping a row in the second-level list opens the goods details.
        click(row(second, 0, 0));
        assertEquals(ShopGoodsDetailsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A keyword search lists the matching goods; a blank keyword sends nothing. */
    @Test
    public void searchByKeyword() throws Exception {
        ShopSearchActivity a = open(ShopSearchActivity.class, null, null);
        View list = a.findViewById(R.id.doctor_recycler);
        click(a.findViewById(R.id.doctor_tv_search));
        // A blank search sends nothing, so there is no response to wait for; the short sleep and
        // the empty await give any stray request time to land before checking that the list is
        // still empty.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(0, count(list));
        ((EditText) a.findViewById(R.id.doctor_et_search_content)).setText("颗粒");
        click(a.findViewById(R.id.doctor_tv_search));
        // The keyword "颗粒" matches only the second goods' name.
        await(() -> name(list, 0).equals("感冒颗粒"));
        assertEquals(1, count(list));
    }

    /** A third-level category from the categories screen, then from the search's filter drawer. */
    @Test
    public void categoriesAndFilter() throws Exception {
        ClassifyListActivity c = open(ClassifyListActivity.class, null, null);
        // The grid of categories sits inside a row of the categories list, so the test waits for
        // that row to exist before tapping its first cell.
        await(() -> row(c.findViewById(R.id.classify_rv_second_third_type), 0, 0) != null);
        tapFirst(row(c.findViewById(R.id.classify_rv_second_third_type), 0, 0), R.id.classify_second_gridview);
        // The cell opens a search screen that lists exactly one goods, the second one.
        Activity s = next(c);
        await(() -> name(s.findViewById(R.id.doctor_recycler), 0).equals("感冒颗粒"));
        assertEquals(1, count(s.findViewById(R.id.doctor_recycler)));

        ShopSearchActivity a = open(ShopSearchActivity.class, null, null);
        View list = a.findViewById(R.id.doctor_recycler);
        // The filter drawer's second row holds its own list of categories; the first grid cell of
        // that list picks a category, and confirming filters the search down to the first goods.
        await(() -> row(row(a.findViewById(R.id.goods_screen_rv), 1, R.id.screen_type_sceond_rv), 0, 0) != null);
        tapFirst(row(row(a.findViewById(R.id.goods_screen_rv), 1, R.id.screen_type_sceond_rv), 0, 0), R.id.screen_type_second_gridview);
        click(a.findViewById(R.id.goods_screen_confirm));
        await(() -> name(list, 0).equals("维生素C"));
        assertEquals(1, count(list));
    }
}
