/*
 * Searches news with the keyword typed in the host search screen and shows the results as a
 * vertical list with pull-to-refresh and load-more. A refresh sets the page counter to 1 and a
 * load-more increments it, and then both call getNewsList. That method reads the keyword, restarts
 * at page 1 when the keyword differs from the last query, and requests 10 items. A response for
 * page 1 replaces the adapter's items and a later page is appended to them, while the response's
 * current and total pages go to Utils.cancelLoadMore.
 */
package com.zalvivel.yaya.home.search;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.NewsListEntity;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.news.HomeNewsAdapter;
import com.zalvivel.yaya.news.NewsInfoHandle;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private HomeNewsAdapter homeNewsAdapter;
    /**
     * 1-based page number for the next request. The refresh and load-more listeners change it, a
     * new keyword resets it, and a failed request may step it back.
     */
    private int mCurrentPage = 1;
    /** Query text of the last request; a different text starts again from page 1. */
    private String mLastQuery;

    @Override
    public int setRootView() {
        return R.layout.activity_common_recycler;
    }

    @Override
    public void initMember() {
        // Load-more starts switched off, so the first fetch has to come from a refresh or a direct
        // call to getNewsList.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast on the next line holds because DefaultItemAnimator is a SimpleItemAnimator.
        // Turning off change animations stops updated rows from cross-fading.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(spaceDecoration);
        homeNewsAdapter = new HomeNewsAdapter(new ArrayList<>(), "HOME");
        recyclerView.setAdapter(homeNewsAdapter);
    }

    @Override
    public void setLayout() {

    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getNewsList();
            }
        });
        // Relies on initMember having already created homeNewsAdapter, because this call receives
        // that adapter.
        NewsInfoHandle.setAdapterHandle(getActivity(), homeNewsAdapter);
    }

    @Override
    public void setHandler() {

    }

    public void getNewsList() {
        if (getActivity() == null) {
            return;
        }
        // The cast requires the fragment to be hosted by HomeSearchActivity; any other host
        // activity throws ClassCastException here.
        String keyword = CommonUtils.
                getTextString(((HomeSearchActivity) getActivity()).homeEtSearchContent);
        // Example: after paging to 3 with "tooth", typing "gum" makes the next load-more ask for
        // page 1, because the keyword no longer matches mLastQuery.
        if (mLastQuery == null || !mLastQuery.equals(keyword)) {
            mCurrentPage = 1;
        }
        mLastQuery = keyword;

        // Captured so that the failure handler can tell whether mCurrentPage still refers to this
        // request.
        final int requestedPage = mCurrentPage;
        ListByUsrIdForm form = new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId());
        form.setSearchKey(keyword);
        RxHttp.getInstance().getSyncServer().getNewsList(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<NewsListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(NewsListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh,
                                entity.getData().getCurrent(),
                                entity.getData().getPages());
                        // The page number returned by the server decides this, not mCurrentPage:
                        // page 1 replaces the list and any later page is appended.
                        if (1 < entity.getData().getCurrent()) {
                            homeNewsAdapter.addData(entity.getData().getRecords());
                        } else {
                            homeNewsAdapter.setNewData(entity.getData().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Steps back only when this request was for page 2 or higher and
                        // mCurrentPage still equals that page. A failed page 3 leaves 2, so the
                        // next load-more asks for 3 again, while a counter already reset to 1 by a
                        // refresh is left alone.
                        if (requestedPage > 1 && mCurrentPage == requestedPage) {
                            mCurrentPage--;
                        }
                        NewsFragment.this.toast(errorMsg);
                    }
                });
    }
}
