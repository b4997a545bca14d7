/*
 * Shows the current user's past sitting applications as a read-only list, and opens a shop's goods
 * page when a row is tapped. initMember builds the list and sends the first request. setListener
 * wires the refresh callbacks and row taps. Every load goes through getApplySitting, which
 * replaces the whole adapter contents with the server's answer. The adapter is put in its history
 * mode, so rows show only the logo and name.
 */
package com.zalvivel.yaya.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ApplySittingStoreEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.form.ApplySittingForm;
import com.zalvivel.yaya.shop.ShopGoodsHomepageActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请历史
 */

public class ApplyHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in initRecyclerView; setListener dereferences it, so initMember must have run before
     * setListener.
     */
    private ApplySittingAdapter applySittingAdapter;

    @Override
    public void setLayout() {

        setContentView(R.layout.activity_common_recycler);
        setTitle("申请历史");
    }

    @Override
    public void initMember() {

        initRecyclerView();
        getApplySitting();
    }

    private void initRecyclerView() {

        // Pull-to-refresh and load-more are both switched off, so the list is filled by the single
        // call in initMember unless these are enabled again.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        applySittingAdapter = new ApplySittingAdapter(new ArrayList<>());
        // History mode hides both the checkbox and the status label in every row.
        applySittingAdapter.setType(ApplySittingAdapter.TYPE_HISTORY);
        Utils.showNoData(applySittingAdapter, recyclerView);
        recyclerView.setAdapter(applySittingAdapter);
    }

    @Override
    public void setListener() {

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                getApplySitting();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getApplySitting();
            }
        });

        // Tapping a row builds a ShopEntity that carries only the store id and passes it under the
        // key "shop" to the shop goods page; a null item at that position ends the handler without
        // navigating.
        applySittingAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

                ApplySittingStoreEntity.DataBean bean = applySittingAdapter.getItem(position);
                if (bean == null) {
                    return;
                }

                ShopEntity shopEntity = new ShopEntity();
                shopEntity.setId(String.valueOf(bean.getStoreId()));
                Utils.gotoActivity(ApplyHistoryActivity.this, ShopGoodsHomepageActivity.class, false, "shop", shopEntity);
            }
        });
    }

    @Override
    public void setHandler() {

    }

    private void getApplySitting() {

        // Fetches the full list in one request using the user's token and account id. The "2"
        // argument picks the history list, while the apply tab sends "0" to the same endpoint.
        // Each response replaces the adapter data rather than appending to it.
        RxHttp.getInstance().getSyncServer()
                .applySittingList(CommonUtils.getToken(), new ApplySittingForm(CommonUtils.getUserAccountId(), "2"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<ApplySittingStoreEntity>(this, true) {
                    @Override
                    public void onSuccess(ApplySittingStoreEntity entity) {

                        // The refresh layout is finished on both success and failure, so any
                        // running indicator stops whatever the outcome.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        List<ApplySittingStoreEntity.DataBean> list = entity.getData();
                        applySittingAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        // On failure the current rows stay in place and only the error message is
                        // shown.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        toast(errorMsg);
                    }
                });

    }
}
