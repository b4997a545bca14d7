package com.zalvivel.yaya.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopStatusEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.Store;

public class OpenShopTest extends ShopTest {
    private ApplyOpenShopActivity a;

    private void expect(String toast) {
        click(a.findViewById(R.id.tv_shop_submit_apply));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void set(int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps an upload slot and hands back a picked file, as the gallery would. */
    private void pick(View slot, BooleanSupplier done) throws Exception {
        click(slot);
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> l = new ArrayList<>();
        l.add(new LocalMedia(f.getPath(), f.getPath()));
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("selectList", l));
        await(done);
    }

    /** J27: every check of the form refuses in turn, then the application goes in for review. */
    @Test
    public void applyChecksEachFieldThenSubmits() throws Exception {
        login("2");
        a = open(ApplyOpenShopActivity.class, null, null);
        expect("请上传封面图片");
        pick(a.findViewById(R.id.upload_cover), () -> a.findViewById(R.id.upload_cover).getVisibility() == View.GONE);
        expect("请输入店铺名称");
        set(R.id.tv_shop_name, "仁心药房");
        expect("请输入联系人");
        set(R.id.tv_shop_contact, "王医生");
        set(R.id.tv_shop_contact_phone, "");
        expect("请输入联系电话");
        set(R.id.tv_shop_contact_phone, "13800000002");
        expect("请上传店铺logo");
        pick(a.findViewById(R.id.view_upload_logo), () -> a.findViewById(R.id.view_upload_logo).getVisibility() == View.GONE);
        expect("请输入持卡人姓名");
        set(R.id.tv_receipt_user_name, "王医生");
        expect("请输入身份证号");
        set(R.id.tv_receipt_user_identity, "110101199003078514");
        expect("请输入正确的身份证号");
        set(R.id.tv_receipt_user_identity, "110101199003078515");
        expect("请输入银行类型");
        set(R.id.tv_receipt_bank_type, "工商银行");
        expect("请输入银行卡号");
        set(R.id.tv_receipt_bank_card, "6222020000000000001");
        expect("请输入正确的银行卡号");
        set(R.id.tv_receipt_bank_card, "6222020000000000000");
        expect("请输入预留手机号");
        set(R.id.tv_receipt_bank_phone, "1380000");
        expect("请输入正确的手机号码");
        set(R.id.tv_receipt_bank_phone, "13800000002");
        expect("请上传手持身份证正面");
        pick(a.findViewById(R.id.view_upload_front), () -> a.findViewById(R.id.view_upload_front).getVisibility() == View.GONE);
        expect("请上传手持身份证反面");
        pick(a.findViewById(R.id.view_upload_back), () -> a.findViewById(R.id.view_upload_back).getVisibility() == View.GONE);
        expect("请上传店铺资质证书");
        RecyclerView certs = a.findViewById(R.id.recycler_view);
        pick(certs.findViewHolderForAdapterPosition(0).itemView, () -> certs.getAdapter().getItemCount() == 2);
        expect("需要同意开店协议");
        click(a.findViewById(R.id.cb_shop_check_box));
        click(a.findViewById(R.id.tv_shop_submit_apply));
        await(a::isFinishing);
        JsonObject s = db.first("shops", "accountId", "2");
        assertEquals("0", Store.str(s, "status"));
        assertEquals("仁心药房", Store.str(s, "name"));
        assertEquals(2, Store.str(s, "handIdCard").split(",").length);
        assertTrue(Store.str(s, "certificate").contains("/files/"));
        assertEquals("6222020000000000000", Store.str(s, "bankAccount"));
    }

    /** J27: a refused application opens prefilled and goes in again as an update. */
    @Test
    public void fixTheApplication() throws Exception {
        shop.addProperty("status", "2");
        a = open(ApplyOpenShopActivity.class, "shop", new Gson().fromJson(Store.obj("status", "2", "data", shop), ShopStatusEntity.class));
        assertEquals("康宁小店", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        set(R.id.tv_shop_name, "康宁大药房");
        set(R.id.tv_receipt_user_name, "张小明");
        set(R.id.tv_receipt_user_identity, "110101199003078515");
        set(R.id.tv_receipt_bank_type, "工商银行");
        set(R.id.tv_receipt_bank_card, "6222020000000000000");
        set(R.id.tv_receipt_bank_phone, "13800000001");
        click(a.findViewById(R.id.cb_shop_check_box));
        click(a.findViewById(R.id.tv_shop_submit_apply));
        await(a::isFinishing);
        assertEquals("0", Store.str(shop, "status"));
        assertEquals("康宁大药房", Store.str(shop, "name"));
    }
}
