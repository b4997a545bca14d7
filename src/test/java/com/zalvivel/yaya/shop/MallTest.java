package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class MallTest extends ShopTest {

    static View cell(View list, int listId, int pos) {
        if (list == null) return null;
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(listId)).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    static int count(View root, int id) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) root.findViewById(id)).getAdapter()).getData().size();
    }

    static String name(View list, int listId, int pos) {
        java.util.List<?> l = ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) list.findViewById(listId)).getAdapter()).getData();
        return l.size() > pos ? ((com.zalvivel.yaya.entity.GoodsEntity) l.get(pos)).getName() : "";
    }

    private void secondGoods() {
        db.add("goods", Store.obj("merchantId", id(shop), "name", "感冒颗粒", "price", "30", "spec", "袋", "picture", "q.png",
                "examineStatus", "1", "sales", 9, "categoryId", "1", "categoryTwoId", "11", "categoryThreeId", "111"));
    }

    /** J26: the mall tab lists the goods, sorts by price both ways and by sales, and filters by category. */
    @Test
    public void mallSortsAndFilters() throws Exception {
        secondGoods();
        goods.addProperty("sales", 20);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        HealthyTreasureFragment f = new HealthyTreasureFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View v = f.getView();
        await(() -> count(v, R.id.recycler_view) == 2);
        click(v.findViewById(R.id.rl_goods_filter_price));
        await(() -> name(v, R.id.recycler_view, 0).equals("感冒颗粒"));
        click(v.findViewById(R.id.rl_goods_filter_price));
        await(() -> name(v, R.id.recycler_view, 0).equals("维生素C"));
        assertEquals("感冒颗粒", name(v, R.id.recycler_view, 1));
        click(v.findViewById(R.id.rl_goods_filter_sales));
        await(() -> name(v, R.id.recycler_view, 1).equals("感冒颗粒"));
        assertEquals("维生素C", name(v, R.id.recycler_view, 0));

        android.support.design.widget.TabLayout tabs = v.findViewById(R.id.tablayout);
        await(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();
        await(() -> count(v, R.id.recycler_view) == 1);
        assertEquals("感冒颗粒", name(v, R.id.second_classify_recycler_view, 0));
        click(cell(v, R.id.second_classify_recycler_view, 0));
        assertEquals(ShopGoodsDetailsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** J28: a keyword search lists the matching goods; a blank keyword sends nothing. */
    @Test
    public void searchByKeyword() throws Exception {
        secondGoods();
        ShopSearchActivity a = open(ShopSearchActivity.class, null, null);
        View root = a.findViewById(android.R.id.content);
        click(a.findViewById(R.id.doctor_tv_search));
        Thread.sleep(300);
        await(() -> true);
        assertEquals(0, count(root, R.id.doctor_recycler));
        ((EditText) a.findViewById(R.id.doctor_et_search_content)).setText("颗粒");
        click(a.findViewById(R.id.doctor_tv_search));
        await(() -> name(root, R.id.doctor_recycler, 0).equals("感冒颗粒"));
        assertEquals(1, count(root, R.id.doctor_recycler));
    }

    /** J28: a third-level category from the categories screen, then from the filter drawer. */
    @Test
    public void categoriesAndFilter() throws Exception {
        secondGoods();
        ClassifyListActivity c = open(ClassifyListActivity.class, null, null);
        View croot = c.findViewById(android.R.id.content);
        await(() -> cell(croot, R.id.classify_rv_second_third_type, 0) != null);
        GridView g = cell(croot, R.id.classify_rv_second_third_type, 0).findViewById(R.id.classify_second_gridview);
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        Activity s = next(c);
        View root = s.findViewById(android.R.id.content);
        await(() -> name(root, R.id.doctor_recycler, 0).equals("感冒颗粒"));
        assertEquals(1, count(root, R.id.doctor_recycler));

        ShopSearchActivity a = open(ShopSearchActivity.class, null, null);
        View r = a.findViewById(android.R.id.content);
        await(() -> cell(cell(r, R.id.goods_screen_rv, 1), R.id.screen_type_sceond_rv, 0) != null);
        View second = cell(cell(r, R.id.goods_screen_rv, 1), R.id.screen_type_sceond_rv, 0);
        GridView third = second.findViewById(R.id.screen_type_second_gridview);
        third.performItemClick(third.getAdapter().getView(0, null, third), 0, 0);
        click(a.findViewById(R.id.goods_screen_confirm));
        await(() -> name(r, R.id.doctor_recycler, 0).equals("维生素C"));
        assertEquals(1, count(r, R.id.doctor_recycler));
        assertTrue(third.getAdapter().getCount() > 0);
    }
}
