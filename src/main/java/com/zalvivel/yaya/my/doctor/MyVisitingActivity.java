/*
 * Lists the patients registered with this doctor in a pull-to-refresh list, ten per page.
 * initMember looks up the views, builds a MyAppointmentAdapter and loads page 1. Refresh and
 * load-more adjust mCurrentPage and call getReceptionList again. Replies replace or extend the
 * list, depending on the page number the server returns. No item tap is handled here.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.form.ListForm;
import com.zalvivel.yaya.my.doctor.entity.DoctorRegistrationListEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * The doctor's reception list (我的接诊): the patients booked with this doctor, paged.
 */
public class MyVisitingActivity extends BaseActivity {

    /**
     * Assigned with findViewById in initMember; setListener dereferences smartRefreshLayout and so
     * depends on initMember running first.
     */
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The page to request next, reset by refresh, raised by load-more and moved back after a
     * failed load.
     */
    private int mCurrentPage = 1;
    private MyAppointmentAdapter mAdapter;

    @Override
    public void setLayout() {
        setTitle("我的接诊");
        setContentView(R.layout.activity_my_visiting);
    }

    @Override
    public void initMember() {
        mRecyclerView = findViewById(R.id.visiting_recycler);
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        // Load-more starts disabled; each reply passes its page numbers to Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new MyAppointmentAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        getReceptionList();
    }

    private void getReceptionList() {
        // Sends the page number and a page size of 10 in a ListForm, which has no status filter.
        RxHttp.getInstance().getSyncServer()
                .getReceptionList(CommonUtils.getToken(), new ListForm(mCurrentPage, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorRegistrationListEntity>(this) {
                    @Override
                    public void onSuccess(DoctorRegistrationListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The server's page number chooses the mode: page 1 replaces the list and
                        // later pages append, so page 3 adds records 21–30 below the first 20.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Reverses onLoadMore's increment so a retry asks for the same page; page
                        // 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getReceptionList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again at page 1 makes the reply replace the whole list.
                mCurrentPage = 1;
                getReceptionList();
            }
        });
    }

    @Override
    public void setHandler() {

    }
}
