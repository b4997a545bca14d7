/*
 * Shows a paged list of one doctor's past inquiries and opens the visit details for a tapped
 * entry. initMember reads the doctorId extra and builds the list, ending with autoRefresh, which
 * drives the first load through the refresh callback registered in setListener. Both refresh and
 * load-more adjust the shared mCurrentPage and then call getHistory. getHistory posts page, page
 * size 10 and doctor id. Its response either replaces or appends rows, and a failure rolls
 * mCurrentPage back.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.form.HistoryEntity;
import com.zalvivel.yaya.entity.form.HistoryListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class HistoryListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private String mDoctorId;
    /**
     * Page to request next; reset to 1 on refresh, raised before each load-more request and
     * lowered again when that request fails.
     */
    private int mCurrentPage = 1;

    private DoctorDetailsHistoryAdapter doctorDetailsHistoryAdapter;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("问诊历史");
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        mDoctorId = getIntent().getStringExtra("doctorId");

        initRecyclerView();
    }

    private void initRecyclerView() {
        smartRefresh.setEnableRefresh(true);
        // Load more starts off; after each response Utils.cancelLoadMore receives the current page
        // and page count to decide its state.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12),0);
        // Divider is also drawn above the first and below the last row.
        divider.setDrawHeaderFooter(true);
        recyclerView.addItemDecoration(divider);
        doctorDetailsHistoryAdapter = new DoctorDetailsHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(doctorDetailsHistoryAdapter);
        smartRefresh.autoRefresh();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so getHistory sends the new page; if page 2 fails,
                // onFailure returns it to 1 and the next load-more asks for 2 again.
                mCurrentPage = mCurrentPage + 1;
                getHistory();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getHistory();
            }
        });

        doctorDetailsHistoryAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryEntity.PageBean.RecordsBean item = (HistoryEntity.PageBean.RecordsBean) adapter.getItem(position);
                // No navigation happens when the adapter has no item at that position.
                if (item == null) {
                    return;
                }
                // The inquiry id travels under the extra key "message".
                Utils.gotoActivity(HistoryListActivity.this,DoctorVisitDetailsActivity.class,"message",item.getInquiryId());
            }
        });
    }

    private void getHistory() {
        RxHttp.getInstance()
                .getSyncServer()
                .getHistory(CommonUtils.getToken(), new HistoryListForm(mCurrentPage, 10, mDoctorId))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<HistoryEntity>(this) {
                    @Override
                    public void onSuccess(HistoryEntity data) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, data.getPage().getCurrent(), data.getPage().getPages());
                        // The branch uses the page number reported by the server, not
                        // mCurrentPage: current 1 replaces all rows, current 3 appends to what is
                        // shown.
                        if (1 < data.getPage().getCurrent()) {//如果当前页大于1 则为加载更多 否则为刷新
                            doctorDetailsHistoryAdapter.addData(data.getPage().getRecords());
                        } else {
                            doctorDetailsHistoryAdapter.setNewData(data.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Keeps the page from dropping below 1 when a refresh fails.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        toast(errorMsg);
                    }
                });
    }

}
