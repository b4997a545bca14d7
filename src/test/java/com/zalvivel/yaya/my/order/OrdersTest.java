package com.zalvivel.yaya.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.shop.ShopTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class OrdersTest extends ShopTest {

    static View row(View root, int pos, int id) {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView.findViewById(id);
    }

    static String text(View v) {
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Types into the bottom dialog and sends. */
    static void send(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_comment)).setText(s);
        d.findViewById(R.id.tv_btn_send).performClick();
    }

    /** J23: the unpaid tab lists the order; cancel after the confirmation. */
    @Test
    public void cancelFromTheUnpaidTab() throws Exception {
        JsonObject o = order("0");
        MyOrdersActivity a = open(MyOrdersActivity.class, null, null);
        View tab = a.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> text(row(tab, 0, R.id.tv_btn_left)).equals("取消"));
        assertEquals("付款", text(row(tab, 0, R.id.tv_btn_right)));
        row(tab, 0, R.id.tv_btn_left).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "6".equals(Store.str(o, "status")));
        await(() -> row(tab, 0, R.id.tv_btn_left) == null);
        assertNull(row(tab, 0, R.id.tv_btn_left));
    }

    /** J24: a paid order (set paid by the test) asks for a refund with a reason. */
    @Test
    public void refundAPaidOrder() throws Exception {
        JsonObject o = order("1");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, "orderId", id(o));
        await(() -> text(a.findViewById(R.id.tv_btn_right)).equals("申请退款"));
        assertEquals("支付宝支付", text(a.findViewById(R.id.tv_order_pay_method)));
        a.findViewById(R.id.tv_btn_right).performClick();
        send("买错了");
        await(a::isFinishing);
        assertEquals("3", Store.str(o, "status"));
        assertEquals("买错了", Store.str(o.getAsJsonObject("pRefundEntity"), "backReason"));
    }

    /** J24: a shipped order takes a review and shows it; J23: it moves to the reviewed tab. */
    @Test
    public void reviewAShippedOrder() throws Exception {
        JsonObject o = order("2");
        OrderDetailsActivity a = open(OrderDetailsActivity.class, "orderId", id(o));
        await(() -> text(a.findViewById(R.id.tv_btn_right)).equals("评价"));
        a.findViewById(R.id.tv_btn_right).performClick();
        send("很好");
        await(() -> text(a.findViewById(R.id.tv_btn_left)).equals("删除"));
        assertEquals("5", Store.str(o, "status"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        MyOrdersActivity orders = open(MyOrdersActivity.class, null, null);
        orders.findViewById(R.id.view_pager).post(() -> ((android.support.v4.view.ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2));
        await(() -> orders.getSupportFragmentManager().getFragments().size() == 3);
        Fragment reviewed = orders.getSupportFragmentManager().getFragments().get(2);
        await(() -> text(row(reviewed.getView(), 0, R.id.tv_btn_right)).equals("评价"));
        assertEquals("删除", text(row(reviewed.getView(), 0, R.id.tv_btn_left)));
    }

    /** J25: the owner ships a paid order from the shipping list; it moves to the history. */
    @Test
    public void shipAnOrder() throws Exception {
        JsonObject o = order("1");
        MyDeliverManagerActivity a = open(MyDeliverManagerActivity.class, "shopId", id(shop));
        View root = a.findViewById(android.R.id.content);
        await(() -> text(row(root, 0, R.id.tv_btn_right)).equals("发货"));
        row(root, 0, R.id.tv_btn_right).performClick();
        await(() -> "2".equals(Store.str(o, "status")));
        a.findViewById(R.id.base_tv_right).performClick();
        Activity history = next(a);
        await(() -> row(history.findViewById(android.R.id.content), 0, R.id.tv_goods_name) != null);
        assertEquals("维生素C", text(row(history.findViewById(android.R.id.content), 0, R.id.tv_goods_name)));
    }
}
