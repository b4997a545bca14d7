/*
 * Lets the user search doctors, page through the results and open a doctor's details with a tap.
 * Tapping search or pulling to refresh resets mCurrentPage to 1, loading more increments it, and
 * each of these calls getDoctorList. getDoctorList sends the page, the typed text and a page size
 * of 10 to the server. The page number in the response decides whether rows replace or extend the
 * adapter's data, and a failed load steps the page counter back. setListener uses mAdapter, so
 * initMember must run before it.
 */
package com.zalvivel.yaya.doctor;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.DoctorEntity;
import com.zalvivel.yaya.entity.form.DoctorForm;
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
 * Searches doctors by the entered text, 10 per page; a row opens the doctor's profile.
 */
public class DoctorSearchActivity extends BaseActivity {

    @BindView(R.id.doctor_search_iv_back)
    ImageView doctorSearchIvBack;
    @BindView(R.id.doctor_et_search_content)
    EditText doctorEtSearchContent;
    @BindView(R.id.doctor_tv_search)
    TextView doctorTvSearch;
    @BindView(R.id.doctor_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private DoctorListAdapter mAdapter;
    /**
     * 1-based number of the page to request next; getDoctorList's success and failure paths keep
     * it in step with the server's pages.
     */
    private int mCurrentPage = 1;

    @Override
    public void setLayout() {
        hideTitleBar();
        setContentView(R.layout.activity_doctor_search);
    }

    @Override
    public void initMember() {
        // Load-more starts disabled, so the first page comes from the search button or a refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 8 dp of spacing, converted to pixels for the device's screen density before it reaches
        // the decoration.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);
        // Starts empty so the adapter exists before setListener attaches its click handler;
        // Utils.showNoData gets the adapter and list before any data arrives.
        mAdapter = new DoctorListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        doctorSearchIvBack.setOnClickListener(v -> finish());
        // A new search always asks for page 1, so its rows replace the current list instead of
        // being appended.
        doctorTvSearch.setOnClickListener(v -> {
            mCurrentPage = 1;
            getDoctorList();
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; onFailure steps it back on error, e.g. 2
                // becomes 3 for the request and returns to 2 if that request fails.
                mCurrentPage++;
                getDoctorList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getDoctorList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter's current data at that position, and
                // its id is passed as the doctorId extra.
                DoctorEntity.PageBean.RecordsBean recordsBean = (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);
                Utils.gotoActivity(DoctorSearchActivity.this, DoctorDetailsActivity.class, false, "doctorId", recordsBean.getId());
            }
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Reads the search field at call time, so text edited between load-more calls changes the
     * query for the later pages.
     */
    private void getDoctorList() {
        RxHttp.getInstance().getSyncServer()
                .getDoctorList(new DoctorForm(mCurrentPage, CommonUtils.getTextString(doctorEtSearchContent), 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorEntity>(this) {
                    // Stops both the refresh and the load-more indicators, then passes the
                    // server's current page and total page count to Utils.cancelLoadMore.
                    @Override
                    public void onSuccess(DoctorEntity bean) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, bean.getPage().getCurrent(), bean.getPage().getPages());
                        // Branches on the page the server reports, not on mCurrentPage: page 1
                        // replaces all rows, and page 2 or later is appended, e.g. page 3 adds up
                        // to 10 records after the first 20.
                        if (1 < bean.getPage().getCurrent()) {
                            mAdapter.addData(bean.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(bean.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Only pages above 1 are stepped back, so the counter never drops below 1
                        // and the next load-more asks again for the page that failed.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }
}
