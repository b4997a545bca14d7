package com.zalvivel.yaya.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.ServerTest;

import org.junit.Before;
import org.robolectric.Robolectric;

import server.Store;

/** The seed patient (account 1) logged in, with an approved, open shop that sells one goods. */
public abstract class ShopTest extends ServerTest {
    protected Store db;
    protected JsonObject shop, goods;

    @Before
    public void seed() {
        db = server.data();
        loginAs(PATIENT);
        shop = db.add("shops", Store.obj("accountId", "1", "status", "1", "open", "1", "name", "康宁小店", "contacts", "张小明", "phone", "13800000001",
                "logo", "l.png", "image", "i.png", "handIdCard", "a,b", "certificate", "c", "idCard", "110101199003078515"));
        goods = db.add("goods", Store.obj("merchantId", Store.str(shop, "id"), "name", "维生素C", "price", "12.50",
                "spec", "盒", "picture", "p.png", "examineStatus", "1", "firstCommodity", "0", "sales", 3,
                "categoryId", "2", "categoryTwoId", "21", "categoryThreeId", "211", "instructions", "每日一片"));
    }

    /** Logs in on the login screen and drops what that screen started (the main screen). */
    protected void loginAs(String phone) {
        org.robolectric.shadows.ShadowToast.reset();
        login(phone);
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** A tap as a person makes it: after the previous one's posted work (ButterKnife lets one tap through per frame). */
    protected static void click(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    protected static <T extends Activity> T open(Class<T> cls, String key, java.io.Serializable value) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (key != null) i.putExtra(key, value);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The next screen this one started, opened as the app would. */
    protected static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /** An order of account 1 for the goods, as the server keeps it; a test may set it paid. */
    protected JsonObject order(String status) {
        return db.add("orders", Store.obj("userAccount", "1", "merchantId", id(shop), "merchantName", "康宁小店",
                "status", status, "payAmount", 12.5, "paymentType", "ALIPAY", "payTime", Store.now(),
                "porderInfoEntity", Store.obj("productId", id(goods), "productName", "维生素C", "productPhoto", "p.png",
                        "payAmount", "12.50", "spec", "盒", "quantity", "1", "totalAmount", 12.5)));
    }

    protected String id(JsonObject o) {
        return Store.str(o, "id");
    }
}
