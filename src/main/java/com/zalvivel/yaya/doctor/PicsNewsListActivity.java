/*
 * Lists one doctor's articles page by page and opens the article details screen for a tapped row.
 * initMember builds the list and requests the first page directly, but only when a non-empty
 * doctorId extra is present. Otherwise mDoctorId stays as it is and is what the refresh callbacks
 * later pass on. getMoreList sends doctor id, page, page size 10 and a fixed 0. The response
 * replaces or appends rows by the page number the server reports.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.InfoListEntity;
import com.zalvivel.yaya.entity.MoreInfoListEntity;
import com.zalvivel.yaya.entity.form.MoreInfoForm;
import com.zalvivel.yaya.news.PicsNewsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class PicsNewsListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private PicsNewsAdapter mAdapter;
    private int mCurrentPage = 1;//当前分页  默认为第一页
    private String mDoctorId;

    @Override
    public void setLayout() {
        setTitle("文章列表");
        setContentView(R.layout.activity_common_recycler);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The adapter is created before any request and before setListener registers its click
        // handler, so both find mAdapter non-null.
        initRecycler();
        if (getIntent().hasExtra("doctorId")) {
            // Read as a Serializable and cast, so the extra must have been put as a String;
            // another type throws ClassCastException.
            mDoctorId = (String) getIntent().getSerializableExtra("doctorId");
            // An empty id skips the initial request entirely.
            if (TextUtils.isEmpty(mDoctorId)) {
                return;
            }
            getMoreList(mDoctorId);
        }
    }

    private void initRecycler() {
        // Load more starts off; Utils.cancelLoadMore is given the current page and page count
        // after each response to decide its state.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), 0);
        // Unlike the history list, no divider is drawn above the first or below the last row.
        divider.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(divider);
        mAdapter = new PicsNewsAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so getMoreList sends the new page; onFailure lowers it
                // again so a retry asks for the same page.
                mCurrentPage = mCurrentPage + 1;
                getMoreList(mDoctorId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getMoreList(mDoctorId);
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read directly from the adapter's data list by the clicked position, then the
                // article id is passed under the extra key "newsId".
                InfoListEntity infoListBean = (InfoListEntity) adapter.getData().get(position);
                Utils.gotoActivity(PicsNewsListActivity.this, PicsNewsDetailsActivity.class, false, "newsId", infoListBean.getId());
            }
        });
    }

    /**
     * 获取更多
     */
    private void getMoreList(String doctorId) {
        RxHttp.getInstance().getSyncServer()
                .getMoreInfo(CommonUtils.getToken(), new MoreInfoForm(doctorId, mCurrentPage, 10, Integer.valueOf("0")))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<MoreInfoListEntity>(this) {
                    @Override
                    public void onSuccess(MoreInfoListEntity data) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, data.getPage().getCurrent(), data.getPage().getPages());
                        if (1 < data.getPage().getCurrent()) {//如果当前页大于1 则为加载更多 否则为刷新
                            mAdapter.addData(data.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(data.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Keeps the page from dropping below 1; a failed page 3 returns it to 2.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }
}
