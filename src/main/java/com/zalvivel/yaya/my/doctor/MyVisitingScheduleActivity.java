/*
 * Shows the doctor's schedule, lets the doctor delete a half day, and opens the add screen.
 * getDiagnoseList fetches every date in one request and replaces the adapter's data. Both a
 * successful delete and a RESULT_OK from the add screen call getDiagnoseList again. Failures only
 * show a toast and leave the list as it was.
 */
package com.zalvivel.yaya.my.doctor;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DiagnoseEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.my.doctor.entity.DiagnoseDateListEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The doctor's visiting schedule (接诊时间): one row per date with its morning and afternoon
 * hours. "添加" opens MyVisitingScheduleSelectActivity; a tap on a half day deletes it.
 */
public class MyVisitingScheduleActivity extends BaseActivity {
    /**
     * Tells onActivityResult that the result came from the add screen.
     */
    private static final int REQUEST_ADD = 1;

    /**
     * One row per schedule date; convert fills the date and both half-day summaries.
     */
    private BaseQuickAdapter<DiagnoseEntity.DiagnoseListBean, BaseViewHolder> mAdapter;

    @Override
    public void setLayout() {
        setTitle("接诊时间");
        setContentView(R.layout.activity_my_visiting_schedule);
        // mTvRight, inherited from BaseActivity, is made visible with the text 添加; setListener
        // makes it open the add screen.
        mTvRight.setText("添加");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initMember() {
        RecyclerView recyclerView = findViewById(R.id.schedule_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<DiagnoseEntity.DiagnoseListBean, BaseViewHolder>(R.layout.item_visiting_schedule, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DiagnoseEntity.DiagnoseListBean item) {
                // Registering child clicks on both half-day views lets the listener tell morning
                // from afternoon by view id.
                helper.setText(R.id.item_schedule_tv_date, item.getFullDate())
                        .setText(R.id.item_schedule_tv_morning, half("上午", item.getMorningTime(), item.getMorningRemainNum()))
                        .setText(R.id.item_schedule_tv_afternoon, half("下午", item.getAfternoonTime(), item.getAfternoonRemainNum()))
                        .addOnClickListener(R.id.item_schedule_tv_morning)
                        .addOnClickListener(R.id.item_schedule_tv_afternoon);
            }
        };
        Utils.showNoData(mAdapter, recyclerView);
        recyclerView.setAdapter(mAdapter);
        getDiagnoseList();
    }

    /**
     * A half day with no time reads "上午 不出诊". One with a time and remaining count reads like "上午
     * 08:00-12:00 余5人".
     */
    private static String half(String name, String time, Integer remain) {
        return time == null ? name + " 不出诊" : String.format("%s %s 余%s人", name, time, remain);
    }

    private void getDiagnoseList() {
        RxHttp.getInstance().getSyncServer()
                .getDoctorDiagnoseList(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DiagnoseDateListEntity>(this) {
                    @Override
                    public void onSuccess(DiagnoseDateListEntity entity) {
                        // The schedule is not paged, so each reply replaces all rows.
                        mAdapter.setNewData(entity.getDiagnoseList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        // Started for a result so that a successful add reloads the list in onActivityResult.
        mTvRight.setOnClickListener(v -> startActivityForResult(new Intent(this, MyVisitingScheduleSelectActivity.class), REQUEST_ADD));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DiagnoseEntity.DiagnoseListBean item = mAdapter.getData().get(position);
            boolean morning = view.getId() == R.id.item_schedule_tv_morning;
            // Half days without a time show "不出诊" and have nothing to delete, so a tap on one does
            // nothing.
            if ((morning ? item.getMorningTime() : item.getAfternoonTime()) == null) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(String.format("删除%s %s的出诊？", item.getFullDate(), morning ? "上午" : "下午"))
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", (d, w) -> deleteTime(String.valueOf(item.getId()), morning ? "0" : "1"))
                    .show();
        });
    }

    private void deleteTime(String id, String type) {
        RxHttp.getInstance().getSyncServer()
                .deleteTime(CommonUtils.getToken(), id, type)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The whole list is reloaded after a delete, so each row shows what the
                        // server now holds.
                        getDiagnoseList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the add screen, or any other request code, leaves the list as it is.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            getDiagnoseList();
        }
    }

    @Override
    public void setHandler() {

    }
}
