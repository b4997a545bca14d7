/*
 * Shows a merchant's shop dashboard: the shop header, income figures, an optional sitting-doctor
 * card and a short list of orders awaiting delivery, plus buttons that open the goods, settlement
 * and delivery screens. Everything is keyed on the shop passed in the "shop" intent extra.
 * initMember reads that extra and then starts separate server calls, and their callbacks fill the
 * views. The order list reloads after a successful delivery and whenever a local broadcast with
 * the order action arrives. The open flag and the three settlement amounts live in fields that
 * later clicks read.
 */
package com.zalvivel.yaya.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.DoctorInfoEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.IsSittingDoctorEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderListEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.ShopGoodsCountEntity;
import com.zalvivel.yaya.entity.ShopStore;
import com.zalvivel.yaya.entity.form.IsSittingForm;
import com.zalvivel.yaya.entity.form.OrderDeliverListForm;
import com.zalvivel.yaya.my.order.MyDeliverManagerActivity;
import com.zalvivel.yaya.my.order.OrderDeliverDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopHomepageActivity extends BaseActivity {


    @BindView(R.id.iv_shop_cover)
    ImageView ivShopCover;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_sales)
    TextView tvShopSales;
    @BindView(R.id.switch_button)
    ImageView switchButton;
    @BindView(R.id.cl_shop_logo_and_name)
    ConstraintLayout clShopLogoAndName;
    @BindView(R.id.tv_settlement_management)
    TextView tvSettlementManagement;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.cl_settlement_management)
    ConstraintLayout clSettlementManagement;
    @BindView(R.id.tv_unsettlement)
    TextView tvUnsettlement;
    @BindView(R.id.ll_un_settlement)
    LinearLayout llUnSettlement;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.ll_settlement)
    LinearLayout llSettlement;
    @BindView(R.id.tv_ship_management)
    TextView tvShipManagement;
    @BindView(R.id.rl_ship_management)
    RelativeLayout rlShipManagement;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecycler. It must exist before setListener runs and before any getDeliverList
     * callback arrives.
     */
    private GoodsDeliverListAdapter mAdapter;
    /**
     * Read from the intent in initMember. Every request and most navigations use its id, so it
     * must be set before any of them run.
     */
    private ShopEntity mShopEntity;
    @BindView(R.id.ll_settle_un_and_settle)
    LinearLayout llSettleUnAndSettle;
    @BindView(R.id.shop_doctor_iv_photo)
    ImageView shopDoctorIvPhoto;
    @BindView(R.id.shop_doctor_tv_name)
    TextView shopDoctorTvName;
    @BindView(R.id.shop_doctor_tv_hospital)
    TextView shopDoctorTvHospital;
    @BindView(R.id.shop_doctor_iv_advice)
    ImageView shopDoctorIvAdvice;
    @BindView(R.id.shop_doctor_rl_layout)
    RelativeLayout shopDoctorRlLayout;
    /**
     * Kept so the same instance can be unregistered in onDestroy.
     */
    private MyReceiver myReceiver;
    /**
     * These three amounts stay 0.0 until getShopDetails succeeds with a non-null account.
     * goSettleManageActivity forwards them as they stand.
     */
    private double totalAmount;
    private double waitSettleAmount;
    private double finishTettleAmount;
    /**
     * Set to true when the shop status is "1". It changes only after the server confirms a toggle
     * in shopStatusUpdate.
     */
    private boolean mIsShopOpend;

    /**
     * Sets the title and shows both right-hand image buttons, which setListener wires to the goods
     * list and the sitting-doctor application screens.
     */
    @Override
    public void setLayout() {
        setTitle("店铺主页");
        mIbRight.setImageResource(R.drawable.my_commodity_list);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRightLeft.setImageResource(R.drawable.dpzy_zt_list);
        mIbRightLeft.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_shop_homepage);
    }

    /**
     * initRecycler runs first because the getDeliverList callbacks call mAdapter. The shop is read
     * before the three requests because each one sends its id. setContentText fills the header and
     * shows 0.00 placeholders for the amounts, which the getShopDetails success callback replaces
     * with real figures.
     */
    @Override
    public void initMember() {
        initRecycler();
        initBroadCast();
        mShopEntity = (ShopEntity) getIntent().getSerializableExtra("shop");
        getShopDetails();
        isSittingDoctor();
        getDeliverList();
        setContentText();
    }

    private void setContentText() {
        Utils.showImg(this, mShopEntity.getImage(), ivShopCover);
        Utils.showCircleImg(this, mShopEntity.getLogo(), ivShopLogo);
        tvShopName.setText(mShopEntity.getName());
        tvShopSales.setText(String.format("编号:%s", mShopEntity.getMerchantCode()));

        // The status is compared as a string, so getStatus() must not be null. "1" marks the shop
        // open and shows the off drawable; any other value marks it closed and shows the on
        // drawable.
        if (mShopEntity.getStatus().equals("1")) {
            mIsShopOpend = true;
            switchButton.setImageResource(R.drawable.off);
        } else {
            mIsShopOpend = false;
            switchButton.setImageResource(R.drawable.on);
        }
        tvMonthIncome.setText(String.format("本月收入￥%s", "0.00"));
        tvUnsettlement.setText(String.format("￥%s", "0.00"));
        tvSettlement.setText(String.format("￥%s", "0.00"));

    }

    /**
     * Makes the doctor card visible and fills its photo, name and hospital. It plays the animated
     * doctor image on the advice icon. Tapping that icon opens DoctorDetailsActivity with the
     * doctor's id as "doctorId". Calling it again replaces the previous click listener.
     */
    private void setShopDoctor(DoctorInfoEntity.InfoBean usDoctorEntity) {
        shopDoctorRlLayout.setVisibility(View.VISIBLE);
        Utils.showImg(this, usDoctorEntity.getPhoto(), shopDoctorIvPhoto);
        shopDoctorTvName.setText(usDoctorEntity.getName());
        shopDoctorTvHospital.setText(usDoctorEntity.getHosName());
        Glide.with(this).asGif().load(R.mipmap.doctor_gif).into(shopDoctorIvAdvice);
        shopDoctorIvAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = usDoctorEntity.getId();

                Utils.gotoActivity(ShopHomepageActivity.this, DoctorDetailsActivity.class, false, "doctorId", id);
            }
        });
    }

    /**
     * Fetches the store. When the store carries a merchant account, it copies the three amounts
     * into fields for the settlement screen and shows them. Without an account, the fields stay
     * 0.0 and the 0.00 placeholders remain. Failures are only logged.
     */
    private void getShopDetails() {
        RxHttp.getInstance().getSyncServer()
                .shopInfo(CommonUtils.getToken(), mShopEntity.getId())
                .compose(RxSchedulers.<ShopStore>observableIO2Main(this))
                .subscribe(new ProgressObserver<ShopStore>(this, true) {
                    @Override
                    public void onSuccess(ShopStore shopStore) {
                        ShopEntity.pMerchantAccountEntity pmerchantAccountEntity = shopStore.getStore().getPmerchantAccountEntity();
                        if (pmerchantAccountEntity != null) {
                            totalAmount = pmerchantAccountEntity.getTotalAmount();
                            waitSettleAmount = pmerchantAccountEntity.getWaitSettleAmount();
                            finishTettleAmount = pmerchantAccountEntity.getFinishTettleAmount();

                            // A double formatted with %s goes through Double.toString, so the text
                            // can differ from the "0.00" placeholder. For example, 1234.5 shows as
                            // ￥1234.5 and 0.0 shows as ￥0.0.
                            tvMonthIncome.setText(String.format("本月收入￥%s", pmerchantAccountEntity.getTotalAmount()));
                            tvUnsettlement.setText(String.format("￥%s", pmerchantAccountEntity.getWaitSettleAmount()));
                            tvSettlement.setText(String.format("￥%s", pmerchantAccountEntity.getFinishTettleAmount()));
                        }
                        LogUtils.json(shopStore);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
    }

    /**
     * Asks, with the shop id and the current user's account id, whether the shop has a sitting
     * doctor. The card is filled only when the answer is 0.
     */
    private void isSittingDoctor() {
        RxHttp.getInstance().getSyncServer()
                .isSittingDoctor(CommonUtils.getToken(), new IsSittingForm(mShopEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<IsSittingDoctorEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<IsSittingDoctorEntity>(this, true) {

                    @Override
                    public void onSuccess(IsSittingDoctorEntity isSittingDoctorEntity) {
                        IsSittingDoctorEntity.DataBean data = isSittingDoctorEntity.getData();
                        // A null flag or any non-zero value returns early, and the card keeps its
                        // layout visibility. For example, a flag of 1 returns here, while a flag
                        // of 0 passes the doctor entity to setShopDoctor.
                        if (data.getIsSittingDoctor() == null || data.getIsSittingDoctor() != 0) {
                            return;
                        }
                        setShopDoctor(data.getUsDoctorEntity());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Marks one order as delivered. On success it reloads the whole list rather than removing the
     * row, so the list matches the server. On failure it only logs, and the row stays. The
     * position argument is not read.
     */
    private void deliverOrder(final int position, final String orderId) {
        RxHttp.getInstance().getSyncServer()
                .orderDeliver(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        getDeliverList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
    }

    /**
     * Requests the delivery list with a fixed form for this shop. The response's current page
     * decides how rows are applied: above 1 they are appended, otherwise the list is replaced. For
     * example, a current of 1 calls setNewData, so repeated refreshes from broadcasts or
     * deliveries never duplicate rows, while a current of 2 calls addData.
     */
    private void getDeliverList() {
        RxHttp.getInstance().getSyncServer()
                .orderDeliverList(CommonUtils.getToken(), new OrderDeliverListForm(1, 4, mShopEntity.getId(), "1"))
                .compose(RxSchedulers.<OrderListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderListEntity>(this, true) {
                    @Override
                    public void onSuccess(OrderListEntity orderListEntity) {
                        if (1 < orderListEntity.getPage().getCurrent()) {
                            mAdapter.addData(orderListEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(orderListEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
    }


    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off the RecyclerView's own nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Puts a 6 dp gap between items, with padding turned off at the start and at the edge
        // sides.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);
        // The adapter starts with an empty list. getDeliverList later fills it.
        mAdapter = new GoodsDeliverListAdapter(new ArrayList<Order>());
        mAdapter.setHeaderAndEmpty(false);
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Uses mAdapter, so initRecycler must have run before this method.
     */
    @Override
    public void setListener() {

        // The right button opens the goods list for this shop.
        mIbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.gotoActivity(ShopHomepageActivity.this, GoodsListActivity.class, false, "shopId", mShopEntity.getId());
            }
        });

        // The second right-hand button opens the sitting-doctor application screen for this shop.
        mIbRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(ShopHomepageActivity.this, SittingDoctorApplyActivity.class, false, "shopId", mShopEntity.getId());
            }
        });

        // A tap sends a toggle request. The icon changes only when the request succeeds.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopStatusUpdate();
            }
        });
        // Opens the order detail screen. position indexes the adapter's current data, and the
        // order's id is passed as "orderId".
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = (Order) adapter.getData().get(position);
                Utils.gotoActivity(ShopHomepageActivity.this, OrderDeliverDetailsActivity.class, false, "orderId", order.getId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_btn_right child is handled. It sends a delivery request for that
                // row's order.
                switch (view.getId()) {
                    case R.id.tv_btn_right:
                        Order order = (Order) adapter.getData().get(position);
                        deliverOrder(position, order.getId());
                        break;
                }
            }
        });

        clSettlementManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSettleManageActivity();
            }
        });
    }

    /**
     * Packs the shop id and the three amounts into a raw HashMap under "param"; the doubles are
     * boxed as Double. Before getShopDetails succeeds, the amounts are 0.0.
     */
    private void goSettleManageActivity(){
        Map map = new HashMap();
        map.put("shopId", mShopEntity.getId());
        map.put("totalAmount", totalAmount);
        map.put("waitSettleAmount", waitSettleAmount);
        map.put("finishTettleAmount", finishTettleAmount);
        Utils.gotoActivity(ShopHomepageActivity.this, SettleManageActivity.class, false, "param", map);
    }

    /**
     * Asks the server whether the shop may add more goods. If status is true, it opens
     * AddGoodsActivity with the shop id; otherwise it toasts the server's message. This observer
     * uses the one-argument ProgressObserver constructor, unlike the other calls here.
     */
    private void shopCanAddGoods(final String shopId){
        RxHttp.getInstance().getSyncServer()
                .shopGoodsCount(CommonUtils.getToken(), shopId)
                .compose(RxSchedulers.<ShopGoodsCountEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<ShopGoodsCountEntity>(this) {
                    @Override
                    public void onSuccess(ShopGoodsCountEntity shopGoodsCountEntity) {
                        if (shopGoodsCountEntity.isStatus()) {
                            Utils.gotoActivity(ShopHomepageActivity.this, AddGoodsActivity.class, false, "shopId", shopId);
                        }else{
                            toast(shopGoodsCountEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * The request sends only the shop id, with no target state. On success the local flag is
     * flipped to match. For example, if mIsShopOpend is true, it becomes false and the on drawable
     * is shown. On failure the flag and the icon stay as they were.
     */
    private void shopStatusUpdate() {
        RxHttp.getInstance().getSyncServer()
                .shopStatusUpdate(CommonUtils.getToken(), mShopEntity.getId())
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        if (mIsShopOpend) {
                            mIsShopOpend = false;
                            switchButton.setImageResource(R.drawable.on);
                        } else {
                            mIsShopOpend = true;
                            switchButton.setImageResource(R.drawable.off);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Both settlement rows open the settlement screen. Ship management opens the delivery manager
     * with the shop id, and the receipt row opens VerifyUserActivity with a "receipt" extra. The
     * logo and name row is bound here but matches no case.
     */
    @OnClick({R.id.cl_shop_logo_and_name, R.id.ll_un_settlement, R.id.ll_settlement, R.id.rl_ship_management, R.id.rl_ship_receipt_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_un_settlement:
                goSettleManageActivity();
                break;
            case R.id.ll_settlement:
                goSettleManageActivity();
                break;
            case R.id.rl_ship_management:
                Utils.gotoActivity(this, MyDeliverManagerActivity.class, false, "shopId", mShopEntity.getId());
                break;
            case R.id.rl_ship_receipt_manage:
                Utils.gotoActivity(this, VerifyUserActivity.class, false, "receipt", "receipt");
                break;
        }
    }

    /**
     * Reuses an existing receiver. Registering through LocalBroadcastManager means only in-app
     * broadcasts with this single action reach it.
     */
    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyOrderReceiverFilter");
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Skips unregistering if no receiver was ever created.
     */
    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }
    }

    /**
     * Unregisters the receiver so a broadcast after the screen is destroyed cannot trigger a list
     * reload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBroadCast();
    }

    /**
     * A non-static inner class, so it can call the enclosing activity's getDeliverList. The
     * intent's contents are ignored, and any matching broadcast triggers a full reload.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getDeliverList();
        }
    }
}
