package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopEntity;

import org.junit.Test;

import server.Store;

public class ShopPageTest extends ShopTest {

    /** J29: the goods page counts its reviews and opens them; no sitting doctor, no consultation. */
    @Test
    public void goodsReviews() throws Exception {
        db.add("reviews", Store.obj("productId", id(goods), "userName", "13800000009", "evaluateContent", "好用", "time", Store.now()));
        ShopGoodsDetailsActivity a = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        TextView comment = a.findViewById(R.id.rtv_comment);
        await(() -> comment.getText().toString().equals("评价（1）"));
        assertEquals("评价（1）", comment.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.shop_goods_details_ll_advisory).getVisibility());
        click(comment);
        Activity reviews = next(a);
        TextView header = reviews.findViewById(R.id.header_comment_text);
        await(() -> header.getText().toString().equals("评价（1）"));
        assertEquals("评价（1）", header.getText().toString());
        assertEquals(1, MallTest.count(reviews.findViewById(android.R.id.content), R.id.comment_recycler));
    }

    /** J30: a certified doctor applies to sit in a shop from its homepage; J29: once bound, the goods offer a consultation. */
    @Test
    public void doctorAppliesToSit() throws Exception {
        login("2");
        SPUtils.getInstance("account").put("doctorId", "1");
        ShopEntity s = new ShopEntity();
        s.setId(id(shop));
        ShopGoodsHomepageActivity home = open(ShopGoodsHomepageActivity.class, "shop", s);
        TextView apply = home.findViewById(R.id.tv_shop_apply_sit);
        await(() -> apply.getVisibility() == View.VISIBLE);
        assertEquals("康宁小店", ((TextView) home.findViewById(R.id.tv_shop_name)).getText().toString());
        click(apply);
        await(() -> "已申请".contentEquals(apply.getText()));
        assertFalse(apply.isEnabled());
        JsonObject st = db.first("sitting", "key", "1/" + id(shop));
        assertEquals("0", Store.str(st, "type"));

        st.addProperty("status", 2);
        ShopGoodsDetailsActivity g = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        await(() -> g.findViewById(R.id.shop_goods_details_ll_advisory).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, g.findViewById(R.id.shop_goods_details_ll_advisory).getVisibility());
    }
}
