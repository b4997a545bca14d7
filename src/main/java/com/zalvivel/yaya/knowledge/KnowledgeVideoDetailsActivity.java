/*
 * Shows one knowledge video package: a video player under a transparent title bar, above a list of
 * comments. The list carries header views for the video info, an optional recommendation block and
 * the comment count. Launch extras pick the package id, and each id triggers three requests:
 * comments, recommendations and package details. The details response fills the horizontal list of
 * videos and selects the entry at mCurrentPos. Selection flows through setHeaderContent into
 * initPlayer, which rebuilds the player and its OrientationUtils. A login refresh in onResume and
 * a local broadcast both reload the details and comments.
 */
package com.zalvivel.yaya.knowledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.KnowledgeDetailsEntity;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeInfoEntity;
import com.zalvivel.yaya.entity.KnowledgeRecommendEntity;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.KnowledgeCommentListForm;
import com.zalvivel.yaya.entity.form.KnowledgeDetailsForm;
import com.zalvivel.yaya.entity.form.KnowledgeRecommendForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.MyVideoPlayer;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the package as mKnowledge and the selected video as mKnowledgeInfo; sharing, the buy
 * button and the player all read these two fields.
 */
public class KnowledgeVideoDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;             //返回
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;             //标题
    @BindView(R.id.iv_video_right)
    ImageView ivVideoRight;           //右边
    @BindView(R.id.detail_player)
    MyVideoPlayer mPlayer;                   //播放
    @BindView(R.id.title_bar_container)
    ConstraintLayout mTitleContainer;                  //背景
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.common_tv_video_right_num)
    TextView commonTvVideoRightNum;
    @BindView(R.id.iv_video_right_on_left)
    ImageView ivVideoRightOnLeft;
    @BindView(R.id.tv_video_right)
    TextView tvVideoRight;
    @BindView(R.id.tv_video_right_left)
    TextView tvVideoRightLeft;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Comment list adapter; its header views also host the video info, recommendations and comment
     * count.
     */
    private KnowledgeCommentAdapter mAdapter;
    /**
     * Page index sent with both the comment and recommendation requests; nothing here changes it,
     * so only page 1 of each is requested.
     */
    private int mCurrentPage = 1;
    /**
     * Index of the selected video in the details' video list; it is 0 unless launched with
     * "knowInfo", where it comes from that entry's sort value.
     */
    private int mCurrentPos = 0;
    private TextView tvNewsDetailsTitle;
    private RecyclerView snapRecyclerView;
    private TextView tvDesc;
    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvNewsTime;
    private TextView tvFollowMe;
    private RecyclerView recommendRv;
    private KnowledgeRecommendAdapter knowledgeRecommendAdapter;
    private KnowledgeVideoResListAdapter resListAdapter;
    private TextView mComment;
    /**
     * First taken from the launch intent, then replaced by the package returned from
     * knowledgeDetails.
     */
    private KnowledgeEntity mKnowledge;
    /**
     * The video currently shown; setHeaderContent overwrites it whenever a video is selected.
     */
    private KnowledgeInfoEntity mKnowledgeInfo;
    /**
     * Package id kept for the "more recommendations" link and for the broadcast reload when the
     * activity was opened by id only.
     */
    private String knowledgeId;

    /**
     * Created lazily in initBroadCast and unregistered in onDestroy.
     */
    private MyReceiver myReceiver;

    /**
     * Set to true in onPrepared and not cleared in this class; releasePlayer and
     * onConfigurationChanged check it.
     */
    protected boolean isPlay;
    /**
     * Tracks the activity's pause state so a rotation while paused doesn't switch the player to
     * fullscreen.
     */
    protected boolean isPause;

    /**
     * Rebuilt for every video in initPlayer; it stays null until the first details response
     * selects a video.
     */
    protected OrientationUtils orientationUtils;

    @Override
    public void setLayout() {
        // The activity draws its own overlay title bar (title_bar_container) instead of the base
        // class's title bar.
        hideTitleBar();
        setContentView(R.layout.activity_video_knowledge_details);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // Must run before the requests below, because their callbacks write into the adapters and
        // header views created here.
        initRecycler();
        initTitleBar();
        initBroadCast();
        // Extras are checked in a fixed priority: a full package, then a single video entry, then
        // a bare id; with none of them nothing is loaded and knowledgeId stays null.
        if (getIntent().hasExtra("knowledge")){
            this.mKnowledge = (KnowledgeEntity) getIntent().getSerializableExtra("knowledge");
            this.knowledgeId = mKnowledge.getId();
            knowledgeCommentList(mKnowledge.getId());
            knowledgeRecommendList(mKnowledge.getId());
            knowledgeDetails(mKnowledge.getId());
        } else if (getIntent().hasExtra("knowInfo")){
            this.mKnowledgeInfo = (KnowledgeInfoEntity) getIntent().getSerializableExtra("knowInfo");
            // Sort is one-based while the list index is zero-based, e.g. sort "3" selects index 2
            // once details arrive; a non-numeric sort makes Integer.valueOf throw
            // NumberFormatException.
            this.mCurrentPos = Integer.valueOf(mKnowledgeInfo.getSort()) -1;
            this.knowledgeId = mKnowledgeInfo.getForumId();
            knowledgeCommentList(mKnowledgeInfo.getForumId());
            knowledgeRecommendList(mKnowledgeInfo.getForumId());
            knowledgeDetails(mKnowledgeInfo.getForumId());
        } else if (getIntent().hasExtra("knowledgeId")) {
            this.knowledgeId = getIntent().getStringExtra("knowledgeId");
            knowledgeCommentList(knowledgeId);
            knowledgeRecommendList(knowledgeId);
            knowledgeDetails(knowledgeId);
        }
    }

    @Override
    public void setListener() {

    }

    private void initTitleBar() {
        // The player's own back button is hidden because ivVideoBack in the overlay bar handles
        // going back.
        mPlayer.getBackButton().setVisibility(View.GONE);
        // The bar starts fully transparent so the video shows through it.
        setTitleAlpha();
        ivVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right-hand icon opens sharing, which is only offered to logged-in users.
        ivVideoRight.setImageResource(R.drawable.zixun_more_bai);
        ivVideoRight.setVisibility(View.VISIBLE);
        ivVideoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(KnowledgeVideoDetailsActivity.this)){
                    Utils.goLogin(KnowledgeVideoDetailsActivity.this);
                    return;
                }
                showShareView();
            }
        });

        // Fullscreen rotates first via orientationUtils, which initPlayer creates, and then opens
        // the player's fullscreen window hiding both action bar and status bar.
        mPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mPlayer.startWindowFullscreen(KnowledgeVideoDetailsActivity.this, true, true);
            }
        });
    }
    private void setTitleAlpha() {
        // Alpha 0 makes the background drawable fully transparent while the bar's icons stay
        // visible.
        mTitleContainer.getBackground().setAlpha(0);
    }

    private void initRecycler() {
        // Pull-to-refresh, load-more and overscroll are all off, so the comment list is loaded
        // only by code, never by gestures.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(12f), 0);
        dividerDecoration.setDrawHeaderFooter(false);
        mRecyclerView.addItemDecoration(dividerDecoration);
        // Starts empty; knowledgeCommentList fills it.
        mAdapter = new KnowledgeCommentAdapter(new ArrayList<>());
        // Header order matters: the video info is always first.
        mAdapter.addHeaderView(getKnowledgeVideoHeaderView(),0);
        // Index 2 leaves slot 1 for the recommendation block, which knowledgeRecommendList inserts
        // later; with no recommendations the comment header simply follows the video header.
        mAdapter.addHeaderView(getCommentHeaderView(),2);
        // Keeps the headers visible even while the comment list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Inflates the video info header and keeps references to its views; setHeaderContent and
     * knowledgeDetails fill them in later.
     */
    private View getKnowledgeVideoHeaderView() {

        View headerView = mInflater.inflate(R.layout.header_of_video_knowledge, mRecyclerView, false);
        tvNewsDetailsTitle = headerView.findViewById(R.id.tv_news_details_title);
        snapRecyclerView = headerView.findViewById(R.id.snap_recycler_view);
        tvDesc = headerView.findViewById(R.id.tv_description);
        ivUserAvatar = headerView.findViewById(R.id.iv_user_avatar);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvNewsTime = headerView.findViewById(R.id.tv_news_time);
        tvFollowMe = headerView.findViewById(R.id.tv_follow_me);

        // The button always shows; setHeaderContent labels it as buy or purchased, and only the
        // unpurchased state ("0") does anything on click.
        tvFollowMe.setVisibility(View.VISIBLE);
        tvFollowMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isLogin(KnowledgeVideoDetailsActivity.this)){
                    Utils.goLogin(KnowledgeVideoDetailsActivity.this);
                    return;
                }
                // The pay screen receives both the package and the selected video in one map under
                // "knowInfo"; a bought video or a not-yet-loaded one makes the click a no-op.
                if (mKnowledgeInfo != null && "0".equals(mKnowledgeInfo.getIsBuy())){
                    HashMap<String, Serializable> map = new HashMap<>();
                    map.put("know", mKnowledge);
                    map.put("info", mKnowledgeInfo);
                    Utils.gotoActivity(KnowledgeVideoDetailsActivity.this, KnowledgePayActivity.class, false, "knowInfo", map);
                }
            }
        });
        // Creates resListAdapter, which knowledgeDetails later fills with the package's videos.
        initSnapRecyclerView(headerView.getContext(), snapRecyclerView);
        return headerView;
    }
    private void initSnapRecyclerView(Context context, RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new SpaceDecoration(ConvertUtils.dp2px(6f)));
        resListAdapter = new KnowledgeVideoResListAdapter(new ArrayList<>());
        recyclerView.setAdapter(resListAdapter);
        resListAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Tapping the selected video again does nothing, so playback isn't restarted.
                if (mCurrentPos == pos)return;
                mCurrentPos = pos;
                // The running video is released before setHeaderContent builds a player for the
                // new entry.
                releasePlayer();
                KnowledgeInfoEntity entity = (KnowledgeInfoEntity) adapter.getData().get(mCurrentPos);
                setHeaderContent(entity);
                // The adapter needs the new index to draw the highlight; notifyDataSetChanged
                // below rebinds all items so the old highlight is cleared.
                resListAdapter.setmSelectedPos(mCurrentPos);
                // Adjusts the horizontal list's scroll around the tapped item view.
                CommonUtils.setFixHideForRecyclerView(recyclerView, view);
                adapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * Releases the current video only once it has been prepared (isPlay) and detaches the old
     * orientation listener, so a new OrientationUtils can replace it.
     */
    private void releasePlayer() {
        if (isPlay) {
            mPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Builds the recommendation block; it is only called when a recommendation response has
     * records, and each call replaces recommendRv and knowledgeRecommendAdapter.
     */
    private View getRecommendView() {
        View recommendView = mInflater.inflate(R.layout.layout_related_recommend, mRecyclerView, false);
        recommendRv = recommendView.findViewById(R.id.recommend_rv);
        RelativeLayout recommendMore = recommendView.findViewById(R.id.knowledge_recommend_more);
        recommendRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(12f), 0);
        dividerDecoration.setDrawHeaderFooter(false);
        recommendRv.addItemDecoration(dividerDecoration);
        knowledgeRecommendAdapter = new KnowledgeRecommendAdapter(new ArrayList<>());
        recommendRv.setAdapter(knowledgeRecommendAdapter);
        // Nested scrolling is off so the outer comment list scrolls the whole page, including this
        // inner list.
        recommendRv.setHasFixedSize(true);
        recommendRv.setNestedScrollingEnabled(false);
        knowledgeRecommendAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // A null item is ignored.
                KnowledgeRecommendEntity.PageBean.RecordsBean recordsBean = (KnowledgeRecommendEntity.PageBean.RecordsBean) adapter.getItem(pos);
                if (recordsBean == null)return;
                // A recommendation opens another instance of this activity by id, which then takes
                // the "knowledgeId" branch of initMember.
                Utils.gotoActivity(KnowledgeVideoDetailsActivity.this, KnowledgeVideoDetailsActivity.class, true, "knowledgeId", recordsBean.getId());
            }
        });
        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "More" passes the package id this screen was opened with, not the id of a tapped
                // recommendation.
                Utils.gotoActivity(KnowledgeVideoDetailsActivity.this, KnowledgeRecommendActivity.class, false, "knowledgeId", knowledgeId);
            }
        });
        return recommendView;
    }

    /**
     * The count text in this header is written by knowledgeCommentList.
     */
    private View getCommentHeaderView() {
        View headerView = mInflater.inflate(R.layout.header_of_comment, mRecyclerView, false);
        mComment = headerView.findViewById(R.id.header_comment_text);
        return headerView;
    }


    private void showShareView(){
        // Sharing needs both the package (title, cover) and a selected video (share URL), which
        // exist only after knowledgeDetails succeeds.
        if (mKnowledge == null || mKnowledgeInfo == null) return;
        // A null or empty share URL is passed as "" instead.
        CommonUtils.showShare(this, mKnowledge.getTitle(), TextUtils.isEmpty(mKnowledgeInfo.getShareForumUrl())? "": mKnowledgeInfo.getShareForumUrl(),
                "视频详情", mKnowledge.getCover(),platformActionListener);
    }

    /**
     * 资讯转发
     */
    private void forward(String id, String share){
        // Reports a share to the server; success is ignored and only failure is shown as a toast.
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(), new ForwardForm(share, id, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this)).
                subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity data) {}

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Share callbacks; only a completed share is reported to the server through forward.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform , int action , HashMap<String, Object> result) {
            int ids = platform.getSortId();
            // Platforms with sort id 1 or 2 send "0" and all others "1", e.g. sort id 2 gives "0"
            // and sort id 5 gives "1".
            forward(mKnowledge.getId(), ids == 1 || ids == 2? "0":"1");
        }

        @Override
        public void onError(Platform platform , int action , Throwable throwable) {
            //失败的回调，platform:平台对象，action:表示当前的动作，throwable:异常信息
            toast("分享失败： "+throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform , int action) {
            //分享取消的回调
            toast("分享取消");
        }
    };

    /**
     * 知识XX详情
     * */
    private void knowledgeDetails(String packageId){
        RxHttp.getInstance().getSyncServer().knowledgeDetails(CommonUtils.getToken(), new KnowledgeDetailsForm(CommonUtils.getUserAccountId(), packageId))
                .compose(RxSchedulers.<KnowledgeDetailsEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeDetailsEntity>(this, true) {
                    @Override
                    public void onSuccess(KnowledgeDetailsEntity data) {
                        // The server's package replaces whatever came with the intent, so later
                        // price, share and reload calls use this copy.
                        mKnowledge = data.getData();
                        // Only informationType "0" fills in author, video list and player; any
                        // other type leaves the header empty.
                        if ("0".equals(mKnowledge.getInformationType())){
                            Utils.showUserHead(KnowledgeVideoDetailsActivity.this, ivUserAvatar, mKnowledge.getPhoto());
                            tvUserName.setText(mKnowledge.getAuthor());
                            if (!Utils.isListEmpty(mKnowledge.getForumInfoEntityList())){
                                // The selection is set before the data so the first bind already
                                // highlights mCurrentPos.
                                resListAdapter.setmSelectedPos(mCurrentPos);
                                resListAdapter.setNewData(mKnowledge.getForumInfoEntityList());
                                // mCurrentPos must be a valid index into this list; with
                                // "knowInfo" it is that entry's sort minus 1.
                                setHeaderContent(mKnowledge.getForumInfoEntityList().get(mCurrentPos));
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Makes entity the selected video: fills the header text and buy button, then builds the
     * player for it.
     */
    private void setHeaderContent(KnowledgeInfoEntity entity){
        // Must happen before initPlayer, which hands mKnowledgeInfo to the player.
        this.mKnowledgeInfo = entity;
        tvNewsDetailsTitle.setText(entity.getTitle());
        tvDesc.setText(String.format("视频介绍：%s", entity.getSummary()));
        // The time view is reused to show the package price from mKnowledge in bold orange, so
        // mKnowledge must already be loaded.
        tvNewsTime.setText(String.format("￥%s", mKnowledge.getPrice()));
        tvNewsTime.setTextColor(Color.parseColor("#FF9000"));
        tvNewsTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // "0" means not bought: a filled blue button that opens the pay screen; any other value
        // shows the outlined purchased state.
        if (entity.getIsBuy().equals("0")){
            tvFollowMe.setText("购买专栏");
            tvFollowMe.setBackgroundResource(R.drawable.shape_for_blue_button_3_radius_bg);
            tvFollowMe.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvFollowMe.setText("已购买");
            tvFollowMe.setBackgroundResource(R.drawable.shape_for_white_blue_button_bg_3_radius);
            tvFollowMe.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        // Rebuilds the player with this video's cover and URL.
        initPlayer(entity.getImage(), entity.getUrlPath());
    }

    /**
     * 知识XX详情-相关推荐
     * */
    private void knowledgeRecommendList(String packageId){
        // Requests 10 recommendations for page mCurrentPage.
        RxHttp.getInstance().getSyncServer().knowledgeRecommend(CommonUtils.getToken(), new KnowledgeRecommendForm(mCurrentPage, 10, packageId))
                .compose(RxSchedulers.<KnowledgeRecommendEntity>observableIO2Main(this)).subscribe(new ProgressObserver<KnowledgeRecommendEntity>(this) {
                    @Override
                    public void onSuccess(KnowledgeRecommendEntity data) {
                        List<KnowledgeRecommendEntity.PageBean.RecordsBean> records = data.getPage().getRecords();
                        // The block is inserted at header index 1, between video info and comment
                        // count, only when there is at least one record; otherwise no
                        // recommendation section appears.
                        if (records != null && records.size() > 0){
                            mAdapter.addHeaderView(getRecommendView(),1);
                            knowledgeRecommendAdapter.setNewData(records);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
    /**
     * 知识XX详情-评论列表
     * */
    private void knowledgeCommentList(String packageId){
        // Requests 10 comments for page mCurrentPage; every successful response overwrites the
        // count header text.
        RxHttp.getInstance().getSyncServer().knowledgeCommentList(CommonUtils.getToken(), new KnowledgeCommentListForm(mCurrentPage, 10, packageId))
                .compose(RxSchedulers.<CommentListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<CommentListEntity>(this) {
                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        //加载完成后的操作
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        //判断是否是最后一页
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // Shows the total comment count from the page data, e.g. total 23 gives
                        // "评价（23）".
                        mComment.setText(String.format("评价（%s）", String.valueOf(entity.getPage().getTotal())));
                        //加入List数据源
                        if (1 < entity.getPage().getCurrent()) {
                            // Pages after the first are appended; page 1 replaces the list, which
                            // is what happens on each reload.
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }

                        // Footers are cleared first so repeated reloads don't stack several
                        // "complete" footers.
                        mAdapter.removeAllFooterView();
                        // The footer appears only when there are comments and this is the last
                        // page, e.g. current 1 of pages 1 adds it, while current 1 of pages 3
                        // doesn't.
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            if (entity.getPage().getCurrent() == entity.getPage().getPages() || (entity.getPage().getCurrent() > entity.getPage().getPages())) {
                                View complete = mInflater.inflate(R.layout.layout_comment_show_complete, mRecyclerView, false);
                                mAdapter.addFooterView(complete);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Creates a new OrientationUtils and configures the player for one video; it is called only
     * from setHeaderContent, after mKnowledge and mKnowledgeInfo are set.
     */
    private void initPlayer(String cover, String url){
        // The custom player receives the package and video entity before the new options are
        // built.
        this.mPlayer.setmKnowledge(mKnowledge);
        this.mPlayer.setmKnowledgeInfo(mKnowledgeInfo);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Utils.showImg(this, cover, imageView);

        // Frees the previous video and orientation listener before a new OrientationUtils replaces
        // the old one.
        releasePlayer();
        // Rotation stays disabled until onPrepared, so the screen can't rotate before anything is
        // playing.
        orientationUtils = new OrientationUtils(this, mPlayer);
        //设置旋转
        orientationUtils.setEnable(false);

        // The options enable touch gestures, automatic rotation, size-based fullscreen and a lock
        // button in fullscreen; the URL is encoded and playback isn't cached.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(CommonUtils.encodeUrl(url))               //设置视频地址
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // From here on rotation is enabled and isPlay becomes true, which later
                        // lets releasePlayer and onConfigurationChanged act.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen returns the screen to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, rotation is disabled so onConfigurationChanged sees
                // no orientation change.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(mPlayer);
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first; if the player was in its fullscreen window,
        // backFromWindowFull closes it and the back press ends there instead of finishing the
        // activity.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The video is paused before the activity pauses.
        mPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        // Checked by onConfigurationChanged.
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the current player and clears isPause.
        mPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
        // After a login, comments and details are reloaded from the launch extras, overwriting any
        // video chosen since. The "knowledgeId" launch isn't handled here, and the flag is not
        // cleared here.
        if (RefreshUtil.RU.isLoginRefresh){
            if (getIntent().hasExtra("knowledge")){
                this.mKnowledge = (KnowledgeEntity) getIntent().getSerializableExtra("knowledge");
                knowledgeCommentList(mKnowledge.getId());
                knowledgeDetails(mKnowledge.getId());
            } else if (getIntent().hasExtra("knowInfo")){
                this.mKnowledgeInfo = (KnowledgeInfoEntity) getIntent().getSerializableExtra("knowInfo");
                // Resets the selection to the entry that opened the screen; the "knowledge" branch
                // above leaves mCurrentPos unchanged.
                mCurrentPos = Integer.valueOf(mKnowledgeInfo.getSort()) -1;
                knowledgeCommentList(mKnowledgeInfo.getForumId());
                knowledgeDetails(mKnowledgeInfo.getForumId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and its orientation listener, then unregisters the local receiver.
        releasePlayer();
        unRegisterBroadCast();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation goes to the player only while a video is prepared and the activity isn't
        // paused.
        if (isPlay && !isPause) {
            //如果旋转了就全屏
            mPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 广播处理
     */
    class MyReceiver extends BroadcastReceiver {
        /**
         * Unlike onResume, these branches read the current mKnowledge and mKnowledgeInfo fields
         * rather than re-reading the launch extras.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reload as after login; an intent with only knowledgeId reloads by that id.
            if (getIntent().hasExtra("knowledge")){
                // mKnowledge may already be the package returned by knowledgeDetails here rather
                // than the intent's copy.
                knowledgeDetails(mKnowledge.getId());
                knowledgeCommentList(mKnowledge.getId());
            } else if (getIntent().hasExtra("knowInfo")){
                knowledgeCommentList(mKnowledgeInfo.getForumId());
                knowledgeDetails(mKnowledgeInfo.getForumId());
            } else {
                // Opened by id only, so the stored knowledgeId is reused.
                knowledgeDetails(knowledgeId);
                knowledgeCommentList(knowledgeId);
            }
        }

    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this app process with
     * this action reach MyReceiver.
     */
    private void initBroadCast() {// 本地广播的初始化
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyReceiverFilter");

        // Registration happens once from initMember; onDestroy undoes it.
        LocalBroadcastManager.getInstance(KnowledgeVideoDetailsActivity.this).registerReceiver(myReceiver, intentFilter);// 动态注册(注册广播接收器)
    }

    private void unRegisterBroadCast() {// 取消广播注册
        // Skips unregistering if the receiver was never created.
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(KnowledgeVideoDetailsActivity.this).unregisterReceiver(myReceiver);
        }
    }
}
