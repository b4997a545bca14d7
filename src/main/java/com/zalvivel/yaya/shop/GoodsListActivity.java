/*
 * Shows one shop's goods as a paged list and lets the merchant act on each item according to its
 * review status. initMember reads the shop id from the launching intent, builds the list and loads
 * page 1, and getGoodsList is the single loader. That loader is keyed on the shared mCurrentPage
 * field, which refresh, load-more, the status actions and returned activity results each set
 * before calling it. Child clicks on an item are routed by the item's status string and the
 * clicked view id to delete, list, delist, edit or home-page recommend requests. The add button
 * first asks the server whether the shop may add goods before opening the add screen.
 */
package com.zalvivel.yaya.shop;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.GoodsListEntity;
import com.zalvivel.yaya.entity.ShopGoodsCountEntity;
import com.zalvivel.yaya.entity.form.GoodsListForm;
import com.zalvivel.yaya.entity.form.GoodsStatusUpdateForm;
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
 * @desc 商品列表
 */

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Built in initRecycler and dereferenced in setListener, so it must exist before listeners are
     * attached.
     */
    private GoodsListAdapter mAdapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent with each list request. Load-more increments it before loading,
     * every other reload resets it to 1, and a failed load of a later page rolls it back.
     */
    private int mCurrentPage = 1;
    /**
     * Comes from the "shopId" intent extra and is passed to the list request, the goods-count
     * check and the add screen.
     */
    private String mShopId;

    /**
     * Both request codes lead to the same page-1 reload in onActivityResult when the result is
     * RESULT_OK.
     */
    private final int REQUEST_CODE_UPDATE_GOODS = 1000;
    private final int REQUEST_CODE_GOODS_DETAILS = 1001;

    @Override
    public void setLayout() {
        setTitle("商品管理");
        // The header's right image button serves as the add-goods action wired in setListener.
        mIbRight.setImageResource(R.drawable.my_tianjia);
        mIbRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The extra must have been stored as a String, otherwise the cast throws. If it is absent,
        // null is passed on into every request.
        mShopId = (String) getIntent().getSerializableExtra("shopId");
        initRecycler();
        getGoodsList();
    }

    private void initRecycler() {

        // Load-more starts off. After each successful load, Utils.cancelLoadMore receives the
        // server's current and total page counts.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        /* 设置item的间距 */
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);
        // Starts empty and is filled by the first getGoodsList response.
        mAdapter = new GoodsListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getGoodsList() {
        // The page this request asked for is captured so the failure handler can tell whether
        // mCurrentPage still refers to it. For example, load-more moves 2 to 3 and the request
        // fails, so mCurrentPage returns to 2 and the next load-more retries page 3. If a refresh
        // has already reset it to 1, nothing is rolled back.
        final int requestedPage = mCurrentPage;
        // Requests 10 goods per page for this shop, authenticated with the stored token.
        RxHttp.getInstance().getSyncServer()
                .listGoods(CommonUtils.getToken(), new GoodsListForm(mCurrentPage, 10, mShopId))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsListEntity>(this, true) {
                    @Override
                    public void onSuccess(GoodsListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The page number echoed by the server, not mCurrentPage, decides the
                        // outcome. A page above 1 is appended, while page 1 replaces the whole
                        // list, which is how a refresh clears stale rows.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // A failed page-1 load is never rolled back, so the page stays at 1.
                        if (requestedPage > 1 && mCurrentPage == requestedPage) {
                            mCurrentPage = requestedPage - 1;
                        }
                        LogUtils.e(message);
                    }
                });
    }


    @Override
    public void setListener() {

        mIbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopCanAddGoods(mShopId);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request, and getGoodsList's failure handler
                // undoes it.
                mCurrentPage++;
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getGoodsList();
            }
        });


        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so it indexes the adapter's current data
                // list.
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                // Opens details for this goods id. Coming back with RESULT_OK triggers a page-1
                // reload.
                Utils.gotoActivityForResult(GoodsListActivity.this, GoodsDetailsActivity.class, "goodsId", goodsEntity.getId(), REQUEST_CODE_GOODS_DETAILS);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                // The actions handled per status mirror the buttons GoodsListAdapter shows for
                // that status. An unknown status reaches default and does nothing.
                switch (goodsEntity.getExamineStatus()) {
                    // 0.待审核；1.已通过；2.已下架；3.已驳回
                    case "0":
                        if (view.getId() == R.id.tv_btn_right) {
                            // 删除商品
                            delGoods(position, goodsEntity);
                        }
                        break;
                    case "1":
                        if (view.getId() == R.id.tv_btn_right) {
                            // 下架
                            updateGoodsStatus(new GoodsStatusUpdateForm("2", goodsEntity.getId()));
                        }
                        // 设置首页推荐
                        if (view.getId() == R.id.iv_set_homepage_recommend || view.getId() == R.id.tv_set_homepage_recommend) {
                            // An item already flagged "1" sends no request.
                            if (goodsEntity.getFirstCommodity().equals("1")) {
                                // 已经是首页推荐展示
                                return;
                            }
                            recommend(goodsEntity);
                        }
                        break;
                    case "2":
                        if (view.getId() == R.id.tv_btn_right) {
                            // 删除商品
                            delGoods(position, goodsEntity);
                        } else if (view.getId() == R.id.tv_btn_left) {
                            // 编辑商品
                            gotoUpdateGoods(goodsEntity);
                        } else if (view.getId() == R.id.tv_btn_down) {
                            // 上架商品
                            updateGoodsStatus(new GoodsStatusUpdateForm("1", goodsEntity.getId()));
                        }
                        break;
                    case "3":
                        if (view.getId() == R.id.tv_btn_right) {
                            // 删除商品
                            delGoods(position, goodsEntity);
                        } else if (view.getId() == R.id.tv_btn_left) {
                            // 编辑商品
                            gotoUpdateGoods(goodsEntity);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * The server's count check decides whether the shop may add more goods. When its status flag
     * is true the add screen opens with the shop id; otherwise the server's message is shown.
     */
    private void shopCanAddGoods(final String shopId) {

        RxHttp.getInstance().getSyncServer().shopGoodsCount(CommonUtils.getToken(), shopId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<ShopGoodsCountEntity>(this) {
                    @Override
                    public void onSuccess(ShopGoodsCountEntity entity) {
                        if (entity.isStatus()) {
                            Utils.gotoActivity(GoodsListActivity.this, AddGoodsActivity.class, false, "shopId", shopId);
                        } else {
                            toast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });

    }

    /**
     * Editing reuses the add screen, passing the whole entity under "goods" instead of a shop id.
     * A RESULT_OK return reloads the list from page 1.
     */
    private void gotoUpdateGoods(GoodsEntity goodsEntity) {
        Utils.gotoActivityForResult(this, AddGoodsActivity.class, "goods", goodsEntity, REQUEST_CODE_UPDATE_GOODS);
    }

    /**
     * On success the list reloads from page 1 so the item's recommend flag reflects the server. On
     * failure only the message is shown.
     */
    private void recommend(GoodsEntity goodsEntity) {
        RxHttp.getInstance().getSyncServer().recommond(CommonUtils.getToken(), goodsEntity.getId())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        mCurrentPage = 1;
                        getGoodsList();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });
    }

    /**
     * The position is captured at click time and is used after the request completes.
     */
    private void delGoods(final int position, GoodsEntity goodsEntity) {
        RxHttp.getInstance().getSyncServer().delGoods(CommonUtils.getToken(), goodsEntity.getId())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The item is removed locally instead of refetching. notifyDataSetChanged
                        // then redraws every row, not just the removed one.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // A failed delete is only logged, and the list is left unchanged.
                        LogUtils.e(message);
                    }
                });
    }

    /**
     * The form carries the target status and goods id: "2" delists a selling item and "1" relists
     * a delisted one.
     */
    private void updateGoodsStatus(GoodsStatusUpdateForm goodsStatusUpdateForm) {
        RxHttp.getInstance().getSyncServer().goodsStatusUpdate(CommonUtils.getToken(), goodsStatusUpdateForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The server's message is shown only when the response body has one.
                        if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                            toast(entity.getMsg());
                        }
                        // Reloading from page 1 rebuilds the rows so the changed item shows its
                        // new status and buttons.
                        mCurrentPage = 1;
                        getGoodsList();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a canceled result, leaves the list as it is.
        if (requestCode == REQUEST_CODE_UPDATE_GOODS && resultCode == RESULT_OK) {
            mCurrentPage = 1;
            getGoodsList();
        } else if (requestCode == REQUEST_CODE_GOODS_DETAILS && resultCode == RESULT_OK) {
            mCurrentPage = 1;
            getGoodsList();
        }
    }
}
