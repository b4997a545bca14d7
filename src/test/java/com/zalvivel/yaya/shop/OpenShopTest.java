/*
 * Walks the shop application form on ApplyOpenShopActivity, which the field a shares between the
 * helpers. expect() taps submit and compares the latest toast right away, so the screen must show
 * each validation toast without waiting on the server. upload() picks an image for one slot and
 * waits until that slot view is gone. The first test fills the form one field at a time in the
 * order of its checks and finally checks the stored "shops" record. The second reopens a refused
 * application, edits it and resubmits it.
 */
package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopStatusEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class OpenShopTest extends ShopTest {
    private ApplyOpenShopActivity a;

    /**
     * Reads the newest toast right after the tap, so a toast from an earlier step would make a
     * missing refusal look like a pass.
     */
    private void expect(String toast) {
        click(a.findViewById(R.id.tv_shop_submit_apply));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void upload(int slot) throws Exception {
        // The slot view hides once its image is set, and that is what the pick waits for.
        pick(a, a.findViewById(slot), () -> a.findViewById(slot).getVisibility() == View.GONE);
    }

    /** Every check of the form refuses in turn (the ID, the card's Luhn digit, the phone), then the application goes in. */
    @Test
    public void applyChecksEachFieldThenSubmits() throws Exception {
        loginAs(DOCTOR);
        a = open(ApplyOpenShopActivity.class, null, null);
        expect("请上传封面图片");
        upload(R.id.upload_cover);
        expect("请输入店铺名称");
        set(a, R.id.tv_shop_name, "仁心药房");
        expect("请输入联系人");
        set(a, R.id.tv_shop_contact, "王医生");
        set(a, R.id.tv_shop_contact_phone, "");
        expect("请输入联系电话");
        set(a, R.id.tv_shop_contact_phone, DOCTOR);
        expect("请上传店铺logo");
        upload(R.id.view_upload_logo);
        expect("请输入持卡人姓名");
        set(a, R.id.tv_receipt_user_name, "王医生");
        expect("请输入身份证号");
        set(a, R.id.tv_receipt_user_identity, "110101199003078514");
        // The two ID numbers differ only in their last digit, the check digit; the one ending in 4
        // is refused and the one ending in 5 passes.
        expect("请输入正确的身份证号");
        set(a, R.id.tv_receipt_user_identity, "110101199003078515");
        expect("请输入银行类型");
        set(a, R.id.tv_receipt_bank_type, "工商银行");
        expect("请输入银行卡号");
        set(a, R.id.tv_receipt_bank_card, "6222020000000000001");
        // Luhn digit sums: "6222020000000000000" sums to 20 and passes, and changing the final
        // digit to 1 makes 21, which is refused.
        expect("请输入正确的银行卡号");
        set(a, R.id.tv_receipt_bank_card, "6222020000000000000");
        expect("请输入预留手机号");
        set(a, R.id.tv_receipt_bank_phone, "1380000");
        // A seven-digit number such as "1380000" is refused as a phone number.
        expect("请输入正确的手机号码");
        set(a, R.id.tv_receipt_bank_phone, DOCTOR);
        expect("请上传手持身份证正面");
        upload(R.id.view_upload_front);
        expect("请上传手持身份证反面");
        upload(R.id.view_upload_back);
        expect("请上传店铺资质证书");
        View certs = a.findViewById(R.id.recycler_view);
        // The certificates list starts with one add cell; after a pick it holds two items, the
        // picture and the add cell.
        pick(a, row(certs, 0, 0), () -> count(certs) == 2);
        expect("需要同意开店协议");
        click(a.findViewById(R.id.cb_shop_check_box));
        click(a.findViewById(R.id.tv_shop_submit_apply));
        await(a::isFinishing);
        // The application is stored under accountId "2" with status "0". The front and back ID
        // photos are joined by a comma, which is why the split gives 2.
        JsonObject s = db.first("shops", "accountId", "2");
        assertEquals("0", Store.str(s, "status"));
        assertEquals("仁心药房", Store.str(s, "name"));
        assertEquals(2, Store.str(s, "handIdCard").split(",").length);
        assertTrue(Store.str(s, "certificate").contains("/files/"));
        assertEquals("6222020000000000000", Store.str(s, "bankAccount"));
    }

    /** A refused application opens prefilled and goes in again as an update. */
    @Test
    public void fixTheApplication() throws Exception {
        shop.addProperty("status", "2");
        // The refused shop (status "2") reaches the screen wrapped as a ShopStatusEntity, which
        // Gson builds from a status-and-data object, so the form opens already filled in.
        a = open(ApplyOpenShopActivity.class, "shop", new Gson().fromJson(Store.obj("status", "2", "data", shop), ShopStatusEntity.class));
        assertEquals("康宁小店", text(a.findViewById(R.id.tv_shop_name)));
        set(a, R.id.tv_shop_name, "康宁大药房");
        set(a, R.id.tv_receipt_user_name, "张小明");
        set(a, R.id.tv_receipt_user_identity, "110101199003078515");
        set(a, R.id.tv_receipt_bank_type, "工商银行");
        set(a, R.id.tv_receipt_bank_card, "6222020000000000000");
        set(a, R.id.tv_receipt_bank_phone, PATIENT);
        click(a.findViewById(R.id.cb_shop_check_box));
        click(a.findViewById(R.id.tv_shop_submit_apply));
        await(a::isFinishing);
        // Status and name change on the existing shop record, so resubmitting updates that record
        // instead of adding a new one.
        assertEquals("0", Store.str(shop, "status"));
        assertEquals("康宁大药房", Store.str(shop, "name"));
    }
}
