/*
 * Lists the doctor's answered consultations in a pull-to-refresh list, ten per page, using the
 * same flow as the patient's list. initMember looks up the views, builds the adapter and loads
 * page 1, and setListener links refresh, load-more and item taps. Replies either replace or extend
 * the list, depending on the page number the server reports. A failed load-more moves the page
 * counter back.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.entity.form.PatientListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * The consultations this doctor has answered (status 3), paged; a tap opens them read-only.
 */
public class MyPatientInfoSolvedActivity extends BaseActivity {

    /**
     * These fields are assigned with findViewById in initMember and stay null until it runs;
     * setListener uses them and so depends on that order.
     */
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The page to request next. Refresh resets it to 1, load-more raises it, and a failed load
     * moves it back.
     */
    private int mCurrentPage = 1;
    private PatientInfoAdapter mAdapter;

    @Override
    public void setLayout() {
        setTitle("已解答");
        setContentView(R.layout.activity_my_patient_info);
    }

    @Override
    public void initMember() {
        mRecyclerView = findViewById(R.id.my_patient_info_recycler);
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        // Load-more starts disabled; each reply passes its current page and page count to
        // Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new PatientInfoAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        getPatientInfoList();
    }

    private void getPatientInfoList() {
        // Ten records per page; the third form value, 3, is the status filter that keeps only
        // answered consultations.
        RxHttp.getInstance().getSyncServer()
                .getDoctorPatientList(CommonUtils.getToken(), new PatientListForm(mCurrentPage, 10, 3))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<PatientListEntity>(this) {
                    @Override
                    public void onSuccess(PatientListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // Page 1 from the server replaces the list (first load or refresh), and
                        // any later page appends. Page 2 adds records 11–20 below the first ten.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Reverses onLoadMore's increment so the same page is asked for again next
                        // time; after a failed page 2 the counter is back at 1.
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
                getPatientInfoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the reply replace the list.
                mCurrentPage = 1;
                getPatientInfoList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole clicked record, not only its id, is passed to
                // PatientInfoDetailsActivity under the key "visit".
                Utils.gotoActivity(MyPatientInfoSolvedActivity.this, PatientInfoDetailsActivity.class, false, "visit",
                        adapter.getData().get(position));
            }
        });
    }

    @Override
    public void setHandler() {

    }
}
