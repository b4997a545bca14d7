/*
 * Shows one picture news item and its paged comment list, and lets the user follow the author,
 * collect, praise, share, comment, reply and delete comments. initMember builds the list first,
 * with an article header and a comment-count header, and then loads the item by the id passed in
 * the intent; that success handler fills both headers and the bottom bar, and starts the first
 * comment page. Each action calls the server through RxHttp, updates the matching view and local
 * field only on success, and sends a refresh broadcast keyed by an id so other screens can update.
 * mCmsInfoBean, filled by the details request, is the shared state that most actions read. The
 * comment count is kept locally in mCommentCount: delComment and publishComment set a flag before
 * their request, and the page-1 reload each one triggers applies that flag to the count.
 */
package com.zalvivel.yaya.news;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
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
import com.zalvivel.yaya.entity.AiTeUser;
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
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * setListener reads mAdapter, so it needs initMember to have run before it; initMember also needs
 * setContentView from setLayout to have bound the views.
 */
public class PicsNewsDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar_container)
    ConstraintLayout mTitleContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private NewsCommentAdapter mAdapter;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_news_share)
    TextView tvNewsShare;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_news_praise)
    ImageView ivNewsPraise;
    @BindView(R.id.tv_news_praise)
    TextView tvNewsPraise;
    @BindView(R.id.ll_publish_comment)
    LinearLayout llPublishComment;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number of the comment page requested next. Load-more raises it, refresh,
     * publish and delete reset it to 1, and a failed load lowers it again when above 1.
     */
    private int mCurrentPage = 1;
    private String newsId;
    /**
     * Mirrors the server's collection flag: true for any value other than "0". It flips after each
     * successful collect call.
     */
    private boolean isCollected;
    private TextView tvNewsDetailsTitle;
    private TextView tvNewsContent;
    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvNewsTime;
    private TextView tvFollowMe;
    private TextView mComment;
    private NineGridView nineGrid;
    /**
     * Stays null until the first details request succeeds; the avatar click, comment button, share
     * and praise return early while it is null.
     */
    private NewsInfoEntity.CmsInforEntityBean mCmsInfoBean;
    /**
     * Draft of a top-level comment, kept here so closing the dialog without sending keeps the text
     * for the next time it opens.
     */
    private String cacheCommentText = "";
    /**
     * Draft of a reply, kept apart from the comment draft so the two don't overwrite each other.
     */
    private String cacheReplyCommentText = "";
    /**
     * Set by delComment and consumed by the next comment-list success, which lowers mCommentCount.
     */
    private boolean isDelComment;
    /**
     * Set by publishComment and consumed by the next comment-list success, which raises
     * mCommentCount by one.
     */
    private boolean isPublishComment;
    /**
     * True when the comment being deleted has a reply, so the count drops by two instead of one.
     */
    private boolean commentHasReply;
    /**
     * Comment count shown in the comment header and the bottom bar. It starts from the server's
     * comment volume and is then adjusted locally after each publish or delete.
     */
    private int mCommentCount;
    /**
     * Follow state as the server's string: "0" means not followed, and attention switches it to
     * "1" and back.
     */
    private String isAtten;
    /**
     * Server type flag of the item; only "1" shows the follow button. It is also handed to the
     * adapter.
     */
    private String isType;

    @Override
    public void setLayout() {
        setTitle("图文详情");
        // mIbRight, the "more" icon, opens the share panel, and mIbRightLeft toggles collection;
        // both handlers are set in setListener.
        mIbRight.setImageResource(R.drawable.zixun_more_bai);
        mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRightLeft.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_pics_news_details);
    }

    @Override
    public void initMember() {
        // The layout's own title container is hidden so it takes no space.
        mTitleContainer.setVisibility(View.GONE);
        // The id from the intent is used as is for the details request, the comment requests and
        // the collect call.
        newsId = getIntent().getStringExtra("newsId");
        // The recycler and its header views must exist before the details request, because its
        // success handler writes into those header views and into mAdapter.
        initRecycler();
        getNewsInfo(newsId);
    }

    private void initRecycler() {
        // Both pull gestures start disabled; the listener set in setListener handles them when
        // they fire.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 1dp light-grey divider between rows. The next two calls keep it off header and footer
        // rows and after the last row.
        DividerDecoration divider = new DividerDecoration(
                Color.parseColor("#f3f3f3"),
                ConvertUtils.dp2px(1),
                ConvertUtils.dp2px(12),
                ConvertUtils.dp2px(12)
        );
        divider.setDrawHeaderFooter(false);
        divider.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(divider);
        // The adapter starts empty; comment records arrive with getNewsCommentList.
        mAdapter = new NewsCommentAdapter(new ArrayList<>());
        // Header 0 is the article body and header 1 is the comment-count label, so comment rows
        // always follow both.
        mAdapter.addHeaderView(getHeaderView(), 0);
        mAdapter.addHeaderView(getCommentHeaderView(), 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View getCommentHeaderView() {
        // Keeps a reference to the label that getNewsInfo and getNewsCommentList rewrite with the
        // comment count.
        View headerView = mInflater.inflate(R.layout.header_of_comment, mRecyclerView, false);
        mComment = headerView.findViewById(R.id.header_comment_text);
        return headerView;
    }


    /**
     * Inflates the article header and keeps references to its views in fields; setHeaderContent
     * and getNewsInfo fill them later.
     */
    private View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_of_pics_news_details,
                mRecyclerView, false);
        tvNewsDetailsTitle = headerView.findViewById(R.id.tv_news_details_title);
        tvNewsContent = headerView.findViewById(R.id.tv_news_content);
        ivUserAvatar = headerView.findViewById(R.id.iv_user_avatar);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvNewsTime = headerView.findViewById(R.id.tv_news_time);
        tvFollowMe = headerView.findViewById(R.id.tv_follow_me);
        nineGrid = headerView.findViewById(R.id.nineGrid);

        tvFollowMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following needs a logged-in user; otherwise the login screen opens and nothing
                // is sent.
                if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                    Utils.goLogin(PicsNewsDetailsActivity.this);
                    return;
                }
                attention();
            }
        });
        ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the details have loaded, because the author entity comes from
                // mCmsInfoBean.
                if (mCmsInfoBean == null) {
                    return;
                }
                Utils.gotoActivity(PicsNewsDetailsActivity.this,
                        PersonalHomepageActivity.class,
                        false,
                        "userEntity",
                        mCmsInfoBean.getUsAccountEntity()
                );
            }
        });
        return headerView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared isLoginRefresh flag is set, the details are fetched again. That re-reads
        // per-user fields such as the follow, collect and praise states. The flag is not cleared
        // here.
        if (RefreshUtil.RU.isLoginRefresh) {
            getNewsInfo(newsId);
        }
    }

    /**
     * One endpoint serves both follow and unfollow; the UI decides which happened from the current
     * isAtten, so isAtten must already be set by getNewsInfo.
     */
    private void attention() {
        RxHttp.getInstance().getSyncServer().attention(CommonUtils.getToken(),
                new AttentionForm(mCmsInfoBean.getUsAccountEntity().getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getUsAccountEntity().getId());
                        // Flips the local state: "0" becomes "1" and shows the followed label, and
                        // anything else becomes "0" and shows the follow label. The broadcast
                        // carries the author's id and the new boolean.
                        if (isAtten.equals("0")) {
                            isAtten = "1";
                            tvFollowMe.setText(String.format("%s", "已关注"));
                            freshEntity.setDataBooleanValue(true);
                        } else {
                            isAtten = "0";
                            tvFollowMe.setText(String.format("%s %s", "+", "关注"));
                            freshEntity.setDataBooleanValue(false);
                        }
                        CommonUtils.sendRefreshBroadCast(PicsNewsDetailsActivity.this, "follow",
                                freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void getNewsInfo(String newsId) {
        RxHttp.getInstance().getSyncServer()
                .getNewsInfo(CommonUtils.getToken(), new NewsInfoForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(NewsInfoEntity newsInfoEntity) {
                        // Fills the shared bean first, because every later step and most action
                        // handlers read it.
                        mCmsInfoBean = newsInfoEntity.getCmsInforEntity();
                        // Baseline for the local comment count; getNewsCommentList later adjusts
                        // and shows it.
                        mCommentCount = mCmsInfoBean.getRecordList().getCommentVolume();
                        mComment.setText(String.format("评价（%s）",
                                mCmsInfoBean.getRecordList().getCommentVolume()));
                        // Only "0" counts as not collected; the icon is updated at once to match.
                        isCollected = !mCmsInfoBean.getIsCollection().equals("0");
                        updateCollectStatus();
                        isType = mCmsInfoBean.getIsType();
                        isAtten = mCmsInfoBean.getIsAtten();

                        // The follow button is shown only for type "1". The followed text is set
                        // only when isAtten is "1"; otherwise the layout's own text stays.
                        if (isType.equals("1")) {
                            tvFollowMe.setVisibility(View.VISIBLE);
                            if (isAtten.equals("1")) {
                                tvFollowMe.setText(String.format("%s", "已关注"));
                            }
                        }
                        // Only the praised style is applied here; the unpraised look is the layout
                        // default.
                        if (mCmsInfoBean.getIsZan().equals("1")) {
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                        }
                        mAdapter.setIsType(isType);
                        // The comment request starts before the synchronous header and footer
                        // fill. Its response arrives later and overwrites the footer comment count
                        // with mCommentCount.
                        getNewsCommentList(newsId);
                        setHeaderContent();
                        setFooterContent();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Stops any running refresh or load-more indicator, so the list doesn't
                        // stay in a loading state after a failed request.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    private void updateCollectStatus() {
        if (isCollected) {
            mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_fill_bai);
        } else {
            mIbRightLeft.setImageResource(R.drawable.zixun_shoucang_bai);
        }
    }

    /**
     * Requests page mCurrentPage with 10 records per page.
     */
    private void getNewsCommentList(String newsId) {
        RxHttp.getInstance().getSyncServer()
                .newsCommentList(CommonUtils.getToken(), new CommentListForm(mCurrentPage, newsId, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CommentListEntity>(this) {
                    @Override
                    public void onSuccess(CommentListEntity commentListEntity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Passes the returned page position and page total to
                        // Utils.cancelLoadMore.
                        Utils.cancelLoadMore(smartRefreshLayout,
                                commentListEntity.getPage().getCurrent(),
                                commentListEntity.getPage().getPages());

                        // Example: a count of 12 drops to 10 after deleting a comment that has a
                        // reply, or to 11 without one. A successful publish would instead raise 12
                        // to 13.
                        if (isDelComment) {
                            if (commentHasReply) {
                                mCommentCount = mCommentCount - 2;
                            } else {
                                mCommentCount = mCommentCount - 1;
                            }
                        }

                        if (isPublishComment) {
                            mCommentCount = mCommentCount + 1;
                        }
                        // Once applied, so a later page load doesn't count the same action again.
                        isDelComment = isPublishComment = false;

                        // The broadcast carries the news id and the new count as a string, so
                        // other screens can show the same number.
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        freshEntity.setDataValue(String.valueOf(mCommentCount));
                        mComment.setText(String.format("评价（%s）", String.valueOf(mCommentCount)));
                        tvNewsComment.setText(String.format("%s", String.valueOf(mCommentCount)));
                        CommonUtils.sendRefreshBroadCast(PicsNewsDetailsActivity.this,
                                "comment", freshEntity);
                        // Pages after the first are appended. Page 1 replaces the list, which is
                        // why publish and delete reset mCurrentPage to 1 before reloading.
                        if (1 < commentListEntity.getPage().getCurrent()) {
                            mAdapter.addData(commentListEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(commentListEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The page that failed to load is requested again on the next load-more.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    private void setFooterContent() {
        // The three counters are filled only when the server sent a record list; otherwise the
        // layout values stay.
        if (mCmsInfoBean.getRecordList() != null) {
            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
            tvNewsComment.setText(String.format("%s", mCmsInfoBean.getRecordList().getCommentVolume()));
            tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
        }
    }

    private void setHeaderContent() {
        // The title may start with an @mention that becomes a clickable coloured span; see
        // setTitleInfo.
        setTitleInfo(tvNewsDetailsTitle, mCmsInfoBean.getTitle(), mCmsInfoBean.getAiTeVoList());

        // An empty body hides the content view instead of showing an empty line.
        if (TextUtils.isEmpty(mCmsInfoBean.getContent())) {
            tvNewsContent.setVisibility(android.view.View.GONE);
        } else {
            tvNewsContent.setText(mCmsInfoBean.getContent());
        }

        // The image field is a comma-separated list, as the split in showShareView also assumes.
        Utils.showNineGridPics(this, mCmsInfoBean.getImage(), nineGrid);
        tvNewsTime.setText(String.format("%s", mCmsInfoBean.getTime()));
        // Avatar and name are set only when the author entity is present.
        if (mCmsInfoBean.getUsAccountEntity() != null) {
            Utils.showUserHead(this, ivUserAvatar,
                    mCmsInfoBean.getUsAccountEntity() != null ?
                            mCmsInfoBean.getUsAccountEntity().getSPhoto() : "");
            tvUserName.setText(String.format("%s",
                    mCmsInfoBean.getUsAccountEntity() != null ?
                            mCmsInfoBean.getUsAccountEntity().getSname() : ""));
        }
    }

    private void setTitleInfo(TextView tvContent, String content, List<AiTeUser> aiTeVoList) {
        String name = "";
        if (content.contains("@")) {
            if (content.indexOf("@") == 0 && content.contains(" ")) {
                name = content.substring(0, content.indexOf(" "));
                content = content.substring(content.indexOf(" "));
            }
        }
        SpanUtils.with(tvContent)
                .append(name)
                .setForegroundColor(ContextCompat.getColor(this,R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Only the first mentioned user is opened, and only when the list has at
                        // least one entry.
                        if (aiTeVoList != null && aiTeVoList.size() >= 1) {
                            AiTeUser aiTeUser = aiTeVoList.get(0);
                            Utils.gotoActivity(PicsNewsDetailsActivity.this, PersonalHomepageActivity.class,
                                    "userId", aiTeUser.getAiTeUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Removes the default link underline; the colour comes from
                        // setForegroundColor.
                        ds.setUnderlineText(false);
                    }
                })
                .append(content)
                .create();
    }

    @Override
    public void setListener() {
        mIbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and collect need a logged-in user; otherwise the login screen opens.
                if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                    Utils.goLogin(PicsNewsDetailsActivity.this);
                    return;
                }
                showShareView();
            }
        });
        mIbRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                    Utils.goLogin(PicsNewsDetailsActivity.this);
                    return;
                }
                collection(newsId);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure lowers it again so the same
                // page is retried.
                mCurrentPage = mCurrentPage + 1;
                getNewsCommentList(newsId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, and page-1 results replace the list.
                mCurrentPage = 1;
                getNewsCommentList(newsId);
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into the adapter's data list. The header views
                // are not part of that list.
                CommentListEntity.PageBean.RecordsBean recordsBean = (CommentListEntity.PageBean.RecordsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_comment_delete:
                        // 评论-删除
                        if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                            Utils.goLogin(PicsNewsDetailsActivity.this);
                            return;
                        }
                        // Recorded before the request so the reload after deletion subtracts 2 for
                        // a comment with a reply and 1 for one without.
                        if (recordsBean.getReplyEntity() != null) {
                            commentHasReply = true;
                        } else {
                            commentHasReply = false;
                        }
                        // The second argument tells the server what is removed: "0" for a
                        // top-level comment and "1" for its reply.
                        delComment(recordsBean.getId(), "0");
                        break;
                    case R.id.tv_comment_reply_delete:
                        // 回复-删除
                        if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                            Utils.goLogin(PicsNewsDetailsActivity.this);
                            return;
                        }
                        // Deleting only the reply always counts as one comment.
                        commentHasReply = false;
                        delComment(recordsBean.getReplyEntity().getId(), "1");
                        break;
                    case R.id.tv_comment_reply:
                        // 评论-回复
                        if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                            Utils.goLogin(PicsNewsDetailsActivity.this);
                            return;
                        }
                        // Opens the dialog in reply mode with the parent comment's id and the
                        // item's id.
                        showCommentDialog(recordsBean.getId(), mCmsInfoBean.getId(), "1");
                        break;
                    case R.id.iv_comment_avatar:
                        // 跳转到:发评论个人首页
                        Utils.gotoActivity(PicsNewsDetailsActivity.this,
                                PersonalHomepageActivity.class,
                                false,
                                "userEntity",
                                recordsBean.getUsAccountEntity());
                        break;
                    case R.id.iv_comment_reply_avatar:
                        // 跳转到:回复个人首页
                        Utils.gotoActivity(PicsNewsDetailsActivity.this,
                                PersonalHomepageActivity.class,
                                false,
                                "userEntity",
                                recordsBean.getReplyEntity().getUsAccountEntity());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Handles the bottom bar. Praise, comment and share each require login first.
     */
    @OnClick({R.id.ll_comment, R.id.ll_praise, R.id.ll_publish_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:

                break;
            case R.id.ll_praise:
                if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                    Utils.goLogin(PicsNewsDetailsActivity.this);
                    return;
                }
                // 点赞
                praise();
                break;
            case R.id.ll_publish_comment:
                // 评论
                if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                    Utils.goLogin(PicsNewsDetailsActivity.this);
                    return;
                }
                if (mCmsInfoBean == null) {
                    return;
                }
                // A top-level comment has an empty parent id and type "0".
                showCommentDialog("", mCmsInfoBean.getId(), "0");
                break;
            case R.id.ll_share:
                if (!Utils.isLogin(PicsNewsDetailsActivity.this)) {
                    Utils.goLogin(PicsNewsDetailsActivity.this);
                    return;
                }
                // 转发
                showShareView();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the details have loaded. The first image of the comma-separated list is
     * used as the share image, and the fixed detail-page text replaces an empty body.
     */
    private void showShareView() {
        if (mCmsInfoBean == null) {
            return;
        }
        CommonUtils.showShare(PicsNewsDetailsActivity.this, mCmsInfoBean.getTitle(), mCmsInfoBean.getShareUrl(),
                TextUtils.isEmpty(mCmsInfoBean.getContent()) ? "图文详情" : mCmsInfoBean.getContent(),
                mCmsInfoBean.getImage().split(",")[0],
                platformActionListener);
    }

    /**
     * Every share outcome calls forward. A successful share to a platform with sortId 1 or 2 sends
     * "0", and any other platform, an error or a cancel sends "1". mCmsInfoBean is read only when
     * a callback fires.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            int sortId = platform.getSortId();
            if (sortId == 1 || sortId == 2) {
                forward(mCmsInfoBean.getId(), "0");
            } else {
                forward(mCmsInfoBean.getId(), "1");
            }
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
     * The forward count shown is raised by one on any success, whatever isType was, and a "share"
     * broadcast is sent with the news id.
     */
    private void forward(String newsId, String isType) {
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(),
                new ForwardForm(isType, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // Updates the bean's stored count as well as the label, so the next
                        // increment builds on it.
                        int forwardVolume = mCmsInfoBean.getRecordList().getForwardVolume() + 1;
                        mCmsInfoBean.getRecordList().setForwardVolume(forwardVolume);
                        tvNewsShare.setText(String.format("%s", mCmsInfoBean.getRecordList().getForwardVolume()));
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        CommonUtils.sendRefreshBroadCast(PicsNewsDetailsActivity.this, "share",
                                freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * The same endpoint toggles collection; the local flag flips only after the server accepts it.
     */
    private void collection(String newsId) {
        RxHttp.getInstance().getSyncServer()
                .collection(CommonUtils.getToken(), new PraiseForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        isCollected = !isCollected;
                        updateCollectStatus();

                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        // The broadcast carries the new collected state, already flipped.
                        freshEntity.setDataBooleanValue(isCollected);
                        CommonUtils.sendRefreshBroadCast(PicsNewsDetailsActivity.this, "collect",
                                freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * isType "0" opens a top-level comment and "1" a reply to commentId. A new dialog is built on
     * each call, so the drafts live in fields rather than in the dialog.
     */
    private void showCommentDialog(String commentId, String newsId, String isType) {
        XXDialog commentDialog = new XXDialog(this, R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                EditText etContent = (EditText) holder.getView(R.id.edit_comment);
                TextView tvBtnSend = (TextView) holder.getView(R.id.tv_btn_send);
                // Focus is requested so the keyboard listener below has a focused field to attach
                // the input method to.
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();

                // Restores the draft that belongs to the mode: the comment draft for "0" and the
                // reply draft for "1".
                if (isType.equals("0")) {
                    // 评论
                    etContent.setText(cacheCommentText);
                    etContent.setSelection(cacheCommentText.length());
                } else if (isType.equals("1")) {
                    // 回复
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }

                // The send button starts enabled only if a restored draft is not empty.
                if (TextUtils.isEmpty(etContent.getText()) || etContent.getText().toString().length() <= 0) {
                    setBtnDisabled(PicsNewsDetailsActivity.this, tvBtnSend);
                } else {
                    setBtnEnabled(PicsNewsDetailsActivity.this, tvBtnSend);
                }

                // 弹出键盘
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager imm = (InputMethodManager)
                                PicsNewsDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm == null) {
                            return;
                        }
                        if (imm.showSoftInput(etContent, 0)) {
                            etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

                etContent.addTextChangedListener(new TextWatcher() {
                    private CharSequence beforeText;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        beforeText = s;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (beforeText.length() > 0) {
                            setBtnEnabled(PicsNewsDetailsActivity.this, tvBtnSend);
                        } else {
                            setBtnDisabled(PicsNewsDetailsActivity.this, tvBtnSend);
                        }
                        // Each edit saves the text into the cache for the current mode, so it
                        // survives dismissing the dialog.
                        if (isType.equals("0")) {
                            // 评论
                            cacheCommentText = s.toString();
                        } else if (isType.equals("1")) {
                            // 回复
                            cacheReplyCommentText = s.toString();
                        }
                    }
                });

                holder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read before the field is cleared. Clearing fires the
                        // watcher, which stores an empty draft, and the cache is also reset
                        // explicitly below.
                        String content = etContent.getText().toString();
                        etContent.setText("");
                        if (isType.equals("0")) {
                            // 评论
                            publishComment("", content, newsId, isType);
                            cacheCommentText = "";
                        } else if (isType.equals("1")) {
                            // 回复
                            publishComment(commentId, content, newsId, isType);
                            cacheReplyCommentText = "";
                        }
                        // The dialog closes right after the request is sent, without waiting for
                        // its result.
                        dismiss();
                    }
                });
            }

            // Enabled look: white text on the blue background.
            private void setBtnEnabled(Context context, TextView tvBtnSend) {
                tvBtnSend.setEnabled(true);
                tvBtnSend.setClickable(true);
                tvBtnSend.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            // Disabled look: grey text on the disabled background.
            private void setBtnDisabled(Context context, TextView tvBtnSend) {
                tvBtnSend.setEnabled(false);
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                tvBtnSend.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }
        };
        // Slides in from the bottom at full width, with the background dimmed to 0.2 light.
        commentDialog.fromBottom()
                .backgroundLight(0.2d)
                .fullWidth()
                .showDialog();
    }

    /**
     * Sets the delete flag and clears the publish flag before the request, so the reload applies
     * exactly one adjustment.
     */
    private void delComment(String id, String isType) {
        isDelComment = true;
        isPublishComment = false;
        RxHttp.getInstance().getSyncServer()
                .delComment(CommonUtils.getToken(), new DelCommentForm(id, isType))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // After a deletion the comment list is reloaded from page 1, and the
                        // count labels are recomputed there.
                        mCurrentPage = 1;
                        // The page-1 reload applies isDelComment and commentHasReply to
                        // mCommentCount and replaces the list.
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Cleared on failure so a later page load doesn't lower the count for a
                        // deletion that didn't happen.
                        isDelComment = false;
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sets the publish flag and clears the delete flag before the request; the page-1 reload on
     * success then adds one to the count.
     */
    private void publishComment(String commentId, String content, String newsId, String isType) {
        isPublishComment = true;
        isDelComment = false;
        RxHttp.getInstance().getSyncServer()
                .publishComment(CommonUtils.getToken(),
                        new NewsCommentForm(commentId, content, newsId, isType, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        mCurrentPage = 1;
                        getNewsCommentList(newsId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Cleared on failure so a later page load doesn't count a comment that was
                        // never stored.
                        isPublishComment = false;
                        toast(errorMsg);
                    }
                });
    }

    /**
     * One endpoint toggles the praise. The local state flips from the bean's isZan, and the praise
     * count moves by one in the matching direction.
     */
    private void praise() {
        if (mCmsInfoBean == null) {
            return;
        }
        RxHttp.getInstance().getSyncServer()
                .praise(CommonUtils.getToken(), new PraiseForm(mCmsInfoBean.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getId());
                        // "0" means not yet praised. This branch sets the praised style and adds
                        // one, for example 5 becomes 6; the other branch restores the plain style
                        // and subtracts one.
                        if (mCmsInfoBean.getIsZan().equals("0")) {
                            // 点赞
                            freshEntity.setDataBooleanValue(true);
                            mCmsInfoBean.setIsZan("1");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                            int zanVolume = mCmsInfoBean.getRecordList().getZanVolume() + 1;
                            mCmsInfoBean.getRecordList().setZanVolume(zanVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        } else {
                            // 取消
                            freshEntity.setDataBooleanValue(false);
                            mCmsInfoBean.setIsZan("0");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan);
                            tvNewsPraise.setTextColor(Color.parseColor("#999999"));
                            int zanVolume = mCmsInfoBean.getRecordList().getZanVolume() - 1;
                            mCmsInfoBean.getRecordList().setZanVolume(zanVolume);
                            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
                        }
                        // The broadcast carries the item id and the new praised state.
                        CommonUtils.sendRefreshBroadCast(PicsNewsDetailsActivity.this,
                                "praise", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {
    }
}
