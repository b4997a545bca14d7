/*
 * Lists a shop's dispatch orders ten per page with pull-to-refresh and load-more. Rows can be
 * opened or marked shipped, and the title bar's right button leads to the shop's history list.
 * initMember builds the adapter, registers a local broadcast receiver and loads page 1 when a
 * shopId extra is present. setListener then attaches the title button, refresh callbacks and row
 * handlers to that adapter. mCurrentPage is shared paging state: refresh and broadcasts reset it
 * to 1, load-more increments it, and getDeliverList sends it. The receiver is unregistered in
 * onDestroy.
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
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderListEntity;
import com.zalvivel.yaya.entity.form.OrderDeliverListForm;
import com.zalvivel.yaya.shop.GoodsDeliverListAdapter;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 根据shopId查询对应的发货订单
 */
public class MyDeliverManagerActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private GoodsDeliverListAdapter mAdapter;
    private int mCurrentPage = 1;//当前页
    private String mShopId;//订单商家ID
    /**
     * Created lazily in initBroadCast and unregistered in onDestroy only when non-null.
     */
    private MyReceiver myReceiver = null;


    @Override
    public void setLayout() {

        setTitle("发货管理");
        // mTvRight is inherited from BaseActivity. Here it becomes the visible "历史订单" button, and
        // its click handler is set in setListener.
        mTvRight.setText("历史订单");
        mTvRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_my_deliver_manager);

    }

    @Override
    public void initMember() {

        initRecycler();
        initBroadCast();

        // Without a shopId extra, nothing is fetched at start and mShopId stays null. That null is
        // also what gets passed on to the history screen.
        if (getIntent().hasExtra("shopId")) {
            mShopId = (String) getIntent().getSerializableExtra("shopId");
            getDeliverList();
        }

    }


    private void initRecycler() {

        // Switches pulling up to load more off, so only pull-to-refresh and broadcasts refetch
        // from this screen.
        smartRefreshLayout.setEnableLoadMore(false);
        //列表布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The next line casts this animator to SimpleItemAnimator, which DefaultItemAnimator is.
        // Change animations are disabled so rows do not crossfade on notify.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //屏蔽Item改变动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //recyclerView的条目间距
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);

        //普通的列表
        mAdapter = new GoodsDeliverListAdapter(new ArrayList<>());

        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);


    }

    //查询指定商家的发货订单列表
    private void getDeliverList() {
        // Requests page mCurrentPage with a page size of 10 for mShopId. The last form value is
        // "1", where MyDeliverHistoryActivity sends "2" to the same endpoint.
        RxHttp.getInstance().getSyncServer()
                .orderDeliverList(CommonUtils.getToken(), new OrderDeliverListForm(mCurrentPage, 10, mShopId, "1"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderListEntity>(this, true) {

                    @Override
                    public void onSuccess(OrderListEntity data) {

                        // Both refresh and load-more states are finished first, so whichever
                        // gesture started the request has its indicator stopped.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // The page number in the server's reply picks the update. For example, a
                        // reply for page 1 after a refresh replaces all rows via setNewData, while
                        // a reply for page 3 appends its records via addData.
                        if (1 < data.getPage().getCurrent()) {
                            mAdapter.addData(data.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(data.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The same two finish calls run on failure, so an error does not leave an
                        // indicator running.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        LogUtils.e(errorMsg);
                    }
                });
    }


    //用户订单发货后的状态修改
    private void deliverOrder(int position, String orderId) {
        // Tells the server the order was shipped. On success the row at position is removed from
        // the adapter's backing list and the list is fully redrawn. On failure the error is only
        // logged.
        RxHttp.getInstance().getSyncServer()
                .orderDeliver(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity data) {
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
    }



    @Override
    public void setListener() {

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards mShopId under the same "shopId" key that the history screen reads in
                // its initMember, so both screens query the same shop.
                Utils.gotoActivity(MyDeliverManagerActivity.this, MyDeliverHistoryActivity.class, false, "shopId", mShopId);
            }
        });

        // onRefresh resets to page 1, so its reply replaces the list. onLoadMore advances the page
        // before fetching, so its reply is appended.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mCurrentPage++;
                getDeliverList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getDeliverList();
            }
        });

        // Needs mAdapter, which initRecycler created in initMember. A row tap opens
        // OrderDeliverDetailsActivity with the order's id under "orderId".
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

                Order data = (Order) adapter.getData().get(position);
                Utils.gotoActivity(MyDeliverManagerActivity.this, OrderDeliverDetailsActivity.class, false, "orderId", data.getId());
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the ship button's id triggers deliverOrder. Any other child id is ignored.
                switch (view.getId()) {
                    case R.id.tv_btn_right://发货按钮
                        Order order = (Order) adapter.getData().get(position);
                        deliverOrder(position,order.getId());
                        break;
                }


            }
        });
    }

    /**
     * MyDeliverHistoryActivity registers for the same action, so one broadcast refreshes every
     * instance of either screen that is still registered.
     */
    private void initBroadCast() {

        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyOrderReceiverFilter");
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);
    }


    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }
    }

    //接受广播后刷新列表
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting to page 1 makes the reply replace the list instead of appending to it.
            mCurrentPage = 1;
            getDeliverList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initMember, so the broadcast manager no longer holds this
        // activity's receiver.
        unRegisterBroadCast();//注销广播接收器
    }


    @Override
    public void setHandler() {

    }

}
