/*
 * Shows one audio news item, chosen by the "newsId" intent extra, as a RecyclerView: two header
 * views hold the item's text, the audio player and a comment-count label, and paged comments
 * follow below. initMember builds the list and calls getNewsInfo. Its success fills the headers
 * and the footer counts, then requests comments at mCurrentPage. On first play,
 * CommonUtils.base64ToFile turns the item's voice value into a file, a MediaPlayer plays it, and a
 * Timer posts progress to the UI thread once a second. Praise, collect, follow and share call the
 * server, update local state on success and send a refresh broadcast keyed by an id; comment
 * deletes and posts instead set flags that the next comment-list success uses to adjust the shown
 * count.
 */
package com.zalvivel.yaya.news;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalvivel.common.base.BaseActivity;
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
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频详情
 */
public class VoiceNewsDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;
    @BindView(R.id.tv_news_share)
    TextView tvNewsShare;
    @BindView(R.id.iv_news_praise)
    ImageView ivNewsPraise;
    @BindView(R.id.tv_news_praise)
    TextView tvNewsPraise;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the comment records. The two header views added in initRecycler come before them in
     * the list.
     */
    private NewsCommentAdapter mAdapter;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_publish_comment)
    LinearLayout llPublishComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.title_bar_container)
    ConstraintLayout mTitleContainer;

    /**
     * Label in the comment header view. getNewsInfo sets it from the server's comment volume, and
     * every comment-list success sets it from mCommentCount.
     */
    private TextView mComment;
    /**
     * Count shown in the comment header and the footer. It is seeded from the server's comment
     * volume and then adjusted locally by the delete and publish flags, not read back from the
     * server.
     */
    private int mCommentCount;

    /**
     * Set by delComment before its request and consumed and cleared by the next successful
     * comment-list load, which subtracts from mCommentCount.
     */
    private boolean isDelComment;
    /**
     * True when the main comment being deleted carries a reply, so the list callback subtracts two
     * instead of one. Deleting only a reply sets it false.
     */
    private boolean commentHasReply;
    /**
     * Set by publishComment and consumed by the next successful comment-list load, which adds one
     * to mCommentCount.
     */
    private boolean isPublishComment;
    /**
     * Mirrors the server's collection flag (any value other than "0" counts as collected) and
     * flips on each successful collect call; updateCollectStatus draws it.
     */
    private boolean isCollected;

    /**
     * 图片，详情
     */
    private TextView tvNewsDetailsTitle;
    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvNewsTime;
    private TextView tvFollowMe;

    /**
     * 音频部分
     */
    private ImageView ivPlay;
    private TextView tvProgressTime;
    private ProgressBar progressVoice;
    private TextView tvTotalTime;
    /**
     * Records that the user asked for playback, not the player's own state. onPause leaves it true
     * so onResume can restart a paused player.
     */
    private boolean isPlaying = false;
    /**
     * The item's voice value, handed to CommonUtils.base64ToFile on first play. It stays empty
     * until getNewsInfo succeeds.
     */
    private String soundPath = "";
    /**
     * String flag from the server. The value "1" makes the follow button visible and is also
     * passed to the adapter.
     */
    private String isType;
    /**
     * Follow flag as a string, "1" or "0". attention flips it after each successful call.
     */
    private String isAtten;


    @Override
    public void setHandler() {
    }

    /**
     * Sets the title and shows both right-hand image buttons, the collect icon starting unfilled,
     * before the content layout is inflated.
     */
    @Override
    public void setLayout() {
        setTitle("音频详情");
        mIbRight.setImageResource(R.drawable.zixun_more_bai);
        mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRightLeft.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_pics_news_details);
    }

    private String newsId;
    private NewsInfoEntity.CmsInforEntityBean mCmsInfoBean;

    @SuppressWarnings("unchecked")
    @Override
    public void initMember() {

        // The layout's own title container is hidden here.
        mTitleContainer.setVisibility(View.GONE);

        // Drops any existing player so the first play tap builds a new one from the freshly loaded
        // sound data.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        newsId = getIntent().getStringExtra("newsId");
        // Must run before getNewsInfo: the success callback writes to header views such as
        // mComment and tvTotalTime, and getHeaderView and getCommentHeaderView assign those views
        // here.
        initRecycler();

        getNewsInfo(newsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when the user had pressed play and the player is paused past its first
        // millisecond. A player that finished has isPlaying cleared by its completion listener, so
        // it is not restarted here.
        if (isPlaying && mPlayer != null && !mPlayer.isPlaying() && mPlayer.getCurrentPosition() > 1) {
            mPlayer.start();
        }

        // Reloads the details when the login-refresh flag is set, because NewsInfoForm carries the
        // current user's account id and the praise, collect and follow flags depend on it.
        if (RefreshUtil.RU.isLoginRefresh) {
            getNewsInfo(newsId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without touching isPlaying, which is what lets onResume resume playback.
        if (mPlayer != null && mPlayer.isPlaying()) mPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the progress Timer so its task stops posting to released views, then releases
        // the player.
        if (timer != null) {
            timer.cancel();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void initRecycler() {
        // Both gestures start disabled. The listener in setListener pages through
        // getNewsCommentList when either one is triggered.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Divider drawn with colour #f3f3f3 and three sizes converted from dp (1, 12 and 12) to
        // pixels.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1.0F), ConvertUtils.dp2px(12.0F), ConvertUtils.dp2px(12.0F));
        decoration.setDrawHeaderFooter(false);
        decoration.setDrawLastItem(false);//底部横线不需要绘制
        mRecyclerView.addItemDecoration(decoration);

        mAdapter = new NewsCommentAdapter(new ArrayList<>());
        // Header 0 holds the item text and player, header 1 the comment-count label. Building them
        // here assigns the view fields that later callbacks write to.
        mAdapter.addHeaderView(getHeaderView(), 0);
        mAdapter.addHeaderView(getCommentHeaderView(), 1);

        mRecyclerView.setAdapter(mAdapter);
    }

    private View getCommentHeaderView() {
        // Inflated against mRecyclerView without attaching, so its layout params come from the
        // list.
        View view = mInflater.inflate(R.layout.header_of_comment, mRecyclerView, false);
        mComment = view.findViewById(R.id.header_comment_text);
        return view;
    }

    /**
     * 获得正文布局
     */
    private View getHeaderView() {
        // Every view looked up here is kept in a field because getNewsInfo and the player
        // callbacks fill them in later.
        View view = LayoutInflater.from(this).inflate(R.layout.header_of_voice_news_details, mRecyclerView, false);
        tvNewsDetailsTitle = view.findViewById(R.id.tv_news_details_title);
        ivUserAvatar = view.findViewById(R.id.iv_user_avatar);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvNewsTime = view.findViewById(R.id.tv_news_time);
        tvFollowMe = view.findViewById(R.id.tv_follow_me);

        ivPlay = view.findViewById(R.id.ib_play_voice);
        tvProgressTime = view.findViewById(R.id.voice_progress_time);
        progressVoice = view.findViewById(R.id.progress_voice);
        tvTotalTime = view.findViewById(R.id.voice_total_time);

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback writes the decoded sound to a file, so storage write permission is
                // checked first. When it is missing, the click only requests it, and the user has
                // to tap again once it is granted.
                if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CommonUtils.requestPermissions(Manifest.permission_group.STORAGE);
                    return;
                }
                // A pause keeps the player, so the next tap resumes from the same position instead
                // of rebuilding it.
                if (isPlaying) {
                    isPlaying = false;
                    if (mPlayer != null && mPlayer.isPlaying()) mPlayer.pause();
                    ivPlay.setImageResource(R.drawable.fabu_play);
                } else {
                    isPlaying = true;
                    // Once a player exists it is reused. This covers one that has completed:
                    // MediaPlayer.start after completion plays again from the beginning.
                    if (mPlayer != null) {
                        mPlayer.start();
                    } else {
                        // The player is created lazily on the first play, from whatever soundPath
                        // holds at that moment.
                        File voiceFile = CommonUtils.base64ToFile(soundPath);
                        Uri uri = Uri.parse(voiceFile.getAbsolutePath());
                        playVoice(uri);
                    }
                    ivPlay.setImageResource(R.drawable.fabu_stop);
                }
            }
        });

        tvFollowMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a logged-in user, so a logged-out tap goes to login instead.
                if (!Utils.isLogin(VoiceNewsDetailsActivity.this)) {
                    Utils.goLogin(VoiceNewsDetailsActivity.this);
                    return;
                }
                attention();
            }
        });

        ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until getNewsInfo has stored the item, since the author entity comes
                // from it.
                if (mCmsInfoBean == null) {
                    return;
                }
                Utils.gotoActivity(VoiceNewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", mCmsInfoBean.getUsAccountEntity());
            }
        });

        // Puts the player UI in its idle state: play icon, zero elapsed time and an empty bar.
        resetProgress();
        return view;
    }

    /**
     * Shared by header setup and the completion listener. It resets only the UI, not the player or
     * isPlaying.
     */
    private void resetProgress() {
        ivPlay.setImageResource(R.drawable.fabu_play);
        tvProgressTime.setText(Utils.timeParse(0L));
        progressVoice.setProgress(0);
    }

    /**
     * 关注
     */
    private void attention() {
        // Sends the author id and the current user id. The server call toggles the follow, and the
        // local flag and label flip only after the server confirms. Relies on mCmsInfoBean and
        // isAtten set by getNewsInfo.
        RxHttp.getInstance().getSyncServer()
                .attention(CommonUtils.getToken(), new AttentionForm(mCmsInfoBean.getUsAccountEntity().getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {

                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getUsAccountEntity().getId());
                        // "0" becomes "1" and shows the followed label. Any other value becomes
                        // "0" and shows the plus-follow label.
                        if (isAtten.equals("0")) {
                            isAtten = "1";
                            //未关注，点击关注，变为已关注
                            tvFollowMe.setText(String.format("%s", "已关注"));
                        } else {
                            isAtten = "0";
                            tvFollowMe.setText(String.format("%s %s", "+", "关注"));
                        }
                        // The "follow" broadcast carries the author id as its key.
                        CommonUtils.sendRefreshBroadCast(VoiceNewsDetailsActivity.this, "follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 获得资讯新闻详情
     *
     * @param newsId 资讯id
     */
    private void getNewsInfo(String newsId) {
        // Loads the item for newsId together with the current user's account id. The success path
        // fills every header and footer view and then requests the comment page.
        RxHttp.getInstance().getSyncServer()
                .getNewsInfo(CommonUtils.getToken(), new NewsInfoForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(NewsInfoEntity entity) {

                        mCmsInfoBean = entity.getCmsInforEntity();

                        soundPath = mCmsInfoBean.getVoiceFrequency();

                        // The duration field is a numeric string in seconds, converted to
                        // milliseconds for Utils.timeParse. For example "95" becomes 95000 ms. A
                        // value that is not a number makes Long.parseLong throw.
                        tvTotalTime.setText(Utils.timeParse(Long.parseLong(mCmsInfoBean.getInforTime()) * 1000L));

                        // Seeds the running count that later delete and publish adjustments start
                        // from.
                        mCommentCount = mCmsInfoBean.getRecordList().getCommentVolume();
                        mComment.setText(String.format("评价（%s）", mCmsInfoBean.getRecordList().getCommentVolume()));
                        isCollected = !mCmsInfoBean.getIsCollection().equals("0");
                        updateCollectStatus();
                        isType = mCmsInfoBean.getIsType();
                        isAtten = mCmsInfoBean.getIsAtten();
                        // The follow button is shown only when isType is "1". Its text is switched
                        // to the followed label only when isAtten is "1"; otherwise the layout's
                        // own text stays.
                        if (isType.equals("1")) {
                            tvFollowMe.setVisibility(View.VISIBLE);
                            if (isAtten.equals("1")) {
                                //已经关注
                                tvFollowMe.setText(String.format("%s", "已关注"));
                            }
                        }
                        // Only the liked state is drawn here. The unliked look is whatever the
                        // layout starts with.
                        if (mCmsInfoBean.getIsZan().equals("1")) {
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                        }

                        mAdapter.setIsType(isType);
                        // Starts the asynchronous comment request first. The header and footer
                        // below are filled synchronously, before that request returns.
                        getNewsCommentList(newsId);
                        setHeaderContent();
                        setFooterContent();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Stops any running refresh or load-more indicator so it does not spin
                        // after the failure.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Picks the filled or outlined collect icon from isCollected. getNewsInfo and collection both
     * call it after changing the flag.
     */
    private void updateCollectStatus() {
        if (isCollected) {
            mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_fill_bai);
        } else {
            mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        }
    }

    /**
     * One-based comment page. Load-more raises it, refresh, delete and publish reset it to 1, and
     * a failed load steps it back.
     */
    private int mCurrentPage = 1;

    private void getNewsCommentList(final String newsId) {
        // Requests mCurrentPage with a page size of 10.
        RxHttp.getInstance().getSyncServer().newsCommentList(CommonUtils.getToken(), new CommentListForm(mCurrentPage, newsId, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CommentListEntity>(this) {
                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Passes the returned current page and total page count so the helper can
                        // stop load-more on the last page.
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());

                        // Applies a pending delete. For example, a count of 5 becomes 3 after
                        // deleting a main comment that had a reply, or 4 after deleting a comment
                        // with no reply, or only a reply.
                        if (isDelComment) {
                            if (commentHasReply) {
                                mCommentCount -= 2;
                            } else {
                                mCommentCount -= 1;
                            }
                        }

                        // Applies a pending publish, so 5 becomes 6.
                        if (isPublishComment) {
                            mCommentCount += 1;
                        }
                        // Once applied, so a later page load doesn't count the same action again.
                        isDelComment = isPublishComment = false;

                        // Sent on every successful load, plain paging included. The key is newsId
                        // and the value is the count as a string.
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        freshEntity.setDataValue(String.valueOf(mCommentCount));
                        mComment.setText(String.format("评价（%s）", String.valueOf(mCommentCount)));
                        tvNewsComment.setText(String.format("%s", String.valueOf(mCommentCount)));
                        CommonUtils.sendRefreshBroadCast(VoiceNewsDetailsActivity.this, "comment", freshEntity);
                        // Pages above 1 are appended and page 1 replaces the data. Because delete
                        // and publish reset to page 1, the list is rebuilt from the top after
                        // either one.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Steps back a failed load-more so the next attempt requests the same page
                        // again.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }

                });
    }

    /**
     * Footer praise, comment and share counts come from the record list and are written only when
     * it is present.
     */
    private void setFooterContent() {

        if (mCmsInfoBean.getRecordList() != null) {
            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
            tvNewsComment.setText(String.format("%s", mCmsInfoBean.getRecordList().getCommentVolume()));
            tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
        }

    }

    /**
     * Title, time, author avatar and author name. The author fields are skipped when the account
     * entity is missing.
     */
    private void setHeaderContent() {

        tvNewsDetailsTitle.setText(mCmsInfoBean.getTitle());
        tvNewsTime.setText(String.format("%s", mCmsInfoBean.getTime()));
        if (mCmsInfoBean.getUsAccountEntity() != null) {
            Utils.showUserHead(this, ivUserAvatar, mCmsInfoBean.getUsAccountEntity() != null ? mCmsInfoBean.getUsAccountEntity().getSPhoto() : "");
            tvUserName.setText(String.format("%s", mCmsInfoBean.getUsAccountEntity() != null ? mCmsInfoBean.getUsAccountEntity().getSname() : ""));
        }
    }

    @Override
    public void setListener() {
        // The right button opens sharing. Like the other actions, it needs a logged-in user.
        mIbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VoiceNewsDetailsActivity.this)) {
                    Utils.goLogin(VoiceNewsDetailsActivity.this);
                    return;
                }
                showShareView();
            }
        });

        // The second right button toggles collection of the current newsId.
        mIbRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(VoiceNewsDetailsActivity.this)) {
                    Utils.goLogin(VoiceNewsDetailsActivity.this);
                    return;
                }
                collection(newsId);
            }
        });

        // Load-more requests the next page and refresh restarts at page 1. Both run through
        // getNewsCommentList, which appends or replaces based on the page the server reports.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mCurrentPage++;
                getNewsCommentList(newsId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getNewsCommentList(newsId);
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Child views inside a comment row. The position is used directly as an index into the
        // adapter's data list to get the record.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                CommentListEntity.PageBean.RecordsBean recordsBean = (CommentListEntity.PageBean.RecordsBean) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_comment_avatar:
                        //评价人头像
                        Utils.gotoActivity(VoiceNewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", recordsBean.getUsAccountEntity());
                        break;
                    case R.id.tv_comment_reply:
                        //评价的回复
                        if (!Utils.isLogin(VoiceNewsDetailsActivity.this)) {
                            Utils.goLogin(VoiceNewsDetailsActivity.this);
                            return;
                        }
                        // Opens a reply dialog, type "1", with this comment's id as the parent.
                        showCommentDialog(recordsBean.getId(), mCmsInfoBean.getId(), "1");
                        break;
                    case R.id.iv_comment_delete:
                        //主评论删除
                        if (!Utils.isLogin(VoiceNewsDetailsActivity.this)) {
                            Utils.goLogin(VoiceNewsDetailsActivity.this);
                            return;
                        }

                        // Records whether the comment has a reply before the delete is sent, so
                        // the later count adjustment knows whether to subtract two or one.
                        if (recordsBean.getReplyEntity() != null) {
                            commentHasReply = true;
                        } else {
                            commentHasReply = false;
                        }

                        // "0" is passed as the reply status when a main comment is deleted, and
                        // "1" when a reply is deleted.
                        delComment(recordsBean.getId(), "0");
                        break;
                    case R.id.iv_comment_reply_avatar:
                        //追回复人头像
                        Utils.gotoActivity(VoiceNewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", recordsBean.getReplyEntity().getUsAccountEntity());
                        break;
                    case R.id.tv_comment_reply_delete:
                        //子回复删除
                        if (!Utils.isLogin(VoiceNewsDetailsActivity.this)) {
                            Utils.goLogin(VoiceNewsDetailsActivity.this);
                            return;
                        }
                        // Deleting only the reply removes a single item from the count.
                        commentHasReply = false;
                        delComment(recordsBean.getReplyEntity().getId(), "1");
                        break;
                }
            }
        });

    }

    /**
     * Drives the once-a-second progress updates. A new pair is created for each player, and
     * onDestroy cancels the Timer.
     */
    private TimerTask timerTask;
    private Timer timer;

    @SuppressWarnings("unchecked")
    private void playVoice(final Uri uri) {
        // MediaPlayer.create prepares the player synchronously and returns null when it cannot. In
        // that case nothing starts and no Timer is created.
        mPlayer = MediaPlayer.create(this, uri);
        if (mPlayer == null) return;
        mPlayer.start();
        // The bar runs as a percentage from 0 to 100.
        progressVoice.setMax(100);

        // Any earlier Timer is cancelled and dropped. A new one is then created for the player
        // built just above.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. It only posts an update while the player is
                // playing, and the views are touched only on the UI thread.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because onDestroy may have released and nulled the
                            // player between posting and running.
                            if (mPlayer == null) return;
                            // Elapsed position divided by duration, times 100. For example 30000
                            // ms of 120000 ms gives 0.25, so the bar shows 25.
                            int progress = (int) (((float) mPlayer.getCurrentPosition() / (float) mPlayer.getDuration()) * 100);
                            progressVoice.setProgress(progress);
                            tvProgressTime.setText(Utils.timeParse(mPlayer.getCurrentPosition()));
                        }
                    });
                }
            }
        };
        // The first update runs at once, then one runs every 1000 ms until the Timer is cancelled.
        timer.schedule(timerTask, 0, 1000);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player is kept, so the next play tap calls start on it instead of
                // decoding the file again.
                isPlaying = false;
                resetProgress();
            }
        });
    }

    private MediaPlayer mPlayer;

    /**
     * Footer bar clicks. The comment item does nothing, and the other three items require login.
     */
    @OnClick({R.id.ll_comment, R.id.ll_praise, R.id.ll_publish_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                break;
            case R.id.ll_praise:
                if (!Utils.isLogin(this)) {
                    Utils.goLogin(this);
                    return;
                }
                praise();
                break;
            case R.id.ll_publish_comment:
                if (!Utils.isLogin(this)) {
                    Utils.goLogin(this);
                    return;
                }
                if (mCmsInfoBean == null) {
                    return;
                }
                // Type "0" with an empty comment id opens a top-level comment dialog.
                showCommentDialog("", mCmsInfoBean.getId(), "0");
                break;
            case R.id.ll_share:
                if (!Utils.isLogin(this)) {
                    Utils.goLogin(this);
                    return;
                }
                showShareView();
                break;
        }
    }

    /**
     * Does nothing until the item is loaded. A fixed fallback description is used when the item
     * content is empty.
     */
    private void showShareView() {
        if (mCmsInfoBean == null) {
            return;
        }
        CommonUtils.showShare(this, mCmsInfoBean.getTitle(), mCmsInfoBean.getShareUrl(), TextUtils.isEmpty(mCmsInfoBean.getContent()) ? "音频详情" : mCmsInfoBean.getContent(), mCmsInfoBean.getCover(), platformActionListener);
    }

    /**
     * Every share outcome reports a forward. onComplete sends "0" for platform sort id 1 or 2 and
     * "1" for any other; for example sort id 2 gives "0" and sort id 5 gives "1". Error and cancel
     * always send "1".
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            int sortId = platform.getSortId();
            forward(mCmsInfoBean.getId(), (2 != sortId && 1 != sortId) ? "1" : "0");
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
     * 转发
     */
    private void forward(final String newsId, String shareType) {
        // Reports the share type for newsId. On success the local forward count goes up by one and
        // the footer shows it.
        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(), new ForwardForm(shareType, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        int shareVolume = mCmsInfoBean.getRecordList().getForwardVolume() + 1;
                        mCmsInfoBean.getRecordList().setForwardVolume(shareVolume);
                        tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));

                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        // The "share" broadcast carries only the news id as its key.
                        CommonUtils.sendRefreshBroadCast(VoiceNewsDetailsActivity.this, "share", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 收藏
     */
    private void collection(final String newsId) {
        // Uses PraiseForm with the news id and user id. The server toggles the collection, and the
        // local flag flips only on success.
        RxHttp.getInstance().getSyncServer()
                .collection(CommonUtils.getToken(), new PraiseForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        isCollected = !isCollected;
                        updateCollectStatus();
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        // The broadcast carries the new collected state alongside the news id.
                        freshEntity.setDataBooleanValue(isCollected);
                        CommonUtils.sendRefreshBroadCast(VoiceNewsDetailsActivity.this, "collect", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Draft text kept separately for comments and replies, so reopening a dialog restores what was
     * typed. Sending clears the draft for that type.
     */
    private String cacheCommentText = "";
    private String cacheReplyCommentText = "";

    /**
     * 评价
     *
     * @param commentId
     * @param type      （0：评论，1：回复）
     */
    private void showCommentDialog(final String commentId, final String newsId, final String type) {
        // Bottom-anchored, full-width dialog. convert wires the input, keyboard, draft caching and
        // send button each time the dialog is built.
        new XXDialog(this, R.layout.dialog_fragment_comment_layout) {

            @SuppressWarnings("unchecked")
            @Override
            public void convert(final DialogViewHolder holder) {
                final EditText etContent = holder.getView(R.id.edit_comment);
                final TextView tvBtnSend = holder.getView(R.id.tv_btn_send);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                // Restores the draft for this type and places the cursor at its end.
                if (type.equals("0")) {
                    etContent.setText(cacheCommentText);
                    etContent.setSelection(cacheCommentText.length());
                } else if (type.equals("1")) {
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }

                // Sets the send button's starting state from the restored text: enabled when there
                // is any text, disabled when it is empty.
                if (!TextUtils.isEmpty(etContent.getText())&&etContent.getText().toString().length()>0) {
                    setBtnEnabled(VoiceNewsDetailsActivity.this, tvBtnSend);
                } else {
                    setBtnDisabled(VoiceNewsDetailsActivity.this, tvBtnSend);
                }

                // Opens the keyboard after layout. The listener removes itself only once
                // showSoftInput reports success, so it tries again on each layout pass until then.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        InputMethodManager imm = (InputMethodManager) VoiceNewsDetailsActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (imm.showSoftInput(etContent, 0)) {
                                etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });

                etContent.addTextChangedListener(new TextWatcher() {

                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        temp = s;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The button state follows the length of temp. The final text is then
                        // saved as the draft for this dialog's type.
                        if (temp.length() > 0) {
                            setBtnEnabled(VoiceNewsDetailsActivity.this, tvBtnSend);
                        } else {
                            setBtnDisabled(VoiceNewsDetailsActivity.this, tvBtnSend);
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
                        //点击发送
                        String comment = etContent.getText().toString();
                        // Clearing the field also fires afterTextChanged, which stores an empty
                        // draft before the explicit reset below.
                        etContent.setText("");
                        if (type.equals("0")) {
                            publishComment("", comment, newsId, type);
                            cacheCommentText = "";
                        } else if (type.equals("1")) {
                            publishComment(commentId, comment, newsId, type);
                            cacheReplyCommentText = "";
                        }
                        // The dialog closes right away. The request result arrives later through
                        // publishComment's observer.
                        dismiss();
                    }
                });
            }

            // Enabled look: white text on the blue background, with the view enabled and
            // clickable.
            private void setBtnEnabled(Context context, TextView tv) {
                tv.setEnabled(true);
                tv.setClickable(true);
                tv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                tv.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            // Disabled look: grey text on the disabled background.
            private void setBtnDisabled(Context context, TextView tv) {
                tv.setEnabled(false);
                tv.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }
        }
                .fromBottom()
                .backgroundLight(0.2)
                .fullWidth()
                .showDialog();
    }

    /**
     * 删除评价
     */
    private void delComment(String commentId, String replyStatus) {

        // Flags are set before the request so the list callback, which runs after the server
        // confirms, knows to subtract rather than add. A failed request clears them again.
        isDelComment = true;
        // Clearing the publish flag keeps the list callback from applying both adjustments.
        isPublishComment = false;

        RxHttp.getInstance().getSyncServer().delComment(CommonUtils.getToken(), new DelCommentForm(commentId, replyStatus))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Restarting at page 1 rebuilds the list and lets the list callback apply
                        // the delete adjustment.
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        isDelComment = false;
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 评价
     */
    private void publishComment(String pId, String discussContent, final String newsId, String discussType) {

        // Mirrors delComment: exactly one pending adjustment, consumed by the list reload that
        // success triggers.
        isPublishComment = true;
        isDelComment = false;

        RxHttp.getInstance().getSyncServer()
                .publishComment(CommonUtils.getToken(), new NewsCommentForm(pId, discussContent, newsId, discussType, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Reloads from the first page so the new comment appears and the count
                        // goes up by one.
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        isPublishComment = false;
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 赞
     */
    private void praise() {
        // Ignored until the item is loaded. The server toggles the like, and the local state flips
        // on success based on the current isZan.
        if (mCmsInfoBean == null) {
            return;
        }
        RxHttp.getInstance().getSyncServer().praise(CommonUtils.getToken(), new PraiseForm(mCmsInfoBean.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {

                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getId());

                        // "0" becomes liked, highlighted, with the count one higher, so 7 becomes
                        // 8. Any other value becomes unliked and grey, with the count one lower.
                        if (mCmsInfoBean.getIsZan().equals("0")) {
                            //点击后变为点赞成功
                            freshEntity.setDataBooleanValue(true);

                            mCmsInfoBean.setIsZan("1");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));

                            int praiseVolume = mCmsInfoBean.getRecordList().getZanVolume() + 1;
                            mCmsInfoBean.getRecordList().setZanVolume(praiseVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        } else {
                            freshEntity.setDataBooleanValue(false);
                            mCmsInfoBean.setIsZan("0");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan);
                            tvNewsPraise.setTextColor(Color.parseColor("#999999"));

                            int praiseVolume = mCmsInfoBean.getRecordList().getZanVolume() - 1;
                            mCmsInfoBean.getRecordList().setZanVolume(praiseVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        }

                        // The "praise" broadcast carries the item id and the new liked state.
                        CommonUtils.sendRefreshBroadCast(VoiceNewsDetailsActivity.this, "praise", freshEntity);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
