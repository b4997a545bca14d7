/*
 * Shows the signed-in user's messages in a list and marks a message read when it is tapped.
 * getData requests the page held in mCurrentPage and either replaces the adapter's rows or appends
 * to them. A tap calls messageRead and, for some message types, also opens MyVisitDetailsActivity.
 * When a read succeeds, the shared flag RefreshUtil.RU.isRefreshMessageList and mIsForeground
 * decide whether the reload happens at once or in the next onResume.
 */
package com.zalvivel.yaya.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Message;
import com.zalvivel.yaya.entity.MessageEntity;
import com.zalvivel.yaya.entity.form.MsgForm;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 消息列表
 */

public class MessageActivity extends BaseActivity {

    /**
     * Package-private so that the generated MessageActivity_ViewBinding can assign these views
     * directly.
     */
    @BindView(R.id.my_message_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page number for the next request; onLoadMore raises it before loading, onRefresh
     * and a read reset it to 1, and a failed load rolls it back.
     */
    private int mCurrentPage = 1;
    private MessageAdapter mAdapter;
    /**
     * True only between onResume and onPause, so a read that finishes while another screen is in
     * front does not reload the list.
     */
    private boolean mIsForeground;

    @Override
    public void setLayout() {
        setTitle("我的消息");
        setContentView(R.layout.activity_my_message);
    }

    /**
     * initRecyclerView must run before getData, because the request's callbacks write into
     * mAdapter.
     */
    @Override
    public void initMember() {
        initRecyclerView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
        // messageRead sets this flag once the server accepts a read, so the list reloads when the
        // user comes back from page 1. The flag is cleared before loading so one read causes one reload.
        if (RefreshUtil.RU.isRefreshMessageList) {
            RefreshUtil.RU.isRefreshMessageList = false;
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    /**
     * Loads the page in mCurrentPage with the user's token, switching to the main thread before
     * the callbacks run.
     */
    private void getData() {

        RxHttp.getInstance().getSyncServer()
                .getMsgList(CommonUtils.getToken(), new MsgForm(mCurrentPage, 10, 1))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<MessageEntity>(this) {

                    @Override
                    public void onSuccess(MessageEntity entity) {
                        // Ends any refresh or load-more animation; onFailure does the same, so the
                        // spinner never stays on.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout,entity.getPage().getCurrent(),entity.getPage().getPages());

                        // The server's page number decides the mode: page 2 or later is appended
                        // after the rows already shown, and page 1 replaces the whole list, as
                        // after a refresh or a read.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String s) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Undoes the increment from onLoadMore so the next load asks for the same
                        // page again: a failed load of page 3 leaves mCurrentPage at 2, and a
                        // failed page 1 stays 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(s);
                    }
                });
    }

    private void initRecyclerView() {
        // Both gestures are turned off here, so onRefresh and onLoadMore below can fire only after
        // something enables them again.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);

        mAdapter = new MessageAdapter(new ArrayList<Message>());
        Utils.showNoData(mAdapter,mRecyclerView);

        // Leaves 8dp between rows, converted to pixels for the screen's density.
        SpaceDecoration itemDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mCurrentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap marks the message read, whatever its type; only types "2" and "3" also
                // open the details screen, passing the message's inqId under the key "message".
                Message message = (Message) adapter.getData().get(position);
                messageRead(message.getId());

                if ("2".equals(message.getType()) || "3".equals(message.getType())) {
                    Utils.gotoActivity(MessageActivity.this, MyVisitDetailsActivity.class,
                            false, "message", message.getInqId());
                }
            }
        });
    }

    /**
     * Reports one message as read; on failure it only shows the server's message, and the refresh
     * flag stays unset.
     */
    private void messageRead(String messageId) {
        RxHttp.getInstance().getSyncServer()
                .msgRead(CommonUtils.getToken(), messageId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {

                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // A successful read flags the list as stale; onResume then reloads it, or
                        // it is reloaded right away while this screen is still in front.
                        RefreshUtil.RU.isRefreshMessageList = true;
                        // Opening the details screen runs onPause first, so a success that arrives
                        // after that is left to onResume.
                        if (mIsForeground) {
                            RefreshUtil.RU.isRefreshMessageList = false;
                            mCurrentPage = 1;
                            getData();
                        }
                        LogUtils.e("消息已读");
                    }

                    @Override
                    public void onFailure(Throwable e, String s) {
                        toast(s);
                    }
                });
    }

    @Override
    public void setHandler() {

    }
}
