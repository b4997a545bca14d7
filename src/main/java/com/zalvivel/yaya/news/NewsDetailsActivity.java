/*
 * Shows one picture-and-text news item as a scrolling list: a header with the title, text,
 * pictures and author, an optional comment-count header, and the paged comments below, with
 * praise, comment and share counters in a bottom bar. initMember builds the list and requests the
 * news info. Its success handler stores the entity in mCmsInfoBean, sets the collect, follow and
 * praise states, fills the header and bar, and then requests the first comment page. Each later
 * action (follow, praise, collect, share, comment, delete) sends a request. On success it updates
 * the shared fields and views in place or reloads comments from page 1, and usually sends a
 * refresh broadcast keyed by the news or author id.
 */
package com.zalvivel.yaya.news;

import android.content.Context;
import android.graphics.Color;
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
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资讯详情
 */
public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar_container)
    ConstraintLayout mTitleContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_news_praise)
    ImageView ivNewsPraise;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_news_share)
    TextView tvNewsShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_publish_comment)
    LinearLayout llPublishComment;
    @BindView(R.id.tv_news_praise)
    TextView tvNewsPraise;


    /**
     * Comment adapter; header 0 is the news header and header 1, when present, is the
     * comment-count header.
     */
    private NewsCommentAdapter mAdapter;
    /**
     * One-based page of comments last requested; raised before a load-more request, reset to 1 by
     * refresh, post and delete, and lowered again when a load-more request fails.
     */
    private int mCurrentPage = 1;//当前页
    private TextView tvFollowMe;
    private TextView tvNewsDetailsTitle;
    private TextView tvNewsTime;
    private TextView tvUserName;
    /**
     * Stays null until the comment-count header is inflated, which happens only once there is at
     * least one comment.
     */
    private TextView mComment;//评价
    private TextView tvNewsContent;
    private ImageView ivUserAvatar;
    private NineGridView nineGrid;
    private String newsId;
    /**
     * Draft of a top-level comment, kept so that closing and reopening the dialog restores the
     * typed text.
     */
    private String cacheCommentText = "";
    /**
     * Draft of a reply; one draft is shared by every comment the user replies to.
     */
    private String cacheReplyCommentText = "";
    private String isType;//1 显示关注按钮
    private String isAtten;//0 未关注 1已关注
    /**
     * Null until the news info request succeeds; click handlers that check it do nothing before
     * then.
     */
    private NewsInfoEntity.CmsInforEntityBean mCmsInfoBean;
    private boolean isCollected;
    /**
     * Set by posting or deleting a comment and never cleared here, so every later comment load
     * also updates the counts and broadcasts the total.
     */
    private boolean isNeedRefreshComment;//是否需要实时刷新评论数量

    /**
     * Sets the title and the two right-hand title-bar icons (more and collect, both made visible)
     * before inflating the content layout.
     */
    @Override
    public void setLayout() {
        setTitle("图文详情");
        mIbRight.setImageResource(R.drawable.zixun_more_bai);
        mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRightLeft.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_pics_news_details);

    }

    /**
     * The recycler must be set up before getNewsInfo, because that request's success handler
     * writes into mAdapter and the header views.
     */
    @Override
    public void initMember() {
        // Hides the layout's own title container; the base activity's title bar configured in
        // setLayout is used instead.
        mTitleContainer.setVisibility(View.GONE);
        newsId = getIntent().getStringExtra("newsId");
        initRecycler();
        getNewsInfo(newsId);
    }

    /**
     * Pull-to-refresh and load-more both start disabled; the paging listener registered in
     * setListener acts only when the layout triggers it.
     */
    private void initRecycler() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
        // Dividers are drawn only between comment rows, not around headers or footers and not
        // after the last row.
        divider.setDrawHeaderFooter(false);
        divider.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(divider);

        mAdapter = new NewsCommentAdapter(new ArrayList<>());
        // The news header goes in at index 0 so that the comment-count header can later be
        // inserted at index 1 directly below it.
        mAdapter.addHeaderView(getHeaderView(), 0);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Inflates the comment-count header and keeps its text view in mComment; callers insert the
     * returned view at header index 1.
     */
    private View getCommentHeaderView() {
        View view = mInflater.inflate(R.layout.header_of_comment, mRecyclerView, false);
        mComment = view.findViewById(R.id.header_comment_text);
        return view;
    }

    /**
     * Inflates the news header and keeps references to its views in fields so setHeaderContent can
     * fill them once the info arrives.
     */
    private View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_of_pics_news_details, mRecyclerView, false);
        tvNewsDetailsTitle = headerView.findViewById(R.id.tv_news_details_title);
        tvNewsContent = headerView.findViewById(R.id.tv_news_content);
        ivUserAvatar = headerView.findViewById(R.id.iv_user_avatar);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvNewsTime = headerView.findViewById(R.id.tv_news_time);
        tvFollowMe = headerView.findViewById(R.id.tv_follow_me);
        nineGrid = headerView.findViewById(R.id.nineGrid);

        // The follow button becomes visible only when the loaded news has isType "1", so in
        // practice this handler runs after mCmsInfoBean is set.
        tvFollowMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attention();
            }
        });
        ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar before the info has loaded does nothing.
                if (mCmsInfoBean == null) {
                    return;
                }
                Utils.gotoActivity(NewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", mCmsInfoBean.getUsAccountEntity());
            }
        });
        return headerView;
    }

    /**
     * Sends a follow request carrying the author's id and the current user's id, with no follow or
     * unfollow direction. On success the local isAtten flag is flipped between "0" and "1", and
     * the button label is switched to match.
     */
    private void attention() {
        RxHttp.getInstance().getSyncServer().attention(CommonUtils.getToken(), new AttentionForm(mCmsInfoBean.getUsAccountEntity().getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The broadcast is keyed by the author id and carries the new follow
                        // state, true after following and false after unfollowing.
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
                        CommonUtils.sendRefreshBroadCast(NewsDetailsActivity.this, "follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }


    /**
     * Loads the news entity; on success it sets up every piece of state that depends on it, in
     * order, and then starts the first comment request.
     */
    private void getNewsInfo(final String newsId) {
        RxHttp.getInstance().getSyncServer().getNewsInfo(CommonUtils.getToken(), new NewsInfoForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<NewsInfoEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsInfoEntity>(this) {
                    @Override
                    public void onSuccess(NewsInfoEntity entity) {
                        mCmsInfoBean = entity.getCmsInforEntity();
                        // The count header is added only when the news already has comments;
                        // otherwise mComment stays null and getNewsCommentList adds the header
                        // later if the count grows.
                        if (mCmsInfoBean.getRecordList().getCommentVolume() > 0) {
                            mAdapter.addHeaderView(getCommentHeaderView(), 1);
                            mComment.setText(String.format("评价（%s）", mCmsInfoBean.getRecordList().getCommentVolume()));
                        }

                        // Any collection value other than "0" counts as collected.
                        isCollected = mCmsInfoBean.getIsCollection().equals("0") ? false : true;
                        updateCollectStatus();

                        isType = mCmsInfoBean.getIsType();
                        isAtten = mCmsInfoBean.getIsAtten();
                        // The follow button appears only for isType "1". Its default text is kept
                        // unless isAtten is "1", in which case it shows the followed label.
                        if (isType.equals("1")) {
                            tvFollowMe.setVisibility(View.VISIBLE);
                            if (isAtten.equals("1")) {
                                tvFollowMe.setText(String.format("%s", "已关注"));
                            }
                        }
                        // A praise value of "1" shows the highlighted icon in orange; otherwise
                        // the layout's default state stays.
                        if (mCmsInfoBean.getIsZan().equals("1")) {
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                        }
                        mAdapter.setIsType(isType);

                        // The comment request is asynchronous, so the header and footer below are
                        // filled before the comments arrive.
                        getNewsCommentList(newsId);
                        setHeaderContent();
                        setFooterContent();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Chooses the filled or outline collect icon for the title bar from isCollected.
     */
    private void updateCollectStatus() {
        if (isCollected) {
            mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_fill_bai);
        } else {
            mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        }
    }

    /**
     * Requests page mCurrentPage with 10 comments per page. The response decides whether the
     * records replace the list or are appended to it.
     */
    private void getNewsCommentList(final String newsId) {
        RxHttp.getInstance().getSyncServer().newsCommentList(CommonUtils.getToken(), new CommentListForm(mCurrentPage, newsId, 10))
                .compose(RxSchedulers.<CommentListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<CommentListEntity>(this) {
                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Hands the page the server returned and the total page count to the
                        // helper that manages the load-more state.
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());

                        // Only after a post or delete: updates both comment counters from the
                        // server total and broadcasts it. For a total of 0 the header text is left
                        // as it was, but the bar counter reads 0.
                        if (isNeedRefreshComment) {
                            FreshEntity freshEntity = new FreshEntity();
                            freshEntity.setDataKey(newsId);
                            freshEntity.setDataValue(String.valueOf(entity.getPage().getTotal()));
                            if (entity.getPage().getTotal() > 0) {
                                // If the news had no comments when it was opened, the count header
                                // does not exist yet and is inserted now at index 1.
                                if (mComment == null) {
                                    mAdapter.addHeaderView(getCommentHeaderView(), 1);
                                }
                                mComment.setText(String.format("评价（%s）", String.valueOf(entity.getPage().getTotal())));
                            }
                            tvNewsComment.setText(String.format("%s", String.valueOf(entity.getPage().getTotal())));
                            CommonUtils.sendRefreshBroadCast(NewsDetailsActivity.this, "comment", freshEntity);
                        }
                        // Uses the page number returned by the server. For example, page 2 appends
                        // its 10 records after the first 10, while page 1 replaces the whole list.
                        if (1 < entity.getPage().getCurrent()) {//说明是加载更多
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {//说明上拉刷新或者第一次加载
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Undoes the increment made by onLoadMore so the next attempt asks for the
                        // same page again; page 1 is never lowered.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Fills the praise, comment and share counters in the bottom bar, and leaves them untouched
     * when the record counts are null.
     */
    private void setFooterContent() {
        if (mCmsInfoBean.getRecordList() != null) {
            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
            tvNewsComment.setText(String.format("%s", mCmsInfoBean.getRecordList().getCommentVolume()));
            tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
        }
    }

    /**
     * Fills the news header. The image string goes to the nine-grid helper whole, while
     * showShareView treats it as a comma-separated list.
     */
    private void setHeaderContent() {
        tvNewsDetailsTitle.setText(mCmsInfoBean.getTitle());
        tvNewsContent.setText(mCmsInfoBean.getContent());
        Utils.showNineGridPics(this, mCmsInfoBean.getImage(), nineGrid);
        tvNewsTime.setText(String.format("%s", mCmsInfoBean.getTime()));
        // Avatar and name are set only when the news has an author entity.
        if (mCmsInfoBean.getUsAccountEntity() != null) {
            Utils.showUserHead(this, ivUserAvatar, mCmsInfoBean.getUsAccountEntity() != null ? mCmsInfoBean.getUsAccountEntity().getSPhoto() : "");
            tvUserName.setText(String.format("%s", mCmsInfoBean.getUsAccountEntity() != null ? mCmsInfoBean.getUsAccountEntity().getSname() : ""));
        }
    }

    @Override
    public void setListener() {
        // The right title-bar icon opens sharing, and the one to its left toggles collection for
        // the current newsId.
        mIbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareView();
            }
        });
        mIbRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection(newsId);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request; a failed request moves it back.
                mCurrentPage++;
                getNewsCommentList(newsId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always starts from page 1, so the response replaces the list.
                mCurrentPage = 1;
                getNewsCommentList(newsId);
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The position indexes the adapter's data, not counting headers, so it maps directly to a
        // comment record.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListEntity.PageBean.RecordsBean item = (CommentListEntity.PageBean.RecordsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_comment_reply_avatar:
                        // Reply actions use the nested reply entity, while comment actions use the
                        // record itself.
                        Utils.gotoActivity(NewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", item.getReplyEntity().getUsAccountEntity());
                        break;
                    case R.id.tv_comment_reply_delete:
                        // Delete type "1" removes the reply by the reply entity's id; type "0"
                        // below removes the top-level comment by its own id.
                        delComment(item.getReplyEntity().getId(), "1");
                        break;
                    case R.id.tv_comment_reply:
                        // Opens the dialog in reply mode with the comment being answered as
                        // commentId.
                        showCommentDialog(item.getId(), mCmsInfoBean.getId(), "1");
                        break;
                    case R.id.iv_comment_delete:
                        delComment(item.getId(), "0");
                        break;
                    case R.id.iv_comment_avatar:
                        Utils.gotoActivity(NewsDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", item.getUsAccountEntity());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_praise, R.id.ll_comment, R.id.ll_share, R.id.ll_publish_comment})
    public void onViewClicked(View view) {
        // None of the bottom-bar actions work until the news info has loaded.
        if (mCmsInfoBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_praise:
                praise();
                break;
            case R.id.ll_comment:
                // Tapping the comment counter has no action.
                break;
            case R.id.ll_share:
                showShareView();
                break;
            case R.id.ll_publish_comment:
                // A top-level comment has no parent, so commentId is empty and type is "0".
                showCommentDialog("", mCmsInfoBean.getId(), "0");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the share sheet with the news title and share link. An empty content falls back to a
     * fixed description, and the first entry of the comma-separated image string is used, or the
     * whole string when it has no comma.
     */
    private void showShareView() {
        if (mCmsInfoBean == null) {
            return;
        }
        CommonUtils.showShare(this, mCmsInfoBean.getTitle(), mCmsInfoBean.getShareUrl(), TextUtils.isEmpty(mCmsInfoBean.getContent()) ? "图文详情" : mCmsInfoBean.getContent(),
                mCmsInfoBean.getImage().split(",")[0], platformActionListener);
    }

    /**
     * Every outcome of sharing reports a forward: success sends type "0" for platform sortId 1 or
     * 2 and "1" otherwise, while error and cancel send "1" after a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            int platFormID = platform.getSortId();
            String wechatType = "1";
            if (platFormID == 1 || platFormID == 2) {
                wechatType = "0";
            }
            forward(mCmsInfoBean.getId(), wechatType);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
            forward(mCmsInfoBean.getId(), "1");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            toast("分享取消");
            forward(mCmsInfoBean.getId(), "1");
        }

    };

    /**
     * 转发
     *
     * @param newsId
     * @param type   平台 sortId 为 1 或 2 时为 0，否则为 1
     */
    private void forward(String newsId, String type) {
        // Reports the forward with the type, news id and user id. On success the share counter is
        // raised by one locally instead of reloading the news.
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(), new ForwardForm(type, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        int forwardVolume = mCmsInfoBean.getRecordList().getForwardVolume();
                        forwardVolume++;
                        mCmsInfoBean.getRecordList().setForwardVolume(forwardVolume);
                        tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
                        // The share broadcast carries only the news id as its key.
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        CommonUtils.sendRefreshBroadCast(NewsDetailsActivity.this, "share", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends one collect request with the news id and user id, in the same form type used for
     * praise. On success the local flag is flipped, the icon is updated and the new state is
     * broadcast under the news id.
     */
    private void collection(final String newsId) {
        RxHttp.getInstance().getSyncServer().collection(CommonUtils.getToken(), new PraiseForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        isCollected = !isCollected;
                        updateCollectStatus();
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        freshEntity.setDataBooleanValue(isCollected);
                        CommonUtils.sendRefreshBroadCast(NewsDetailsActivity.this, "collect", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Opens a bottom input dialog. Type "0" writes a new comment and type "1" writes a reply to
     * commentId; each type keeps its own draft cache.
     */
    private void showCommentDialog(final String commentId, final String newsId, final String type) {

        new XXDialog(this, R.layout.dialog_fragment_comment_layout) {

            @Override
            public void convert(DialogViewHolder holder) {
                EditText etContent = holder.getView(R.id.edit_comment);
                TextView tvBtnSend = (TextView) holder.getView(R.id.tv_btn_send);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();

                // The draft is restored before the text watcher is attached, so restoring it does
                // not fire the watcher, and the send button state is set by hand just below.
                if (type.equals("0")) {
                    etContent.setText(cacheCommentText);
                    etContent.setSelection(cacheCommentText.length());
                } else if (type.equals("1")) {
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }
                // An empty restored draft starts with the send button disabled, while a restored
                // non-empty draft can be sent at once.
                if (TextUtils.isEmpty(etContent.getText()) || etContent.getText().toString().length() <= 0) {
                    setBtnDisabled(NewsDetailsActivity.this, tvBtnSend);
                } else {
                    setBtnEnabled(NewsDetailsActivity.this, tvBtnSend);
                }

                // Asks for the keyboard on every layout pass, and removes the listener as soon as
                // showSoftInput reports success, so the request stops once the keyboard is shown.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        //强制输入法弹出
                        if (imm != null && imm.showSoftInput(etContent, 0)) {
                            etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

                etContent.addTextChangedListener(new TextWatcher() {
                    // Holds the CharSequence received in beforeTextChanged; afterTextChanged
                    // enables or disables the send button from its length.
                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        temp = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (temp.length() > 0) {
                            setBtnEnabled(NewsDetailsActivity.this, tvBtnSend);
                        } else {
                            setBtnDisabled(NewsDetailsActivity.this, tvBtnSend);
                        }
                        // Every edit is copied into the draft for the current type, so the text
                        // survives if the dialog is dismissed without sending.
                        if (type.equals("0")) {
                            cacheCommentText = s.toString();
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                });
                holder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read before the field is cleared. Clearing fires the
                        // watcher, which empties the draft, and the matching cache is then reset
                        // explicitly after the request is sent.
                        String content = etContent.getText().toString();
                        etContent.setText("");
                        if (type.equals("0")) {
                            publishComment("", content, newsId, type);
                            cacheCommentText = "";
                        } else if (type.equals("1")) {
                            // A reply passes the parent comment id; a top-level comment passes an
                            // empty one.
                            publishComment(commentId, content, newsId, type);
                            cacheReplyCommentText = "";
                        }
                        dismiss();
                    }
                });

            }

            // Enables the send button, makes it clickable again, and gives it white text on the
            // blue background.
            private void setBtnEnabled(Context context, TextView mTvBtnSend) {
                mTvBtnSend.setEnabled(true);
                mTvBtnSend.setClickable(true);
                mTvBtnSend.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                mTvBtnSend.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            // Disables the send button and greys out its background and text.
            private void setBtnDisabled(Context context, TextView mTvBtnSend) {
                mTvBtnSend.setEnabled(false);
                mTvBtnSend.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                mTvBtnSend.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }

        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * Marks the comment counts for refresh before sending, so the flag is set even when the delete
     * fails.
     */
    private void delComment(String commentId, String type) {
        isNeedRefreshComment = true;
        RxHttp.getInstance().getSyncServer().delComment(CommonUtils.getToken(), new DelCommentForm(commentId, type)).compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {

                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Reloads the comments from page 1 so the deleted entry disappears and
                        // the total is refreshed.
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }


    /**
     * Posts a comment or a reply. On success it reloads from page 1 so the new entry appears and,
     * because the refresh flag is set, the counters and the comment broadcast follow the server
     * total.
     */
    private void publishComment(String commentId, String content, String newsId, String type) {
        isNeedRefreshComment = true;
        RxHttp.getInstance().getSyncServer().publishComment(CommonUtils.getToken(), new NewsCommentForm(commentId, content, newsId, type, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * Sends a praise request with no direction. On success the local isZan flag flips and the
     * praise counter changes by one, so a count of 5 shows 6 after praising and returns to 5 after
     * unpraising.
     */
    private void praise() {
        RxHttp.getInstance().getSyncServer().praise(CommonUtils.getToken(), new PraiseForm(mCmsInfoBean.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getId());
                        // A value of "0" means not yet praised: this branch highlights the icon in
                        // orange and adds one. Any other value takes the else branch, which
                        // restores the grey icon and subtracts one.
                        if (mCmsInfoBean.getIsZan().equals("0")) {
                            freshEntity.setDataBooleanValue(true);
                            mCmsInfoBean.setIsZan("1");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                            int zanVolume = mCmsInfoBean.getRecordList().getZanVolume();
                            zanVolume++;
                            mCmsInfoBean.getRecordList().setZanVolume(zanVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        } else {
                            freshEntity.setDataBooleanValue(false);
                            mCmsInfoBean.setIsZan("0");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan);
                            tvNewsPraise.setTextColor(Color.parseColor("#999999"));
                            int zanVolume = mCmsInfoBean.getRecordList().getZanVolume();
                            zanVolume--;
                            mCmsInfoBean.getRecordList().setZanVolume(zanVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        }
                        // The praise broadcast is keyed by the news id and carries the new praised
                        // state.
                        CommonUtils.sendRefreshBroadCast(NewsDetailsActivity.this, "praise", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Nothing is needed here.
     */
    @Override
    public void setHandler() {
    }

}
