package com.zalvivel.yaya.my.doctor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import java.lang.reflect.Field;

import server.Store;

/** The doctor side's tests: the seed patient's consultation and list rows. */
public abstract class DoctorSideTest extends ServerTest {

    /** A patient's consultation about a cold, sent to the seed doctor. */
    public String inquiry() {
        Store d = server.data();
        JsonObject p = d.add("patients", Store.obj("accountId", "1", "name", "李四", "gender", "1", "age", "30"));
        JsonObject q = d.add("inquiries", Store.obj("accountId", "1", "patientInfoId", Store.str(p, "id"), "diseaseId", "101",
                "status", "0", "isDel", "0", "characterDescribe", "头痛发热", "gmtCreate", Store.now()));
        d.add("sends", Store.obj("doctorId", "2", "inquiryId", Store.str(q, "id")));
        return Store.str(q, "id");
    }

    public static int rows(View rv) {
        return ((BaseQuickAdapter) ((RecyclerView) rv).getAdapter()).getData().size();
    }

    /** The row's view, laid out, with the app's 1.5 s double-tap guard cleared. */
    public static View row(View view, int position) throws Exception {
        Field last = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        RecyclerView rv = (RecyclerView) view;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
