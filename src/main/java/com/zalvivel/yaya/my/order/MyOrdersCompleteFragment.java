/*
 * Shows a paged list of the user's orders, requested with the fixed status string "1". Tapping a
 * row opens its details; the row's left button opens ConfirmOrderActivity with the whole order.
 * Loading follows the same path as the commented-orders list: getOrderList uses mCurrentPage as
 * the cursor and runs at setup, on refresh and on load-more. A local broadcast with action
 * "com.zalvivel.broadcast.MyOrderReceiverFilter" also resets to page 1 and reloads. The receiver
 * is registered during setup and unregistered in onDestroy.
 */
package com.zalvivel.yaya.my.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderListEntity;
import com.zalvivel.yaya.entity.form.OrderListForm;
import com.zalvivel.yaya.shop.ConfirmOrderActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyOrdersCompleteFragment extends BaseFragment{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built in initRecycler, before the receiver is registered and before the first fetch, because
     * both of those paths end up writing rows into it.
     */
    private OrderListAdapter mAdapter;
    /**
     * Page cursor: 1 after setup, refresh or a broadcast; raised before load-more and lowered
     * again if that request fails.
     */
    private int mCurrentPage = 1;

    @Override
    public int setRootView() {
        return R.layout.fragment_my_orders;
    }

    @Override
    public void initMember() {
        initRecycler();
        // The receiver is registered before the first fetch; a broadcast that arrives later simply
        // restarts from page 1.
        initBroadCast();
        getOrderList();
    }

    private void initRecycler() {
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        decoration.setPaddingStart(true);
        decoration.setPaddingEdgeSide(false);

        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new OrderListAdapter(new ArrayList<Order>());
        Utils.showNoData(mAdapter, mRecyclerView);//暂无数据
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, page 2 becomes 3; if page 3 fails, onFailure drops it back to 2.
                mCurrentPage++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getOrderList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = (Order) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), OrderDetailsActivity.class, false,
                        "orderId",order.getId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = (Order) adapter.getData().get(position);
                if(view.getId() == R.id.tv_btn_left){
                    // Only the left button is handled here, and it passes the full Order under the
                    // key "order" rather than just its id.
                    Utils.gotoActivity(getActivity(),ConfirmOrderActivity.class,false,"order",order);
                }


            }
        });

    }

    @Override
    public void setLayout() {

    }

    //获取订单列表数据
    private void getOrderList() {
        // Same request as the commented-orders list, except that the status string is "1".
        RxHttp.getInstance().getSyncServer().orderList(CommonUtils.getToken(),new OrderListForm(mCurrentPage,10,CommonUtils.getUserAccountId(),"1"))
                .compose(RxSchedulers.<OrderListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(OrderListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout,entity.getPage().getCurrent(),entity.getPage().getPages());

                        // A page 1 from the server replaces the rows; any later page is appended
                        // to them.
                        if(1 < entity.getPage().getCurrent()){
                            mAdapter.addData(entity.getPage().getRecords());
                        }else{
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // A failed refresh or first load leaves the cursor at 1; only load-more is
                        // rolled back.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(msg);
                    }
                });
    }

    //广播接收器：收到后刷新订单列表
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A received broadcast acts like pull-to-refresh: the cursor returns to 1, so the
            // reply replaces the whole list.
            mCurrentPage = 1;
            getOrderList();
        }
    }
    //注册广播接收器
    private MyReceiver myReceiver;
    private void initBroadCast() {
        // The receiver is created once and reused if setup runs again.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyOrderReceiverFilter");

        // With no attached activity there is no context for LocalBroadcastManager, so nothing is
        // registered and no broadcast reaches this fragment.
        if (getActivity() == null) {
            return;
        }
        //使用recevier注册
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, intentFilter);
    }
    //解除广播接收器
    private void unRegisterBroadCast() {
        // These guards match registration: with no receiver or no activity, there is nothing to
        // unregister.
        if (myReceiver != null && getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later broadcasts from calling getOrderList on a destroyed
        // fragment.
        unRegisterBroadCast();
    }
}
