/*
 * Shows a shop's home page: a two-column goods grid under a header with the shop's cover, logo and
 * name, plus an optional resident-doctor card and an apply button. initMember builds the list and
 * header first, because the header views are held in fields that later network callbacks write
 * into. It then reads the shop from the intent and fires two requests. shopGoodsList fills the
 * header and replaces the grid data, while isSittingDoctor decides whether the doctor card or the
 * apply button shows. applySit sends the application and, on success, leaves the button in the
 * same disabled "已申请" state that isSittingDoctor shows for a pending application.
 */
package com.zalvivel.yaya.shop;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.GridItemDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.DoctorInfoEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.IsSittingDoctorEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.ShopGoodsListEntity;
import com.zalvivel.yaya.entity.form.InvitationForm;
import com.zalvivel.yaya.entity.form.IsSittingForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主页
 */

public class ShopGoodsHomepageActivity extends BaseActivity {
    /**
     * Shop passed in the "shop" intent extra; it must be present, because both requests and
     * applySit dereference it for its id.
     */
    private ShopEntity mShopEntity;
    /**
     * Stays null until isSittingDoctor finds a resident doctor, and while it is null a tap on the
     * advice GIF does nothing.
     */
    private String mDoctorId;
    private ConstraintLayout mLogoAndName;
    private RelativeLayout mRlDoctorLayout;
    private ImageView mIvDoctorPhoto;
    private TextView mTvDoctorName;
    private TextView mTvDoctorHospital;
    private ImageView mIvAdvice;
    /**
     * Apply button; its visibility, text and enabled state are set by isSittingDoctor and
     * applySit.
     */
    private TextView mTvApplySit;
    private ImageView mIvLogo;
    private ImageView mIvCover;
    private TextView mTvName;
    /**
     * Page counter: load-more increments it, and refresh and initMember reset it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Filled by the view binding class; initRecycler dereferences both bound fields, so binding
     * must have run before it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private ShopGoodsHomeAdapter mAdapter;

    @Override
    public void setLayout() {
        setTitle("店铺主页");
        setContentView(R.layout.activity_shop_goods_homepage);
    }

    @Override
    public void initMember() {
        // Must run before the two requests below, because getHeadView creates the header view
        // fields that their callbacks write to.
        initRecycler();
        // Read as a Serializable extra; if the extra is missing this stays null, and the next call
        // fails on getId.
        mShopEntity = (ShopEntity) getIntent().getSerializableExtra("shop");
        mCurrentPage = 1;
        // Both requests go out together with no ordering between them; each one updates a separate
        // group of header views.
        shopGoodsList();
        isSittingDoctor();
    }

    private void setContentText(ShopEntity shopEntity) {
        // The cover is loaded as a plain image and the logo is cropped to a circle.
        Utils.showImg(this, shopEntity.getImage(), mIvCover);
        Utils.showCircleImg(this, shopEntity.getLogo(), mIvLogo);
        mTvName.setText(shopEntity.getName());
    }

    private void initRecycler() {
        // Pull-to-refresh and load-more start switched off, so the listener set in setListener
        // fires only if one of them is enabled again.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // isExistHead marks the first adapter position as the header view; the gap is 8 dp
        // converted to pixels for the device density, drawn in the window background colour.
        GridItemDecoration dividerItemDecoration = new GridItemDecoration.Builder(this)
                .isExistHead(true)
                .showHeadDivider(true)//头部是否显示
                .color(R.color.windowBackground)
                .size(ConvertUtils.dp2px(8))
                .build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new ShopGoodsHomeAdapter(new ArrayList<>());
        mAdapter.setHeaderView(getHeadView());
        // Keeps the header on screen while the empty view shows, so the shop info and the doctor
        // card stay visible when there are no goods.
        mAdapter.setHeaderAndEmpty(true);
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }


    private View getHeadView() {
        // Inflated against smartRefreshLayout only to resolve its layout params; attachToRoot is
        // false because the adapter adds the header to the list itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_of_shop_goods_list, smartRefreshLayout, false);
        mIvLogo = (ImageView) headerView.findViewById(R.id.iv_shop_logo);
        mIvCover = (ImageView) headerView.findViewById(R.id.iv_shop_cover);
        mTvName = (TextView) headerView.findViewById(R.id.tv_shop_name);
        mLogoAndName = (ConstraintLayout) headerView.findViewById(R.id.cl_shop_logo_and_name);
        mRlDoctorLayout = (RelativeLayout) headerView.findViewById(R.id.iv_shop_doctor_rl_layout);
        mIvDoctorPhoto = (ImageView) headerView.findViewById(R.id.iv_shop_doctor_iv_photo);
        mTvDoctorName = (TextView) headerView.findViewById(R.id.iv_shop_doctor_tv_name);
        mTvDoctorHospital = (TextView) headerView.findViewById(R.id.iv_shop_doctor_tv_hospital);
        mIvAdvice = (ImageView) headerView.findViewById(R.id.iv_shop_doctor_iv_advice);
        mTvApplySit = (TextView) headerView.findViewById(R.id.tv_shop_apply_sit);
        // Loads the drawable as an animated GIF rather than a still frame.
        Glide.with(this).asGif().load(R.mipmap.doctor_gif).into(mIvAdvice);
        mLogoAndName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mTvApplySit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applySit();
            }
        });
        mIvAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until isSittingDoctor reports a resident doctor there is no id to open, so the
                // tap is ignored.
                if (mDoctorId != null) {
                    Utils.gotoActivity(ShopGoodsHomepageActivity.this, DoctorDetailsActivity.class, false, "doctorId", mDoctorId);
                }
            }
        });
        return headerView;
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                shopGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                shopGoodsList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked entry from the adapter's data list, which holds the
                // GoodsEntity items set by shopGoodsList, and opens its details by id.
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                Utils.gotoActivity(ShopGoodsHomepageActivity.this, ShopGoodsDetailsActivity.class, false, "goodsId", goodsEntity.getId());
            }
        });
    }

    private void shopGoodsList() {
        // Requests the store and its product list with the user's token and this shop's id,
        // passing the call through RxSchedulers.observableIO2Main before subscribing.
        RxHttp.getInstance().getSyncServer().shopGoodsList(CommonUtils.getToken(), mShopEntity.getId()).compose(RxSchedulers.<ShopGoodsListEntity>observableIO2Main(this)).subscribe(new ProgressObserver<ShopGoodsListEntity>(this, true) {
            @Override
            public void onSuccess(ShopGoodsListEntity shopGoodsListEntity) {
                // Stops any running refresh or load-more animation first, and onFailure does the
                // same, so the indicator never stays stuck.
                Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                if (shopGoodsListEntity.getStore() != null) {
                    setContentText(shopGoodsListEntity.getStore());
                }
                // Data is replaced only when the list is non-empty; an empty or missing list
                // leaves the grid as it was, for example the empty view on the first load.
                if (shopGoodsListEntity.getStore() != null && !Utils.isListEmpty(shopGoodsListEntity.getStore().getProductEntityList())) {
                    mAdapter.setNewData(shopGoodsListEntity.getStore().getProductEntityList());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                toast(errorMsg);
            }
        });
    }


    private void isSittingDoctor() {
        RxHttp.getInstance().getSyncServer()
                .isSittingDoctor(CommonUtils.getToken(), new IsSittingForm(mShopEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<IsSittingDoctorEntity>observableIO2Main(ShopGoodsHomepageActivity.this))
                .subscribe(new ProgressObserver<IsSittingDoctorEntity>(ShopGoodsHomepageActivity.this, true) {
                    @Override
                    public void onSuccess(IsSittingDoctorEntity isSittingDoctorEntity) {
                        // The branches are checked in order and the first match wins; 0 switches
                        // each one on, and the null checks stop the Integer comparisons from
                        // unboxing null.
                        IsSittingDoctorEntity.DataBean dataBean = isSittingDoctorEntity.getData();
                        // Resident doctor: show the card and keep the doctor id for the advice
                        // GIF; the apply button's visibility is left unchanged.
                        if (dataBean.getIsSittingDoctor() != null && dataBean.getIsSittingDoctor() == 0) {
                            mRlDoctorLayout.setVisibility(View.VISIBLE);
                            DoctorInfoEntity.InfoBean doctor = isSittingDoctorEntity.getData().getUsDoctorEntity();
                            if (doctor != null) {
                                Utils.showImg(ShopGoodsHomepageActivity.this, doctor.getPhoto(), mIvDoctorPhoto);
                                mTvDoctorName.setText(doctor.getName());
                                mTvDoctorHospital.setText(doctor.getHosName());
                                mDoctorId = doctor.getId();
                            }
                        } else if (dataBean.getIsApply() != null && dataBean.getIsApply() == 0) {
                            mTvApplySit.setVisibility(View.VISIBLE);
                            mTvApplySit.setText("已申请");
                            mTvApplySit.setEnabled(false);
                        } else if (dataBean.getIsShow() != null && dataBean.getIsShow() == 0) {
                            mTvApplySit.setVisibility(View.VISIBLE);
                        } else {
                            mTvApplySit.setVisibility(View.GONE);
                        }
                        // Runs after every branch, so a logged-out user never sees the apply
                        // button, even when a branch above made it visible.
                        if (!Utils.isLogin(ShopGoodsHomepageActivity.this)) {
                            mTvApplySit.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure only a toast shows, and the doctor card and apply button keep
                        // their layout defaults.
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Applies for the current user's doctor to sit in this shop: type 0, with the doctor id and
     * the store id each wrapped in a one-element list.
     */
    private void applySit() {
        InvitationForm form = new InvitationForm();
        form.setType(0);
        List<String> doctorId = new ArrayList<>();
        doctorId.add(CommonUtils.getDoctorId());
        form.setDoctorId(doctorId);
        List<String> storeId = new ArrayList<>();
        storeId.add(mShopEntity.getId());
        form.setStoreId(storeId);
        RxHttp.getInstance().getSyncServer().invitationDoctor(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // Matches the state isSittingDoctor shows for a pending application, and
                        // disabling the button stops a second tap from resending.
                        mTvApplySit.setText("已申请");
                        mTvApplySit.setEnabled(false);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
