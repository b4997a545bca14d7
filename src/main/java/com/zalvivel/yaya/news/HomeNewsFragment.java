/*
 * Shows the home feed: a header with search and follow entries, a two-page strip of six shortcut
 * images, and a paged list of news rows with one recommended operation item appended after each
 * loaded page. Loading is chained: initMember shows the loading view and requests the operation
 * list, and both the success and failure paths of that request call getNewsList, which in turn
 * calls createNewsData. Row taps and child taps route by informationType to detail screens,
 * dialogs and server calls for praise, collection, follow, delete and share. Most callbacks act on
 * the shared newsEntity field, which holds the last tapped item. A local broadcast receiver
 * applies follow, share, collect, praise, comment and delete changes made elsewhere to the rows in
 * the adapter.
 */
package com.zalvivel.yaya.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.HomeNewsDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.HomeCmsOperateEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.NewsListEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.CmsOperateListForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.entity.form.NewsCommentForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.home.FollowActivity;
import com.zalvivel.yaya.home.InterrogationActivity;
import com.zalvivel.yaya.jiahao.DepartmentActivity;
import com.zalvivel.yaya.home.search.HomeSearchActivity;
import com.zalvivel.yaya.jiahao.HospitalSearchActivity;
import com.zalvivel.yaya.knowledge.KnowledgeHomeActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVoiceDetailsActivity;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemChildClickListener;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setListener dereferences mAdapter and homeViewPagerAdapter, which only initRecycler creates, so
 * initMember must run before setListener.
 */
