package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class BuyTest extends ShopTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** J29 + J31: goods page, two of them confirmed at 25.00, pay: the billing stand-in leaves it unpaid. */
    @Test
    public void boughtGoodsStayUnpaid() throws Exception {
        db.add("addresses", Store.obj("userAccount", "1", "name", "张小明", "phone", "13800000001",
                "provinceName", "浙江省", "cityName", "杭州市", "areaName", "西湖区", "address", "文一路1号"));
        ShopGoodsDetailsActivity details = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        await(() -> text(details, R.id.tv_goods_name).equals("维生素C"));
        details.findViewById(R.id.amount_btn_increase).performClick();
        details.findViewById(R.id.tv_btn_buy_now).performClick();

        Activity confirm = next(details);
        await(() -> text(confirm, R.id.tv_address_usr_name).equals("张小明"));
        assertEquals("￥25.00", text(confirm, R.id.tv_total_price));
        confirm.findViewById(R.id.tv_btn_submit_order).performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Activity pay = next(confirm);
        assertEquals("￥25.0", text(pay, R.id.tv_pay_money));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        pay.findViewById(R.id.tv_btn_pay_order).performClick();
        await(pay::isFinishing);

        com.google.gson.JsonObject order = db.list("orders").get(0);
        assertEquals("0", Store.str(order, "status"));
        assertEquals("ALIPAY", Store.str(order, "paymentType"));
        assertEquals(OrderDetailsActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAddressNoOrder() throws Exception {
        ShopGoodsDetailsActivity details = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        await(() -> text(details, R.id.tv_goods_name).equals("维生素C"));
        details.findViewById(R.id.tv_btn_buy_now).performClick();
        Activity confirm = next(details);
        await(() -> confirm.findViewById(R.id.cl_address_new).getVisibility() == 0);
        confirm.findViewById(R.id.tv_btn_submit_order).performClick();
        assertEquals("请选择收获地址", ShadowToast.getTextOfLatestToast());
        assertTrue(db.list("orders").isEmpty());
    }
}
