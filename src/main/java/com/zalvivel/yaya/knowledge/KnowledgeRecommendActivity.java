/*
 * Shows a paged list of items recommended for one knowledge entry, whose id arrives in the
 * launching intent under "knowledgeId". initMember reads the id, sets up the list and loads page
 * 1. The refresh layout's pull-down reloads page 1 and its pull-up asks for the next page. All
 * loads go through knowledgeRecommendList, which shares the mCurrentPage counter with those
 * listeners: a success replaces or appends rows based on the page the server reports, and a
 * failure steps the counter back. A tap on a row opens the video or the voice detail screen,
 * depending on the item's information type.
 */
package com.zalvivel.yaya.knowledge;

import android.graphics.Color;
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
import com.zalvivel.yaya.entity.KnowledgeRecommendEntity;
import com.zalvivel.yaya.entity.form.KnowledgeRecommendForm;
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
 * 相关推荐
 */
public class KnowledgeRecommendActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page number of the last request, starting at 1; load-more raises it before the call, and a
     * failed call lowers it again.
     */
    private int mCurrentPage = 1;

    /**
     * Id of the entry the recommendations relate to; sent with every page request and null if the
     * intent lacks the extra.
     */
    private String knowledgeId;
    private KnowledgeRecommendAdapter knowledgeRecommendAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("相关推荐");
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // Read before the first request so the initial page is scoped to this entry.
        knowledgeId = getIntent().getStringExtra("knowledgeId");

        initRecyclerView();
        // Loads page 1 right away.
        knowledgeRecommendList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A light grey divider 1 dp thick; the 12 dp and 0 arguments are passed through to
        // DividerDecoration as given.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), 0);
        decoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(decoration);
        knowledgeRecommendAdapter = new KnowledgeRecommendAdapter(new ArrayList<>());
        recyclerView.setAdapter(knowledgeRecommendAdapter);
        // Installs the empty-list view through the project helper before any data arrives.
        Utils.showNoData(knowledgeRecommendAdapter, recyclerView);
    }


    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, 2 becomes 3 and page 3 is requested; onFailure turns it back into 2
                // if the call fails.
                mCurrentPage = ++mCurrentPage;
                knowledgeRecommendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess see current 1 and replace the list rather than
                // append.
                mCurrentPage = 1;
                knowledgeRecommendList();
            }
        });

        knowledgeRecommendAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, such as a position outside the data, is ignored.
                KnowledgeRecommendEntity.PageBean.RecordsBean recordsBean = (KnowledgeRecommendEntity.PageBean.RecordsBean) adapter.getItem(position);
                if (recordsBean == null) return;

                // Comparing through String.valueOf works whatever type getInformationType returns;
                // type "0" opens the video screen and every other value, null included, opens the
                // voice screen.
                if ("0".equals(String.valueOf(recordsBean.getInformationType()))) {
                    Utils.gotoActivity(KnowledgeRecommendActivity.this, KnowledgeVideoDetailsActivity.class, false, "knowledgeId", recordsBean.getId());
                } else {
                    Utils.gotoActivity(KnowledgeRecommendActivity.this, KnowledgeVoiceDetailsActivity.class, false, "knowledgeId", recordsBean.getId());
                }
            }
        });
    }

    /**
     * Requests page mCurrentPage with a page size of 10, filtered by knowledgeId, runs the call
     * off the main thread and delivers the result on it.
     */
    private void knowledgeRecommendList() {
        RxHttp.getInstance().getSyncServer().knowledgeRecommend(CommonUtils.getToken(), new KnowledgeRecommendForm(mCurrentPage, 10, knowledgeId))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeRecommendEntity>(this) {
                    @Override
                    public void onSuccess(KnowledgeRecommendEntity entity) {
                        // Stops both refresh and load-more spinners, whichever one started this
                        // call.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Uses the server's current page and total page count so load-more can be
                        // turned off once the last page has arrived.
                        Utils.cancelLoadMore(smartRefresh, entity.getPage().getCurrent(), entity.getPage().getPages());

                        // Chooses append or replace from the page the server reports, not the
                        // local counter: for example, current 3 appends, while current 1 replaces
                        // the list.
                        if (1 < entity.getPage().getCurrent()) {
                            knowledgeRecommendAdapter.addData(entity.getPage().getRecords());
                        } else {
                            knowledgeRecommendAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Undoes the increment made by onLoadMore so the next pull-up retries the
                        // same page; page 1 never drops below 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        toast(message);
                    }
                });
    }
}
