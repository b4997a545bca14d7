/*
 * Drives two shop screens against the test server's store seeded by ShopTest: the goods details
 * page with its reviews, and the shop homepage, where a doctor applies to sit in the shop. Each
 * test writes rows into db, opens a screen with one intent extra, and uses await to poll until the
 * views show the expected state instead of asserting right after opening. The second test connects
 * the two screens: the application made on the homepage decides whether the goods page later shows
 * its consultation bar.
 */
package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopEntity;

import org.junit.Test;

import server.Store;

public class ShopPageTest extends ShopTest {

    /** The goods page counts its reviews and opens them; no sitting doctor, no consultation. */
    @Test
    public void goodsReviews() throws Exception {
        // One review for the seeded goods, so the count label is expected to read 评价（1）.
        db.add("reviews", Store.obj("productId", id(goods), "userName", "13800000009", "evaluateContent", "好用"));
        ShopGoodsDetailsActivity a = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        // Polls because the count is only expected to appear once the page's load has finished,
        // not when setup returns.
        await(() -> text(a.findViewById(R.id.rtv_comment)).equals("评价（1）"));
        assertEquals(View.GONE, a.findViewById(R.id.shop_goods_details_ll_advisory).getVisibility());
        click(a.findViewById(R.id.rtv_comment));
        // next builds the screen the tap started from its intent, since under Robolectric nothing
        // opens it by itself.
        Activity reviews = next(a);
        // The header is checked for null as well, because it only exists once it has been added to
        // the list.
        await(() -> count(reviews.findViewById(R.id.comment_recycler)) == 1
                && reviews.findViewById(R.id.header_comment_text) != null);
        assertEquals("评价（1）", text(reviews.findViewById(R.id.header_comment_text)));
    }

    /** A certified doctor applies to sit in a shop from its homepage; once bound, the goods offer a consultation. */
    @Test
    public void doctorAppliesToSit() throws Exception {
        loginAs(DOCTOR);
        ShopEntity s = new ShopEntity();
        s.setId(id(shop));
        // The entity carries only the shop id; the shop name asserted below has to come from the
        // server.
        ShopGoodsHomepageActivity home = open(ShopGoodsHomepageActivity.class, "shop", s);
        View apply = home.findViewById(R.id.tv_shop_apply_sit);
        await(() -> apply.getVisibility() == View.VISIBLE);
        assertEquals("康宁小店", text(home.findViewById(R.id.tv_shop_name)));
        click(apply);
        await(() -> text(apply).equals("已申请"));
        assertFalse(apply.isEnabled());
        // The sitting row is looked up by the key "1/" plus the shop id, and the tap is expected
        // to have stored type 0.
        JsonObject st = db.first("sitting", "key", "1/" + id(shop));
        assertEquals("0", Store.str(st, "type"));

        // Status 2 goes on the sitting row before the goods page opens, so that page's load is
        // expected to find the doctor bound.
        st.addProperty("status", 2);
        ShopGoodsDetailsActivity g = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        await(() -> g.findViewById(R.id.shop_goods_details_ll_advisory).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, g.findViewById(R.id.shop_goods_details_ll_advisory).getVisibility());
    }
}
