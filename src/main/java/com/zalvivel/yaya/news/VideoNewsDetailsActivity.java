/*
 * Shows one video news item: a video player at the top, a list whose two header views hold the
 * item's details and a comment-count heading, followed by paged comments, and a bottom bar for
 * commenting, praising and sharing. onCreate binds the views, builds the title bar and the list,
 * then calls getNewsInfo, whose success sets up the player, fills the headers and footer and loads
 * the first comment page. delComment and publishComment set pending flags that the next successful
 * getNewsCommentList uses to adjust mCommentCount before broadcasting it. Follow, collect, praise
 * and share each call the server, flip local state only on success and send a refresh broadcast
 * keyed by the item or author id. Playback follows the activity lifecycle through the inherited
 * orientationUtils, isPlay and isPause.
 */
package com.zalvivel.yaya.news;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.NewsInfoEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.CommentListForm;
import com.zalvivel.yaya.entity.form.DelCommentForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.NewsCommentForm;
import com.zalvivel.yaya.entity.form.NewsInfoForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Player base activity parameterised with the standard player, so the inherited orientationUtils,
 * isPlay and isPause fields and the getGSYVideoPlayer hook all work against mPlayer.
 */
public class VideoNewsDetailsActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer mPlayer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_news_comment)
    ImageView ivNewsComment;
    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;
    @BindView(R.id.layout_news_details_comment_bottom)
    LinearLayout layoutNewsDetailsCommentBottom;
    @BindView(R.id.iv_news_share)
    ImageView ivNewsShare;
    @BindView(R.id.tv_news_share)
    TextView tvNewsShare;
    @BindView(R.id.iv_news_praise)
    ImageView ivNewsPraise;
    @BindView(R.id.tv_news_praise)
    TextView tvNewsPraise;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_publish_comment)
    LinearLayout llPublishComment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_on_left)
    ImageView ivRightLeft;
    @BindView(R.id.tv_right_left)
    TextView tvRightLeft;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.title_bar_container)
    ConstraintLayout mTitleContainer;

    private NewsCommentAdapter mAdapter;
    /**
     * Item returned by getNewsInfo; null until that call succeeds, which is why the header avatar,
     * publish, share and praise handlers check it before use.
     */
    private NewsInfoEntity.CmsInforEntityBean mCmsInfoBean;
    /**
     * Comment total shown in the heading and the footer; seeded from the server's commentVolume,
     * then changed only on the reload that follows a delete or publish.
     */
    private int mCommentCount;
    private String newsId;
    /**
     * One-based comment page to request next; load-more raises it before the call, a failed load
     * lowers it again, and refresh, delete and publish reset it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Comment-count heading in the second list header, written as "评价（n）" by getNewsInfo and by
     * every successful comment page load.
     */
    private TextView mComment;
    private ImageView ivMore;
    private ImageView ivReturn;
    private ImageView ivCollect;
    private TextView tvNewsDetailsTitle;
    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvNewsTime;
    private TextView tvFollowMe;
    /**
     * Pending adjustment flags; at most one is true, because delComment and publishComment each
     * set their own flag and clear the other.
     */
    private boolean isPublishComment;
    private boolean isDelComment;
    /**
     * Whether the top-level comment being deleted carried a reply, which decides whether the
     * reload removes one or two from the count.
     */
    private boolean commentHasReply;
    /**
     * Collected state that drives the title bar icon in updateCollectStatus; collection flips it
     * only after the server accepts the request.
     */
    private boolean isCollected;
    /**
     * Unsent drafts kept across dialog openings: the first for a new comment (type "0"), the
     * second for a reply (type "1"); each is cleared when its text is sent.
     */
    private String cacheCommentText = "";
    private String cacheReplyCommentText = "";
    /**
     * Server string flags from getNewsInfo: isType "1" makes the follow button visible, and
     * isAtten is compared with "0" and "1" to choose the follow label.
     */
    private String isType;
    private String isAtten;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_news_details);
        ButterKnife.bind(this);
        // The item id from the intent extra "newsId" keys the info request, every comment page
        // request and collection.
        newsId = getIntent().getStringExtra("newsId");
        initTitleBar();
        initRecycler();
        // Runs after initRecycler because its success writes into header views (mComment,
        // tvFollowMe, tvNewsDetailsTitle) that only exist once initRecycler has inflated them.
        getNewsInfo(newsId);
        // Refresh and load-more both start disabled in initRecycler, so these callbacks fire only
        // once the layout allows them.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so the call asks for the next page;
                // onFailure in getNewsCommentList lowers it again if the call fails.
                mCurrentPage++;
                getNewsCommentList(newsId);
            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getNewsCommentList(newsId);
            }
        });
        // Tapping a comment row itself does nothing; only the child views handled below react.
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's record is looked up in the adapter's data list by the position the
                // adapter reports.
                CommentListEntity.PageBean.RecordsBean item = (CommentListEntity.PageBean.RecordsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_comment_avatar:
                        Utils.gotoActivity(VideoNewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", item.getUsAccountEntity());
                        break;
                    case R.id.tv_comment_reply:
                        if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                            Utils.goLogin(VideoNewsDetailsActivity.this);
                            return;
                        }
                        // Opens the dialog in reply mode (type "1") with this comment's id;
                        // comments only load after getNewsInfo has set mCmsInfoBean, so it is
                        // non-null here.
                        showCommentDialog(item.getId(), mCmsInfoBean.getId(), "1");
                        break;
                    case R.id.iv_comment_reply_avatar:
                        Utils.gotoActivity(VideoNewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", item.getReplyEntity().getUsAccountEntity());
                        break;
                    case R.id.iv_comment_delete:
                        if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                            Utils.goLogin(VideoNewsDetailsActivity.this);
                            return;
                        }

                        // Recorded before the request so that the reload after deletion removes
                        // both this comment and its reply from the count.
                        if (item.getReplyEntity() != null) {
                            commentHasReply = true;
                        } else {
                            commentHasReply = false;
                        }
                        // Type "0" deletes the top-level comment by its own id; the reply branch
                        // below passes the reply's id with type "1".
                        delComment(item.getId(), "0");
                        break;
                    case R.id.tv_comment_reply_delete:
                        if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                            Utils.goLogin(VideoNewsDetailsActivity.this);
                            return;
                        }
                        // Deleting only the reply removes a single entry, so the reply flag is
                        // cleared.
                        commentHasReply = false;
                        delComment(item.getReplyEntity().getId(), "1");
                        break;
                    default:
                        break;
                }
            }
        });
        // The fullscreen button does nothing until initPlayer has created orientationUtils; after
        // that it rotates the screen and opens the player in window fullscreen.
        mPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orientationUtils is null until getNewsInfo succeeds and initPlayer runs.
                if (orientationUtils == null) {
                    return;
                }
                orientationUtils.resolveByClick();
                mPlayer.startWindowFullscreen(VideoNewsDetailsActivity.this, true, true);
            }
        });
    }

    /**
     * The player's own back button is hidden because ivBack already closes the activity; the two
     * right-hand icons repeat the header's share and collect actions, each behind the login check.
     */
    private void initTitleBar() {
        mPlayer.getBackButton().setVisibility(View.GONE);
        setTitleAlpha();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivRight.setImageResource(R.drawable.zixun_more_bai);
        ivRight.setVisibility(View.VISIBLE);
        ivRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        ivRightLeft.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                    Utils.goLogin(VideoNewsDetailsActivity.this);
                    return;
                }
                showShareView();
            }
        });
        ivRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                    Utils.goLogin(VideoNewsDetailsActivity.this);
                    return;
                }
                collection(newsId);
            }
        });
    }

    private void setTitleAlpha() {
        // Alpha 0 makes only the title bar's background drawable transparent over the video; its
        // icons and text stay fully visible.
        mTitleContainer.getBackground().setAlpha(0);
    }

    /**
     * Builds the thumbnail view, replaces the orientation helper and applies all playback options
     * directly to mPlayer, which is why getGSYVideoOptionBuilder can return null.
     */
    private void initPlayer(String thumbUrl, String url) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Utils.showImg(this, thumbUrl, imageView);
        // getNewsInfo can run again from onResume, so the previous helper's listener is released
        // before a new one replaces it.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, mPlayer);
        // Rotation stays off until onPrepared turns it on, so turning the device before the video
        // is ready does not rotate the player.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(CommonUtils.encodeUrl(url))
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        // isPlay gates both the release in onDestroy and the fullscreen rotation
                        // in onConfigurationChanged.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait through the
                            // helper.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, orientation tracking is switched off; unlocking
                // switches it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(mPlayer);
    }

    private void initRecycler() {
        // Refresh and load-more start disabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Divider colour #f3f3f3 with sizes of 1dp, 12dp and 12dp, converted to pixels; it skips
        // header and footer views and the last item.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
        divider.setDrawHeaderFooter(false);
        divider.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new NewsCommentAdapter(new ArrayList<>());
        // Header index 0 holds the item details and index 1 holds the comment-count heading;
        // comment rows follow both.
        mAdapter.addHeaderView(getHeaderView(), 0);
        mAdapter.addHeaderView(getCommentHeaderView(), 1);
        mRecyclerView.setAdapter(mAdapter);
    }


    private View getCommentHeaderView() {
        // Inflated against the list for its layout params but not attached, since the adapter adds
        // the view itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_of_comment, mRecyclerView, false);
        mComment = headerView.findViewById(R.id.header_comment_text);
        return headerView;
    }

    private View getHeaderView() {
        // Looks up the item header's views into fields that getNewsInfo, setHeaderContent and
        // attention fill later, and wires each icon's click.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_of_video_news_details, mRecyclerView, false);
        ivMore = headerView.findViewById(R.id.iv_detail_more);
        ivReturn = headerView.findViewById(R.id.iv_detail_return);
        ivCollect = headerView.findViewById(R.id.iv_detail_collect);
        tvNewsDetailsTitle = headerView.findViewById(R.id.tv_news_details_title);
        ivUserAvatar = headerView.findViewById(R.id.iv_user_avatar);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvNewsTime = headerView.findViewById(R.id.tv_news_time);
        tvFollowMe = headerView.findViewById(R.id.tv_follow_me);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                    Utils.goLogin(VideoNewsDetailsActivity.this);
                    return;
                }
                collection(newsId);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                    Utils.goLogin(VideoNewsDetailsActivity.this);
                    return;
                }
                showShareView();
            }
        });
        tvFollowMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VideoNewsDetailsActivity.this)) {
                    Utils.goLogin(VideoNewsDetailsActivity.this);
                    return;
                }
                attention();
            }
        });
        ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the item has loaded, since the author entity comes from
                // mCmsInfoBean.
                if (mCmsInfoBean == null) {
                    return;
                }
                Utils.gotoActivity(VideoNewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", mCmsInfoBean.getUsAccountEntity());
            }
        });
        return headerView;
    }

    /**
     * Sends the same follow request whether the author is followed or not, then flips isAtten
     * locally on success. For example, "0" becomes "1", the label becomes "已关注" and a "follow"
     * broadcast carries true under the author's id. It expects getNewsInfo to have set
     * mCmsInfoBean and isAtten.
     */
    private void attention() {
        AttentionForm form = new AttentionForm(mCmsInfoBean.getUsAccountEntity().getId(), CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .attention(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getUsAccountEntity().getId());
                        if (isAtten.equals("0")) {
                            isAtten = "1";
                            tvFollowMe.setText(String.format("%s", "已关注"));
                            freshEntity.setDataBooleanValue(true);
                        } else {
                            isAtten = "0";
                            tvFollowMe.setText(String.format("%s %s", "+", "关注"));
                            freshEntity.setDataBooleanValue(false);
                        }
                        CommonUtils.sendRefreshBroadCast(VideoNewsDetailsActivity.this, "follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Loads the item, then in order sets up the player, seeds the counts, paints the collect,
     * follow and praise states, passes isType to the adapter, requests the first comment page and
     * fills the header and footer.
     */
    private void getNewsInfo(String newsId) {
        NewsInfoForm form = new NewsInfoForm(newsId, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .getNewsInfo(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(NewsInfoEntity entity) {
                        mCmsInfoBean = entity.getCmsInforEntity();
                        initPlayer(mCmsInfoBean.getCover(), mCmsInfoBean.getVideo());
                        mCommentCount = mCmsInfoBean.getRecordList().getCommentVolume();
                        mComment.setText(String.format("评价（%s）", mCmsInfoBean.getRecordList().getCommentVolume()));
                        // Any value other than "0" counts as collected.
                        isCollected = !mCmsInfoBean.getIsCollection().equals("0");
                        updateCollectStatus();
                        isType = mCmsInfoBean.getIsType();
                        isAtten = mCmsInfoBean.getIsAtten();
                        // The follow button is made visible only when isType is "1"; its label
                        // changes to followed only when isAtten is "1", otherwise the layout's own
                        // text stays.
                        if (isType.equals("1")) {
                            tvFollowMe.setVisibility(View.VISIBLE);
                            if (isAtten.equals("1")) {
                                tvFollowMe.setText(String.format("%s", "已关注"));
                            }
                        }

                        // Only the praised state is painted here; the unpraised look comes from
                        // the layout, and praise handles both directions afterwards.
                        if (mCmsInfoBean.getIsZan().equals("1")) {
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                        }
                        mAdapter.setIsType(isType);
                        // Starts from the current mCurrentPage, which is 1 on first load.
                        getNewsCommentList(newsId);
                        setHeaderContent();
                        setFooterContent();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // A failed info load also stops any running refresh or load-more animation
                        // before the message is shown.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(message);
                    }
                });
    }

    private void updateCollectStatus() {
        if (isCollected) {
            ivRightLeft.setImageResource(R.drawable.zixun_shoucang_fill_bai);
        } else {
            ivRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        }
    }

    /**
     * Requests ten comments per page. A successful call applies any pending count change,
     * broadcasts the total and then replaces or appends the rows.
     */
    private void getNewsCommentList(String newsId) {
        CommentListForm form = new CommentListForm(mCurrentPage, newsId, 10);
        RxHttp.getInstance().getSyncServer()
                .newsCommentList(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CommentListEntity>(this) {
                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The list reloads after a delete, so the local count is adjusted here
                        // rather than read back from the server. Deleting a top-level comment that
                        // has a reply takes two off (12 becomes 10). Any other delete takes one
                        // off. delComment and publishComment set the flags; this reload clears them.
                        if (isDelComment) {
                            if (commentHasReply) {
                                mCommentCount -= 2;
                            } else {
                                mCommentCount -= 1;
                            }
                        }
                        if (isPublishComment) {
                            mCommentCount += 1;
                        }
                        // Once applied, so a later page load doesn't count the same action again.
                        isDelComment = isPublishComment = false;
                        // Sent on every successful page load, load-more included, so listeners
                        // receive the current total keyed by the item id.
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        freshEntity.setDataValue(String.valueOf(mCommentCount));
                        mComment.setText(String.format("评价（%s）", String.valueOf(mCommentCount)));
                        tvNewsComment.setText(String.format("%s", String.valueOf(mCommentCount)));
                        CommonUtils.sendRefreshBroadCast(VideoNewsDetailsActivity.this, "comment", freshEntity);
                        // Decided by the page the server reports: page 1 replaces the list
                        // (refresh, delete, publish), and later pages are appended.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Lowered so the next load-more asks for the same page again; page 1 never
                        // drops below 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(message);
                    }
                });
    }

    private void setFooterContent() {
        // All three footer counts are skipped when the server sent no record list.
        if (mCmsInfoBean.getRecordList() != null) {
            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
            tvNewsComment.setText(String.format("%s", mCmsInfoBean.getRecordList().getCommentVolume()));
            tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
        }
    }

    private void setHeaderContent() {
        tvNewsDetailsTitle.setText(mCmsInfoBean.getTitle());
        tvNewsTime.setText(String.format("%s", mCmsInfoBean.getTime()));
        if (mCmsInfoBean.getUsAccountEntity() != null) {
            // Avatar and name are written only when the item has an author entity.
            Utils.showUserHead(this, ivUserAvatar, mCmsInfoBean.getUsAccountEntity() != null ? mCmsInfoBean.getUsAccountEntity().getSPhoto() : "");
            tvUserName.setText(String.format("%s", mCmsInfoBean.getUsAccountEntity() != null ? mCmsInfoBean.getUsAccountEntity().getSname() : ""));
        }

    }

    /**
     * Bottom bar actions; each one except the comment area sends a signed-out user to login first,
     * and tapping the comment area does nothing.
     */
    @OnClick({R.id.ll_publish_comment, R.id.ll_praise, R.id.ll_share, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_comment:
                if (!Utils.isLogin(this)) {
                    Utils.goLogin(this);
                    return;
                }
                if (mCmsInfoBean == null) {
                    return;
                }
                // Opens the dialog in top-level mode (type "0"), where the empty comment id is not
                // used.
                showCommentDialog("", mCmsInfoBean.getId(), "0");
                break;
            case R.id.ll_praise:
                if (!Utils.isLogin(this)) {
                    Utils.goLogin(this);
                    return;
                }
                praise();
                break;
            case R.id.ll_share:
                if (!Utils.isLogin(this)) {
                    Utils.goLogin(this);
                    return;
                }
                showShareView();
                break;
            case R.id.ll_comment:
                break;
        }
    }

    /**
     * Ignored until the item has loaded; when the item has no content, the share text falls back
     * to "视频详情".
     */
    private void showShareView() {
        if (mCmsInfoBean == null) {
            return;
        }
        CommonUtils.showShare(this,
                mCmsInfoBean.getTitle(),
                mCmsInfoBean.getShareUrl(),
                TextUtils.isEmpty(mCmsInfoBean.getContent()) ? "视频详情" : mCmsInfoBean.getContent(),
                mCmsInfoBean.getCover(),
                platformActionListener);
    }

    /**
     * Every outcome reports the share through forward: a completed share on sort id 1 or 2 sends
     * type "0", any other completed share sends "1", and errors and cancels also send "1" after a
     * toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            int id = platform.getSortId();
            String type = "0";
            if (id == 1 || id == 2) {
                type = "0";
            } else {
                type = "1";
            }
            forward(mCmsInfoBean.getId(), type);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
            forward(mCmsInfoBean.getId(), "1");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toast("分享取消");
            forward(mCmsInfoBean.getId(), "1");
        }
    };

    /**
     * On success the forward count goes up by one locally (7 becomes 8), the footer shows the new
     * total, and a "share" broadcast is sent under the item id.
     */
    private void forward(String newsId, String type) {
        ForwardForm form = new ForwardForm(type, newsId, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        int forwardVolume = mCmsInfoBean.getRecordList().getForwardVolume() + 1;
                        mCmsInfoBean.getRecordList().setForwardVolume(forwardVolume);
                        tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        CommonUtils.sendRefreshBroadCast(VideoNewsDetailsActivity.this, "share", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });
    }

    /**
     * The same request toggles collection; the icon and isCollected flip only after success, and
     * the "collect" broadcast carries the new state.
     */
    private void collection(String newsId) {
        PraiseForm form = new PraiseForm(newsId, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .collection(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        isCollected = !isCollected;
                        updateCollectStatus();
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        freshEntity.setDataBooleanValue(isCollected);
                        CommonUtils.sendRefreshBroadCast(VideoNewsDetailsActivity.this, "collect", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Opens a bottom dialog for a new comment (type "0") or a reply to commentId (type "1"); the
     * newsId parameter shadows the field of the same name.
     */
    private void showCommentDialog(String commentId, String newsId, String type) {
        new XXDialog(this, R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                EditText etContent = (EditText) holder.getView(R.id.edit_comment);
                TextView tvBtnSend = (TextView) holder.getView(R.id.tv_btn_send);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                // Restores the draft that matches the mode, with the cursor at its end.
                if (type.equals("0")) {
                    etContent.setText(cacheCommentText);
                    etContent.setSelection(cacheCommentText.length());
                } else if (type.equals("1")) {
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }

                // The send button's initial state follows the restored draft: enabled only when
                // the draft is non-empty.
                if (!TextUtils.isEmpty(etContent.getText()) && etContent.getText().toString().length() > 0) {
                    setBtnEnabled(VideoNewsDetailsActivity.this, tvBtnSend);
                } else {
                    setBtnDisabled(VideoNewsDetailsActivity.this, tvBtnSend);
                }

                //延迟弹出输入法
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This runs on each layout pass until showSoftInput reports success; only
                        // then does the listener remove itself.
                        InputMethodManager imm = (InputMethodManager) VideoNewsDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            boolean isOpen = imm.showSoftInput(etContent, 0);
                            if (isOpen) {
                                etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });
                etContent.addTextChangedListener(new TextWatcher() {

                    private CharSequence temp;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        temp = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Uses the sequence captured in beforeTextChanged to decide whether send
                        // is enabled, then saves the current text as the draft for this mode.
                        if (temp.length() > 0) {
                            setBtnEnabled(VideoNewsDetailsActivity.this, tvBtnSend);
                        } else {
                            setBtnDisabled(VideoNewsDetailsActivity.this, tvBtnSend);
                        }
                        if (type.equals("0")) {
                            cacheCommentText = s.toString();
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = s.toString();
                        }
                    }
                });
                holder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is captured before the field is cleared, because clearing it
                        // also empties the cached draft through afterTextChanged.
                        String content = etContent.getText().toString();
                        etContent.setText("");
                        if (type.equals("0")) {
                            publishComment("", content, newsId, type);
                            cacheCommentText = "";
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = "";
                            publishComment(commentId, content, newsId, type);
                        }
                        // The dialog closes as soon as the request is sent; the result arrives
                        // through publishComment's observer.
                        dismiss();
                    }
                });
            }

            private void setBtnEnabled(Context context, TextView tvBtnSend) {
                // Enabled means clickable, white text and the blue background; setBtnDisabled
                // reverses the enabled state and greys the button.
                tvBtnSend.setEnabled(true);
                tvBtnSend.setClickable(true);
                tvBtnSend.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            private void setBtnDisabled(Context context, TextView tvBtnSend) {
                tvBtnSend.setEnabled(false);
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                tvBtnSend.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }
        }.fromBottom()
                .backgroundLight(0.2)
                .fullWidth()
                .showDialog();
    }

    /**
     * Sets the delete flag before the request so the reload on success can adjust the count; a
     * failure clears it so a later page load does not subtract anything.
     */
    private void delComment(String id, String type) {
        isDelComment = true;
        isPublishComment = false;
        DelCommentForm form = new DelCommentForm(id, type);
        RxHttp.getInstance().getSyncServer()
                .delComment(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Reloads from page 1, and that reload applies the pending subtraction.
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        isDelComment = false;
                        toast(message);
                    }
                });
    }

    /**
     * Marks a pending +1 before sending. Success reloads page 1, which applies it, and failure
     * clears the flag so the count stays as it was.
     */
    private void publishComment(String commentId, String content, String newsId, String type) {
        isPublishComment = true;
        isDelComment = false;
        NewsCommentForm form = new NewsCommentForm(commentId, content, newsId, type, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .publishComment(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        isPublishComment = false;
                        toast(message);
                    }
                });
    }

    /**
     * Sends one toggle request and mirrors it locally from isZan. For example, "0" with 5 praises
     * becomes "1", 6 and orange #ff9000; pressing again returns to "0", 5 and grey #999999. A
     * "praise" broadcast carries the new state.
     */
    private void praise() {
        if (mCmsInfoBean == null) {
            return;
        }
        PraiseForm form = new PraiseForm(mCmsInfoBean.getId(), CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .praise(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getId());
                        if (mCmsInfoBean.getIsZan().equals("0")) {
                            freshEntity.setDataBooleanValue(true);
                            mCmsInfoBean.setIsZan("1");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                            int zanVolume = mCmsInfoBean.getRecordList().getZanVolume() + 1;
                            mCmsInfoBean.getRecordList().setZanVolume(zanVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        } else {
                            freshEntity.setDataBooleanValue(false);
                            mCmsInfoBean.setIsZan("0");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan);
                            tvNewsPraise.setTextColor(Color.parseColor("#999999"));
                            int zanVolume = mCmsInfoBean.getRecordList().getZanVolume() - 1;
                            mCmsInfoBean.getRecordList().setZanVolume(zanVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        }

                        CommonUtils.sendRefreshBroadCast(VideoNewsDetailsActivity.this, "praise", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        toast(message);
                    }
                });
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // Used by the lifecycle methods below to reach the current player.
        return mPlayer;
    }


    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // No builder is returned because initPlayer applies its options directly to mPlayer.
        return null;
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Automatic rotation is turned off here; rotation is driven by orientationUtils, which is
        // enabled in onPrepared.
        return false;
    }

    public void toast(String message) {
        ToastUtils.showShort(message);
    }

    public void toast(int stringId) {
        ToastUtils.showShort(stringId);
    }


    @Override
    public void onBackPressed() {
        // Returns the screen to portrait first; if the player was in window fullscreen,
        // backFromWindowFull leaves it and the press is consumed instead of closing the activity.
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
        // Pauses the current player before the framework pause; isPause then blocks rotation into
        // fullscreen in onConfigurationChanged.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getGSYVideoPlayer().getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
        // When the shared refresh flag is set, the item is reloaded, and with it the player, the
        // counts and the first comment page.
        if (RefreshUtil.RU.isLoginRefresh) {
            getNewsInfo(newsId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a video reached onPrepared; the orientation listener is
        // released whenever the helper exists.
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation switches to fullscreen only when a video has been prepared and the activity
            // is not paused.
            mPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
