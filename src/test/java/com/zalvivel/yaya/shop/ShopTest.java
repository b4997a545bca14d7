package com.zalvivel.yaya.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Store;

/** The server stand-in in-process, the seed patient (account 1) logged in, a shop of it with one goods. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ApiServer server;
    protected Store db;
    protected JsonObject shop, goods;

    @Before
    public void start() {
        server = ApiServer.start(0);
        db = server.data();
        System.setProperty("yaya.api.server", "http://127.0.0.1:" + server.port() + "/rest/");
        login("1");
        shop = db.add("shops", Store.obj("accountId", "1", "status", "1", "open", "1", "name", "康宁小店", "contacts", "张小明", "phone", "13800000001",
                "logo", "l.png", "image", "i.png", "handIdCard", "a,b", "certificate", "c", "idCard", "110101199003078515"));
        goods = db.add("goods", Store.obj("merchantId", Store.str(shop, "id"), "name", "维生素C", "price", "12.50",
                "spec", "盒", "picture", "p.png", "examineStatus", "1", "firstCommodity", "0", "sales", 3,
                "categoryId", "2", "categoryTwoId", "21", "categoryThreeId", "211", "instructions", "每日一片"));
    }

    @After
    public void stop() {
        server.stop();
    }

    protected void login(String accountId) {
        db.tokens.put("t" + accountId, accountId);
        SPUtils.getInstance("token").put("token", "t" + accountId);
        SPUtils.getInstance("account").put("id", accountId);
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
