package com.zalvivel.yaya.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvivel.yaya.ServerTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.Store;

/** The seed patient (account 1) logged in, with an approved, open shop that sells one goods. */
public abstract class ShopTest extends ServerTest {
    protected Store db;
    protected JsonObject shop, goods;

    @Before
    public void seed() {
        db = server.data();
        loginAs(PATIENT);
        shop = db.add("shops", Store.obj("accountId", "1", "status", "1", "open", "1", "name", "康宁小店", "contacts", "张小明",
                "phone", PATIENT, "logo", "l.png", "image", "i.png", "handIdCard", "a,b", "certificate", "c", "idCard", "110101199003078515"));
        goods = db.add("goods", Store.obj("merchantId", id(shop), "name", "维生素C", "price", "12.50", "spec", "盒", "picture", "p.png",
                "examineStatus", "1", "firstCommodity", "0", "sales", 3, "categoryId", "2", "categoryTwoId", "21", "categoryThreeId", "211"));
    }

    /** Logs in on the login screen and drops what that screen started. */
    protected void loginAs(String phone) {
        ShadowToast.reset();
        login(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** An order of account 1 for the goods, as the server keeps it; a test may set it paid. */
    protected JsonObject order(String status) {
        return db.add("orders", Store.obj("userAccount", "1", "merchantId", id(shop), "merchantName", "康宁小店",
                "status", status, "payAmount", 12.5, "paymentType", "ALIPAY", "payTime", Store.now(),
                "porderInfoEntity", Store.obj("productId", id(goods), "productName", "维生素C", "productPhoto", "p.png",
                        "payAmount", "12.50", "spec", "盒", "quantity", "1", "totalAmount", 12.5)));
    }

    /** A tap after the previous one's posted work (ButterKnife lets one tap through per frame). */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Taps an upload slot and hands back a picked file, as the gallery would. */
    protected static void pick(Activity a, View slot, BooleanSupplier done) throws Exception {
        click(slot);
        File f = File.createTempFile("pic", ".png");
        ArrayList<LocalMedia> l = new ArrayList<>();
        l.add(new LocalMedia(f.getPath(), f.getPath()));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectList", l));
        await(done);
    }

    protected static <T extends Activity> T open(Class<T> cls, String key, java.io.Serializable value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, key == null ? i : i.putExtra(key, value)).setup().get();
    }

    /** The next screen this one started, opened as the app would. */
    protected static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    protected static String text(View v) {
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    protected static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Row pos of a list, or its view id, once laid out. */
    protected static View row(View list, int pos, int id) {
        RecyclerView.ViewHolder h = list == null ? null : ((RecyclerView) list).findViewHolderForAdapterPosition(pos);
        return h == null ? null : id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    protected static int count(View list) {
        return ((BaseQuickAdapter) ((RecyclerView) list).getAdapter()).getData().size();
    }

    protected static String id(JsonObject o) {
        return Store.str(o, "id");
    }
}
