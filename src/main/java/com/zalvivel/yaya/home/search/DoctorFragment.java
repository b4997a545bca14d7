/*
 * Shows the doctor results of the home search screen as a paged vertical list. getDoctorList reads
 * the query from the hosting HomeSearchActivity's search box and requests one page of ten records.
 * It then replaces or appends the adapter's data depending on the page number the server reports
 * back. mCurrentPage is shared by the refresh and load-more listener, which moves it before each
 * request, and by the request, which resets it to 1 on a new query and steps it back after a
 * failed later page. Tapping a row opens the doctor's details; tapping a child view opens the
 * record's linked video news item, if it has one.
 */
package com.zalvivel.yaya.home.search;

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
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.doctor.DoctorListAdapter;
import com.zalvivel.yaya.entity.DoctorEntity;
import com.zalvivel.yaya.entity.form.DoctorForm;
import com.zalvivel.yaya.news.VideoNewsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class DoctorFragment extends BaseFragment {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DoctorListAdapter doctorListAdapter;
    private int mCurrentPage = 1;
    /** Query text of the last request; a different text starts again from page 1. */
    private String mLastQuery;

    @Override
    public int setRootView() {
        return R.layout.activity_common_recycler;
    }

    @Override
    public void setLayout() {

    }

    @Override
    public void initMember() {
        // Load-more starts disabled and nothing in this class turns it on directly; any later
        // change comes through Utils.cancelLoadMore, which receives the current and total page
        // counts after each success.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 8 dp is converted to pixels for the gap between rows; start padding is on and edge-side
        // padding is off.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8f));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(spaceDecoration);
        // The adapter starts empty; the first successful response fills it through setNewData.
        doctorListAdapter = new DoctorListAdapter(new ArrayList<>());
        recyclerView.setAdapter(doctorListAdapter);
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onFailure undoes
                // the increment, so the next load-more asks for the same page again; for example,
                // a failed page 2 puts mCurrentPage back to 1.
                mCurrentPage++;
                getDoctorList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getDoctorList();
            }
        });
        doctorListAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only RecordsBean items, and the only data
                // this class gives it comes from getPage().getRecords().
                DoctorEntity.PageBean.RecordsBean recordsBean = (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), DoctorDetailsActivity.class, false, "doctorId", recordsBean.getId());
            }
        });

        doctorListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DoctorEntity.PageBean.RecordsBean recordsBean = (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);
            // Child clicks on a record with no linked news entity do nothing.
            if (recordsBean.getCmsInformationEntity() == null) {
                return;
            }
            String id = recordsBean.getCmsInformationEntity().getId();
            Utils.gotoActivity(getActivity(), VideoNewsDetailsActivity.class, false, "newsId", id);
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * 医生
     */
    public void getDoctorList() {
        // Without a host activity there is no search box to read the query from, so no request is
        // made.
        if (getActivity() == null) {
            return;
        }
        // The cast requires this fragment to be hosted by HomeSearchActivity; any other host
        // throws ClassCastException here.
        String s = CommonUtils.getTextString(((HomeSearchActivity) getActivity()).homeEtSearchContent);
        // Example: pages 1 to 3 of one query are loaded, then the user searches a different text.
        // The page resets to 1, and the results replace the old list instead of being appended as
        // page 4.
        if (mLastQuery == null || !mLastQuery.equals(s)) {
            mCurrentPage = 1;
        }
        mLastQuery = s;
        // DoctorForm receives the page number, the query and a page size of 10.
        RxHttp.getInstance().getSyncServer().getDoctorList(new DoctorForm(mCurrentPage, s, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorEntity>(getActivity()) {
                    @Override
                    public void onSuccess(DoctorEntity bean) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, bean.getPage().getCurrent(), bean.getPage().getPages());
                        // The branch uses the page the server reports, not mCurrentPage. Page 1 (a
                        // new search or a pull-to-refresh) replaces the list, and any later page
                        // is appended; a response with current = 2 goes to addData.
                        if (1 < bean.getPage().getCurrent()) {
                            doctorListAdapter.addData(bean.getPage().getRecords());
                        } else {
                            doctorListAdapter.setNewData(bean.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Only a load-more page is rolled back; page 1 stays at 1, so the counter
                        // never drops to 0.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(msg);
                    }
                });
    }
}
