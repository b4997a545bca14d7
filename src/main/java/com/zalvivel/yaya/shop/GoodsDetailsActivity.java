/*
 * Shows one goods item fetched by id and offers status actions on it. initMember sets up the
 * description-picture list first. If the intent carries a goodsId, it then requests the details.
 * The reply is stored in mGoods, and setContentData fills the banner, texts, picture list and the
 * three bottom buttons according to the examine status. Button clicks read mGoods and mGoodsId to
 * delete the goods, change its status or open AddGoodsActivity for editing. Each successful
 * action, and a successful edit result, sets RESULT_OK and finishes so the caller can react.
 */
package com.zalvivel.yaya.shop;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.GoodsDetailsEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.form.GoodsStatusUpdateForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.GlideImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_btn_right)
    TextView tvBtnRight;
    @BindView(R.id.tv_btn_middle)
    TextView tvBtnMiddle;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;

    /**
     * Id read from the launching intent; it is also sent as the target of the status change from
     * the right button.
     */
    private String mGoodsId;
    /**
     * Set only when the details request succeeds; the click handlers read it, so they rely on the
     * load having finished.
     */
    private GoodsEntity mGoods;
    private GoodsDetailsPicsAdapter mAdapter;
    @BindView(R.id.tv_reject_tips)
    TextView tvRejectTips;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.layout_reject_reason)
    ConstraintLayout layoutRejectReason;

    @Override
    public void setLayout() {
        setTitle("商品详情");
        setContentView(R.layout.activity_goods_details);
    }

    @Override
    public void initMember() {
        initRecycler();
        // Without a goodsId extra nothing is requested, and the screen keeps its layout defaults.
        if (getIntent().hasExtra("goodsId")) {
            // The extra is read as Serializable and cast, so a non-String value would throw
            // ClassCastException here.
            mGoodsId = (String) getIntent().getSerializableExtra("goodsId");
            getGoodsInfo();
        }
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The default animator is set and its change animations are then turned off, so refreshing
        // an item redraws it without a cross-fade.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the list does not run its own nested scrolling inside the
        // page.
        mRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty; setContentData fills it through setNewData once the details arrive.
        mAdapter = new GoodsDetailsPicsAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Configures and starts the image carousel with the given URLs; setContentData calls it once
     * per successful details load.
     */
    private void initBanner(List<String> data) {
        //样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //数据源
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(data);
        //动画
        mBanner.setBannerAnimation(Transformer.Default);
        //自动轮播
        mBanner.isAutoPlay(true);
        // Each slide shows for 3000 ms before auto-advancing.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //开始调用
        mBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play is tied to visibility: it resumes here and stops in onStop, so the carousel
        // does not keep cycling while the screen is hidden.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Fetches details for mGoodsId with the current token; the response passes through
     * observableIO2Main before the observer's callbacks touch views. A failure only shows its
     * message as a toast.
     */
    private void getGoodsInfo() {
        RxHttp.getInstance().getSyncServer().infoGoods(CommonUtils.getToken(), mGoodsId)
                .compose(RxSchedulers.<GoodsDetailsEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsDetailsEntity>(this, true) {
                    @Override
                    public void onSuccess(GoodsDetailsEntity goodsDetailsEntity) {
                        // The product is kept in mGoods so the button handlers can use it later.
                        mGoods = goodsDetailsEntity.getProduct();
                        setContentData(mGoods);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String miscDescribe) {
                        toast(miscDescribe);
                    }
                });
    }

    /**
     * Fills every view from one goods record; the examine status decides both the reject panel and
     * which bottom buttons appear.
     */
    private void setContentData(GoodsEntity goods) {
        // picture holds comma-separated URLs: for example "a.jpg,b.jpg" splits into two entries
        // and gives a two-image banner.
        List<String> list = new ArrayList<>(Arrays.asList(goods.getPicture().split(",")));
        initBanner(list);
        tvGoodsName.setText(goods.getName());
        // The price is shown behind a yuan sign, so 12.5 becomes ￥12.5.
        tvGoodsPrice.setText(String.format("￥%s", goods.getPrice()));
        tvGoodsUnit.setText(String.format("单位(%s)", goods.getSpec()));

        // Status "3" reveals the reject-reason panel with the goods remark; other statuses leave
        // the panel as laid out.
        if (goods.getExamineStatus().equals("3")) {
            layoutRejectReason.setVisibility(View.VISIBLE);
            tvRejectReason.setText(goods.getRemark());

        }
        tvGoodsDesc.setText(goods.getInstructions());
        // Without instruction pictures the list is hidden; otherwise the same comma splitting as
        // the banner feeds the adapter.
        if (!TextUtils.isEmpty(goods.getInstructionsPicture())) {
            ArrayList<String> pics = new ArrayList<>(Arrays.asList(goods.getInstructionsPicture().split(",")));
            mAdapter.setNewData(pics);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        //根据状态,控制按钮显示
        switch (goods.getExamineStatus()) {
            case "0"://待审核
                tvBtnRight.setText("删除");
                setGone(tvBtnRight, true);
                setGone(tvBtnMiddle, false);
                setGone(tvBtnLeft, false);
                break;
            case "1"://审核已通过
                tvBtnRight.setText("下架");
                setGone(tvBtnRight, true);
                setGone(tvBtnMiddle, false);
                setGone(tvBtnLeft, false);
                break;
            // Status "2" shows all three buttons: delete, edit, and a left button that requests
            // status "1".
            case "2":
                tvBtnRight.setText("删除");
                tvBtnMiddle.setText("编辑");
                tvBtnLeft.setText("上架");
                setGone(tvBtnRight, true);
                setGone(tvBtnMiddle, true);
                setGone(tvBtnLeft, true);
                break;
            // Status "3" offers delete and edit only, with the left button gone.
            case "3":
                tvBtnRight.setText("删除");
                tvBtnMiddle.setText("编辑");
                setGone(tvBtnRight, true);
                setGone(tvBtnMiddle, true);
                setGone(tvBtnLeft, false);
                break;
            // Any other status leaves the buttons as the layout defines them.
            default:
                break;
        }
    }

    /**
     * show true makes the view visible; false removes it from layout (GONE, not INVISIBLE).
     */
    private void setGone(View v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves the three bottom buttons; it reads mGoods, so it assumes the details have
     * loaded.
     */
    @OnClick({R.id.tv_btn_right, R.id.tv_btn_middle, R.id.tv_btn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_right:
                //审核通过时为下架,其余为删除
                if (mGoods.getExamineStatus().equals("1")) {
                    updateGoodsStatus(new GoodsStatusUpdateForm("2", mGoodsId));
                } else {
                    delGoods(mGoods);
                }
                break;
            case R.id.tv_btn_middle:
                gotoUpdateGoods(mGoods);
                break;
            case R.id.tv_btn_left:
                // Requests status "1" for the loaded goods.
                updateGoodsStatus(new GoodsStatusUpdateForm("1", mGoods.getId()));
                break;
            default:
                break;
        }
    }

    private void gotoUpdateGoods(GoodsEntity goods) {
        // Passes the whole entity under the "goods" key with request code 1, which
        // onActivityResult matches.
        Utils.gotoActivityForResult(this, AddGoodsActivity.class, "goods", goods, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit saved: the list reloads as after the other actions.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void recommend(GoodsEntity goods) {
        RxHttp.getInstance().getSyncServer().recommond(CommonUtils.getToken(), goods.getId())
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String miscDescribe) {
                        LogUtils.e(miscDescribe);
                    }
                });
    }

    /**
     * Deletes by id; on success it returns RESULT_OK and closes, and on failure it only toasts and
     * stays open.
     */
    private void delGoods(GoodsEntity goods) {
        RxHttp.getInstance().getSyncServer().delGoods(CommonUtils.getToken(), goods.getId())
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String miscDescribe) {
                        toast(miscDescribe);
                    }
                });
    }

    /**
     * Sends the status form; on success it shows the server message if there is one, then returns
     * RESULT_OK and closes.
     */
    private void updateGoodsStatus(GoodsStatusUpdateForm goodsForm) {
        RxHttp.getInstance().getSyncServer().goodsStatusUpdate(CommonUtils.getToken(), goodsForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // Both the entity and its message are checked, so an empty reply skips the
                        // toast but still finishes.
                        if (emptyEntity != null)
                            if (!TextUtils.isEmpty(emptyEntity.getMsg()))
                                toast(emptyEntity.getMsg());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String miscDescribe) {
                        toast(miscDescribe);
                    }
                });

    }
}
