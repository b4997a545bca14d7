/*
 * Shows one news item's comments in a paged list, with a footer bar for praising, sharing and
 * writing a comment. initMember reads the news id from the intent, builds the list with a header,
 * then calls getNewsInfo; when that succeeds it fills the counters and praise state and loads page
 * 1 of comments. Deleting or publishing first sets a pending flag, then reloads page 1; the next
 * successful list load turns that flag into a change to the local comment count. Praise, share and
 * comment changes update local counters and send refresh broadcasts keyed by the news id, carrying
 * the new state.
 */
package com.zalvivel.yaya.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.NewsInfoEntity;
import com.zalvivel.yaya.entity.form.CommentListForm;
import com.zalvivel.yaya.entity.form.DelCommentForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.NewsCommentForm;
import com.zalvivel.yaya.entity.form.NewsInfoForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.iv_news_praise)
    ImageView ivNewsPraise;

    @BindView(R.id.tv_news_praise)
    TextView tvNewsPraise;

    @BindView(R.id.iv_news_comment)
    ImageView ivNewsComment;

    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;

    @BindView(R.id.iv_news_share)
    ImageView ivNewsShare;

    @BindView(R.id.tv_news_share)
    TextView tvNewsShare;

    @BindView(R.id.ll_publish_comment)
    LinearLayout llPublishComment;

    @BindView(R.id.ll_praise)
    LinearLayout llPraise;

    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.ll_share)
    LinearLayout llShare;

    private NewsCommentAdapter mAdapter;
    /**
     * One-based page index sent in CommentListForm. Load more raises it, and refresh, delete and
     * publish reset it to 1; a failed load more lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * Draft of a top-level comment (type "0"), kept so that text in a dismissed dialog comes back
     * the next time the dialog opens; cleared after sending.
     */
    private String cacheCommentText = "";
    /**
     * Draft of a reply (type "1"). It is not keyed by comment id, so one draft is shared by every
     * reply target.
     */
    private String cacheReplyCommentText = "";
    private String newsId;
    /**
     * Header TextView found in getCommentHeaderView; it shows "评价（n）" with the local comment
     * count.
     */
    private TextView mComment;
    /**
     * Local comment total, first set from commentVolume in getNewsInfo. On each successful list
     * load it is then adjusted by the pending delete or publish flags.
     */
    private int mCommentCount;

    /**
     * News detail from getNewsInfo. It stays null until that request succeeds, which is why
     * onViewClicked ignores clicks until then.
     */
    private NewsInfoEntity.CmsInforEntityBean mCmsInfoBean;
    private String isType;
    /**
     * Set before a publish request and read by the next successful list load, which adds one to
     * the count and clears the flag; a failed publish clears it without changing the count.
     */
    private boolean isPublishComment;
    /**
     * Set before a delete request and handled like isPublishComment, except that the list load
     * subtracts from the count.
     */
    private boolean isDelComment;
    /**
     * Tells the list load how much to subtract for a delete: 2 when the deleted comment had a
     * reply, because both go, otherwise 1.
     */
    private boolean commentHasReply;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_comment_info);
        this.setTitle("评论");
    }

    @Override
    public void setHandler() {

    }

    /**
     * initRecycler runs before getNewsInfo because that request's success handler writes to
     * mComment and mAdapter, which initRecycler creates.
     */
    @Override
    public void initMember() {
        newsId = getIntent().getStringExtra("newsId");

        initRecycler();
        getNewsInfo(newsId);
    }

    /**
     * Pull-to-refresh and load more both start disabled; the comment list request calls
     * Utils.cancelLoadMore with the server's page numbers after each load. No divider is drawn for
     * the header, the footer or the last item.
     */
    private void initRecycler() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f3f3f3"),
                ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
        dividerDecoration.setDrawHeaderFooter(false);
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);
        // The adapter starts empty; getNewsCommentList fills it with setNewData for page 1 or
        // addData for later pages.
        mAdapter = new NewsCommentAdapter(new ArrayList<CommentListEntity.PageBean.RecordsBean>());
        // The header holding the comment count is added at index 0, above all comment rows.
        mAdapter.addHeaderView(getCommentHeaderView(), 0);
        recyclerView.setAdapter(mAdapter);
    }

    private View getCommentHeaderView() {
        // Passing recyclerView as the parent lets the header get matching layout params, and
        // attachToRoot is false so that the adapter, not the inflater, adds the view.
        View view = LayoutInflater.from(this).inflate(R.layout.header_of_comment, recyclerView,
                false);
        mComment = view.findViewById(R.id.header_comment_text);
        return view;
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onFailure lowers it
                // again so the next attempt asks for the same page.
                mCurrentPage++;
                getNewsCommentList(newsId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getNewsCommentList(newsId);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record is taken from the adapter's data list, which holds only
                // comment records and not the header view.
                CommentListEntity.PageBean.RecordsBean itemBean = (CommentListEntity.PageBean
                        .RecordsBean) adapter
                        .getData().get(position);
                switch (view.getId()) {
                    //点击删除回复消息
                    case R.id.tv_comment_reply_delete:
                        if (!Utils.isLogin(CommentActivity.this)) {
                            Utils.goLogin(CommentActivity.this);
                            return;
                        }
                        commentHasReply = false;
                        delComment(itemBean.getReplyEntity().getId(), "1");
                        break;
                    //点击回复
                    case R.id.tv_comment_reply:
                        if (!Utils.isLogin(CommentActivity.this)) {
                            Utils.goLogin(CommentActivity.this);
                            return;
                        }
                        // Opens the dialog in reply mode, aimed at this comment's id.
                        showCommentDialog(itemBean.getId(), newsId, "1");
                        break;
                    //点击删除评论消息
                    case R.id.iv_comment_delete:
                        if (!Utils.isLogin(CommentActivity.this)) {
                            Utils.goLogin(CommentActivity.this);
                            return;
                        }
                        // Deleting a top-level comment also removes its reply, so a comment with a
                        // reply brings the count down by two.
                        if (itemBean.getReplyEntity() != null) {
                            commentHasReply = true;
                        } else {
                            commentHasReply = false;
                        }
                        delComment(itemBean.getId(), "0");
                        break;
                    default:
                        break;
                    // Opening a profile needs no login, unlike the reply and delete actions.
                    case R.id.iv_comment_avatar:
                        Utils.gotoActivity(CommentActivity.this, PersonalHomepageActivity.class, false, "userEntity",
                                itemBean.getUsAccountEntity());
                        break;
                    case R.id.iv_comment_reply_avatar:
                        Utils.gotoActivity(CommentActivity.this, PersonalHomepageActivity.class, false, "userEntity",
                                itemBean.getReplyEntity().getUsAccountEntity());
                        break;
                }
            }
        });
    }

    /**
     * Loads the news detail first and only then the comments. The adapter therefore gets isType
     * before any rows are bound, and setFooterContent has mCmsInfoBean to read.
     */
    private void getNewsInfo(final String newsIdTemp) {
        RxHttp.getInstance().getSyncServer().getNewsInfo(CommonUtils.getToken(),
                new NewsInfoForm(newsIdTemp, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(CommentActivity.this))
                .subscribe(new ProgressObserver<NewsInfoEntity>(CommentActivity.this, true) {
                    @Override
                    public void onSuccess(NewsInfoEntity bean) {
                        mCmsInfoBean = bean.getCmsInforEntity();
                        // If recordList is absent, mCommentCount stays 0 and the header keeps its
                        // layout text until the list load writes the count.
                        if (mCmsInfoBean.getRecordList() != null) {
                            mCommentCount = mCmsInfoBean.getRecordList().getCommentVolume();
                            mComment.setText("评价（" + mCmsInfoBean.getRecordList().getCommentVolume() + "）");
                        }

                        isType = mCmsInfoBean.getIsType();
                        // Only "1" switches on the highlighted praise icon and orange text; any
                        // other value keeps the default look from the layout.
                        if (mCmsInfoBean.getIsZan().equals("1")) {
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                        }
                        mAdapter.setIsType(isType);
                        getNewsCommentList(newsIdTemp);
                        setFooterContent();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Writes praise, comment and forward totals into the footer. When recordList is absent the
     * three views keep their layout defaults.
     */
    private void setFooterContent() {
        if (mCmsInfoBean.getRecordList() != null){
            tvNewsPraise.setText(String.format("%s", mCmsInfoBean.getRecordList().getZanVolume()));
            tvNewsComment.setText(String.format("%s",
                    mCmsInfoBean.getRecordList().getCommentVolume()));
            tvNewsShare.setText(String.format("%s",
                    mCmsInfoBean.getRecordList().getForwardVolume()));
        }

    }

    /**
     * Requests page mCurrentPage with 10 records per page. On success it stops any refresh or load
     * animation and lets Utils.cancelLoadMore compare the current page with the total page count.
     */
    private void getNewsCommentList(final String newsIdTemp) {
        RxHttp.getInstance().getSyncServer().newsCommentList(CommonUtils.getToken(),
                new CommentListForm(mCurrentPage, newsIdTemp, 10))
                .compose(RxSchedulers.observableIO2Main(CommentActivity.this))
                .subscribe(new ProgressObserver<CommentListEntity>(CommentActivity.this) {
                    @Override
                    public void onSuccess(CommentListEntity bean) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, bean.getPage().getCurrent(), bean.getPage()
                                .getPages());
                        // Applies the pending action exactly once. For example, with a count of 5,
                        // deleting a comment that has a reply gives 3, while publishing gives 6.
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
                        // The updated count goes out as a "comment" broadcast keyed by the news
                        // id, with the count as a string.
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsIdTemp);
                        freshEntity.setDataValue(String.valueOf(mCommentCount));

                        mComment.setText("评价（" + String.valueOf(mCommentCount) + "）");
                        tvNewsComment.setText(String.format("%s",
                                String.valueOf(mCommentCount)));

                        CommonUtils.sendRefreshBroadCast(CommentActivity.this, "comment", freshEntity);

                        // Pages after the first are appended; page 1 replaces the list, which is
                        // why delete and publish reset mCurrentPage to 1 before reloading.
                        if (1 < bean.getPage().getCurrent()) {
                            mAdapter.addData(bean.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(bean.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Only a load more has raised the page, so only pages above 1 are rolled
                        // back; a failed page-1 load stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @OnClick({R.id.ll_publish_comment, R.id.ll_praise, R.id.ll_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        // Every action below reads mCmsInfoBean, so clicks before the detail loads are ignored.
        if (mCmsInfoBean == null) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_praise:
                if (!Utils.isLogin(CommentActivity.this)) {
                    Utils.goLogin(CommentActivity.this);
                    return;
                }
                praise();
                break;
            // The comment counter in the footer does nothing on this screen.
            case R.id.ll_comment:
                break;
            case R.id.ll_publish_comment:
                if (!Utils.isLogin(CommentActivity.this)) {
                    Utils.goLogin(CommentActivity.this);
                    return;
                }
                // A top-level comment has no parent comment id, so commentId is empty and the type
                // is "0".
                showCommentDialog("", newsId, "0");
                break;
            case R.id.ll_share:
                if (!Utils.isLogin(CommentActivity.this)) {
                    Utils.goLogin(CommentActivity.this);
                    return;
                }
                showShareView();
                break;
        }
    }

    /**
     * Shares the news title, link and cover. If the content is empty, the text "视频详情" is used
     * instead.
     */
    private void showShareView() {
        String title = mCmsInfoBean.getTitle();
        String url = mCmsInfoBean.getShareUrl();
        String content = TextUtils.isEmpty(mCmsInfoBean.getContent()) ? "视频详情" : mCmsInfoBean.getContent();
        String imageUrl = mCmsInfoBean.getCover();
        CommonUtils.showShare(this, title, url, content,
                imageUrl, platformActionListener);
    }


    /**
     * A forward is recorded on completion, error and cancel alike. Only the channel differs: "0"
     * when the platform's sortId is 1 or 2, otherwise "1", and error and cancel always send "1".
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            int sortId = platform.getSortId();
            forward(newsId, (sortId == 1 || sortId == 2) ? "0" : "1");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
            forward(newsId, "1");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toast("分享取消");
            forward(newsId, "1");
        }
    };

    /**
     * On success the local forward count goes up by one and the footer shows the new value. A
     * "share" broadcast then goes out carrying only the news id as its key.
     */
    private void forward(final String newsId, String channal) {
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(), new ForwardForm
                (channal, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(CommentActivity.this))
                .subscribe(new ProgressObserver<EmptyEntity>(CommentActivity.this) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
                        int forwardVolume = mCmsInfoBean.getRecordList().getForwardVolume() + 1;
                        mCmsInfoBean.getRecordList().setForwardVolume(forwardVolume);
                        tvNewsShare.setText(String.format("%s",
                                mCmsInfoBean.getRecordList().getForwardVolume()));
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);

                        CommonUtils.sendRefreshBroadCast(CommentActivity.this, "share", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Bottom-sheet input dialog. Type "0" writes a top-level comment and type "1" writes a reply
     * to commentId. The draft for that type is restored, the send button follows whether the text
     * is empty, and the keyboard opens once the field has been laid out.
     */
    private void showCommentDialog(final String commentId, final String newsId, final String type) {
        new XXDialog(this, R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                final EditText etContent = (EditText) holder.getView(R.id.edit_comment);
                final TextView tvBtnSend = (TextView) holder.getView(R.id.tv_btn_send);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                // Restores the draft for this mode and puts the cursor at its end.
                if (type.equals("0")) {
                    etContent.setText(cacheCommentText);
                    etContent.setSelection(cacheCommentText.length());
                } else if (type.equals("1")) {
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }
                // Sets the send button state to match the restored draft before any typing, so an
                // empty draft opens with the button disabled.
                if (TextUtils.isEmpty(etContent.getText()) || etContent.getText().toString().length
                        () <= 0) {
                    setBtnDisabled(CommentActivity.this, tvBtnSend);
                } else {
                    setBtnEnabled(CommentActivity.this, tvBtnSend);
                }

                // The listener stays registered until showSoftInput reports success, so it tries
                // again on each layout pass until the keyboard is shown.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //确保editText获取焦点后再弹出软键盘
                        InputMethodManager imm = (InputMethodManager) CommentActivity.this.getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            //弹出软键盘
                            if (imm.showSoftInput(etContent, 0)) {
                                //再移除GlobalLayoutListener
                                etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });

                etContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            setBtnEnabled(CommentActivity.this, tvBtnSend);
                        } else {
                            setBtnDisabled(CommentActivity.this, tvBtnSend);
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
                        // The text is read before the field is cleared. Clearing fires
                        // afterTextChanged, which also writes an empty draft, and the draft is
                        // then cleared again explicitly.
                        String content = etContent.getText().toString();
                        etContent.setText("");
                        if (type.equals("0")) {
                            publishComment("", content, newsId, type);
                            cacheCommentText = "";
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = "";
                            publishComment(commentId, content, newsId, type);
                        }
                        // The dialog closes as soon as the request starts; the list refresh
                        // happens later in publishComment's success handler.
                        dismiss();
                    }
                });
            }

            // Enabled state: white text on the blue background, and clickable.
            private void setBtnEnabled(Context context, TextView tvSend) {
                tvSend.setEnabled(true);
                tvSend.setClickable(true);
                tvSend.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                tvSend.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            // Disabled state: grey text on the disabled background.
            private void setBtnDisabled(Context context, TextView tvSend) {
                tvSend.setEnabled(false);
                tvSend.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                tvSend.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }
        }.fromBottom()
                .backgroundLight(0.2d)
                .fullWidth()
                .showDialog();
    }

    /**
     * Type "0" deletes a comment and type "1" a reply, as the item click handler passes them. The
     * flags are set before the request so that the reload of page 1 applies the decrement; a
     * failure clears isDelComment so no later load subtracts.
     */
    private void delComment(final String id, final String type) {
        isDelComment = true;
        isPublishComment = false;
        RxHttp.getInstance().getSyncServer().delComment(CommonUtils.getToken(), new DelCommentForm
                (id, type))
                .compose(RxSchedulers.observableIO2Main(CommentActivity.this))
                .subscribe(new ProgressObserver<EmptyEntity>(CommentActivity.this) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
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
     * Marks a pending publish and clears any pending delete, so the reload of page 1 after success
     * adds exactly one to the count. A failure clears the flag.
     */
    private void publishComment(String commentId, String contentTemp, final String newsId, String typeTemp) {
        isPublishComment = true;
        isDelComment = false;
        RxHttp.getInstance().getSyncServer().publishComment(CommonUtils.getToken(),
                new NewsCommentForm(commentId, contentTemp, newsId, typeTemp, CommonUtils
                        .getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(CommentActivity.this))
                .subscribe(new ProgressObserver<EmptyEntity>(CommentActivity.this) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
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
     * The same request is sent for both liking and unliking. On success the local state flips from
     * the current isZan: "0" becomes "1" with the count up by one and the highlighted icon, and
     * anything else becomes "0" with the count down by one. A "praise" broadcast carries the new
     * liked state.
     */
    private void praise() {
        RxHttp.getInstance().getSyncServer().praise(CommonUtils.getToken(),
                new PraiseForm(mCmsInfoBean.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(CommentActivity.this))
                .subscribe(new ProgressObserver<EmptyEntity>(CommentActivity.this) {
                    @Override
                    public void onSuccess(EmptyEntity bean) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(mCmsInfoBean.getId());
                        if (mCmsInfoBean.getIsZan().equals("0")) {
                            freshEntity.setDataBooleanValue(true);
                            mCmsInfoBean.setIsZan("1");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan_hover);
                            tvNewsPraise.setTextColor(Color.parseColor("#ff9000"));
                            int num = mCmsInfoBean.getRecordList().getZanVolume() + 1;
                            mCmsInfoBean.getRecordList().setZanVolume(num);
                            tvNewsPraise.setText(String.format("%s",
                                    mCmsInfoBean.getRecordList().getZanVolume()));
                        } else {
                            freshEntity.setDataBooleanValue(false);
                            mCmsInfoBean.setIsZan("0");
                            ivNewsPraise.setImageResource(R.drawable.zixun_dianzan);
                            tvNewsPraise.setTextColor(Color.parseColor("#999999"));
                            int num = mCmsInfoBean.getRecordList().getZanVolume() - 1;
                            mCmsInfoBean.getRecordList().setZanVolume(num);
                            tvNewsPraise.setText(String.format("%s",
                                    mCmsInfoBean.getRecordList().getZanVolume()));
                        }
                        CommonUtils.sendRefreshBroadCast(CommentActivity.this, "praise", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are bound to this activity's views only after the base class's
        // onCreate has finished.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
