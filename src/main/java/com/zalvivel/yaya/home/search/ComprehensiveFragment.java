/*
 * Shows the combined results of one search as six lists: wiki records with a related-records
 * block, goods, doctors, knowledge items and news. initMember builds every list with an empty
 * adapter. setListener then attaches click handlers to those same adapters, so it needs initMember
 * to have run first. getZonghe reads the search text from the hosting HomeSearchActivity and
 * starts five independent requests. Each response fills only its own adapter and shows or hides
 * that section's tip or header, so the responses share no state and may arrive in any order.
 */
package com.zalvivel.yaya.home.search;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.HomeNewsDecoration;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.doctor.DoctorListAdapter;
import com.zalvivel.yaya.entity.DoctorEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.GoodsListEntity;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.NewsListEntity;
import com.zalvivel.yaya.entity.WikiListEntity;
import com.zalvivel.yaya.entity.form.DoctorForm;
import com.zalvivel.yaya.entity.form.KnowledgeListForm;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.entity.form.ListWithSearchForm;
import com.zalvivel.yaya.knowledge.KnowledgeListAdapter;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVoiceDetailsActivity;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.news.HomeNewsAdapter;
import com.zalvivel.yaya.news.NewsInfoHandle;
import com.zalvivel.yaya.news.VideoNewsDetailsActivity;
import com.zalvivel.yaya.shop.HealthyTreasureAdapter;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class ComprehensiveFragment extends BaseFragment {


    @BindView(R.id.comprehensive_rv_yaya_zhishi)
    RecyclerView comprehensiveRvYayaZhishi;
    /**
     * Wraps the related-records list and is visible only while the latest wiki response carries at
     * least one relevant record.
     */
    @BindView(R.id.comprehensive_ll_relate)
    LinearLayout comprehensiveLlRelate;
    @BindView(R.id.comprehensive_rv_relate)
    RecyclerView comprehensiveRvRelate;
    /**
     * Section tip for goods, shown only when a replacing goods response has records.
     */
    @BindView(R.id.comprehensive_ll_shop_tip)
    LinearLayout comprehensiveLlShopTip;
    @BindView(R.id.comprehensive_rv_shop)
    RecyclerView comprehensiveRvShop;
    @BindView(R.id.comprehensive_rv_doctor)
    RecyclerView comprehensiveRvDoctor;
    /**
     * Section tip for knowledge items, toggled the same way as the goods tip.
     */
    @BindView(R.id.comprehensive_ll_knowledge_tip)
    LinearLayout comprehensiveLlKnowledgeTip;
    @BindView(R.id.comprehensive_rv_knowledge)
    RecyclerView comprehensiveRvKnowledge;
    @BindView(R.id.comprehensive_rv_news)
    RecyclerView comprehensiveRvNews;
    /**
     * Created once in initRecyclerView and never replaced, so the click listeners set in
     * setListener stay attached across searches while getZonghe only swaps the data.
     */
    private YayaZhishiAdapter yayaZhishiAdapter;
    private RelateAdapter relateAdapter;
    private HealthyTreasureAdapter healthyTreasureAdapter;
    private DoctorListAdapter doctorListAdapter;
    private KnowledgeListAdapter knowledgeListAdapter;
    private HomeNewsAdapter homeNewsAdapter;

    /**
     * Layout that holds every view bound to the fields above.
     */
    @Override
    public int setRootView() {
        return R.layout.fragment_comprehensive;
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        initRecyclerView();
    }

    @Override
    public void setLayout() {

    }

    /**
     * Gives each list a layout manager, spacing and an empty adapter, and turns off nested
     * scrolling so the lists do not scroll on their own inside the enclosing layout.
     */
    private void initRecyclerView() {
        comprehensiveRvYayaZhishi.setLayoutManager(new LinearLayoutManager(getActivity()));
        // dp2px converts density-independent pixels to pixels for the screen, so 1dp becomes 3px
        // on a density-3 display.
        SpaceDecoration yayaDecoration = new SpaceDecoration(ConvertUtils.dp2px(1f));
        yayaDecoration.setPaddingStart(true);
        yayaDecoration.setPaddingEdgeSide(false);
        comprehensiveRvYayaZhishi.addItemDecoration(yayaDecoration);
        yayaZhishiAdapter = new YayaZhishiAdapter(new ArrayList<>());
        comprehensiveRvYayaZhishi.setAdapter(yayaZhishiAdapter);
        comprehensiveRvYayaZhishi.setHasFixedSize(true);
        comprehensiveRvYayaZhishi.setNestedScrollingEnabled(false);

        comprehensiveRvRelate.setLayoutManager(new LinearLayoutManager(getActivity()));
        SpaceDecoration relateDecoration = new SpaceDecoration(ConvertUtils.dp2px(1f));
        relateDecoration.setPaddingStart(true);
        relateDecoration.setPaddingEdgeSide(false);
        comprehensiveRvRelate.addItemDecoration(relateDecoration);
        relateAdapter = new RelateAdapter(new ArrayList<>());
        comprehensiveRvRelate.setAdapter(relateAdapter);
        comprehensiveRvRelate.setHasFixedSize(true);
        comprehensiveRvRelate.setNestedScrollingEnabled(false);

        // Goods use a two-column grid with 8dp spacing and edge padding off, while the knowledge
        // grid below turns edge padding on.
        comprehensiveRvShop.setLayoutManager(new GridLayoutManager(getActivity(),2));
        SpaceDecoration shopDecoration = new SpaceDecoration(ConvertUtils.dp2px(8f));
        shopDecoration.setPaddingEdgeSide(false);
        comprehensiveRvShop.addItemDecoration(shopDecoration);
        healthyTreasureAdapter = new HealthyTreasureAdapter(new ArrayList<>());
        comprehensiveRvShop.setAdapter(healthyTreasureAdapter);
        comprehensiveRvShop.setHasFixedSize(true);
        comprehensiveRvShop.setNestedScrollingEnabled(false);


        comprehensiveRvDoctor.setLayoutManager(new LinearLayoutManager(getActivity()));
        comprehensiveRvDoctor.setItemAnimator(new DefaultItemAnimator());
        doctorListAdapter = new DoctorListAdapter(new ArrayList<>());
        comprehensiveRvDoctor.setAdapter(doctorListAdapter);
        comprehensiveRvDoctor.setHasFixedSize(true);
        comprehensiveRvDoctor.setNestedScrollingEnabled(false);


        comprehensiveRvKnowledge.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpaceDecoration knowledgeDecoration = new SpaceDecoration(ConvertUtils.dp2px(8f));
        knowledgeDecoration.setPaddingEdgeSide(true);
        comprehensiveRvKnowledge.addItemDecoration(knowledgeDecoration);
        knowledgeListAdapter = new KnowledgeListAdapter(new ArrayList<>());
        comprehensiveRvKnowledge.setAdapter(knowledgeListAdapter);
        comprehensiveRvKnowledge.setHasFixedSize(true);
        comprehensiveRvKnowledge.setNestedScrollingEnabled(false);

        comprehensiveRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        comprehensiveRvNews.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) comprehensiveRvNews.getItemAnimator()).setSupportsChangeAnimations(false);
        HomeNewsDecoration homeNewsDecoration = new HomeNewsDecoration(ConvertUtils.dp2px(6f));
        homeNewsDecoration.setPaddingStart(false);
        homeNewsDecoration.setPaddingEdgeSide(false);
        comprehensiveRvNews.addItemDecoration(homeNewsDecoration);
        homeNewsAdapter = new HomeNewsAdapter(new ArrayList<>(),"HOME");
        comprehensiveRvNews.setAdapter(homeNewsAdapter);
        comprehensiveRvNews.setHasFixedSize(true);
        comprehensiveRvNews.setNestedScrollingEnabled(false);
    }

    /**
     * Inflates the search tip row with the list as parent but not attached, so it gets the list's
     * layout params and can be added by the adapter as a header. The part text labels the section.
     */
    private View getHeaderView(RecyclerView recyclerView, String part) {
        View holdView = LayoutInflater.from(getActivity()).inflate(R.layout.item_comm_home_search_tip,
                recyclerView, false);
        TextView homeTvPart = (TextView) holdView.findViewById(R.id.item_comm_home_tip_tv_part);
        homeTvPart.setText(part);
        return holdView;
    }

    @Override
    public void setListener() {
        healthyTreasureAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item ends the click without opening anything.
                GoodsEntity entity = (GoodsEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // Opens goods details, passing the record id under the key "goodsId".
                Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class, false, "goodsId", entity.getId());
            }
        });

        relateAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                WikiListEntity.RelevantRecordsBean relevantRecordsBean = (WikiListEntity.RelevantRecordsBean) adapter.getItem(position);
                if (relevantRecordsBean == null) {
                    return;
                }
                // The related record's id is turned into a String and passed under the key
                // "message" to the visit details screen.
                Utils.gotoActivity(getActivity(), MyVisitDetailsActivity.class, "message", String.valueOf(relevantRecordsBean.getId()));
            }
        });

        doctorListAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A doctor row opens doctor details keyed by "doctorId".
                DoctorEntity.PageBean.RecordsBean item =
                        (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), DoctorDetailsActivity.class,
                        false, "doctorId", item.getId());
            }
        });

        // A child view click in a doctor row opens the information entity attached to that doctor
        // as a video news page. Rows without one do nothing.
        doctorListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DoctorEntity.PageBean.RecordsBean item =
                    (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);

            if(item.getCmsInformationEntity() == null){
                return;
            }

            String content = item.getCmsInformationEntity().getId();
            Utils.gotoActivity(getActivity(),VideoNewsDetailsActivity.class,
                    false,"newsId", content);
        });

        knowledgeListAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                KnowledgeEntity entity = (KnowledgeEntity) adapter.getData().get(position);
                if (entity == null) {
                    return;
                }

                // informationType "0" opens the video details screen and "1" opens the voice
                // details screen. Any other value, including null, opens nothing.
                if("0".equals(entity.getInformationType())){
                    Utils.gotoActivity(getActivity(), KnowledgeVideoDetailsActivity.class,
                            false,"knowledgeId", entity.getId());
                }else if("1".equals(entity.getInformationType())){
                    Utils.gotoActivity(getActivity(), KnowledgeVoiceDetailsActivity.class,
                            false,"knowledgeId", entity.getId());
                }
            }
        });
        // Click handling for news rows is handed to NewsInfoHandle together with this fragment's
        // news adapter.
        NewsInfoHandle.setAdapterHandle(getActivity(), homeNewsAdapter);
    }


    /**
     * Runs all five searches for the current text. Each response decides between appending and
     * replacing by its reported current page, and the replacing path also toggles the section's
     * tip or header.
     */
    public void getZonghe() {
        // getActivity is null once the fragment is detached, so no search is started then.
        if (getActivity() == null) {
            return;
        }
        // The cast requires the host to be HomeSearchActivity. The same search text is used for
        // all five requests.
        String searchKey = CommonUtils.getTextString(((HomeSearchActivity) getActivity()).homeEtSearchContent);

        ListByUsrIdForm ListByUsrIdForm = new ListByUsrIdForm(1, 5, CommonUtils.getUserAccountId());
        ListByUsrIdForm.setSearchKey(searchKey);
        RxHttp.getInstance().getSyncServer().getWikiList(CommonUtils.getToken(), ListByUsrIdForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<WikiListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(WikiListEntity entity) {

                        // A wiki response without a page ends the handler early, so the related
                        // block also keeps whatever state the previous search left.
                        if(entity.getPage() == null){
                            return;
                        }

                        // A current page above 1 appends after the existing rows. Page 1 replaces
                        // them. For example, a reply with current 2 adds its records under the
                        // earlier ones, while current 1 clears the previous search's results.
                        if(1 < entity.getPage().getCurrent()){
                            yayaZhishiAdapter.addData(entity.getPage().getRecords());
                        }else{
                            yayaZhishiAdapter.setNewData(entity.getPage().getRecords());
                        }

                        // An empty or null related list hides the block without clearing
                        // relateAdapter, so stale rows stay hidden rather than removed.
                        if (entity.getRelevantRecords()!=null && entity.getRelevantRecords().size() > 0) {
                            comprehensiveLlRelate.setVisibility(View.VISIBLE);
                            relateAdapter.setNewData(entity.getRelevantRecords());
                        } else {
                            comprehensiveLlRelate.setVisibility(View.GONE);
                        }

                    }

                    // Wiki failures are ignored without a toast, as are knowledge failures. Goods,
                    // doctor and news failures show the error message.
                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {

                    }
                });

        RxHttp.getInstance().getSyncServer().shopGoodsList(CommonUtils.getToken(), new ListWithSearchForm(1,5,searchKey,"","","","","") )
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(GoodsListEntity entity) {

                        // The tip is toggled only on the replacing path, so an appended page
                        // leaves its visibility as it was.
                        if(1 < entity.getPage().getCurrent()){
                            healthyTreasureAdapter.addData(entity.getPage().getRecords());
                        }else{
                            healthyTreasureAdapter.setNewData(entity.getPage().getRecords());
                            if(entity.getPage().getRecords()!=null && entity.getPage().getRecords().size() > 0){
                                comprehensiveLlShopTip.setVisibility(View.VISIBLE);
                            }else{
                                comprehensiveLlShopTip.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        toast(errorMsg);
                    }
                });

        RxHttp.getInstance().getSyncServer().getDoctorList( new DoctorForm(1,searchKey,5))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorEntity>(getActivity()) {
                    @Override
                    public void onSuccess(DoctorEntity entity) {

                        if(1 < entity.getPage().getCurrent()){
                            doctorListAdapter.addData(entity.getPage().getRecords());
                        }else{
                            doctorListAdapter.setNewData(entity.getPage().getRecords());
                            // The old header is removed before the new one is added, so repeated
                            // searches do not stack headers. An empty result leaves the list with
                            // no header at all.
                            if (entity.getPage().getRecords()!=null && entity.getPage().getRecords().size() > 0) {
                                doctorListAdapter.removeAllHeaderView();
                                doctorListAdapter.addHeaderView(getHeaderView(comprehensiveRvDoctor,"医生"));
                            }else{
                                doctorListAdapter.removeAllHeaderView();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        toast(errorMsg);
                    }
                });

        // The search text is the fourth argument of the knowledge form. The other text arguments
        // are empty strings.
        RxHttp.getInstance().getSyncServer().knowledgeList(CommonUtils.getToken(), new KnowledgeListForm(1, 5, "", searchKey,"",""))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(KnowledgeListEntity entity) {

                        if(1 < entity.getPage().getCurrent()){
                            knowledgeListAdapter.addData(entity.getPage().getRecords());
                        }else{
                            knowledgeListAdapter.setNewData(entity.getPage().getRecords());
                            // A null or empty first page hides the knowledge tip, so the section
                            // shows neither title nor rows.
                            if(entity.getPage().getRecords()!=null && entity.getPage().getRecords().size() > 0){
                                comprehensiveLlKnowledgeTip.setVisibility(View.VISIBLE);
                            }else{
                                comprehensiveLlKnowledgeTip.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {

                    }
                });

        ListByUsrIdForm newsForm = new ListByUsrIdForm(1,5, CommonUtils.getUserAccountId());
        newsForm.setSearchKey(searchKey);

        // The news response carries its paging under getData rather than getPage. Its scheduler
        // transformer is given the activity rather than the fragment.
        RxHttp.getInstance().getSyncServer().getNewsList(CommonUtils.getToken(), newsForm)
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<NewsListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(NewsListEntity entity) {
                        if (1 < entity.getData().getCurrent()) {
                            homeNewsAdapter.addData(entity.getData().getRecords());
                        } else {
                            homeNewsAdapter.setNewData(entity.getData().getRecords());
                            // This works like the doctor section: the header is rebuilt from
                            // scratch on each replacing response with records and dropped when
                            // there are none.
                            if (entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                                homeNewsAdapter.removeAllHeaderView();
                                homeNewsAdapter.addHeaderView(getHeaderView(comprehensiveRvNews,"资讯"));
                            } else {
                                homeNewsAdapter.removeAllHeaderView();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }
}
