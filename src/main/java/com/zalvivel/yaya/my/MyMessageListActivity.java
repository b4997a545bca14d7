/*
 * Shows one category of the signed-in user's messages as a paged list and lets the user mark them
 * read. The category is chosen by the integer "msgType" intent extra. initMember reads the type,
 * sets the title, builds the list and fetches page one. getMessageInfo is the single fetch path:
 * it requests the page held in mCurrentPage and either replaces the list or appends to it. The
 * right-hand title button, through a dialog, sends a batch-read request for this type and reloads
 * from page 1. Tapping a row flags it read locally, reports it to the server and opens a screen
 * picked by the entry's inforType.
 */
package com.zalvivel.yaya.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.Constants;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CmsMessageEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.PageEntity;
import com.zalvivel.yaya.entity.UsrAccEntity;
import com.zalvivel.yaya.entity.form.GetMsgCountForm;
import com.zalvivel.yaya.news.PersonalHomepageActivity;
import com.zalvivel.yaya.news.PicsNewsDetailsActivity;
import com.zalvivel.yaya.news.VideoDetailsActivity;
import com.zalvivel.yaya.news.VoiceNewsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyMessageListActivity extends BaseActivity {

    /**
     * Set from the intent in initMember, 0 when the extra is absent, and sent both as the list
     * filter and, as a string, to batchRead.
     */
    private int msgType;  // 消息类型 1：点赞信息 2：评论信息 3：转发信息 4：关注信息  5：@我的

    @BindView(R.id.smart_refresh) SmartRefreshLayout smartRefresh;
    @BindView(R.id.my_message_list_recycler_view) RecyclerView myMessageListRecyclerView;
    /**
     * 1-based page index shared by getMessageInfo and its callers: reset to 1 for a fresh list,
     * incremented before a load-more, and rolled back when that load fails.
     */
    private int mCurrentPage = 1;
    /**
     * Created in initRecyclerView; setListener and onResume dereference it, so it must exist
     * before they run.
     */
    MyMessageListAdapter mAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_message_list);
        // mTvRight is the title-bar button that setListener wires to the mark-all-read dialog.
        mTvRight.setText("全部忽略");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initMember() {
        // Order matters here: msgType must be set before setTitleInfo and the first request, and
        // the adapter must exist before getMessageInfo's callback fills it.
        msgType = getIntent().getIntExtra("msgType", 0);
        setTitleInfo();
        initRecyclerView();
        getMessageInfo();
    }

    /**
     * 根据不同页面的消息请求设置不同的标题栏信息
     */
    private void setTitleInfo() {
        // A type that matches no case leaves the title unchanged.
        switch (msgType) {
            case Constants.MESSAGE_TYPE_ZAN:
                setTitle("点赞");
                break;
            case Constants.MESSAGE_TYPE_COMMENT:
                setTitle("评论");
                break;
            case Constants.MESSAGE_TYPE_FORWARD:
                setTitle("转发");
                break;
            case Constants.MESSAGE_TYPE_FOLLOW:
                setTitle("关注");
                break;
            case Constants.MESSAGE_TYPE_AT:
                setTitle("@我的");
                break;
        }
    }

    // 初始化RecyclerView
    private void initRecyclerView() {
        // Load-more, pull-to-refresh and over-scroll all start disabled on the layout.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableOverScrollDrag(false);
        mAdapter = new MyMessageListAdapter();
        Utils.showNoData(mAdapter, myMessageListRecyclerView);
        myMessageListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myMessageListRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows, so a message flagged read by setStatus(1) on tap shows without its
        // unread dot after returning from the detail screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner listener passed to the dialog is what sends the batch-read request for
                // the current msgType.
                MaterialDialogUtils.showNewDialog(MyMessageListActivity.this, R.string.dialog_message_read_tip,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RxHttp.getInstance().getSyncServer()
                                        .batchRead(CommonUtils.getToken(), String.valueOf(msgType))
                                        .compose(RxSchedulers.<EmptyEntity>observableIO2Main(MyMessageListActivity.this))
                                        .subscribe(new ProgressObserver<EmptyEntity>(MyMessageListActivity.this) {
                                            @Override
                                            public void onSuccess(EmptyEntity entity) {
                                                // Back to page 1, so the reload replaces the whole
                                                // list through setNewData rather than appending to
                                                // it.
                                                mCurrentPage = 1;
                                                getMessageInfo();
                                            }

                                            @Override
                                            public void onFailure(Throwable e, String errorMsg) {
                                                toast(errorMsg);
                                            }
                                        });
                            }
                        });
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if it fails, getMessageInfo undoes it. For
                // example, a failed request for page 3 leaves mCurrentPage at 2, so the next
                // load-more asks for page 3 again.
                ++mCurrentPage;
                getMessageInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getMessageInfo();
            }
        });

        /**
         * item点击事件，要跳转新闻详情
         */
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the null check.
                CmsMessageEntity messageEntity = mAdapter.getItem(position);
                if (messageEntity != null) {
                    // Changed locally before the server call, so onResume's redraw hides the dot
                    // even if readMessage fails; the flag is not reverted on failure.
                    messageEntity.setStatus(1);  // 设置为已读
                    readMessage(String.valueOf(messageEntity.getId()));
                    // inforType picks the target: 0 and 100 open picture news, 1 opens video and 2
                    // opens voice, all keyed by "newsId"; 99 opens the sender's homepage; any
                    // other value only marks the message read.
                    switch (messageEntity.getInforType()) {
                        case 0:
                            Utils.gotoActivity(MyMessageListActivity.this, PicsNewsDetailsActivity.class,
                                    false, "newsId", messageEntity.getInforId());
                            break;
                        case 1:
                            Utils.gotoActivity(MyMessageListActivity.this, VideoDetailsActivity.class,
                                    false, "newsId", messageEntity.getInforId());
                            break;
                        case 2:
                            Utils.gotoActivity(MyMessageListActivity.this, VoiceNewsDetailsActivity.class,
                                    false, "newsId", messageEntity.getInforId());
                            break;
                        case 99:
                            // Only the id is filled in; the homepage receives this otherwise empty
                            // entity under "userEntity".
                            UsrAccEntity usrAccEntity = new UsrAccEntity();
                            usrAccEntity.setId(messageEntity.getUserId());
                            Utils.gotoActivity(MyMessageListActivity.this, PersonalHomepageActivity.class,
                                    false, "userEntity", usrAccEntity);
                            break;
                        case 100:
                            Utils.gotoActivity(MyMessageListActivity.this, PicsNewsDetailsActivity.class,
                                    false, "newsId", messageEntity.getInforId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    // 分页请求已登陆用户的个人消息信息
    private void getMessageInfo() {
        // Requests page mCurrentPage with a page size of 10, filtered by msgType and the current
        // account id.
        RxHttp.getInstance().getSyncServer()
                .getMyMessageList(CommonUtils.getToken(), new GetMsgCountForm(mCurrentPage, msgType, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<PageEntity<CmsMessageEntity>>observableIO2Main(this))
                .subscribe(new ProgressObserver<PageEntity<CmsMessageEntity>>(this) {
                    @Override
                    public void onSuccess(PageEntity<CmsMessageEntity> entity) {
                        // Stops any refresh or load-more indicator first; the failure branch does
                        // the same.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // Chosen by the page number the server returns, not by mCurrentPage.
                        // Current 1, as after a refresh or mark-all-read, replaces the list;
                        // current 3 appends its records after those of pages 1 and 2.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Undoes the load-more increment so the same page is requested next time;
                        // it never goes below 1.
                        if (mCurrentPage > 1) {
                            --mCurrentPage;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {
    }
    // 将单条消息设置为已读
    private void readMessage(String mesId) {
        // Success needs no UI change because the row was already flagged read; only a failure is
        // shown, as a toast.
        RxHttp.getInstance().getSyncServer()
                .readMessage(CommonUtils.getToken(), mesId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
