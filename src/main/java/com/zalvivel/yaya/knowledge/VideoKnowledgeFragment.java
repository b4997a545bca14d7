/*
 * Lists knowledge videos in a two-column grid and filters them by categories picked in an end-side
 * drawer. getCategoryList fills the drawer's adapter with a category tree. Taps on categories add
 * ids to two parallel lists or remove them. videoKnowledgeList joins these lists into strings at
 * request time, so a new selection only takes effect on the next request, such as Confirm or a
 * refresh. Responses replace or extend the grid the same way as in the purchased list.
 */
package com.zalvivel.yaya.knowledge;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.entity.form.KnowledgeListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoKnowledgeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.drawer_Layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.knowledge_screen_rv)
    RecyclerView knowledgeScreenRv;
    private KnowledgeListAdapter mAdapter;
    private KnowledgeFirstScreenAdapter knowledgeFirstScreenAdapter;
    /**
     * One-based page index: it is raised on load more, reset by refresh and Confirm, and stepped
     * back when a request fails.
     */
    private int mCurrentPage = 1;
    private String categoryId = "";
    private String categoryTwoId = "";
    /**
     * Selected first-level and second-level ids, added and removed together by onTypeClick. They
     * may hold duplicates.
     */
    private List<String> categoryIdList = new ArrayList<>();
    private List<String> categoryTwoIdList = new ArrayList<>();


    @Override
    public int setRootView() {
        return R.layout.fragment_konwledge_screen;
    }

    @Override
    public void setLayout() {
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The category response fills knowledgeFirstScreenAdapter, and the list responses fill
        // mAdapter, both of which initRecycler creates.
        getCategoryList();
        initRecycler();
        videoKnowledgeList();
    }

    private void initRecycler() {
        // Only load more starts disabled, so pull-to-refresh works from the start and restarts at
        // page 1.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpaceDecoration itemDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter = new KnowledgeListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, recyclerView);
        recyclerView.setAdapter(mAdapter);

        knowledgeScreenRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        knowledgeScreenRv.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) knowledgeScreenRv.getItemAnimator())
                .setSupportsChangeAnimations(false);
        knowledgeFirstScreenAdapter = new KnowledgeFirstScreenAdapter(new ArrayList<>());
        knowledgeScreenRv.setAdapter(knowledgeFirstScreenAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage = mCurrentPage + 1;
                videoKnowledgeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                videoKnowledgeList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                KnowledgeEntity bean = (KnowledgeEntity) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), KnowledgeVideoDetailsActivity.class, false,
                        "knowledge", bean);
            }
        });

        knowledgeFirstScreenAdapter.setOnTypeClicklistener(new KnowledgeFirstScreenAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String categoryOneId, String categoryTwoId, boolean select) {
                // List.remove(Object) drops only the first equal entry. If two subcategories of
                // first-level "A" are selected, "A" is stored twice, and deselecting one leaves
                // "A" in the list while the other stays selected.
                if (select) {
                    categoryIdList.add(categoryOneId);
                    categoryTwoIdList.add(categoryTwoId);
                } else {
                    categoryIdList.remove(categoryOneId);
                    categoryTwoIdList.remove(categoryTwoId);
                }
                // Redraws the whole drawer list so the changed selection is shown.
                knowledgeFirstScreenAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * 视频列表
     */
    private void videoKnowledgeList() {
        // The ids are read from the lists at the moment of each request, so every page of one
        // query uses the same filter unless the selection changes between loads.
        categoryId = CommonUtils.getStringByList(categoryIdList);
        categoryTwoId = CommonUtils.getStringByList(categoryTwoIdList);
        RxHttp.getInstance()
                .getSyncServer()
                .knowledgeList(CommonUtils.getToken(), new KnowledgeListForm(mCurrentPage, 10, "0", "", categoryId, categoryTwoId))
                .compose(RxSchedulers.<KnowledgeListEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(KnowledgeListEntity result) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, result.getPage().getCurrent(), result.getPage().getPages());
                        // As in the purchased list, a server page above 1 appends and page 1
                        // replaces the grid.
                        if (1 < result.getPage().getCurrent()) {
                            mAdapter.addData(result.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(result.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again. Page 1 is never lowered.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @OnClick({R.id.cl_et_search, R.id.knowledge_screen_confirm, R.id.knowledge_screen_reset, R.id.rl_goods_filter_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_et_search:
                ActivityUtils.startActivity(VideoSearchActivity.class);
                break;
            case R.id.knowledge_screen_confirm:
                // Applying the filter starts again from page 1, so the new results replace the
                // grid rather than follow it.
                mCurrentPage = 1;
                videoKnowledgeList();
                drawerLayout.closeDrawers();
                break;
            case R.id.knowledge_screen_reset:
                // Reset clears the select flag on every second-level entry and empties both id
                // lists. The grid itself keeps its current results until the next request.
                List<FirstInfo> data = knowledgeFirstScreenAdapter.getData();
                for (FirstInfo firstInfo : data) {
                    ArrayList<SecondInfo> secondList = firstInfo.getSecondList();
                    if (null != secondList && secondList.size() > 0) {
                        for (SecondInfo secondInfo : secondList) {
                            secondInfo.setSelect(false);
                            secondInfo.getThirdList();

                        }
                    }
                }
                knowledgeFirstScreenAdapter.notifyDataSetChanged();
                categoryIdList.clear();
                categoryTwoIdList.clear();
                break;
            case R.id.rl_goods_filter_type:
                // If the category tree has not loaded, the tap retries the fetch instead of
                // opening an empty drawer. A later tap opens the drawer once data is present.
                if (knowledgeFirstScreenAdapter.getData().size() == 0) {
                    getCategoryList();
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }

                break;
        }
    }

    /**
     * 获取分类列表
     */
    public void getCategoryList() {
        RxHttp.getInstance()
                .getSyncServer()
                .getCategoryList(CommonUtils.getToken(), new GetCategoryForm("1", "1"))
                .compose(RxSchedulers.<CategoryListEntity>observableIO2Main(VideoKnowledgeFragment.this))
                .subscribe(new ProgressObserver<CategoryListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CategoryListEntity result) {
                        // CommonUtils.setCategoryResource turns the response into the FirstInfo
                        // tree that the drawer adapter shows.
                        ArrayList<FirstInfo> infos = CommonUtils.setCategoryResource(result);
                        setTypeInfo(infos);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    public void setTypeInfo(ArrayList<FirstInfo> list) {
        // Replaces the drawer's categories wholesale. categoryIdList and categoryTwoIdList are
        // left as they are.
        knowledgeFirstScreenAdapter.setNewData(list);
    }

}
