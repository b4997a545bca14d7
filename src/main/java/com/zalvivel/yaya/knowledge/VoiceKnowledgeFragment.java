/*
 * Shows knowledge items requested with type "1" in a two-column grid and lets the user filter them
 * by category from a side drawer. initMember requests the category data for the drawer, sets up
 * both lists and loads page 1. Category taps in the drawer add or remove ids in categoryIdList and
 * categoryTwoIdList. voiceKnowledgeList turns those lists into request strings on every load,
 * whether from refresh, load-more or the confirm button. Reset clears the selection without
 * reloading, and tapping an item opens KnowledgeVoiceDetailsActivity.
 */
package com.zalvivel.yaya.knowledge;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceKnowledgeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.drawer_Layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.knowledge_screen_rv)
    RecyclerView knowledgeScreenRv;

    private KnowledgeListAdapter mAdapter;
    private int mCurrentPage = 1;
    /**
     * Rebuilt from the id lists at the start of each request, so these hold the selection used by
     * the last load, not the current drawer state.
     */
    private String categoryId = "";
    private String categoryTwoId = "";

    /**
     * Backs the drawer's category list; its data stays empty until getCategoryList succeeds, and
     * onViewClicked uses that emptiness to decide whether to fetch or open.
     */
    private KnowledgeFirstScreenAdapter knowledgeFirstScreenAdapter;

    @Override
    public void setLayout() {

    }

    @Override
    public int setRootView() {
        return R.layout.fragment_konwledge_screen;
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The category response is applied through setTypeInfo to knowledgeFirstScreenAdapter,
        // which initRecycler creates.
        getCategoryList();
        initRecycler();
        voiceKnowledgeList();
    }

    private void initRecycler() {
        // Load-more starts off; after each successful response Utils.cancelLoadMore is given the
        // current and total page counts.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        recyclerView.addItemDecoration(spaceDecoration);
        mAdapter = new KnowledgeListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, recyclerView);
        recyclerView.setAdapter(mAdapter);

        knowledgeScreenRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        knowledgeScreenRv.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) knowledgeScreenRv.getItemAnimator()).setSupportsChangeAnimations(false);
        knowledgeFirstScreenAdapter = new KnowledgeFirstScreenAdapter(new ArrayList<>());
        knowledgeScreenRv.setAdapter(knowledgeFirstScreenAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage = mCurrentPage + 1;
                voiceKnowledgeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                voiceKnowledgeList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are KnowledgeEntity; the tapped one goes to the details screen as
                // the "knowledge" extra.
                KnowledgeEntity entity = (KnowledgeEntity) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), KnowledgeVoiceDetailsActivity.class, false, "knowledge", entity);
            }
        });

        knowledgeFirstScreenAdapter.setOnTypeClicklistener(new KnowledgeFirstScreenAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String categoryId, String categoryTwoId, boolean selectAll) {
                // The flag chooses add or remove. add does not check for an existing entry and
                // remove drops only the first equal one, so an id reported as selected twice needs
                // two deselections to leave the list.
                if (selectAll) {
                    categoryIdList.add(categoryId);
                    categoryTwoIdList.add(categoryTwoId);
                } else {
                    categoryIdList.remove(categoryId);
                    categoryTwoIdList.remove(categoryTwoId);
                }
                // Redraws the whole drawer list so every row shows the new selection; no request
                // is sent until confirm.
                knowledgeFirstScreenAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Updated together by onTypeClick and cleared together by reset; voiceKnowledgeList is the
     * only place they are read.
     */
    private List<String> categoryIdList = new ArrayList<>();
    private List<String> categoryTwoIdList = new ArrayList<>();

    private void voiceKnowledgeList() {
        categoryId = CommonUtils.getStringByList(categoryIdList);
        categoryTwoId = CommonUtils.getStringByList(categoryTwoIdList);
        // Sends type "1", an empty keyword and the two category strings, ten items per page;
        // VideoSearchActivity sends "0" and a keyword instead.
        RxHttp.getInstance().getSyncServer().knowledgeList(CommonUtils.getToken(), new KnowledgeListForm(
                mCurrentPage, 10, "1", "", categoryId, categoryTwoId))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                    .subscribe(new ProgressObserver<KnowledgeListEntity>(getActivity()) {
                        @Override
                        public void onSuccess(KnowledgeListEntity knowledgeListEntity) {
                            Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                            Utils.cancelLoadMore(smartRefreshLayout, knowledgeListEntity.getPage().getCurrent(), knowledgeListEntity.getPage().getPages());
                            // Replaces the grid when the response reports page 1 and appends for
                            // page 2 or higher, going by the response rather than mCurrentPage.
                            if (1 < knowledgeListEntity.getPage().getCurrent()) {
                                mAdapter.addData(knowledgeListEntity.getPage().getRecords());
                            } else {
                                mAdapter.setNewData(knowledgeListEntity.getPage().getRecords());
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                            // Undoes the load-more increment so the next load-more retries the
                            // same page; a failed page 4 leaves mCurrentPage at 3, while a failure
                            // at page 1 leaves it at 1.
                            if (mCurrentPage > 1) {
                                mCurrentPage = mCurrentPage - 1;
                            }
                            toast(msg);
                        }
                    });
    }

    @OnClick({R.id.cl_et_search, R.id.rl_goods_filter_type, R.id.knowledge_screen_reset, R.id.knowledge_screen_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cl_et_search:
                Utils.gotoActivity(getActivity(), VoiceSearchActivity.class, false, "type", "voice");
                break;
            case R.id.rl_goods_filter_type:
                // An empty drawer means the categories have not arrived, so this tap fetches them
                // and leaves the drawer closed; a later tap opens it once data is present.
                if (knowledgeFirstScreenAdapter.getData().size() == 0) {
                    getCategoryList();
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.knowledge_screen_reset:
                // Clears the select flag of every second-level entry, skipping groups whose list
                // is null or empty, then empties both id lists; the grid keeps the earlier
                // filtered results until confirm or a refresh.
                for (FirstInfo firstInfo : knowledgeFirstScreenAdapter.getData()) {
                    ArrayList<SecondInfo> secondInfos = firstInfo.getSecondList();
                    if (secondInfos != null && secondInfos.size() > 0) {
                        for (SecondInfo secondInfo : secondInfos) {
                            secondInfo.setSelect(false);
                        }
                    }
                }
                knowledgeFirstScreenAdapter.notifyDataSetChanged();
                categoryIdList.clear();
                categoryTwoIdList.clear();
                break;
            case R.id.knowledge_screen_confirm:
                // Reloads from page 1 with the current selection, then closes the drawer.
                mCurrentPage = 1;
                voiceKnowledgeList();
                drawerLayout.closeDrawers();
                break;
        }
    }

    public void getCategoryList() {
        RxHttp.getInstance().getSyncServer().getCategoryList(CommonUtils.getToken(), new GetCategoryForm("1", "1"))
                    .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CategoryListEntity categoryListEntity) {
                        ArrayList<FirstInfo> list = CommonUtils.setCategoryResource(categoryListEntity);
                        setTypeInfo(list);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // On failure the drawer data stays as it was, so an empty drawer makes the
                        // filter button request the categories again.
                        toast(msg);
                    }
                });
    }

    public void setTypeInfo(ArrayList<FirstInfo> list) {
        // Replaces the drawer rows; categoryIdList and categoryTwoIdList are left unchanged.
        knowledgeFirstScreenAdapter.setNewData(list);
    }
}
