/*
 * Builds a shop page: a search entry, first-level category tabs loaded from the server with a home
 * tab added in front, an ad banner, two groups of fixed image slots filled from CMS lists, and a
 * two-column goods grid with sort filters. The filter fields categoryId, categoryTwoIdList,
 * categoryThreeIdList, price and sale, plus mCurrentPage, make up shared state that every shopList
 * call reads. shopList writes each result into both grid adapters, and the tab listeners decide
 * which grid's container is visible. setListener uses the adapters that initRecycler creates, so
 * initRecycler must have run before listeners are attached.
 */
package com.zalvivel.yaya.shop;

import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.AdEntity;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.CmsOperateEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.GoodsListEntity;
import com.zalvivel.yaya.entity.form.AdForm;
import com.zalvivel.yaya.entity.form.CmsOperateListForm;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.entity.form.ListWithSearchForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.GlideImageLoader;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HealthyTreasureFragment extends BaseFragment {
    @BindView(R.id.cl_et_search)
    EditText clEtSearch;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_filter_all)
    TextView tvGoodsFilterAll;
    @BindView(R.id.tv_goods_filter_sales)
    TextView tvGoodsFilterSales;
    @BindView(R.id.tv_goods_filter_price)
    TextView tvGoodsFilterPrice;
    @BindView(R.id.iv_goods_filter_price)
    ImageView ivGoodsFilterPrice;
    @BindView(R.id.healthy_treasure_coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.healthy_rl_second_classify)
    LinearLayout healthyRlSecondClassify;
    @BindView(R.id.tablayout_second_classify)
    TabLayout tabLayoutSecond;

    /**
     * Seven hot slots and six like slots; each one's tag holds the PageBean that setHot or setLike
     * placed there, and onViewClicked reads that tag to find the goods id.
     */
    @BindView(R.id.healthy_hot_iv_one)
    RImageView healthyHotIvOne;
    @BindView(R.id.healthy_hot_iv_two)
    RImageView healthyHotIvTwo;
    @BindView(R.id.healthy_hot_iv_three)
    RImageView healthyHotIvThree;
    @BindView(R.id.healthy_hot_iv_four)
    RImageView healthyHotIvFour;
    @BindView(R.id.healthy_hot_iv_five)
    RImageView healthyHotIvFive;
    @BindView(R.id.healthy_hot_iv_six)
    RImageView healthyHotIvSix;
    @BindView(R.id.healthy_hot_iv_seven)
    RImageView healthyHotIvSeven;
    @BindView(R.id.healthy_like_iv_one)
    RImageView healthyLikeIvOne;
    @BindView(R.id.healthy_like_iv_two)
    RImageView healthyLikeIvTwo;
    @BindView(R.id.healthy_like_iv_three)
    RImageView healthyLikeIvThree;
    @BindView(R.id.healthy_like_iv_four)
    RImageView healthyLikeIvFour;
    @BindView(R.id.healthy_like_iv_five)
    RImageView healthyLikeIvFive;
    @BindView(R.id.healthy_like_iv_six)
    RImageView healthyLikeIvSix;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number sent by shopList: set back to 1 on refresh and on every filter change, and
     * raised by one on load-more. Whether results are appended or replaced depends on the page
     * number the server returns, not on this field.
     */
    private int mCurrentPage = 1;
    /**
     * Both adapters receive the same records from shopList; only the visible container differs
     * between the home tab and the category tabs.
     */
    private HealthyTreasureAdapter mAdapter;
    private HealthyTreasureAdapter mSecondClassifyAdapter;
    /**
     * Replaced as a whole when categories load; setClassify then puts the home entry at index 0,
     * so a tab's position is its index here.
     */
    private List<FirstInfo> firstInfoList = new ArrayList<>();
    /**
     * Second-level entries of the selected first-level tab; the indices match the tabs in
     * tabLayoutSecond.
     */
    private List<SecondInfo> secondList = new ArrayList<>();
    /**
     * Ads from the last successful getAd call; the banner click handler looks up the URL by banner
     * position.
     */
    private List<AdEntity.DataBean> dataBeans;
    @BindView(R.id.second_classify_recycler_view)
    RecyclerView secondClassifyRecyclerView;
    @BindView(R.id.healthy_hot_ll_rmsp_layout)
    LinearLayout healthyHotLlRmspLayout;
    @BindView(R.id.healthy_like_ll_cnxh_layout)
    LinearLayout healthyLikeLlCnxhLayout;

    @Override
    public int setRootView() {
        return R.layout.fragment_healthy_treasure_three;
    }

    @Override
    public void setLayout() {
    }


    @Override
    public void initMember() {
        // The grids are set up before any request is sent, because shopList's callback writes into
        // both adapters. Filter 0 ("all") is marked as selected at startup. The four requests run
        // separately and may finish in any order.
        initRecycler();
        setScreenTextViewColor(0);
        getCategoryList();
        getAd();
        getHot();
        shopList();
    }

    @Override
    public void setListener() {
        clEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品搜索
                ActivityUtils.startActivity(ShopSearchActivity.class);
            }
        });
        // initRecycler turns both refresh and load-more off, so these callbacks only run once the
        // layout enables them again.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out; the server's current page in the
                // reply then causes the results to be appended.
                mCurrentPage++;
                shopList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                shopList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's data comes from shopList's GoodsEntity
                // records.
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", goodsEntity.getId());
            }
        });
        mSecondClassifyAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", goodsEntity.getId());
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //Banner图点击
                if (dataBeans != null && dataBeans.size() >= 1) {
                    String h5Path = dataBeans.get(position).getUrlPath();
                    if (StringUtils.isTrimEmpty(h5Path)) {
                        return;
                    }
                    Utils.gotoActivity(getActivity(), CommonWebViewActivity.class, false, "h5_path", h5Path);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();//选中的tab位置
                // Clears the second-level filter so a subcategory picked under the previous tab
                // does not carry over into the new request.
                categoryTwoIdList.clear();
                categoryThreeIdList.clear();
                // Position 0 is the home tab that setClassify inserts. It shows the main content,
                // hides the second-level panel and sends an empty categoryId, so the home entry's
                // own id is never sent.
                if (tabPosition == 0) {
                    healthyRlSecondClassify.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    categoryId = "";
                    shopList();
                } else {
                    // Tabs were added in the same order as firstInfoList, so the tab position
                    // indexes it directly.
                    FirstInfo firstInfo = firstInfoList.get(tabPosition);
                    secondList = firstInfo.getSecondList();
                    coordinatorLayout.setVisibility(View.GONE);
                    if (!Utils.isListEmpty(secondList)) {
                        //有二级分类
                        tabLayoutSecond.removeAllTabs();
                        for (int i = 0; i < secondList.size(); i++) {
                            tabLayoutSecond.addTab(tabLayoutSecond.newTab().setText(secondList.get(i).getCategoryTwoName()), false);
                        }
                        tabLayoutSecond.setTabTextColors(Color.BLACK, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                        healthyRlSecondClassify.setVisibility(View.VISIBLE);
                    } else {
                        healthyRlSecondClassify.setVisibility(View.GONE);
                    }
                    // The goods in the second-level grid are filtered by this first-level id until
                    // a second-level tab is chosen.
                    categoryId = firstInfo.getCategoryId();
                    shopList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();//选中的tab位置
            }
        });
        tabLayoutSecond.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int secondPosition = tab.getPosition();
                // secondList was set when the current first-level tab was selected, so this
                // position matches the tab just built from it.
                SecondInfo secondInfo = secondList.get(secondPosition);
                categoryTwoIdList.clear();
                // Only one second-level id is sent at a time: the list is cleared and refilled
                // with the tapped subcategory.
                categoryTwoIdList.add(secondInfo.getCategoryTwoId());
                shopList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int secondPosition = tab.getPosition();
            }
        });
    }

    @Override
    public void setHandler() {
    }

    @Override
    protected void onVisibleDo() {
        // Each time the fragment becomes visible, the ads, the hot/like slots and the goods list
        // are reloaded with the current filters and page. Categories are not reloaded; setClassify
        // adds tabs without removing any, so running it again would repeat them.
        super.onVisibleDo();
        getAd();
        getHot();
        shopList();
    }

    private void initRecycler() {
        // Main goods grid, two columns wide.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //商品间距
        SpaceDecoration itemSpace = new SpaceDecoration(ConvertUtils.dp2px(8));
        itemSpace.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(itemSpace);
        mAdapter = new HealthyTreasureAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, recyclerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, this list does not take part in nested scrolls, so the
        // surrounding scrollable layout handles scroll gestures.
        recyclerView.setNestedScrollingEnabled(false);
        // Both off by default; shopList's success path can turn load-more off again when no page
        // comes back.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        secondClassifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The same decoration instance is reused so both grids get the same spacing.
        secondClassifyRecyclerView.addItemDecoration(itemSpace);
        mSecondClassifyAdapter = new HealthyTreasureAdapter(new ArrayList<>());
        Utils.showNoData(mSecondClassifyAdapter, secondClassifyRecyclerView);
        secondClassifyRecyclerView.setAdapter(mSecondClassifyAdapter);
    }


    /**
     * 首页 点击事件
     */
    @OnClick({R.id.healthy_treasure_rl_classify,
            R.id.rl_goods_filter_all, R.id.rl_goods_filter_sales, R.id.rl_goods_filter_price,
            R.id.healthy_hot_iv_one, R.id.healthy_hot_iv_two, R.id.healthy_hot_iv_three,
            R.id.healthy_hot_iv_four, R.id.healthy_hot_iv_five, R.id.healthy_hot_iv_six, R.id.healthy_hot_iv_seven,
            R.id.healthy_like_iv_one, R.id.healthy_like_iv_two, R.id.healthy_like_iv_three,
            R.id.healthy_like_iv_four, R.id.healthy_like_iv_five, R.id.healthy_like_iv_six
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.healthy_treasure_rl_classify:
                //分类
                ActivityUtils.startActivity(ClassifyListActivity.class);
                break;
            case R.id.rl_goods_filter_all:
                //全部商品
                sale = "";
                price = "";
                mCurrentPage = 1;
                shopList();
                ivGoodsFilterPrice.setImageResource(R.drawable.sort);
                setScreenTextViewColor(0);
                break;
            case R.id.rl_goods_filter_sales:
                //销量最好 倒序
                sale = "DESC";
                price = "";
                mCurrentPage = 1;
                shopList();
                ivGoodsFilterPrice.setImageResource(R.drawable.sort);
                setScreenTextViewColor(1);
                break;
            case R.id.rl_goods_filter_price:
                //价格
                if (price.equals("DESC")) {
                    price = "ASC";
                    ivGoodsFilterPrice.setImageResource(R.drawable.sort_bottom);
                } else {
                    price = "DESC";
                    ivGoodsFilterPrice.setImageResource(R.drawable.sort_top);
                }
                sale = "";
                mCurrentPage = 1;
                shopList();
                setScreenTextViewColor(2);
                break;

            case R.id.healthy_hot_iv_one:
                // The tag stays null until setHot fills this slot, so tapping an empty slot does
                // nothing.
                CmsOperateEntity.PageBean hotOne = ((CmsOperateEntity.PageBean) healthyHotIvOne.getTag());
                if (hotOne != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotOne.getId());
                }
                break;
            case R.id.healthy_hot_iv_two:
                CmsOperateEntity.PageBean hotTwo = ((CmsOperateEntity.PageBean) healthyHotIvTwo.getTag());
                if (hotTwo != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotTwo.getId());
                }
                break;
            case R.id.healthy_hot_iv_three:
                CmsOperateEntity.PageBean hotThree = ((CmsOperateEntity.PageBean) healthyHotIvThree.getTag());
                if (hotThree != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotThree.getId());
                }
                break;
            case R.id.healthy_hot_iv_four:
                CmsOperateEntity.PageBean hotFour = ((CmsOperateEntity.PageBean) healthyHotIvFour.getTag());
                if (hotFour != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotFour.getId());
                }
                break;
            case R.id.healthy_hot_iv_five:
                CmsOperateEntity.PageBean hotFive = ((CmsOperateEntity.PageBean) healthyHotIvFive.getTag());
                if (hotFive != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotFive.getId());
                }
                break;
            case R.id.healthy_hot_iv_six:
                CmsOperateEntity.PageBean hotSix = ((CmsOperateEntity.PageBean) healthyHotIvSix.getTag());
                if (hotSix != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotSix.getId());
                }
                break;
            case R.id.healthy_hot_iv_seven:
                CmsOperateEntity.PageBean hotSeven = ((CmsOperateEntity.PageBean) healthyHotIvSeven.getTag());
                if (hotSeven != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", hotSeven.getId());
                }
                break;

            case R.id.healthy_like_iv_one:
                // Same pattern as the hot slots; the tag is set by setLike.
                CmsOperateEntity.PageBean likeOne = ((CmsOperateEntity.PageBean) healthyLikeIvOne.getTag());
                if (likeOne != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", likeOne.getId());
                }
                break;
            case R.id.healthy_like_iv_two:
                CmsOperateEntity.PageBean likeTwo = ((CmsOperateEntity.PageBean) healthyLikeIvTwo.getTag());
                if (likeTwo != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", likeTwo.getId());
                }
                break;
            case R.id.healthy_like_iv_three:
                CmsOperateEntity.PageBean likeThree = ((CmsOperateEntity.PageBean) healthyLikeIvThree.getTag());
                if (likeThree != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", likeThree.getId());
                }
                break;
            case R.id.healthy_like_iv_four:
                CmsOperateEntity.PageBean likeFour = ((CmsOperateEntity.PageBean) healthyLikeIvFour.getTag());
                if (likeFour != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", likeFour.getId());
                }
                break;
            case R.id.healthy_like_iv_five:
                CmsOperateEntity.PageBean likeFive = ((CmsOperateEntity.PageBean) healthyLikeIvFive.getTag());
                if (likeFive != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", likeFive.getId());
                }
                break;
            case R.id.healthy_like_iv_six:
                CmsOperateEntity.PageBean likeSix = ((CmsOperateEntity.PageBean) healthyLikeIvSix.getTag());
                if (likeSix != null) {
                    Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", likeSix.getId());
                }
                break;

        }
    }

    private void setClassify() {
        // Inserts the home entry at index 0 and adds one tab per entry. addTab without a flag
        // selects the first tab added to an empty TabLayout, so the home tab starts out selected.
        FirstInfo firstInfo = new FirstInfo();
        firstInfo.setCategoryName("首页");
        firstInfo.setCategoryId("-11");
        firstInfoList.add(0, firstInfo);
        for (int i = 0; i < firstInfoList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(firstInfoList.get(i).getCategoryName()));
        }
    }

    private void getAd() {
        // The reply is stored for the banner click handler and also used to build the banner; a
        // failure only shows the error message.
        RxHttp.getInstance().getSyncServer().getAdList(new AdForm(2, 2))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<AdEntity>(getActivity()) {
                    @Override
                    public void onSuccess(AdEntity adEntity) {
                        dataBeans = adEntity.getData();
                        initBanner(adEntity.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Turns the ad list into image URLs in the same order as the ads, which keeps banner position
     * and list index aligned. A null list gives an empty banner.
     */
    private void initBanner(List<AdEntity.DataBean> dataBeans) {
        List<String> stringList = new ArrayList<>();
        if (dataBeans != null) {
            for (AdEntity.DataBean data : dataBeans) {
                stringList.add(data.getImage());
            }
        }
        banner.setBannerStyle(1);//设置Banner样式
        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        banner.setImages(stringList);//设置图片网址或地址的集合
        banner.setBannerAnimation(Transformer.Default);//设置Banner动画效果
        banner.isAutoPlay(true);//设置自动轮播
        banner.setDelayTime(3000);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置（当banner模式中有指示器时）
        banner.start();//banner设置方法全部调用完毕时最后调用
    }

    /**
     * These filter fields are declared here but used by the listeners above; like all instance
     * fields, they are set up when the fragment is constructed.
     */
    private List<String> categoryTwoIdList = new ArrayList<>();
    /**
     * Cleared together with the second-level list whenever a first-level tab is selected, then
     * sent with every request.
     */
    private List<String> categoryThreeIdList = new ArrayList<>();
    /**
     * An empty string means no first-level category filter, which is what the home tab sends.
     */
    private String categoryId = "";
    /**
     * Each holds "", "ASC" or "DESC"; onViewClicked keeps at most one of the two non-empty.
     */
    private String price = "";
    private String sale = "";

    private void shopList() {
        // CommonUtils.getStringByList turns the id lists into the string form that
        // ListWithSearchForm takes.
        String categoryTwoIds = CommonUtils.getStringByList(categoryTwoIdList);
        String categoryThreeIds = CommonUtils.getStringByList(categoryThreeIdList);
        // Sends the current page together with every active filter, so any filter change must
        // reset mCurrentPage first to start from page 1.
        RxHttp.getInstance().getSyncServer().shopGoodsList(CommonUtils.getToken(), new ListWithSearchForm(mCurrentPage, 1000, "",
                categoryId, categoryTwoIds, categoryThreeIds, price, sale))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<GoodsListEntity>(getActivity(), true) {
                    @Override
                    public void onSuccess(GoodsListEntity goodsListEntity) {
                        // Ends any running refresh or load-more animation before the data is
                        // handled.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        if (goodsListEntity.getPage() != null) {
                            // Passes the current and total page counts from the reply to
                            // Utils.cancelLoadMore.
                            Utils.cancelLoadMore(smartRefreshLayout, goodsListEntity.getPage().getCurrent(), goodsListEntity.getPage().getPages());
                            // Based on the server's current page: for example, current 2 appends
                            // to the grids and current 1 replaces their contents.
                            if (1 < goodsListEntity.getPage().getCurrent()) {
                                //加载更多，追加数据
                                mAdapter.addData(goodsListEntity.getPage().getRecords());
                                // Both grids get the same records, so the category view and the
                                // home view always show the same result set.
                                mSecondClassifyAdapter.addData(goodsListEntity.getPage().getRecords());
                            } else {
                                //第一页，替换数据
                                mAdapter.setNewData(goodsListEntity.getPage().getRecords());
                                mSecondClassifyAdapter.setNewData(goodsListEntity.getPage().getRecords());
                            }
                        } else {
                            // With no page in the reply, load-more is turned off and both grids
                            // are emptied.
                            smartRefreshLayout.setEnableLoadMore(false);
                            mAdapter.setNewData(new ArrayList<GoodsEntity>());
                            mSecondClassifyAdapter.setNewData(new ArrayList<GoodsEntity>());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure only the error message is shown; the adapters keep their
                        // previous items.
                        toast(errorMsg);
                    }
                });
    }

    /**
     * pos 0, 1 and 2 match the all, sales and price filters. The chosen one gets the primary color
     * and the others a fixed color; any other pos leaves none highlighted. requireNonNull throws
     * if the fragment has no activity.
     */
    private void setScreenTextViewColor(int pos) {
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tvGoodsFilterAll);
        textViews.add(tvGoodsFilterSales);
        textViews.add(tvGoodsFilterPrice);
        for (int i = 0; i < textViews.size(); i++) {
            if (i == pos) {
                textViews.get(i).setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorPrimary));
            } else {
                textViews.get(i).setTextColor(Color.parseColor("#4B5764"));
            }
        }
    }

    /**
     * 获取商品分类
     */
    private void getCategoryList() {
        RxHttp.getInstance().getSyncServer().getCategoryList(CommonUtils.getToken(), new GetCategoryForm("0"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CategoryListEntity categoryListEntity) {
                        // Replaces the list as a whole, then setClassify adds the home entry and
                        // builds the tabs.
                        firstInfoList = CommonUtils.setCategoryResource(categoryListEntity);
                        setClassify();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 获取热门商品和猜你喜欢
     */
    private void getHot() {
        // Two separate requests that differ only in the fourth form argument. The first fills the
        // hot slots and the second the like slots; each can succeed or fail on its own.
        RxHttp.getInstance().getSyncServer().cmsOperateList(CommonUtils.getToken(), new CmsOperateListForm(1, 100, 2, 2, 3))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CmsOperateEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CmsOperateEntity cmsOperateEntity) {
                        List<CmsOperateEntity.PageBean> records = cmsOperateEntity.getPage();
                        setHot(records);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
        RxHttp.getInstance().getSyncServer().cmsOperateList(CommonUtils.getToken(), new CmsOperateListForm(1, 100, 2, 3, 3))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CmsOperateEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CmsOperateEntity cmsOperateEntity) {
                        List<CmsOperateEntity.PageBean> records = cmsOperateEntity.getPage();
                        setLike(records);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void setHot(List<CmsOperateEntity.PageBean> hotBeanRecords) {
        // A null or empty list hides the whole hot section.
        if (hotBeanRecords == null || hotBeanRecords.size() < 1) {
            healthyHotLlRmspLayout.setVisibility(View.GONE);
            return;
        }
        healthyHotLlRmspLayout.setVisibility(View.VISIBLE);
        // Each record goes to the slot named by its position string, "0" to "6"; other values are
        // skipped. If two records share a position, the later one wins, and slots missing from the
        // reply keep their old image and tag.
        for (CmsOperateEntity.PageBean hotBean : hotBeanRecords) {
            //每个位置
            switch (hotBean.getPosition()) {
                case "0":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvOne);
                    healthyHotIvOne.setTag(hotBean);
                    break;
                case "1":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvTwo);
                    healthyHotIvTwo.setTag(hotBean);
                    break;
                case "2":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvThree);
                    healthyHotIvThree.setTag(hotBean);
                    break;
                case "3":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvFour);
                    healthyHotIvFour.setTag(hotBean);
                    break;
                case "4":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvFive);
                    healthyHotIvFive.setTag(hotBean);
                    break;
                case "5":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvSix);
                    healthyHotIvSix.setTag(hotBean);
                    break;
                case "6":
                    Utils.showImg(getActivity(), hotBean.getImage(), healthyHotIvSeven);
                    healthyHotIvSeven.setTag(hotBean);
                    break;
            }
        }

    }

    private void setLike(List<CmsOperateEntity.PageBean> likeBeanRecords) {
        // Same rules as setHot, but with six slots, "0" to "5", in the like section.
        if (likeBeanRecords == null || likeBeanRecords.size() < 1) {
            healthyLikeLlCnxhLayout.setVisibility(View.GONE);
            return;
        }
        healthyLikeLlCnxhLayout.setVisibility(View.VISIBLE);
        for (CmsOperateEntity.PageBean likeBean : likeBeanRecords) {
            //每个位置
            switch (likeBean.getPosition()) {
                case "0":
                    Utils.showImg(getActivity(), likeBean.getImage(), healthyLikeIvOne);
                    healthyLikeIvOne.setTag(likeBean);
                    break;
                case "1":
                    Utils.showImg(getActivity(), likeBean.getImage(), healthyLikeIvTwo);
                    healthyLikeIvTwo.setTag(likeBean);
                    break;
                case "2":
                    Utils.showImg(getActivity(), likeBean.getImage(), healthyLikeIvThree);
                    healthyLikeIvThree.setTag(likeBean);
                    break;
                case "3":
                    Utils.showImg(getActivity(), likeBean.getImage(), healthyLikeIvFour);
                    healthyLikeIvFour.setTag(likeBean);
                    break;
                case "4":
                    Utils.showImg(getActivity(), likeBean.getImage(), healthyLikeIvFive);
                    healthyLikeIvFive.setTag(likeBean);
                    break;
                case "5":
                    Utils.showImg(getActivity(), likeBean.getImage(), healthyLikeIvSix);
                    healthyLikeIvSix.setTag(likeBean);
                    break;
            }
        }

    }
}
