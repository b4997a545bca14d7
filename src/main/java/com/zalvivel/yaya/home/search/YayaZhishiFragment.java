/*
 * Searches knowledge entries with the keyword from the host search screen and lists them
 * vertically through YayaZhishiAdapter, ten per page. initMember sets up the list through
 * initRecyclerView. setListener wires refresh to page 1 and load-more to the next page, and both
 * call getYayaZhishi. That method restarts at page 1 when the keyword has changed and requests the
 * page with the user's account id. It then replaces or appends the adapter data according to the
 * page number the server returns.
 */
package com.zalvivel.yaya.home.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.WikiListEntity;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class YayaZhishiFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private YayaZhishiAdapter yayaZhishiAdapter;
    /**
     * 1-based page number for the next request. The listeners set it, a changed keyword resets it,
     * and a failed request steps it back.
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
        initRecyclerView();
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
                getYayaZhishi();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getYayaZhishi();
            }
        });
    }

    @Override
    public void setHandler() {

    }

    private void initRecyclerView(){
        // Load-more starts switched off, so the first fetch has to come from a refresh or a direct
        // call to getYayaZhishi.
        smartRefresh.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A 1dp gap separates consecutive rows of the vertical list.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(1));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(spaceDecoration);
        yayaZhishiAdapter = new YayaZhishiAdapter(new ArrayList<>());
        recyclerView.setAdapter(yayaZhishiAdapter);
    }

    public void getYayaZhishi() {
        if (getActivity() == null) {
            return;
        }
        // The cast requires the fragment to be hosted by HomeSearchActivity; any other host
        // activity throws ClassCastException here.
        String keyword = CommonUtils
                .getTextString(((HomeSearchActivity) getActivity()).homeEtSearchContent);
        // Example: after paging to 2 with "cavity", typing "plaque" makes the next request ask for
        // page 1, because the keyword no longer matches mLastQuery.
        if (mLastQuery == null || !mLastQuery.equals(keyword)) {
            mCurrentPage = 1;
        }
        mLastQuery = keyword;
        // Asks for ten entries for the account id from CommonUtils, with the typed keyword set as
        // the search key.
        ListByUsrIdForm form = new ListByUsrIdForm(mCurrentPage,
                10, CommonUtils.getUserAccountId());
        form.setSearchKey(keyword);
        RxHttp.getInstance().getSyncServer().getWikiList(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<WikiListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(WikiListEntity entity) {
                        // A response without a page leaves the list unchanged. It also returns
                        // before the load-more state below is updated.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        if (entity.getPage() == null) {
                            return;
                        }
                        Utils.cancelLoadMore(smartRefresh, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The page number returned by the server decides this: page 1 replaces the
                        // list and any later page is appended.
                        if (1 < entity.getPage().getCurrent()) {
                            yayaZhishiAdapter.addData(entity.getPage().getRecords());
                        } else {
                            yayaZhishiAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failure ends the indicator and steps the page back. No message is shown here.
                        if (mCurrentPage > 1) {
                            // Example: a failed page 3 leaves mCurrentPage at 2, so the next
                            // load-more asks for 3 again, and page 1 is never stepped below 1.
                            mCurrentPage--;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                    }
                });
    }
}
