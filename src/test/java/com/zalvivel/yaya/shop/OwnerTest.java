/*
 * Drives the shop owner's screens against the test data from ShopTest. The tests cover the home
 * figures and the open switch, the settlement list, managing goods (recommend, unshelve, edit,
 * reshelve, add), changing the payout bank info after SMS verification, and answering doctors who
 * ask to sit in the shop. expect() taps a button and checks the latest toast at once, so it fits
 * only refusals that the screen raises without a server call. The assertions read the shared shop
 * and goods records directly after each change the app makes.
 */
package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class OwnerTest extends ShopTest {

    /**
     * Compares the newest toast straight after the tap, which works only for checks the screen
     * makes without a server round trip.
     */
    private void expect(Activity a, int button, String toast) {
        click(a.findViewById(button));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The owner's home shows the shop's code and the month's figures, closes the shop and opens the settlement list. */
    @Test
    public void homeFiguresSwitchAndSettlement() throws Exception {
        order("1");
        // The shop entity is fetched through the synchronous server call and the current token and
        // unwrapped twice, then passed to the home screen in the form it expects as an extra.
        ShopEntity mine = RxHttp.getInstance().getSyncServer().applyStatus(CommonUtils.getToken(), "1").blockingFirst().getData().getData();
        ShopHomepageActivity a = open(ShopHomepageActivity.class, "shop", mine);
        // The single order placed above makes this month's income ￥12.5, and the same sum shows as
        // not yet settled.
        await(() -> text(a.findViewById(R.id.tv_month_income)).equals("本月收入￥12.5"));
        // The shop's code on the home screen is its store id, prefixed with "编号:".
        assertEquals("编号:" + id(shop), text(a.findViewById(R.id.tv_shop_sales)));
        assertEquals("￥12.5", text(a.findViewById(R.id.tv_unsettlement)));
        click(a.findViewById(R.id.switch_button));
        // Turning the switch off sets the shop's open field to "0" once the server call returns.
        await(() -> "0".equals(Store.str(shop, "open")));
        assertEquals("0", Store.str(shop, "open"));
        click(a.findViewById(R.id.ll_settlement));
        Activity settle = next(a);
        await(() -> row(settle.findViewById(R.id.recycler_view), 0, R.id.item_settle_price) != null);
        // The settlement list's first row shows the same ￥12.5.
        assertEquals("￥12.5", text(row(settle.findViewById(R.id.recycler_view), 0, R.id.item_settle_price)));
    }

    /** Recommend, unshelve (its edit screen shows the type), shelve again; a new goods is refused until complete, then saved for review. */
    @Test
    public void manageGoods() throws Exception {
        GoodsListActivity a = open(GoodsListActivity.class, "shopId", id(shop));
        View list = a.findViewById(R.id.recycler_view);
        // A right button reading "下架" marks the goods as on sale, and it appears once the list has
        // loaded.
        await(() -> text(row(list, 0, R.id.tv_btn_right)).equals("下架"));
        click(row(list, 0, R.id.iv_set_homepage_recommend));
        // The recommend icon sets firstCommodity to "1" on the goods.
        await(() -> "1".equals(Store.str(goods, "firstCommodity")));
        click(row(list, 0, R.id.tv_btn_right));
        await(() -> text(row(list, 0, R.id.tv_btn_down)).equals("上架"));
        // Unshelving sets examineStatus to "2", and the row's button changes to "上架".
        assertEquals("2", Store.str(goods, "examineStatus"));
        click(row(list, 0, R.id.tv_btn_left));
        // The edit screen shows the goods' type as its three category names joined with no
        // separator.
        assertEquals("保健品维生素维生素C", text(next(a).findViewById(R.id.goods_tv_type)));
        click(row(list, 0, R.id.tv_btn_down));
        // Shelving again brings the status text back to "销售中".
        await(() -> text(row(list, 0, R.id.tv_goods_status)).equals("销售中"));

        click(a.findViewById(R.id.base_ib_right));
        await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Activity add = next(a);
        expect(add, R.id.tv_goods_save, "请选择商品类型");
        click(add.findViewById(R.id.goods_tv_type));
        // The type picker is confirmed with its first choices left as they are, which stores
        // categoryThreeId "111".
        ShadowDialog.getLatestDialog().findViewById(R.id.type_picker_confirm).performClick();
        expect(add, R.id.tv_goods_save, "请输入商品名称");
        set(add, R.id.tv_goods_name, "板蓝根");
        set(add, R.id.tv_goods_price, "15");
        set(add, R.id.tv_goods_unit, "袋");
        expect(add, R.id.tv_goods_save, "请上传商品图片");
        View pics = add.findViewById(R.id.picker_view_goods);
        // The pictures list starts with one add cell and holds two items after a pick; the tap
        // goes to the cell's first child.
        pick(add, ((ViewGroup) row(pics, 0, 0)).getChildAt(0), () -> ((android.support.v7.widget.RecyclerView) pics).getAdapter().getItemCount() == 2);
        expect(add, R.id.tv_goods_save, "请输入详情内容");
        set(add, R.id.et_goods_details_content, "清热解毒");
        click(add.findViewById(R.id.tv_goods_save));
        await(add::isFinishing);
        JsonObject g = db.first("goods", "name", "板蓝根");
        // A new goods is saved with examineStatus "0", so it waits for review before going on
        // sale.
        assertEquals("0", Store.str(g, "examineStatus"));
        assertEquals("111", Store.str(g, "categoryThreeId"));
    }

    /** Payout bank info after the SMS code and the ID's last four digits; the card's Luhn digit is checked. */
    @Test
    public void editBankInfo() throws Exception {
        // The "receipt" extra opens verification for payout info, and the refusals below come in
        // the order phone, code.
        VerifyUserActivity v = open(VerifyUserActivity.class, "receipt", "receipt");
        expect(v, R.id.verify_tv_verify, "请输入收款信息手机号");
        set(v, R.id.verify_et_mobile_no, PATIENT);
        click(v.findViewById(R.id.verify_tv_get_code));
        // The test server keeps the SMS code it sent, so the test reads it back and types it in.
        await(() -> server.smsCode(PATIENT) != null);
        expect(v, R.id.verify_tv_verify, "请输入短信验证码");
        set(v, R.id.verify_et_code, server.smsCode(PATIENT));
        set(v, R.id.verify_et_identify, "8515");
        click(v.findViewById(R.id.verify_tv_verify));
        await(v::isFinishing);

        Activity r = next(v);
        await(() -> text(r.findViewById(R.id.tv_receipt_user_identity)).equals("110101199003078515"));
        set(r, R.id.tv_receipt_user_name, "张小明");
        set(r, R.id.tv_receipt_bank_type, "建设银行");
        set(r, R.id.tv_receipt_bank_card, "6222020000000000001");
        set(r, R.id.tv_receipt_bank_phone, PATIENT);
        // The card ending in 1 fails the Luhn check (digit sum 21), and the one ending in 0 passes
        // (sum 20).
        expect(r, R.id.shop_receipt_tv_submit, "请输入正确的银行卡号");
        set(r, R.id.tv_receipt_bank_card, "6222020000000000000");
        click(r.findViewById(R.id.shop_receipt_tv_submit));
        await(r::isFinishing);
        // The accepted card number is saved to the shop's bankAccount.
        assertEquals("6222020000000000000", Store.str(shop, "bankAccount"));
    }

    /**
     * Returns the action button of the first row in the first fragment's list; its label tracks
     * the application's state.
     */
    static View button(SittingDoctorApplyActivity a) {
        return row(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view), 0, R.id.item_doctor_tv_send_inquiry);
    }

    /** The owner agrees to a doctor's application, and unbinds the doctor once bound. */
    @Test
    public void sittingDoctors() throws Exception {
        // A doctor's application with status 0 shows as "同意"; its key joins the doctor id and the
        // store id with a slash.
        JsonObject st = db.add("sitting", Store.obj("key", "1/" + id(shop), "doctorId", "1", "storeId", id(shop), "type", "0", "status", 0));
        SittingDoctorApplyActivity a = open(SittingDoctorApplyActivity.class, "shopId", id(shop));
        await(() -> text(button(a)).equals("同意"));
        click(button(a));
        await(() -> text(button(a)).equals("签约中"));
        // Agreeing sets status to 1, and the button reads "签约中".
        assertEquals(1, Store.num(st, "status"));

        // After server.admin is called with this doctor and store, a freshly opened screen offers
        // "解绑".
        server.admin("sitting", Store.obj("doctorId", "1", "storeId", id(shop)));
        SittingDoctorApplyActivity b = open(SittingDoctorApplyActivity.class, "shopId", id(shop));
        await(() -> text(button(b)).equals("解绑"));
        click(button(b));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> db.list("sitting").isEmpty());
        assertTrue(db.list("sitting").isEmpty());
    }
}
