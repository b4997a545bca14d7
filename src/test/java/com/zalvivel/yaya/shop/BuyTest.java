/*
 * Buys goods end to end against the test data: details, then the order confirmation, then the
 * payment screen, then the order details. Each screen is taken from the intent the previous one
 * started, through next(). The buyer's address is stored first so the confirmation has one to
 * show. Checks run on the price shown at each step and on the stored order after paying.
 */
package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.Store;

public class BuyTest extends ShopTest {

    /** Two of the goods confirmed at 25.00 and paid: the billing stand-in leaves the order unpaid. */
    @Test
    public void boughtGoodsStayUnpaid() throws Exception {
        // Gives the buyer a stored address so the confirmation screen has one to show.
        db.add("addresses", Store.obj("userAccount", "1", "name", "张小明", "phone", PATIENT, "address", "文一路1号"));
        ShopGoodsDetailsActivity details = open(ShopGoodsDetailsActivity.class, "goodsId", id(goods));
        await(() -> text(details.findViewById(R.id.tv_goods_name)).equals("维生素C"));
        // One tap on increase raises the quantity to two, which the 25.00 total reflects.
        details.findViewById(R.id.amount_btn_increase).performClick();
        click(details.findViewById(R.id.tv_btn_buy_now));

        Activity confirm = next(details);
        await(() -> text(confirm.findViewById(R.id.tv_address_usr_name)).equals("张小明"));
        assertEquals("￥25.00", text(confirm.findViewById(R.id.tv_total_price)));
        click(confirm.findViewById(R.id.tv_btn_submit_order));
        // Submitting waits on the server, so the test waits until the next screen has been
        // requested.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Activity pay = next(confirm);
        // The payment screen formats the same amount with a single decimal: "￥25.0" against the
        // confirmation's "￥25.00".
        assertEquals("￥25.0", text(pay.findViewById(R.id.tv_pay_money)));
        // The pay flow needs these two permissions granted, or the tap does not go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Utils.isFastClick lets a tap through only a while after the last one (kept across tests)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        pay.findViewById(R.id.tv_btn_pay_order).performClick();
        await(pay::isFinishing);
        // After the pay tap the stored order keeps status "0" with paymentType "ALIPAY", and the
        // order details screen opens.
        assertEquals("0", Store.str(db.list("orders").get(0), "status"));
        assertEquals("ALIPAY", Store.str(db.list("orders").get(0), "paymentType"));
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