public class HomeNewsFragment extends BaseFragment {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_fragment_viewpager)
    ViewPager homeFragmentViewpager;
    /**
     * Created lazily in initBroadCast and registered with LocalBroadcastManager there; onDestroy
     * unregisters it.
     */
    private MyReceiver myReceiver;
    /**
     * One-based page number sent to getNewsList; createNewsData also uses it as an index, so page
     * n takes recommendData element n-1. A failed load-more rolls it back by one.
     */
    private int mCurrentPage = 1;
    private HomeNewsAdapter mAdapter;
    /**
     * Adapter position of the last child click; delNews removes the row at this position once the
     * server confirms the delete.
     */
    private int mPos;
    /**
     * 关注false 取消关注true
     */
    private boolean isFollowed;
    HomeViewPagerAdapter homeViewPagerAdapter;
    /**
     * Operation items from the CMS request. It is null until that request first succeeds, and
     * createNewsData appends nothing while it is null.
     */
    private List<HomeCmsOperateEntity.DataBean> recommendData;
    /**
     * Set only when the host activity implements FragmentListener; otherwise it stays null, and
     * pager tile 3 on page 0 depends on it.
     */
    public FragmentListener mListener;

    @Override
    public int setRootView() {
        return R.layout.fragment_news_home;
    }

    @Override
    public void setLayout() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface is accepted silently and leaves mListener
        // unassigned.
        if (activity instanceof FragmentListener) {
            mListener = (FragmentListener) activity;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The shared login flag is cleared before reloading so the list is refetched from page 1
        // only once after a login. The operation list is not requested again, so createNewsData
        // keeps using the recommendData already held.
        if (RefreshUtil.RU.isLoginRefresh) {
            RefreshUtil.RU.isLoginRefresh = false;
            mCurrentPage = 1;
            getNewsList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initMember; unRegisterBroadCast skips the call if
        // there is no receiver or no activity.
        unRegisterBroadCast();
    }

    @Override
    public void initMember() {
        // The recycler and adapter must exist before the receiver can touch mAdapter. showLoading
        // is ended by finishLoading in either getNewsList callback, which runs after the CMS
        // request.
        initRecycler();
        initBroadCast();
        showLoading();
        getHomeCmsOperateList();
    }

    private void initRecycler() {
        // Load-more starts disabled; after each page getNewsList passes the server's current and
        // total page counts to Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Row spacing is 6dp converted to pixels, with the start and edge-side padding switched
        // off.
        HomeNewsDecoration homeNewsDecoration = new HomeNewsDecoration(ConvertUtils.dp2px(6f));
        homeNewsDecoration.setPaddingStart(false);
        homeNewsDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(homeNewsDecoration);
        // The adapter starts empty and is tagged "HOME". The header is added after setAdapter, so
        // it sits above every news row.
        mAdapter = new HomeNewsAdapter(new ArrayList<>(), "HOME");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(getHeaderView());

        // 初始化ViewPager
        homeViewPagerAdapter = new HomeViewPagerAdapter(getActivity());
        // Six shortcut images are split into two pages of three under the keys ivOne, ivTwo and
        // ivThree: page 0 gets images 0 to 2 and page 1 gets images 3 to 5. Clicks come back as
        // (page, item), with items 1 to 3 handled in setListener.
        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.index_zdys);
        imgList.add(R.drawable.index_lsjh);
        imgList.add(R.drawable.index_gh);
        imgList.add(R.drawable.index_pzph);
        imgList.add(R.drawable.index_zzzy);
        imgList.add(R.drawable.index_zsjt);
        List<Map<String, Integer>> data = new ArrayList<>();
        Map<String, Integer> map1 = new HashMap<>();
        map1.put("ivOne", imgList.get(0));
        map1.put("ivTwo", imgList.get(1));
        map1.put("ivThree", imgList.get(2));
        data.add(map1);
        Map<String, Integer> map2 = new HashMap<>();
        map2.put("ivOne", imgList.get(3));
        map2.put("ivTwo", imgList.get(4));
        map2.put("ivThree", imgList.get(5));
        data.add(map2);
        homeViewPagerAdapter.setData(data, R.layout.layout_home_viewpager_top);
        homeFragmentViewpager.setAdapter(homeViewPagerAdapter);
    }

    private View getHeaderView() {
        // Inflating with the RecyclerView as parent but attachToRoot false gives the header the
        // RecyclerView's layout params while leaving the attaching to the adapter.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_news_and_follow_header, mRecyclerView, false);
        view.findViewById(R.id.header_tv_search).setOnClickListener(v -> ActivityUtils.startActivity(HomeSearchActivity.class));
        TextView tvFollow = view.findViewById(R.id.header_tv_follow);
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow list needs a logged-in user; otherwise the login screen opens and
                // nothing else happens.
                if (!Utils.isLogin(getActivity())) {
                    Utils.goLogin(getActivity());
                    return;
                }
                ActivityUtils.startActivity(FollowActivity.class);
            }
        });
        return view;
    }

    @Override
    public void setListener() {
        // Refresh resets to page 1 and requests the operation list again, which then reloads the
        // news. Load-more only increments the page and fetches news. For example, after pages 1 to
        // 3 a pull-to-refresh sets the page to 1, and the page-1 result replaces the list through
        // setNewData.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getHomeCmsOperateList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {

            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is also stored in the shared newsEntity field, which the share,
                // dialog and request callbacks read later.
                NewsEntity bean = (NewsEntity) adapter.getData().get(position);
                newsEntity = bean;
                if (newsEntity == null) return;
                // Only types "0", "1", "2", "4" and "5" are handled here. Type "3" rows, built
                // from CMS type "A", and any other type do nothing on tap.
                switch (newsEntity.getInformationType()) {
                    case "0":
                        // A dataSources value of "1" or "3" opens the item's H5 URL in
                        // CommonWebViewActivity. Any other value, including null, opens the native
                        // picture page with the id from getNewId.
                        if (!"1".equals(newsEntity.getDataSources())
                                && !"3".equals(newsEntity.getDataSources()))
                            Utils.gotoActivity(getActivity(), PicsNewsDetailsActivity.class,
                                    false, "newsId", getNewId(newsEntity));
                        else
                            Utils.gotoActivity(getActivity(), CommonWebViewActivity.class,
                                    false, "h5_path", newsEntity.getInfoH5Url());
                        break;
                    case "1":
                        Utils.gotoActivity(getActivity(), VideoDetailsActivity.class,
                                false, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        Utils.gotoActivity(getActivity(), VoiceNewsDetailsActivity.class,
                                false, "newsId", getNewId(newsEntity));
                        break;
                    case "4":
                        // Type "4" rows are created by createNewsData from CMS type "B", so their
                        // product comes from setProduct rather than from the news list.
                        HomeCmsOperateEntity.DataBean.ProductDataBean productData = newsEntity.getProduct();
                        Utils.gotoActivity(getActivity(), ShopGoodsDetailsActivity.class,
                                false, "goodsId", productData.getId());
                        break;
                    case "5":
                        // Type "5" rows wrap a knowledge item from CMS type "C". The nested
                        // knowledge type, not the row type, decides which detail page opens.
                        HomeCmsOperateEntity.DataBean.KnowDataBean knowData = newsEntity.getKnowData();
                        // Only knowledge types "0" (video) and "1" (voice) navigate. Any other value does nothing.
                        if ("0".equals(knowData.getInformationType())) {
                            Utils.gotoActivity(getActivity(), KnowledgeVideoDetailsActivity.class,
                                    false, "knowledgeId", knowData.getId());
                        } else if ("1".equals(knowData.getInformationType())) {
                            Utils.gotoActivity(getActivity(), KnowledgeVoiceDetailsActivity.class,
                                    false, "knowledgeId", knowData.getId());
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnNoMultiItemChildClickListener() {
            @Override
            public void onNoMultiItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is kept for delNews, which may run later from the bottom dialog.
                mPos = position;
                newsEntity = (NewsEntity) adapter.getData().get(position);
                if ("5".equals(newsEntity.getInformationType())) {
                    // A knowledge row's payload is turned into JSON and parsed back as a
                    // NewsEntity, so the code below reads its fields the same way it reads a news
                    // item. From here on newsEntity refers to this copy, so later changes made
                    // through it do not reach the adapter's row.
                    newsEntity = JSONObject.parseObject(JSONObject.toJSONString(newsEntity.getKnowData()), NewsEntity.class);
                }
                switch (view.getId()) {
                    case R.id.iv_user_avatar:
                        Utils.gotoActivity(getActivity(), PersonalHomepageActivity.class,
                                false, "userEntity", newsEntity.getUsAccountEntity());
                        break;
                    case R.id.iv_more:
                        showCollectFollowDialog();
                        break;
                    case R.id.tv_news_recommend:
                        // A missing doctor, or one flagged isDel "1", gets a toast instead of
                        // navigation.
                        if (newsEntity.getInforDoctor() == null || "1".equals(newsEntity.getInforDoctor().getIsDel())) {
                            toast("该医生已不存在");
                            return;
                        }
                        Utils.gotoActivity(getActivity(), DoctorDetailsActivity.class,
                                false, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        break;
                    case R.id.ll_comment:
                        // Comment taps open the same detail pages as a row tap for types "0", "1"
                        // and "2"; other types ignore this tap.
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                if (!"1".equals(newsEntity.getDataSources())
                                        && !"3".equals(newsEntity.getDataSources()))
                                    Utils.gotoActivity(getActivity(), PicsNewsDetailsActivity.class,
                                            false, "newsId", getNewId(newsEntity));
                                else
                                    Utils.gotoActivity(getActivity(), CommonWebViewActivity.class,
                                            false, "h5_path", newsEntity.getInfoH5Url());
                                break;
                            case "1":
                                Utils.gotoActivity(getActivity(), VideoDetailsActivity.class,
                                        false, "newsId", getNewId(newsEntity));
                                break;
                            case "2":
                                Utils.gotoActivity(getActivity(), VoiceNewsDetailsActivity.class,
                                        false, "newsId", getNewId(newsEntity));
                                break;
                            default:
                        }
                        break;
                    case R.id.ll_praise:
                        // Praising needs a logged-in user. The row itself is passed to praise, so
                        // the counters are updated on that object.
                        if (!Utils.isLogin(getActivity())) {
                            Utils.goLogin(getActivity());
                            return;
                        }
                        praise(newsEntity);
                        break;
                    case R.id.ll_share:
                        // Sharing needs login. For type "0" the thumbnail is the first entry of
                        // the comma-separated image list, so "a.jpg,b.jpg" gives "a.jpg"; types
                        // "1" and "2" use the cover. An empty content falls back to a fixed
                        // description per type.
                        if (!Utils.isLogin(getActivity())) {
                            Utils.goLogin(getActivity());
                            return;
                        }
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                CommonUtils.showShare(getActivity(), newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0],
                                        platformActionListener, onClickListener);
                                break;
                            case "1":
                                CommonUtils.showShare(getActivity(), newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                        platformActionListener, onClickListener);
                                break;
                            case "2":
                                CommonUtils.showShare(getActivity(), newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                        platformActionListener, onClickListener);
                                break;
                            default:
                        }
                        break;
                    default:
                }
            }
        });

        // Tiles are reported as (page, item). On page 0, item 1 opens interrogation after a login
        // check, item 2 opens the extra-appointment dialog, and item 3 asks the host to switch to
        // its doctor page. On page 1, items 1 and 2 only show a toast and item 3 opens the
        // knowledge home.
        homeViewPagerAdapter.setiViewPagerClickListener(new HomeViewPagerAdapter.IViewPagerClickListener() {
            @Override
            public void click(int currentPage, int item) {
                switch (currentPage) {
                    case 0:
                        switch (item) {
                            case 1: // 诊疗
                                if (!Utils.isLogin(getActivity())) {
                                    Utils.goLogin(getActivity());
                                    return;
                                }
                                ActivityUtils.startActivity(InterrogationActivity.class);
                                break;
                            case 2: // 临时加号
                                showLinShiJiaHao();
                                break;
                            case 3:
                                // Requires the host activity to implement FragmentListener, since
                                // onAttach is the only place mListener is set.
                                mListener.toDoctorPage();
                                break;
                            default:
                        }
                        break;
                    case 1:
                        switch (item) {
                            case 1:
                                toast("暂未开放");
                                break;
                            case 2:
                                toast("暂未开放");
                                break;
                            case 3: // 知识家园
                                ActivityUtils.startActivity(KnowledgeHomeActivity.class);
                                break;
                            default:
                        }
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Items whose dataSources is "2" are opened by their originalId, while all others use their
     * own id. For example, id "a" with originalId "b" and source "2" gives "b".
     */
    private String getNewId(NewsEntity newsEntity) {
        String id = newsEntity.getId();
        if ("2".equals(newsEntity.getDataSources())) id = newsEntity.getOriginalId();
        return id;
    }

    /**
     * The last item chosen by a row or child tap. The dialogs, share callbacks and request
     * callbacks all read it when they fire, so a slow response applies to whichever item was
     * tapped most recently.
     */
    private NewsEntity newsEntity;
    /**
     * Passed to showShare; it opens ForwardNewsActivity with the current newsEntity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Utils.gotoActivity(getActivity(), ForwardNewsActivity.class, false, "news", newsEntity);
        }
    };
    /**
     * Each share outcome reports a forward. A platform whose sortId is 1 or 2 sends type "0", and
     * any other platform, an error or a cancel sends "1"; for example, sortId 5 gives "1". Each
     * report the server accepts raises the local forward count by one.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            int sortId = platform.getSortId();
            String forwardType = "1";
            if (sortId == 1 || sortId == 2) {
                forwardType = "0";
            }
            forward(newsEntity.getId(), forwardType);

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
            forward(newsEntity.getId(), "1");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toast("分享取消");
            forward(newsEntity.getId(), "1");
        }
    };

    // 显示收藏 关注 dialog
    private void showCollectFollowDialog() {
        // Both dialog actions change server state, so login is checked before the dialog opens.
        if (!Utils.isLogin(getActivity())) {
            Utils.goLogin(getActivity());
            return;
        }
        new XXDialog(getActivity(), R.layout.dialog_follow_collect_news) {
            @Override
            public void convert(DialogViewHolder holder) {
                TextView tvCollect = holder.getView(R.id.d_collect_text);
                TextView tvFollow = holder.getView(R.id.d_follow_text);
                // isCollection "0" offers collecting and any other value offers un-collecting.
                // isType "0" replaces the follow option with a delete option, and otherwise
                // isAtten "0" offers following.
                if (newsEntity.getIsCollection().equals("0")) {
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setText("取消收藏");
                }
                if (newsEntity.getIsType().equals("0")) {
                    tvFollow.setText("删除");
                } else {
                    // 默认未关注
                    if (newsEntity.getIsAtten().equals("0")) {
                        tvFollow.setText("关注");
                    } else {
                        tvFollow.setText("取消关注");
                    }
                }


                holder.setOnClick(R.id.d_collect_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collection(newsEntity.getId());
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.d_follow_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same tap target deletes for isType "0" and toggles follow otherwise.
                        // isFollowed records the state before the request so the success callback
                        // knows which way to flip.
                        if (newsEntity.getIsType().equals("0")) {
                            delNews(newsEntity.getId());
                        } else {
                            isFollowed = !newsEntity.getIsAtten().equals("0");
                            attention(newsEntity.getUsAccountEntity().getId());
                        }
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.btn_d_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.fromBottom()
                .backgroundLight(0.5)
                .fullWidth()
                .showDialog();
    }

    /**
     * Deletes the item on the server; on success it removes the row at the position stored by the
     * last child click and redraws.
     */
    private void delNews(String id) {
        RxHttp.getInstance().getSyncServer().delNews(CommonUtils.getToken(), id)
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
                        mAdapter.remove(mPos);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * The follow and unfollow requests are the same call, so the result is applied locally from
     * isFollowed. Every row whose author id matches the selected item's author is flipped, and a
     * "follow" broadcast is sent once for each matching row.
     */
    private void attention(String id) {
        RxHttp.getInstance().getSyncServer().attention(CommonUtils.getToken(), new AttentionForm(id, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
                        // The loop variable shadows the field, so the selected item is reached
                        // through HomeNewsFragment.this.newsEntity.
                        for (NewsEntity newsEntity : mAdapter.getData()) {
                            if (newsEntity.getUsAccountEntity() != null
                                    && newsEntity.getUsAccountEntity().getId().equals(HomeNewsFragment.this.newsEntity.getUsAccountEntity().getId())) {
                                FreshEntity freshEntity = new FreshEntity();
                                freshEntity.setDataKey(HomeNewsFragment.this.newsEntity.getUsAccountEntity().getId());
                                if (!isFollowed) {
                                    newsEntity.setIsAtten("1");
                                    freshEntity.setDataBooleanValue(true);
                                } else {
                                    newsEntity.setIsAtten("0");
                                    freshEntity.setDataBooleanValue(false);
                                }
                                CommonUtils.sendRefreshBroadCast(getActivity(), "follow", freshEntity);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * A bottom input dialog for a comment on newsId. The field takes focus, and the send button
     * starts disabled.
     */
    private void showCommentDialog(Context context, String newsId) {
        new XXDialog(getActivity(), R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                final EditText etContent = holder.getView(R.id.edit_comment);
                TextView tvBtnSend = holder.getView(R.id.tv_btn_send);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                setBtnDisabled(getActivity(), tvBtnSend);

                // The keyboard request is retried on every layout pass, and the listener removes
                // itself only once showSoftInput returns true.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null && inputManager.showSoftInput(etContent, 0)) {
                            etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

                // temp keeps the text reported before each change, and afterTextChanged enables or
                // disables send from its length; the activity check covers a dialog outliving a
                // detached fragment.
                etContent.addTextChangedListener(new TextWatcher() {
                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        temp = charSequence;
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (getActivity() == null) return;
                        if (temp.length() > 0) {
                            setBtnEnabled(getActivity(), tvBtnSend);
                        } else {
                            setBtnDisabled(getActivity(), tvBtnSend);
                        }
                    }
                });

                holder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment is sent with type "0"; the field is cleared and the dialog
                        // closed without waiting for the response.
                        String content = etContent.getText().toString();
                        toast(content);
                        publishComment(content, newsId, "0");
                        etContent.setText("");
                        dismiss();
                    }
                });
            }

            private void setBtnEnabled(Context context, TextView view) {
                view.setEnabled(true);
                view.setClickable(true);
                view.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                view.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            // setEnabled(false) alone stops taps; setBtnEnabled also restores clickability with
            // the enabled colours.
            private void setBtnDisabled(Context context, TextView view) {
                view.setEnabled(false);
                view.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                view.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }
        }.fromBottom()
                .backgroundLight(0.2)
                .fullWidth()
                .showDialog();
    }

    //评论资讯
    private void publishComment(String content, String id, String type) {
        // On success the comment count is raised on the shared newsEntity, not on the item found
        // by the id sent, and only when newsEntity is set.
        NewsCommentForm param = new NewsCommentForm("", content, id, type, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer().publishComment(CommonUtils.getToken(), param)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(getActivity())).subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
            @Override
            public void onSuccess(EmptyEntity bean) {
                if (newsEntity != null) {
                    int commentNum = newsEntity.getRecordList().getCommentVolume() + 1;
                    newsEntity.getRecordList().setCommentVolume(commentNum);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    //收藏资讯
    private void collection(String id) {
        // The same request both collects and uncollects, so the local flip follows the current
        // isCollection. For example, "0" with a count of 3 becomes "1" with 4, and "1" with 3
        // becomes "0" with 2.
        PraiseForm collectionForm = new PraiseForm(id, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer().collection(CommonUtils.getToken(), collectionForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        if (newsEntity != null) {
                            // 收藏
                            if (newsEntity.getIsCollection().equals("0")) {
                                newsEntity.setIsCollection("1");
                                int collectionNum = newsEntity.getRecordList().getCollectionVolume() + 1;
                                newsEntity.getRecordList().setCollectionVolume(collectionNum);
                            } else {
                                newsEntity.setIsCollection("0");
                                int collectionNum = newsEntity.getRecordList().getCollectionVolume() - 1;
                                newsEntity.getRecordList().setCollectionVolume(collectionNum);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }

    /**
     * 资讯点赞 isZan 0 未赞 1 已赞
     */
    private void praise(NewsEntity model) {
        // The request toggles on the server; locally isZan "0" becomes "1" with count plus one,
        // "1" becomes "0" with count minus one, and any other value leaves the row unchanged but
        // still redraws.
        PraiseForm praiseForm = new PraiseForm(model.getId(), CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer().praise(CommonUtils.getToken(), praiseForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(getActivity())).subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
            @Override
            public void onSuccess(EmptyEntity bean) {
                if (model.getIsZan().equals("0")) {
                    model.setIsZan("1");
                    int zanNum = model.getRecordList().getZanVolume() + 1;
                    model.getRecordList().setZanVolume(zanNum);
                } else if (model.getIsZan().equals("1")) {
                    model.setIsZan("0");
                    int zanNum = model.getRecordList().getZanVolume() - 1;
                    model.getRecordList().setZanVolume(zanNum);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                toast(message);
            }
        });
    }

    private void getNewsList() {
        // Requests five items per page for the current user. On failure the page number is rolled
        // back so the next load-more asks for the same page again; for example, a failed move from
        // page 2 to 3 leaves it at 2.
        RxHttp.getInstance().getSyncServer().getNewsList(CommonUtils.getToken(), new ListByUsrIdForm(mCurrentPage, 5, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<NewsListEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<NewsListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(NewsListEntity newsListEntity) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, newsListEntity.getData().getCurrent(), newsListEntity.getData().getPages());

                        // The page number returned by the server decides the mode: page 1 replaces
                        // the list, and any later page is appended.
                        if (1 < newsListEntity.getData().getCurrent()) {
                            mAdapter.addData(newsListEntity.getData().getRecords());
                        } else {
                            mAdapter.setNewData(newsListEntity.getData().getRecords());
                        }
                        // Each successful page is followed by at most one recommended item, added
                        // after that page's rows.
                        createNewsData();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        if (mCurrentPage > 1) mCurrentPage--;
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Page n takes recommendData element n-1 when it exists. For example, with two
     * recommendations, page 3 finds size 2 below 3 and adds nothing. CMS types "A", "B" and "C"
     * become row types "3", "4" and "5"; any other type still appends a row with no type set.
     */
    private void createNewsData() {
        if (recommendData == null) return;
        if (recommendData.size() < mCurrentPage) return;
        HomeCmsOperateEntity.DataBean dataBean = recommendData.get(mCurrentPage - 1);
        if (dataBean == null) return;
        NewsEntity newsEntity = new NewsEntity();
        switch (dataBean.getType()) {
            case "A":
                newsEntity.setInformationType(String.valueOf(3));
                newsEntity.setDoctorData(dataBean.getDoctorData());
                break;
            case "B":
                newsEntity.setInformationType(String.valueOf(4));
                newsEntity.setProduct(dataBean.getProductData());
                break;
            case "C":
                newsEntity.setInformationType(String.valueOf(5));
                newsEntity.setKnowData(dataBean.getKnowData());
                break;
        }
        mAdapter.addData(newsEntity);
    }

    // 获取推荐 活动 数据
    private void getHomeCmsOperateList() {
        // Fixed form arguments; the user id is added so the server can tailor the operation items.
        CmsOperateListForm cmsOperateListForm = new CmsOperateListForm(1, 1);
        cmsOperateListForm.setUserId(CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer().homeCmsOperateList(CommonUtils.getToken(), cmsOperateListForm)
                .compose(RxSchedulers.<HomeCmsOperateEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<HomeCmsOperateEntity>(getActivity()) {
                    @Override
                    public void onSuccess(HomeCmsOperateEntity bean) {
                        recommendData = bean.getData();
                        // The news list loads whether or not this request succeeds. After a
                        // failure recommendData keeps its earlier value, which is null on the
                        // first load.
                        getNewsList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                        getNewsList();
                    }
                });
    }

    //转发分享
    private void forward(String id, String forwardType) {
        // Reports the forward, then raises the forward count on the shared newsEntity, which the
        // share dialog callbacks read when they fire.
        ForwardForm forwardForm = new ForwardForm(forwardType, id, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(), forwardForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
                        int forwardNum = newsEntity.getRecordList().getForwardVolume() + 1;
                        newsEntity.getRecordList().setForwardVolume(forwardNum);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    // 临时加号
    private void showLinShiJiaHao() {
        // Each option closes the dialog before opening the hospital or department search.
        new XXDialog(getActivity(), R.layout.dialog_linshi_jiahao) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setOnClick(R.id.linshi_jiahao_hospital, v -> {
                    dismiss();
                    ActivityUtils.startActivity(HospitalSearchActivity.class);
                });
                holder.setOnClick(R.id.linshi_jiahao_department, v -> {
                    dismiss();
                    ActivityUtils.startActivity(DepartmentActivity.class);
                });
            }
        }
                .backgroundLight(0.5)
                .setWidthAndHeight(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f), -2)
                .showDialog();
    }


    @Override
    public void setHandler() {

    }

    private void initBroadCast() {
        // The receiver object is reused across calls. If there is no activity, registration is
        // skipped, and unRegisterBroadCast then makes no call either.
        if (myReceiver == null) myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyReceiverFilter");
        if (getActivity() == null) return;
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, intentFilter);
    }

    private void unRegisterBroadCast() {
        if (myReceiver != null && getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
    }

    /**
     * Only the first extra found, in the order follow, share, collect, praise, comment, delete,
     * addNews, is applied to one intent. Every path ends in notifyDataSetChanged, even when
     * nothing matched.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter == null || intent == null) return;
            List<NewsEntity> data = mAdapter.getData();
            if (intent.hasExtra("follow")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("follow");
                for (NewsEntity bean : data) {
                    if (bean.getUsAccountEntity() == null) continue;
                    // Follow state is keyed by author id, so every row by that author changes.
                    if (bean.getUsAccountEntity().getId().equals(freshEntity.getDataKey())) {
                        if (freshEntity.isDataBooleanValue()) {
                            bean.setIsAtten("1");
                        } else {
                            bean.setIsAtten("0");
                        }
                    }
                }
            } else if (intent.hasExtra("share")) {//转发分享
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("share");
                for (NewsEntity bean : data) {
                    if (bean.getId() != null && bean.getId().equals(freshEntity.getDataKey())) {
                        // Every row whose id matches gets one added to its forward count.
                        int forwardNum = bean.getRecordList().getForwardVolume() + 1;
                        bean.getRecordList().setForwardVolume(forwardNum);
                    }

                }
            } else if (intent.hasExtra("collect")) {//收藏
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("collect");
                for (NewsEntity bean : data) {
                    if (bean.getId() != null && bean.getId().equals(freshEntity.getDataKey())) {
                        // A true value always sets "1" and adds one, even if the row was already
                        // collected. A false value always sets "0" and subtracts one.
                        if (freshEntity.isDataBooleanValue()) {
                            bean.setIsCollection("1");
                            int collectionNum = bean.getRecordList().getCollectionVolume() + 1;
                            bean.getRecordList().setCollectionVolume(collectionNum);
                        } else {
                            bean.setIsCollection("0");
                            int collectionNum = bean.getRecordList().getCollectionVolume() - 1;
                            bean.getRecordList().setCollectionVolume(collectionNum);
                        }
                    }
                }
            } else if (intent.hasExtra("praise")) {//点赞
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("praise");
                for (NewsEntity bean : data) {
                    if (bean.getId() != null && bean.getId().equals(freshEntity.getDataKey())) {
                        // Unlike collect, a false value subtracts only when the row is currently
                        // "1", while a true value always adds one.
                        if (freshEntity.isDataBooleanValue()) {
                            bean.setIsZan("1");
                            int zanNum = bean.getRecordList().getZanVolume() + 1;
                            bean.getRecordList().setZanVolume(zanNum);
                        } else if (bean.getIsZan().equals("1")) {
                            bean.setIsZan("0");
                            int zanNum = bean.getRecordList().getZanVolume() - 1;
                            bean.getRecordList().setZanVolume(zanNum);
                        }
                    }
                }
            } else if (intent.hasExtra("comment")) {//评论
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("comment");
                for (NewsEntity bean : data) {
                    if (bean.getId() != null && bean.getId().equals(freshEntity.getDataKey())) {
                        // The broadcast carries the new total rather than an increment; a
                        // non-numeric value makes Integer.valueOf throw NumberFormatException.
                        int num = Integer.valueOf(freshEntity.getDataValue());
                        bean.getRecordList().setCommentVolume(num);
                    }
                }
            } else if (intent.hasExtra("delete")) {//删除
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("delete");
                // Only the first matching row is removed, and the loop breaks right after, so the
                // index shift from remove never affects the iteration.
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    if (data.get(i).getId() != null && data.get(i).getId().equals(freshEntity.getDataKey())) {
                        data.remove(i);
                        break;
                    }
                }
            } else if (intent.hasExtra("addNews")) {
                // A newly added item reloads page 1 of the news without requesting the operation
                // list again.
                mCurrentPage = 1;
                getNewsList();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host activity so page-0 tile 3 can switch it to its doctor page.
     */
    public interface FragmentListener {
        void toDoctorPage();
    }
}
