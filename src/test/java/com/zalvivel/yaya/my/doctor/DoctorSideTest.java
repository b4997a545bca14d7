package com.zalvivel.yaya.my.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Store;

/** Server stand-in in-process, logging in as the seed patient (account 1) or doctor (account 2, doctor 1). */
@RunWith(RobolectricTestRunner.class)
public abstract class DoctorSideTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The app's tap guards are static; clear what earlier tests left.
        Field fast = Utils.class.getDeclaredField("sLastClick");
        fast.setAccessible(true);
        fast.setLong(null, -1000);
        server = ApiServer.start(0);
        System.setProperty("yaya.api.server", "http://127.0.0.1:" + server.port() + "/rest/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void login(String accountId) {
        server.data().tokens.put("t" + accountId, accountId);
        SPUtils.getInstance("token").put("token", "t" + accountId);
        SPUtils a = SPUtils.getInstance("account");
        a.put("id", accountId);
        a.put("type", "2".equals(accountId) ? "1" : "2");
        a.put("doctorId", "2".equals(accountId) ? "1" : "");
        a.put("phone", "1380000000" + accountId);
    }

    /** A patient's consultation about a cold, sent to the seed doctor. */
    protected String inquiry() {
        Store d = server.data();
        JsonObject p = d.add("patients", Store.obj("accountId", "1", "name", "李四", "gender", "1", "age", "30"));
        JsonObject q = d.add("inquiries", Store.obj("accountId", "1", "patientInfoId", Store.str(p, "id"), "diseaseId", "101",
                "status", "0", "isDel", "0", "characterDescribe", "头痛发热", "gmtCreate", Store.now()));
        d.add("sends", Store.obj("doctorId", "2", "inquiryId", Store.str(q, "id")));
        return Store.str(q, "id");
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static int rows(View rv) {
        return ((BaseQuickAdapter) ((RecyclerView) rv).getAdapter()).getData().size();
    }

    /** The row's view, laid out, with the app's 1.5 s double-tap guard cleared. */
    protected static View row(View view, int position) throws Exception {
        Field last = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        RecyclerView rv = (RecyclerView) view;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
