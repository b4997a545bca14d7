/*
 * Shows the detail page of one product. On start it reads a "goodsId" extra and fetches product
 * and store in one request, then fills the banner, text fields, shop header and
 * description-picture list. After that load succeeds, a second request asks whether the store has
 * a sitting doctor, which shows or hides the consult row and records the doctor id. The chosen buy
 * quantity is kept as text and copied into the product when the user buys. The other request
 * helpers each set RESULT_OK and close the page when they succeed.
 */
package com.zalvivel.yaya.shop;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.DoctorInfoEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.GoodsDetailsEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.IsSittingDoctorEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.form.GoodsStatusUpdateForm;
import com.zalvivel.yaya.entity.form.IsSittingForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.AmountView;
import com.zalvivel.yaya.widget.GlideImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle hooks from BaseActivity (setLayout, initMember, setListener) drive setup; most views
 * are bound by id through the annotated fields below.
 */
public class ShopGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.banner_of_goods)
    Banner mBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.layout_goods_title)
    ConstraintLayout layoutGoodsTitle;
    @BindView(R.id.tv_goods_details)
    TextView tvGoodsDetails;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.goods_pics_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_reject_tips)
    TextView tvRejectTips;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.layout_reject_reason)
    ConstraintLayout layoutRejectReason;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.amount_view_buy_number)
    AmountView amountViewBuyNumber;
    @BindView(R.id.tv_buy_unit)
    TextView tvBuyUnit;
    @BindView(R.id.cl_buy_number)
    ConstraintLayout clBuyNumber;
    @BindView(R.id.rtv_comment)
    RTextView rtvComment;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_goto_shop)
    TextView tvGotoShop;
    @BindView(R.id.cl_shop_logo_and_name)
    ConstraintLayout clShopLogoAndName;
    @BindView(R.id.shop_goods_details_ll_advisory)
    LinearLayout shopGoodsDetailsLlAdvisory;
    @BindView(R.id.tv_btn_buy_now)
    TextView tvBtnBuyNow;

    /**
     * Created with an empty list in initRecycler and refilled by setContentData once the product's
     * description pictures arrive.
     */
    private GoodsDetailsPicsAdapter mAdapter;

    private String mGoodsId;
    /**
     * mGoods and mShop stay null until getGoodsInfo succeeds; the comment and buy handlers return
     * early while mGoods is null.
     */
    private GoodsEntity mGoods;
    private ShopEntity mShop;
    /**
     * Held as text because that is the form handed to setBuyCount; it starts at "1" and is
     * overwritten on every AmountView change.
     */
    private String mBuyNum="1";
    /**
     * Null unless the sitting-doctor check returned a doctor entity; while null, the consult click
     * does nothing.
     */
    private String sitDoctorId;

    @Override
    public void setLayout() {
        setTitle("商品详情");
        setContentView(R.layout.activity_shop_goods_details);
    }

    /**
     * The recycler is prepared before the request starts, so setNewData always has an adapter to
     * fill. Without a "goodsId" extra no request is made and the page stays unfilled.
     */
    @Override
    public void initMember() {
        initRecycler();
        if(getIntent().hasExtra("goodsId")){
            // The extra must hold a String, otherwise the cast throws ClassCastException.
            mGoodsId = (String) getIntent().getSerializableExtra("goodsId");
            getGoodsInfo();
        }
    }

    /**
     * Nested scrolling is turned off so the enclosing scrolling parent moves the picture list with
     * the rest of the page. The cast works because DefaultItemAnimator extends SimpleItemAnimator.
     * Turning off change animations stops rows from flashing when their data is rebound.
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new GoodsDetailsPicsAdapter(new ArrayList<String>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Receives picture URLs already split from the product's comma-separated picture field, one
     * banner page per entry.
     */
    private void initBanner(List<String> images) {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * Auto-play is started here and stopped in onStop, so the banner rotates only while the page
     * is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Runs on IO and delivers results on the main thread. On success both entities are stored
     * before setContentData reads them. The sitting-doctor request is chained from here because it
     * needs the store id, so it is never sent if this request fails.
     */
    private void getGoodsInfo() {
        RxHttp.getInstance().getSyncServer()
                .infoGoods(CommonUtils.getToken(), mGoodsId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsDetailsEntity>(this, true) {
                    @Override
                    public void onSuccess(GoodsDetailsEntity entity) {
                        mGoods = entity.getProduct();
                        mShop = entity.getStore();
                        setContentData(mGoods, mShop);
                        // 是否有坐诊医生
                        isSittingDoctor(mShop.getId());
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Splits comma-separated picture strings. For example "a.jpg,b.jpg" gives two banner pages,
     * and String.split drops trailing empty pieces, so "a.jpg," gives one. A price of 12.5 is
     * shown as "￥12.5".
     */
    private void setContentData(GoodsEntity goods,ShopEntity shop) {
        initBanner(new ArrayList<>(Arrays.asList(goods.getPicture().split(","))));
        tvGoodsName.setText(goods.getName());
        tvGoodsPrice.setText(String.format("￥%s",goods.getPrice()));
        tvGoodsUnit.setText(String.format("销量%s",goods.getSales()));
        tvBuyUnit.setText(goods.getSpec());
        rtvComment.setText(String.format("评价（%s）",goods.getEvaluateCount()));
        Utils.showCircleImg(this, shop.getLogo(), ivShopLogo);
        tvShopName.setText(shop.getName());
        tvGoodsDesc.setText(goods.getInstructions());
        // TextUtils.isEmpty is true for both null and "", so either hides the description picture
        // list instead of producing an entry with an empty URL.
        if (TextUtils.isEmpty(goods.getInstructionsPicture())) {
            mRecyclerView.setVisibility(View.GONE);
        }else{
            List<String> details = new ArrayList<>(Arrays.asList(goods.getInstructionsPicture().split(",")));
            mAdapter.setNewData(details);
        }
    }

    /**
     * Passing true makes the view VISIBLE and false makes it GONE.
     */
    private void setGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        // Each AmountView change replaces mBuyNum, so the buy button always reads the latest
        // quantity.
        amountViewBuyNumber.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                mBuyNum = String.valueOf(amount);
            }
        });

        rtvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoods == null) {
                    return;
                }
                Utils.gotoActivity(ShopGoodsDetailsActivity.this, GoodsCommentActivity.class,false,
                        "goodsId",mGoods.getId());
            }
        });

        tvGotoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(ShopGoodsDetailsActivity.this, ShopGoodsHomepageActivity.class,false,
                        "shop",mShop);
            }
        });

        tvBtnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login check comes first, so a signed-out user is sent to log in even before
                // the product has loaded.
                if (!Utils.isLogin(ShopGoodsDetailsActivity.this)) {
                    Utils.goLogin(ShopGoodsDetailsActivity.this);
                    return;
                }
                if (mGoods == null) {
                    return;
                }
                // The quantity is written into the product itself, and the product and store are
                // passed together in one map under "data".
                Map<String, Object> map = new HashMap<>();
                mGoods.setBuyCount(mBuyNum);
                map.put("goods",mGoods);
                map.put("shop",mShop);
                Utils.gotoActivity(ShopGoodsDetailsActivity.this, ConfirmOrderActivity.class,false,
                        "data",map);
            }
        });

        // 问诊咨询
        shopGoodsDetailsLlAdvisory.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The product goes under the key "mGoods" and the doctor id under "doctorId", both
                // inside one "param" map.
                if(sitDoctorId != null){
                    Map<String,Object> map = new HashMap<>();
                    map.put("mGoods",mGoods);
                    map.put("doctorId",sitDoctorId);
                    Utils.gotoActivity(ShopGoodsDetailsActivity.this, DoctorDetailsActivity.class, false,"param",map);
                }

            }
        });
    }

    /**
     * Opens AddGoodsActivity with the product under the "goods" extra.
     */
    private void gotoUpdateGoods(GoodsEntity goods) {
        Utils.gotoActivity(this, AddGoodsActivity.class, false, "goods", goods);
    }

    /**
     * On success the page returns RESULT_OK and closes. A failure is only logged, and the user
     * sees no toast.
     */
    private void recommend(GoodsEntity goods) {
        RxHttp.getInstance().getSyncServer()
                .recommond(CommonUtils.getToken(), goods.getId())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this,true) {
                    @Override
                    public void onSuccess(EmptyEntity result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
    }

    /**
     * Same flow as recommend, except that a failure is shown to the user as a toast.
     */
    private void delGoods(GoodsEntity goods) {
        RxHttp.getInstance().getSyncServer()
                .delGoods(CommonUtils.getToken(), goods.getId())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this,true) {
                    @Override
                    public void onSuccess(EmptyEntity result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Shows the server's message only when the result carries a non-empty one, then returns
     * RESULT_OK and closes.
     */
    private void updateGoodsStatus(GoodsStatusUpdateForm form) {
        RxHttp.getInstance().getSyncServer()
                .goodsStatusUpdate(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this,true) {
                    @Override
                    public void onSuccess(EmptyEntity result) {
                        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                            toast(result.getMsg());
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }


    /**
     * 是否有坐诊医生
     */
    private void isSittingDoctor(String shopId){
        // Sends the store id together with the current user's account id. The consult row is shown
        // only when the returned flag equals 0; a null or any other value hides it. The doctor id
        // is stored only when a doctor entity is present, so the row can be visible while
        // sitDoctorId is still null.
        RxHttp.getInstance().getSyncServer()
                .isSittingDoctor(CommonUtils.getToken(), new IsSittingForm(shopId,CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<IsSittingDoctorEntity>(this,true) {
                    @Override
                    public void onSuccess(IsSittingDoctorEntity result) {
                        IsSittingDoctorEntity.DataBean data = result.getData();
                        if(data.getIsSittingDoctor() != null && data.getIsSittingDoctor() == 0 ){
                            shopGoodsDetailsLlAdvisory.setVisibility(View.VISIBLE);
                            DoctorInfoEntity.InfoBean doctorInfo = result.getData().getUsDoctorEntity();
                            if(doctorInfo != null ){
                                sitDoctorId = doctorInfo.getId();
                            }
                        }else{
                            shopGoodsDetailsLlAdvisory.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        toast(errorMsg);

                    }
                });
    }
}
