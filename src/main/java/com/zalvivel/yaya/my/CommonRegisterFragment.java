/*
 * Shows one page-by-page list of registration records, filtered by a status value taken from the
 * fragment arguments and fetched from the server ten records per request. initMember reads the
 * status, builds the list and requests page 1. Pull-to-refresh resets the page to 1 and load-more
 * moves to the next page, and both go through getRegisteredList. The response's own current page
 * decides whether its records replace the list or are appended to it. Each time the fragment
 * becomes visible it also reloads page 1 if the shared flag
 * RefreshUtil.RU.isRefreshAppointmentList is set, and tapping a row opens the details screen for
 * that record's id.
 */
package com.zalvivel.yaya.my;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.RegisteredListEntity;
import com.zalvivel.yaya.entity.form.PatientListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommonRegisterFragment extends BaseFragment {
    @BindView(R.id.my_appointment_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private MyAppointmentAdapter mAdapter;
    private List<String> mList;
    /**
     * Page number sent to the server, starting at 1. Load-more raises it before the request, and a
     * failed request for a later page lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * Filter value sent with every request. It stays 0 when the fragment has no arguments.
     */
    private int status;

    public CommonRegisterFragment() {
    }

    /**
     * The value is stored under the key "param", which initMember reads back into status.
     */
    public static CommonRegisterFragment newInstance(int param) {
        Bundle args = new Bundle();
        args.putInt("param", param);
        CommonRegisterFragment fragment = new CommonRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setRootView() {
        return R.layout.no_pay_list;
    }

    @Override
    public void initMember() {
        if (getArguments() != null) {
            status = getArguments().getInt("param");
        }
        // The adapter must exist before the first request, because the success callback writes
        // straight into mAdapter.
        initRecycler();
        getRegisteredList();
    }

    @Override
    protected void onVisibleDo() {
        super.onVisibleDo();
        // The flag is cleared before the reload. Whichever instance becomes visible first uses it
        // up, and a later visibility change does not fetch again.
        if (RefreshUtil.RU.isRefreshAppointmentList) {
            RefreshUtil.RU.isRefreshAppointmentList = false;
            mCurrentPage = 1;
            getRegisteredList();
        }
    }

    private void initRecycler() {
        // Load-more starts disabled. Each response later passes its current and total page counts
        // to Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows are spaced 8dp apart, with the start and edge-side padding switched off.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new MyAppointmentAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the request fails, onFailure steps
                // it back.
                mCurrentPage += 1;
                getRegisteredList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getRegisteredList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only RecordsBean items, which is all that
                // setNewData and addData put into it here.
                RegisteredListEntity.PageBean.RecordsBean recordsBean = (RegisteredListEntity.PageBean.RecordsBean) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), MyAppointmentDetailsActivity.class, false, "registrationId", recordsBean.getId());
            }
        });
    }

    /**
     * Each call asks for one page of 10 records for the current page and status, and runs on IO
     * with results delivered on the main thread.
     */
    private void getRegisteredList() {
        RxHttp.getInstance().getSyncServer()
                .getRegisteredList(CommonUtils.getToken(), new PatientListForm(mCurrentPage, 10, status))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<RegisteredListEntity>(this.getActivity()) {
                    @Override
                    public void onSuccess(RegisteredListEntity result) {
                        // The refresh and load-more indicators are stopped on success as well as
                        // on failure, so neither keeps spinning.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, result.getPage().getCurrent(), result.getPage().getPages());
                        // The branch uses the server's current page, not mCurrentPage. For
                        // example, current 2 appends the records and current 1 replaces the whole
                        // list, so a refresh clears stale rows.
                        if (1 < result.getPage().getCurrent()) {
                            mAdapter.addData(result.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(result.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Example: a failed request for page 3 sets the counter back to 2, so the
                        // next load-more asks for page 3 again. A failed page 1 leaves the counter
                        // at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }


    @Override
    public void setLayout() {

    }
}
