/*
 * Shows the signed-in user's purchased knowledge lectures as a list and lets them comment on one
 * from a bottom dialog. initMember builds the RecyclerView and requests page 1; each response
 * either replaces or extends the adapter's data, depending on the page number the server reports.
 * A tap on an item opens the video or voice detail screen. A tap on an item's child button stores
 * that entity in knowledgeEntity and opens the dialog. The dialog's send button reads
 * knowledgeEntity to build the comment form. Unsent dialog text is kept in activity fields, so
 * reopening the dialog restores the draft.
 */
package com.zalvivel.yaya.knowledge;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.MyKnowledgeListEntity;
import com.zalvivel.yaya.entity.form.KnowledgeBoughtForm;
import com.zalvivel.yaya.entity.form.KnowledgeCommentForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyKnowledgeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private MyKnowledgeAdapter mAdapter;
    /**
     * One-based page index sent with a page size of 10. Load more raises it, refresh resets it to
     * 1, and a failed request steps it back.
     */
    private int mCurrentPage = 1;
    /**
     * Written by the item child click just before showCommentDialog opens. The send handler reads
     * its id afterwards.
     */
    private KnowledgeEntity knowledgeEntity;//设置评论的对象
    /**
     * Kept on the activity rather than the dialog, so each new dialog starts from the last draft.
     * It is cleared only when a comment is sent.
     */
    private String cacheCommentText = "";//评论框中没有发送出去的文字缓存
    private String cacheReplyCommentText = "";//回复评论框中没有发送出去的文字缓存


    @Override
    public void setLayout() {
        setTitle("我的讲堂");
        setContentView(R.layout.activity_common_recycler);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // initRecycler must come first, because the request's callbacks write into mAdapter and
        // smartRefreshLayout, which it sets up.
        initRecycler();
        getMyKnowledges();
    }

    private void initRecycler() {
        // Both pull gestures start switched off, so the listener set in setListener does not run
        // from them until something enables them.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        SpaceDecoration itemDecoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The adapter starts with an empty list, which the first page's records replace through
        // setNewData.
        mAdapter = new MyKnowledgeAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailure undoes this, so the same page
                // is asked for again on the next try.
                mCurrentPage = mCurrentPage + 1;
                getMyKnowledges();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess replace the list instead of appending to
                // it.
                mCurrentPage = 1;
                getMyKnowledges();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entity is handed to the detail screen under the key "knowledge". An
                // informationType of "0" opens the video screen and any other value opens the
                // voice screen.
                KnowledgeEntity bean = (KnowledgeEntity) adapter.getData().get(position);
                Utils.gotoActivity(MyKnowledgeActivity.this,
                        bean.getInformationType().equals("0") ? KnowledgeVideoDetailsActivity.class : KnowledgeVoiceDetailsActivity.class, false,
                        "knowledge", bean);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click comes from the button that MyKnowledgeAdapter registers. The
                // entity is stored first so that the dialog's send handler knows which lecture to
                // comment on.
                knowledgeEntity = (KnowledgeEntity) adapter.getData().get(position);
                showCommentDialog(view.getContext(), "0");


            }
        });
    }

    /**
     * Builds and shows a full-width bottom dialog whose text, hint and draft cache depend on type.
     * Type "0" is the comment mode and type "1" uses the refund-reason hint with the reply cache.
     * The send button's enabled state follows whether the box has text.
     */
    private void showCommentDialog(Context context, String type) {
        new XXDialog(context, R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                EditText etContent = (EditText) holder.getView(R.id.edit_comment);
                TextView tvBtnSend = (TextView) holder.getView(R.id.tv_btn_send);
                // Focus is requested before the keyboard is asked for, because the input method
                // needs a focused view to attach to.
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                if (type.equals("0")) {
                    etContent.setHint("添加评论");
                    etContent.setText(cacheCommentText);
                    // Puts the cursor after the restored draft. For example, a cached "abc" gives
                    // a selection of 3.
                    etContent.setSelection(cacheCommentText.length());
                } else if (type.equals("1")) {
                    etContent.setHint("输入退款理由");
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }

                // Sets the button's starting state from the restored draft: an empty cache leaves
                // Send disabled, and any cached text enables it.
                if (TextUtils.isEmpty(etContent.getText()) || etContent.getText().toString().length() <= 0) {
                    setBtnDisabled(context, tvBtnSend);
                } else {
                    setBtnEnabled(context, tvBtnSend);
                }

                // showSoftInput can fail before the dialog's window is laid out. The listener
                // therefore retries on every layout pass and removes itself only once the call
                // returns true.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (m != null) {
                            if (m.showSoftInput(etContent, 0)) {
                                etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });
                //文本框文本变化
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
                        if (temp.length() > 0) {//输入文字后的状态
                            setBtnEnabled(context, tvBtnSend);
                        } else {
                            setBtnDisabled(context, tvBtnSend);
                        }
                        //将输入的文本进行缓存
                        if (type.equals("0")) {
                            // Every edit is copied into the cache for this dialog's mode, so
                            // dismissing the dialog by any means keeps the draft.
                            cacheCommentText = s.toString();
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = s.toString();
                        }

                    }
                });

                holder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is read before the box is cleared. setText("") also fires the
                        // TextWatcher, which disables the button and writes "" into the cache.
                        String content = etContent.getText().toString();
                        etContent.setText("");//发送之后清空输入框
                        if (type.equals("0")) {//评论知识
                            cacheCommentText = "";
                            KnowledgeCommentForm form = new KnowledgeCommentForm();
                            form.setContent(content);
                            // Relies on knowledgeEntity having been set by the item child click
                            // that opened this dialog.
                            form.setForumInfoId(knowledgeEntity.getId());
                            form.setUserId(CommonUtils.getUserAccountId());
                            knowledgeComment(form);
                        } else if (type.equals("1")) {
                        }
                        // The dialog closes after a send in either mode. The result of the request
                        // is reported later by toast.
                        dismiss();
                    }
                });

            }

            //启用按钮
            private void setBtnEnabled(Context context, TextView tvBtnSend) {
                // A disabled TextView does not fire its click listener, so setBtnDisabled is what
                // stops an empty comment from being sent.
                tvBtnSend.setEnabled(true);
                tvBtnSend.setClickable(true);
                tvBtnSend.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            //不启用按钮
            private void setBtnDisabled(Context context, TextView tvBtnSend) {
                tvBtnSend.setEnabled(false);
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                tvBtnSend.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }

        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * 【知识讲堂】知识评论
     */
    private void knowledgeComment(KnowledgeCommentForm form) {
        // Posts the comment with the user's token and switches the result to the main thread. On
        // success it only shows a toast and does not reload the list.
        RxHttp.getInstance()
                .getSyncServer()
                .knowledgeComment(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity result) {
                        toast("已评价");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 获取我的知识讲堂
     */
    private void getMyKnowledges() {
        // Requests page mCurrentPage of the current user's purchased lectures, 10 records per
        // page.
        RxHttp.getInstance()
                .getSyncServer()
                .knowledgeBoughtList(CommonUtils.getToken(), new KnowledgeBoughtForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<MyKnowledgeListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<MyKnowledgeListEntity>(this) {
                    @Override
                    public void onSuccess(MyKnowledgeListEntity result) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Passes the server's current page and its total page count so the refresh
                        // layout can settle its load-more state.
                        Utils.cancelLoadMore(smartRefreshLayout, result.getPage().getCurrent(), result.getPage().getPages());

                        // The server-reported page decides between append and replace. For
                        // example, page 2 appends to the rows already shown, while page 1 replaces
                        // them.
                        if (1 < result.getPage().getCurrent()) {
                            mAdapter.addData(result.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(result.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Step back so the next load more asks for the same page again.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        toast(errorMsg);
                    }
                });
    }
}
