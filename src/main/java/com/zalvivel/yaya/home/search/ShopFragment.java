/*
 * Searches shop goods with the keyword typed in the host search screen and lists them in a
 * two-column grid, five per page. The refresh and load-more listeners either set mCurrentPage to 1
 * or increment it, and then call getGoodsList. That method restarts from page 1 when the keyword
 * differs from the last query and sends the request. On success it replaces or appends the adapter
 * data, depending on the page number the server returns. Tapping a goods item opens its detail
 * screen, passing the item's id.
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
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.GoodsListEntity;
import com.zalvivel.yaya.entity.form.ListWithSearchForm;
import com.zalvivel.yaya.shop.HealthyTreasureAdapter;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private HealthyTreasureAdapter healthyTreasureAdapter;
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
        // Load-more starts switched off, so the first fetch has to come from a refresh or a direct
        // call to getGoodsList.
        smartRefresh.setEnableLoadMore(false);
        // Two columns, with cells spaced by the 8dp SpaceDecoration added below.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        spaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(spaceDecoration);
        healthyTreasureAdapter = new HealthyTreasureAdapter(new ArrayList<>());
        recyclerView.setAdapter(healthyTreasureAdapter);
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
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getGoodsList();
            }
        });
        // Each tap looks up the item by its position. A null item returns without navigating;
        // otherwise its id is passed to ShopGoodsDetailsActivity under the key "goodsId".
        healthyTreasureAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity entity = (GoodsEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                Utils.gotoActivity(getActivity(),
                        ShopGoodsDetailsActivity.class, false, "goodsId",
                        entity.getId());
            }
        });
    }

    @Override
    public void setHandler() {

    }


    public void getGoodsList() {
        if (getActivity() == null) {
            return;
        }
        // The cast requires the fragment to be hosted by HomeSearchActivity; any other host
        // activity throws ClassCastException here.
        String keyword = CommonUtils
                .getTextString(((HomeSearchActivity) getActivity()).homeEtSearchContent);
        // Example: after paging to 4 with "brush", typing "floss" sends page 1 instead of 5,
        // because the keyword no longer matches mLastQuery.
        if (mLastQuery == null || !mLastQuery.equals(keyword)) {
            mCurrentPage = 1;
        }
        mLastQuery = keyword;

        // Sends a page size of 5 and the typed keyword, with five empty strings for the remaining
        // form fields.
        RxHttp.getInstance().getSyncServer().shopGoodsList(CommonUtils.getToken(),
                new ListWithSearchForm(mCurrentPage,
                        5, keyword,
                        "", "", "", "", ""))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(GoodsListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The page number returned by the server decides this: page 1 replaces the
                        // grid and any later page is appended.
                        if (1 < entity.getPage().getCurrent()) {
                            healthyTreasureAdapter.addData(entity.getPage().getRecords());
                        } else {
                            healthyTreasureAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Any failure while mCurrentPage is above 1 steps it back by one. A failed
                        // page 4 leaves 3, so the next load-more requests 4 again, and a failed
                        // page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        ShopFragment.this.toast(errorMsg);
                    }
                });
    }
}
