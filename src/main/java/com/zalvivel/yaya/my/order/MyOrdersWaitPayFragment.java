/*
 * Shows the signed-in user's orders requested with status argument "0", ten per page, in a
 * pull-to-refresh list. `initMember` builds the list, registers a local broadcast receiver and
 * loads page 1. `getOrderList` is the single loader, and all reloads go through it. Refresh,
 * load-more and the receiver each set the shared `mCurrentPage` before calling it, and the reply's
 * own page number decides whether rows replace or extend the list. Tapping a row opens the order's
 * details. The left button cancels the order after a confirmation dialog, and the right button
 * opens the payment screen. The receiver is unregistered in `onDestroy`.
 */
package com.zalvivel.yaya.my.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderListEntity;
import com.zalvivel.yaya.entity.form.OrderListForm;
import com.zalvivel.yaya.shop.PayOrderActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyOrdersWaitPayFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page to request next, starting at 1. `onLoadMore` raises it, refresh and the broadcast reset
     * it to 1, and a failed load rolls it back.
     */
    private int mCurrentPage = 1;

    private OrderListAdapter mAdapter;

    @Override
    public void setLayout() {

    }

    @Override
    public int setRootView() {
        return R.layout.fragment_my_orders;
    }

    @Override
    public void initMember() {

        // The adapter must exist before `setListener` attaches the click listeners to it, so the
        // list is built first.
        initRecycler();

        initBroadCast();

        // The first page is requested only after the receiver is registered, so a refresh
        // broadcast sent during this load is not missed.
        getOrderList();


    }

    private void initRecycler() {

        // Load-more starts disabled and only pull-to-refresh is active at first.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The 6 dp spacing is converted to pixels for the device density before the decoration
        // uses it.
        SpaceDecoration spaceDecoration = new SpaceDecoration(
                ConvertUtils.dp2px(6));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);

        // The adapter starts with an empty list, and the first successful load fills it with
        // `setNewData`.
        mAdapter = new OrderListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page 1 becomes 2, and the reply with current page 2 is then appended rather than
                // replacing the rows.
                mCurrentPage += 1;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply report page 1, so the existing rows are replaced.
                mCurrentPage = 1;
                getOrderList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转订单详情
                final Order entity = (Order) adapter.getData().get(position);
                // Only the order id is passed, under the extra key "orderId".
                Utils.gotoActivity(getActivity(), OrderDetailsActivity.class, false,
                        "orderId", entity.getId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 取消
                // 付款
                final Order entity = (Order) adapter.getData().get(position);
                // Cancelling runs only from the dialog callback. The row position captured here is
                // the one removed once the request succeeds.
                if (view.getId() == R.id.tv_btn_left) {

                    MaterialDialogUtils.showCommonDialog(view.getContext(),
                            R.string.dialog_sure_cancel_order,
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    orderCancel(position, entity.getId());
                                }
                            });

                } else if (view.getId() == R.id.tv_btn_right) {

                    // 支付页面
                    Utils.gotoActivity(getActivity(), PayOrderActivity.class, false,
                            "order", entity);
                }
            }
        });

    }

    /**
     * Sends page `mCurrentPage`, page size 10, the account id and status "0" with the user's
     * token. Both callbacks stop the refresh and load-more indicators so neither spinner stays on
     * screen.
     */
    private void getOrderList() {
        RxHttp.getInstance()
                .getSyncServer()
                .orderList(CommonUtils.getToken(), new OrderListForm(mCurrentPage, 10, CommonUtils.getUserAccountId(), "0"))
                .compose(RxSchedulers.<OrderListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(OrderListEntity result) {

                        // 刷新控件状态
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);

                        // 处理页码不够取消上拉加载
                        Utils.cancelLoadMore(smartRefreshLayout,
                                result.getPage().getCurrent(),
                                result.getPage().getPages());


                        // The decision uses the page the server reports, not `mCurrentPage`. For
                        // example, current 3 appends the records, while current 1 replaces all
                        // rows.
                        if (1 < result.getPage().getCurrent()) {
                            // 第一页不包含，大于则增加数据
                            mAdapter.addData(result.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(result.getPage().getRecords());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        // 刷新控件状态
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);

                        // This undoes the increment from `onLoadMore`. For example, if page 2
                        // fails, the counter drops back to 1, so the next load-more asks for page
                        // 2 again. Page 1 is never lowered to 0.
                        if (mCurrentPage > 1) {
                            mCurrentPage -= 1;
                        }

                        toast(errorMsg);
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void orderCancel(int position, String orderId) {
        RxHttp.getInstance()
                .getSyncServer()
                .orderCancel(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity result) {

                        mAdapter.getData().remove(position);
                        // `notifyItemRemoved` after removing from the backing list lets the item
                        // animator animate just that row, instead of redrawing the whole list.
                        mAdapter.notifyItemRemoved(position);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }

    /**
     * 接收刷新广播
     */
    private MyReceiver myReceiver;

    private void initBroadCast() {
        // 注册广播
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyOrderReceiverFilter");

        // Without a host activity there is no context for `LocalBroadcastManager`, so the receiver
        // is created but left unregistered.
        if (getActivity() == null) {
            return;
        }

        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(myReceiver, intentFilter);
    }

    private void unRegisterBroadCast() {
        if (myReceiver != null && getActivity() != null) {
            LocalBroadcastManager
                    .getInstance(getActivity())
                    .unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here stops the local broadcast manager from holding this fragment and
        // reloading it after it is gone.
        unRegisterBroadCast();
    }

    /**
     * 广播
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCurrentPage = 1;
            getOrderList();
        }
    }

}
