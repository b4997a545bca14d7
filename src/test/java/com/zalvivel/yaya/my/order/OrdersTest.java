/*
 * Moves shop orders through their status changes using the order list, the details screen and the
 * delivery manager. Each test seeds one order at a given status with the inherited order helper.
 * It checks the buttons the screens offer, then the status the store holds after the action. tab()
 * reaches into the orders pager's fragments by index. send() fills the bottom comment dialog
 * shared by refund reasons and reviews.
 */
package com.zalvivel.yaya.my.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.shop.ShopTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class OrdersTest extends ShopTest {

    /** Types into the bottom dialog and sends. */
    static void send(String s) {
        // The bottom dialog must be the latest one shown; refunds and reviews both use the same
        // edit_comment and tv_btn_send ids.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_comment)).setText(s);
        d.findViewById(R.id.tv_btn_send).performClick();
    }

    /**
     * Returns null until the fragment manager holds more than i fragments, so await conditions
     * keep polling. Fragment i is taken as tab i.
     */
    static View tab(MyOrdersActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().size() <= i ? null
                : a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.recycler_view);
    }

    /** The unpaid tab lists the order; cancel after the confirmation. */
    @Test
    public void cancelFromTheUnpaidTab() throws Exception {
        JsonObject o = order("0");
        MyOrdersActivity a = open(MyOrdersActivity.class, null, null);
        // An order at status "0" offers "取消" on the left and "付款" on the right once the list has
        // loaded.
        await(() -> text(row(tab(a, 0), 0, R.id.tv_btn_left)).equals("取消"));
        assertEquals("付款", text(row(tab(a, 0), 0, R.id.tv_btn_right)));
        click(row(tab(a, 0), 0, R.id.tv_btn_left));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> count(tab(a, 0)) == 0);
        assertEquals("6", Store.str(o, "status"));
    }

    /** A paid order (set paid by the test) asks for a refund with a reason; buying it again opens the confirmation. */
    @Test
    public void refundAPaidOrder() throws Exception {
        JsonObject o = order("1");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, "orderId", id(o));
        // At status "1" the right button asks for a refund and the pay method reads "支付宝支付". The
        // left button starts a screen showing the order's total, "￥12.50".
        await(() -> text(a.findViewById(R.id.tv_btn_right)).equals("申请退款"));
        assertEquals("支付宝支付", text(a.findViewById(R.id.tv_order_pay_method)));
        click(a.findViewById(R.id.tv_btn_left));
        assertEquals("￥12.50", text(next(a).findViewById(R.id.tv_total_price)));
        click(a.findViewById(R.id.tv_btn_right));
        // The refund reason typed in the bottom dialog ends the screen. The status becomes "3",
        // and the reason is stored under pRefundEntity.backReason.
        send("买错了");
        await(a::isFinishing);
        assertEquals("3", Store.str(o, "status"));
        assertEquals("买错了", Store.str(o.getAsJsonObject("pRefundEntity"), "backReason"));
    }

    /** A shipped order takes a review and shows it; it moves to the reviewed tab. */
    @Test
    public void reviewAShippedOrder() throws Exception {
        JsonObject o = order("2");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, "orderId", id(o));
        await(() -> text(a.findViewById(R.id.tv_btn_right)).equals("评价"));
        click(a.findViewById(R.id.tv_btn_right));
        send("很好");
        // After the review the left button changes to "删除", the status becomes "5" and the details
        // list shows the one review.
        await(() -> text(a.findViewById(R.id.tv_btn_left)).equals("删除"));
        assertEquals("5", Store.str(o, "status"));
        assertEquals(1, count(a.findViewById(R.id.recycler_view)));

        MyOrdersActivity orders = open(MyOrdersActivity.class, null, null);
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        await(() -> text(row(tab(orders, 2), 0, R.id.tv_btn_right)).equals("评价"));
        assertEquals("删除", text(row(tab(orders, 2), 0, R.id.tv_btn_left)));
    }

    /** The owner ships a paid order from the shipping list; it moves to the history. */
    @Test
    public void shipAnOrder() throws Exception {
        JsonObject o = order("1");
        MyDeliverManagerActivity a = open(MyDeliverManagerActivity.class, "shopId", id(shop));
        await(() -> text(row(a.findViewById(R.id.recycler_view), 0, R.id.tv_btn_right)).equals("发货"));
        click(row(a.findViewById(R.id.recycler_view), 0, R.id.tv_btn_right));
        // Tapping "发货" sets the status to "2". The title bar's right button then opens the history
        // screen, which lists the shipped goods by name.
        await(() -> "2".equals(Store.str(o, "status")));
        click(a.findViewById(R.id.base_tv_right));
        Activity history = next(a);
        await(() -> row(history.findViewById(R.id.recycler_view), 0, R.id.tv_goods_name) != null);
        assertEquals("维生素C", text(row(history.findViewById(R.id.recycler_view), 0, R.id.tv_goods_name)));
    }
}
