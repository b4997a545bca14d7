/*
 * Shows the knowledge results of the home search as a two-column grid, fetched ten per page. Each
 * request uses the user token and the text in the hosting HomeSearchActivity's search box. The
 * shared mCurrentPage counter is reset by pull-to-refresh and by a changed query, advanced by
 * load-more, and rolled back after a failed later page. The response's page number decides whether
 * records replace or extend the grid. Tapping an item opens a video or a voice detail screen
 * depending on its informationType.
 */
package com.zalvivel.yaya.home.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.form.KnowledgeListForm;
import com.zalvivel.yaya.knowledge.KnowledgeListAdapter;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVoiceDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class KnowledgeFragment extends BaseFragment {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private KnowledgeListAdapter knowledgeListAdapter;
    /**
     * The page to request next.
     */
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
        // Load-more starts disabled; only Utils.cancelLoadMore, given the page counts after each
        // success, can change that.
        smartRefresh.setEnableLoadMore(false);
        // Two columns with 8 dp gaps and no edge-side padding. Unlike the doctor list, start
        // padding is not turned on.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8f));
        spaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(spaceDecoration);
        knowledgeListAdapter = new KnowledgeListAdapter(new ArrayList<>());
        recyclerView.setAdapter(knowledgeListAdapter);
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this request fails, onFailure undoes the increment, so a retry asks for the
                // same page.
                mCurrentPage++;
                getKnowledgeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getKnowledgeList();
            }
        });
        knowledgeListAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                KnowledgeEntity knowledgeEntity = (KnowledgeEntity) adapter.getData().get(position);
                // A null entry ignores the click.
                if (knowledgeEntity == null) {
                    return;
                }
                // "0" opens the video screen and "1" the voice screen; any other value, null
                // included, does nothing. Calling equals on the constant means a null type cannot
                // throw.
                if ("0".equals(knowledgeEntity.getInformationType())) {
                    Utils.gotoActivity(getActivity(), KnowledgeVideoDetailsActivity.class, false, "knowledgeId", knowledgeEntity.getId());
                } else if ("1".equals(knowledgeEntity.getInformationType())) {
                    Utils.gotoActivity(getActivity(), KnowledgeVoiceDetailsActivity.class, false, "knowledgeId", knowledgeEntity.getId());
                }
            }
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * 知识
     */
    public void getKnowledgeList() {
        // Without a host activity there is no search box to read, so no request is made.
        if (getActivity() == null) {
            return;
        }
        // The cast requires HomeSearchActivity as the host; any other host throws
        // ClassCastException.
        String s = CommonUtils.getTextString(((HomeSearchActivity) getActivity()).homeEtSearchContent);
        // Example: page 2 of one query is showing and the user searches a different text. The page
        // resets to 1 so the new results replace the grid.
        if (mLastQuery == null || !mLastQuery.equals(s)) {
            mCurrentPage = 1;
        }
        mLastQuery = s;
        // The form gets the page, a size of 10 and the query in its fourth position; its other
        // three arguments are empty strings. The token is passed alongside the form.
        RxHttp.getInstance().getSyncServer().knowledgeList(CommonUtils.getToken(), new KnowledgeListForm(mCurrentPage, 10, "", s, "", ""))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(KnowledgeListEntity bean) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, bean.getPage().getCurrent(), bean.getPage().getPages());
                        // The server-reported page decides the branch: page 1 replaces the grid
                        // and any later page appends, so a response with current = 3 goes to
                        // addData.
                        if (1 < bean.getPage().getCurrent()) {
                            knowledgeListAdapter.addData(bean.getPage().getRecords());
                        } else {
                            knowledgeListAdapter.setNewData(bean.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Failure stops the indicators and steps back a load-more page; unlike the
                        // doctor tab, no message is shown.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                    }
                });
    }
}
