package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import server.Store;

public class OwnerTest extends ShopTest {

    static View row(Activity a, int pos, int id) {
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView.findViewById(id);
    }

    static String text(View v) {
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** J32: the owner's home shows the month's figures, closes the shop and opens the settlement list. */
    @Test
    public void homeFiguresSwitchAndSettlement() throws Exception {
        order("1");
        ShopHomepageActivity a = open(ShopHomepageActivity.class, "shop", new Gson().fromJson(shop, ShopEntity.class));
        await(() -> text(a.findViewById(R.id.tv_month_income)).equals("本月收入￥12.5"));
        assertEquals("￥12.5", text(a.findViewById(R.id.tv_unsettlement)));
        click(a.findViewById(R.id.switch_button));
        await(() -> "0".equals(Store.str(shop, "open")));
        assertEquals("0", Store.str(shop, "open"));
        click(a.findViewById(R.id.ll_settlement));
        Activity settle = next(a);
        await(() -> row(settle, 0, R.id.item_settle_price) != null);
        assertEquals("￥12.5", text(row(settle, 0, R.id.item_settle_price)));
    }

    /** J33: unshelve, shelve again, recommend; a new goods is refused until complete, then saved for review. */
    @Test
    public void manageGoods() throws Exception {
        GoodsListActivity a = open(GoodsListActivity.class, "shopId", id(shop));
        await(() -> text(row(a, 0, R.id.tv_btn_right)).equals("下架"));
        click(row(a, 0, R.id.iv_set_homepage_recommend));
        await(() -> "1".equals(Store.str(goods, "firstCommodity")));
        click(row(a, 0, R.id.tv_btn_right));
        await(() -> text(row(a, 0, R.id.tv_btn_down)).equals("上架"));
        assertEquals("2", Store.str(goods, "examineStatus"));
        click(row(a, 0, R.id.tv_btn_down));
        await(() -> text(row(a, 0, R.id.tv_goods_status)).equals("销售中"));

        click(a.findViewById(R.id.base_ib_right));
        await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        AddGoodsActivity add = (AddGoodsActivity) next(a);
        click(add.findViewById(R.id.tv_goods_save));
        assertEquals("请选择商品类型", ShadowToast.getTextOfLatestToast());
        await(() -> true);
        click(add.findViewById(R.id.goods_tv_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.type_picker_confirm).performClick();
        click(add.findViewById(R.id.tv_goods_save));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        set(add, R.id.tv_goods_name, "板蓝根");
        set(add, R.id.tv_goods_price, "15");
        set(add, R.id.tv_goods_unit, "袋");
        click(add.findViewById(R.id.tv_goods_save));
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
        RecyclerView pics = add.findViewById(R.id.picker_view_goods);
        click(((ViewGroup) pics.findViewHolderForAdapterPosition(0).itemView).getChildAt(0));
        File f = File.createTempFile("pic", ".png");
        ArrayList<LocalMedia> l = new ArrayList<>();
        l.add(new LocalMedia(f.getPath(), f.getPath()));
        add.onActivityResult(1, Activity.RESULT_OK, new android.content.Intent().putExtra("selectList", l));
        await(() -> pics.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.tv_goods_save));
        assertEquals("请输入详情内容", ShadowToast.getTextOfLatestToast());
        set(add, R.id.et_goods_details_content, "清热解毒");
        click(add.findViewById(R.id.tv_goods_save));
        await(add::isFinishing);
        JsonObject g = db.first("goods", "name", "板蓝根");
        assertEquals("0", Store.str(g, "examineStatus"));
        assertEquals("111", Store.str(g, "categoryThreeId"));
    }

    /** J34: payout bank info after the SMS code and the ID's last four digits. */
    @Test
    public void editBankInfo() throws Exception {
        VerifyUserActivity v = open(VerifyUserActivity.class, "receipt", "receipt");
        click(v.findViewById(R.id.verify_tv_verify));
        assertEquals("请输入收款信息手机号", ShadowToast.getTextOfLatestToast());
        set(v, R.id.verify_et_mobile_no, "13800000001");
        click(v.findViewById(R.id.verify_tv_get_code));
        await(() -> server.smsCode("13800000001") != null);
        click(v.findViewById(R.id.verify_tv_verify));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        set(v, R.id.verify_et_code, server.smsCode("13800000001"));
        set(v, R.id.verify_et_identify, "8515");
        click(v.findViewById(R.id.verify_tv_verify));
        await(v::isFinishing);

        ShopReceiptActivity r = (ShopReceiptActivity) next(v);
        await(() -> text(r.findViewById(R.id.tv_receipt_user_identity)).equals("110101199003078515"));
        set(r, R.id.tv_receipt_user_name, "张小明");
        set(r, R.id.tv_receipt_bank_type, "建设银行");
        set(r, R.id.tv_receipt_bank_card, "6222020000000000001");
        set(r, R.id.tv_receipt_bank_phone, "13800000001");
        click(r.findViewById(R.id.shop_receipt_tv_submit));
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        set(r, R.id.tv_receipt_bank_card, "6222020000000000000");
        click(r.findViewById(R.id.shop_receipt_tv_submit));
        await(r::isFinishing);
        assertEquals("6222020000000000000", Store.str(shop, "bankAccount"));
    }

    /** J35: the owner agrees to a doctor's application, and unbinds the doctor once bound. */
    @Test
    public void sittingDoctors() throws Exception {
        JsonObject st = db.add("sitting", Store.obj("key", "1/" + id(shop), "doctorId", "1", "storeId", id(shop), "type", "0", "status", 0));
        SittingDoctorApplyActivity a = open(SittingDoctorApplyActivity.class, "shopId", id(shop));
        View list = a.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> text(cell(list)).equals("同意"));
        click(cell(list));
        await(() -> text(cell(list)).equals("签约中"));
        assertEquals(1, Store.num(st, "status"));

        server.admin("sitting", Store.obj("doctorId", "1", "storeId", id(shop)));
        SittingDoctorApplyActivity b = open(SittingDoctorApplyActivity.class, "shopId", id(shop));
        View list2 = b.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> text(cell(list2)).equals("解绑"));
        click(cell(list2));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> db.list("sitting").isEmpty());
        assertNull(db.first("sitting", "doctorId", "1"));
    }

    static View cell(View list) {
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0);
        return h == null ? null : h.itemView.findViewById(R.id.item_doctor_tv_send_inquiry);
    }
}
