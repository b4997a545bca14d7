/*
 * Builds the knowledge home screen from four server requests started in initMember: the ad banner,
 * the category tabs, two curated image grids and a two-column knowledge list. Each response
 * arrives on the main thread and fills its own views, so the responses can come back in any order.
 * Each curated grid image stores its data bean as a view tag, and the click handlers read that tag
 * back to open doctor or knowledge detail screens. Selecting a tab rewrites the category filter
 * lists and reloads the list through getKnowledgeList, which reads those lists when it builds the
 * request.
 */
package com.zalvivel.yaya.knowledge;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.AdEntity;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.CmsOperateEntity;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.form.AdForm;
import com.zalvivel.yaya.entity.form.CmsOperateListForm;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.entity.form.KnowledgeListForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.GlideImageLoader;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.RImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeHomeActivity extends BaseActivity {

    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.knowledge_rv_knowledge)
    RecyclerView knowledgeRvKnowledge;
    @BindView(R.id.knowledge_hot_iv_one)
    RImageView knowledgeHotIvOne;
    @BindView(R.id.knowledge_hot_iv_two)
    RImageView knowledgeHotIvTwo;
    @BindView(R.id.knowledge_hot_iv_three)
    RImageView knowledgeHotIvThree;
    @BindView(R.id.knowledge_hot_iv_four)
    RImageView knowledgeHotIvFour;
    @BindView(R.id.knowledge_hot_iv_five)
    RImageView knowledgeHotIvFive;
    @BindView(R.id.knowledge_hot_iv_six)
    RImageView knowledgeHotIvSix;
    @BindView(R.id.knowledge_hot_iv_seven)
    RImageView knowledgeHotIvSeven;
    @BindView(R.id.knowledge_ll_rmys_layout)
    LinearLayout knowledgeLlRmysLayout;
    @BindView(R.id.knowledge_like_iv_one)
    RImageView knowledgeLikeIvOne;
    @BindView(R.id.knowledge_like_iv_two)
    RImageView knowledgeLikeIvTwo;
    @BindView(R.id.knowledge_like_iv_three)
    RImageView knowledgeLikeIvThree;
    @BindView(R.id.knowledge_like_iv_four)
    RImageView knowledgeLikeIvFour;
    @BindView(R.id.knowledge_like_iv_five)
    RImageView knowledgeLikeIvFive;
    @BindView(R.id.knowledge_like_iv_six)
    RImageView knowledgeLikeIvSix;
    @BindView(R.id.knowledge_ll_tjjt_layout)
    LinearLayout knowledgeLlTjjtLayout;
    @BindView(R.id.knowledge_ll_top_layout)
    LinearLayout knowledgeLlTopLayout;

    /**
     * Holds the tab labels and category ids. The whole list is replaced when the categories load.
     * After setClassify, index i matches tab position i, because the home entry is inserted at
     * index 0 before any tab is added.
     */
    private List<FirstInfo> firstInfoList = new ArrayList<>();
    private KnowledgeListAdapter mAdapter;
    /**
     * First-level category ids that getKnowledgeList joins into its request. Both lists are empty
     * on the home tab.
     */
    private List<String> categoryIdList = new ArrayList<>();
    /**
     * Second-level category ids, joined into the same request. Cleared on every tab change.
     */
    private List<String> categoryTwoIdList = new ArrayList<>();
    /**
     * Ad entries kept so that a banner click at position p can look up entry p's link. Null until
     * the ad request succeeds. The banner images are built from this same list, so banner
     * positions line up with list indexes.
     */
    private List<AdEntity.DataBean> dataBeans;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_knowledge_home);
        hideTitleBar();
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // initRecycler must run first, because setListener and the list callback both use
        // mAdapter, which it creates. The four requests then run at the same time and none waits
        // for another.
        initRecycler();
        getAd();
        getCategoryList();
        getHotAndLike();
        getKnowledgeList();
    }

    private void initRecycler() {
        // Two columns with 8 dp gaps, converted to pixels for the decoration.
        knowledgeRvKnowledge.setLayoutManager(new GridLayoutManager(this, 2));
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        knowledgeRvKnowledge.addItemDecoration(decoration);
        // Starts empty; the getKnowledgeList callback fills it later.
        mAdapter = new KnowledgeListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, knowledgeRvKnowledge);
        knowledgeRvKnowledge.setAdapter(mAdapter);
        // Tells RecyclerView that changes to the adapter's content do not change the view's own
        // size.
        knowledgeRvKnowledge.setHasFixedSize(true);
        knowledgeRvKnowledge.setNestedScrollingEnabled(false);
    }

    // Prepends the home tab, then adds one tab per category
    private void setClassify() {
        // The home entry's id is never sent to the server: position 0 in onTabSelected never looks
        // up firstInfoList.
        FirstInfo firstInfo = new FirstInfo();
        firstInfo.setCategoryName("首页");
        firstInfo.setCategoryId("-11");
        firstInfoList.add(0, firstInfo);
        // Tabs are only appended, so this relies on setClassify running once. A second call would
        // insert another home entry and add every tab again.
        for (int i = 0; i < firstInfoList.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(firstInfoList.get(i).getCategoryName()));
        }

    }

    private void getAd() {
        // The AdForm arguments select which ads are returned. On failure the error message is
        // shown as a toast and the banner is never started.
        RxHttp.getInstance().getSyncServer().getAdList(new AdForm(3, 2))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AdEntity>(this) {
                    @Override
                    public void onSuccess(AdEntity objectBaseEntity) {
                        // Saved before initBanner so that the click handler reads the same list
                        // the images came from.
                        dataBeans = objectBaseEntity.getData();
                        initBanner(objectBaseEntity.getData());

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void initBanner(List<AdEntity.DataBean> dataBeans) {
        List<String> imagePathList = new ArrayList<>();
        // A null list gives an empty image list, so the banner still starts, with no pages.
        if (dataBeans != null) {
            for (AdEntity.DataBean dataBean : dataBeans) {
                imagePathList.add(dataBean.getImage());
            }
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imagePathList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Auto-plays and moves to the next page every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();

    }

    @Override
    public void setListener() {
        searchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores a click that comes before the ads load or when the list is empty. An
                // entry whose link is blank or only whitespace is ignored. Otherwise the link
                // opens in the web view screen under the "h5_path" extra.
                if (dataBeans != null && dataBeans.size() >= 1) {
                    String urlPath = dataBeans.get(position).getUrlPath();
                    if (StringUtils.isTrimEmpty(urlPath)) {
                        return;
                    }
                    Utils.gotoActivity(KnowledgeHomeActivity.this, CommonWebViewActivity.class, false, "h5_path", urlPath);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Routes by informationType: "0" opens the video screen and "1" opens the voice
                // screen, each with the item id as the "knowledgeId" extra. A null item or any
                // other type does nothing.
                KnowledgeEntity item = (KnowledgeEntity) adapter.getData().get(i);
                if (item == null) {
                    return;
                }
                if ("0".equals(item.getInformationType())) {
                    Utils.gotoActivity(KnowledgeHomeActivity.this, KnowledgeVideoDetailsActivity.class, false, "knowledgeId", item.getId());
                } else if ("1".equals(item.getInformationType())) {
                    Utils.gotoActivity(KnowledgeHomeActivity.this, KnowledgeVoiceDetailsActivity.class, false, "knowledgeId", item.getId());
                }
            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position indexes firstInfoList, which setClassify aligned with the tabs.
                // Both filter lists are cleared first so that ids from earlier tabs do not build
                // up. For example, selecting tab 2 and then tab 3 sends only tab 3's category id.
                int position = tab.getPosition();
                categoryIdList.clear();
                categoryTwoIdList.clear();
                // The home tab shows the top section and reloads with both filters empty. Any
                // other tab hides that section and filters by that tab's first-level category id
                // only.
                if (position == 0) {
                    knowledgeLlTopLayout.setVisibility(View.VISIBLE);
                    getKnowledgeList();
                } else {
                    knowledgeLlTopLayout.setVisibility(View.GONE);
                    FirstInfo firstInfo = firstInfoList.get(position);
                    categoryIdList.add(firstInfo.getCategoryId());
                    getKnowledgeList();
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab changes nothing; the position read here is
                // discarded.
                tab.getPosition();

            }
        });
    }

    public void getCategoryList() {
        // Categories are requested with the user's token. On success, the parsed list replaces
        // firstInfoList before setClassify builds the tabs from it.
        RxHttp.getInstance().getSyncServer().getCategoryList(CommonUtils.getToken(), new GetCategoryForm("1"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(this) {
                    @Override
                    public void onSuccess(CategoryListEntity objectBaseEntity) {
                        firstInfoList = CommonUtils.setCategoryResource(objectBaseEntity);
                        setClassify();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * One handler covers the search box, the classify entry and thirteen curated images: seven hot
     * slots that open doctor details and six like slots that open knowledge details.
     */
    @OnClick({R.id.et_search_content, R.id.knowledge_rl_classify,
            R.id.knowledge_hot_iv_one, R.id.knowledge_hot_iv_two, R.id.knowledge_hot_iv_three, R.id.knowledge_hot_iv_four, R.id.knowledge_hot_iv_five, R.id.knowledge_hot_iv_six, R.id.knowledge_hot_iv_seven,
            R.id.knowledge_like_iv_one, R.id.knowledge_like_iv_two, R.id.knowledge_like_iv_three, R.id.knowledge_like_iv_four, R.id.knowledge_like_iv_five, R.id.knowledge_like_iv_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search_content:
                ActivityUtils.startActivity(VoiceSearchActivity.class);
                break;
            case R.id.knowledge_rl_classify:
                ActivityUtils.startActivity(KnowledgeClassifyListActivity.class);

                break;
            case R.id.knowledge_hot_iv_one:
                clickDoctor(knowledgeHotIvOne);
                break;
            case R.id.knowledge_hot_iv_two:
                clickDoctor(knowledgeHotIvTwo);
                break;
            case R.id.knowledge_hot_iv_three:
                clickDoctor(knowledgeHotIvThree);
                break;
            case R.id.knowledge_hot_iv_four:
                clickDoctor(knowledgeHotIvFour);
                break;
            case R.id.knowledge_hot_iv_five:
                clickDoctor(knowledgeHotIvFive);
                break;
            case R.id.knowledge_hot_iv_six:
                clickDoctor(knowledgeHotIvSix);
                break;
            case R.id.knowledge_hot_iv_seven:
                clickDoctor(knowledgeHotIvSeven);
                break;
            case R.id.knowledge_like_iv_one:
                clickImage(knowledgeLikeIvOne);
                break;
            case R.id.knowledge_like_iv_two:
                clickImage(knowledgeLikeIvTwo);
                break;
            case R.id.knowledge_like_iv_three:
                clickImage(knowledgeLikeIvThree);
                break;
            case R.id.knowledge_like_iv_four:
                clickImage(knowledgeLikeIvFour);
                break;
            case R.id.knowledge_like_iv_five:
                clickImage(knowledgeLikeIvFive);
                break;
            case R.id.knowledge_like_iv_six:
                clickImage(knowledgeLikeIvSix);
                break;
        }
    }

    /**
     * Reads the bean that setHot stored in the tag. A slot with no matching bean has no tag, so
     * tapping it does nothing. Otherwise this opens doctor details with the bean's id as
     * "doctorId".
     */
    private void clickDoctor(ImageView imageView) {
        CmsOperateEntity.PageBean pageBean = (CmsOperateEntity.PageBean) imageView.getTag();
        if (pageBean == null) {
            return;
        }
        Utils.gotoActivity(this, DoctorDetailsActivity.class, false, "doctorId", pageBean.getId());
    }

    /**
     * Uses the same tag lookup as clickDoctor, but for the like slots, and routes by
     * informationType the same way list items do: "0" opens video, "1" opens voice, and any other
     * value does nothing.
     */
    private void clickImage(ImageView imageView) {
        CmsOperateEntity.PageBean pageBean = (CmsOperateEntity.PageBean) imageView.getTag();
        if (pageBean != null) {
            if ("0".equals(pageBean.getInformationType())) {
                Utils.gotoActivity(KnowledgeHomeActivity.this, KnowledgeVideoDetailsActivity.class, false, "knowledgeId", pageBean.getId());
            } else if ("1".equals(pageBean.getInformationType())) {
                Utils.gotoActivity(KnowledgeHomeActivity.this, KnowledgeVoiceDetailsActivity.class, false, "knowledgeId", pageBean.getId());
            }
        }

    }

    private void getHotAndLike() {

        // The two requests differ only in their last two form arguments. The first fills the hot
        // grid and the second fills the like grid. They update separate views, so the order in
        // which they finish does not matter.
        RxHttp.getInstance().getSyncServer().cmsOperateList(CommonUtils.getToken(),
                new CmsOperateListForm(1, 100, 3, 2, 2))
                .compose(RxSchedulers.observableIO2Main(KnowledgeHomeActivity.this))
                .subscribe(new ProgressObserver<CmsOperateEntity>(this) {
                    @Override
                    public void onSuccess(CmsOperateEntity objectBaseEntity) {
                        List<CmsOperateEntity.PageBean> pageBeans = objectBaseEntity.getPage();
                        setHot(pageBeans);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

        RxHttp.getInstance().getSyncServer().cmsOperateList(CommonUtils.getToken(),
                new CmsOperateListForm(1, 100, 3, 1, 1))
                .compose(RxSchedulers.observableIO2Main(KnowledgeHomeActivity.this))
                .subscribe(new ProgressObserver<CmsOperateEntity>(this) {
                    @Override
                    public void onSuccess(CmsOperateEntity objectBaseEntity) {
                        List<CmsOperateEntity.PageBean> pageBeans = objectBaseEntity.getPage();
                        setLike(pageBeans);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }

    /**
     * A null or empty result hides the whole hot section. Otherwise each bean's position string
     * picks its slot: "0" through "6" map to the seven images in order, and any other position is
     * skipped. A later bean with the same position overwrites the earlier bean's image and tag.
     * For example, beans at positions "1" and "9" fill only the second image.
     */
    private void setHot(List<CmsOperateEntity.PageBean> pageBeans) {
        if (pageBeans == null || pageBeans.size() < 1) {
            knowledgeLlRmysLayout.setVisibility(View.GONE);
            return;
        }

        for (CmsOperateEntity.PageBean pageBean : pageBeans) {
            switch (pageBean.getPosition()) {
                case "0":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvOne);
                    knowledgeHotIvOne.setTag(pageBean);
                    break;
                case "1":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvTwo);
                    knowledgeHotIvTwo.setTag(pageBean);

                    break;
                case "2":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvThree);
                    knowledgeHotIvThree.setTag(pageBean);

                    break;
                case "3":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvFour);
                    knowledgeHotIvFour.setTag(pageBean);

                    break;
                case "4":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvFive);
                    knowledgeHotIvFive.setTag(pageBean);

                    break;
                case "5":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvSix);
                    knowledgeHotIvSix.setTag(pageBean);

                    break;
                case "6":
                    Utils.showImg(this, pageBean.getImage(), knowledgeHotIvSeven);
                    knowledgeHotIvSeven.setTag(pageBean);

                    break;
            }
        }

    }

    /**
     * Places beans the same way as setHot, but into the six like images: positions "0" through "5"
     * are used and anything else is skipped. A null or empty result hides the like section.
     */
    private void setLike(List<CmsOperateEntity.PageBean> pageBeans) {
        if (pageBeans == null || pageBeans.size() < 1) {
            knowledgeLlTjjtLayout.setVisibility(View.GONE);
            return;
        }
        for (CmsOperateEntity.PageBean pageBean : pageBeans) {
            switch (pageBean.getPosition()) {
                case "0":
                    Utils.showImg(this, pageBean.getImage(), knowledgeLikeIvOne);
                    knowledgeLikeIvOne.setTag(pageBean);

                    break;
                case "1":
                    Utils.showImg(this, pageBean.getImage(), knowledgeLikeIvTwo);
                    knowledgeLikeIvTwo.setTag(pageBean);

                    break;
                case "2":
                    Utils.showImg(this, pageBean.getImage(), knowledgeLikeIvThree);
                    knowledgeLikeIvThree.setTag(pageBean);

                    break;
                case "3":
                    Utils.showImg(this, pageBean.getImage(), knowledgeLikeIvFour);
                    knowledgeLikeIvFour.setTag(pageBean);

                    break;
                case "4":
                    Utils.showImg(this, pageBean.getImage(), knowledgeLikeIvFive);
                    knowledgeLikeIvFive.setTag(pageBean);

                    break;
                case "5":
                    Utils.showImg(this, pageBean.getImage(), knowledgeLikeIvSix);
                    knowledgeLikeIvSix.setTag(pageBean);

                    break;
            }
        }

    }

    private void getKnowledgeList() {
        // Both filter lists are joined into strings at call time, so a tab change must update them
        // before calling this method.
        String categoryIdS = CommonUtils.getStringByList(categoryIdList);
        String categoryTwoIdS = CommonUtils.getStringByList(categoryTwoIdList);
        // The form always carries 1 and 100 as its first two arguments and two empty strings
        // before the joined category filters.
        RxHttp.getInstance().getSyncServer().knowledgeList(CommonUtils.getToken(),
                new KnowledgeListForm(1, 100, "", "", categoryIdS, categoryTwoIdS))
                .compose(RxSchedulers.observableIO2Main(KnowledgeHomeActivity.this))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(this, true) {
                    @Override
                    public void onSuccess(KnowledgeListEntity objectBaseEntity) {
                        // Chooses between replacing and appending by the page number the server
                        // reports. A current page of 1 replaces the adapter data, so a tab switch
                        // shows only the new tab's results. A value above 1 appends to the
                        // existing data instead.
                        if (1 < objectBaseEntity.getPage().getCurrent()) {
                            mAdapter.addData(objectBaseEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(objectBaseEntity.getPage().getRecords());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
