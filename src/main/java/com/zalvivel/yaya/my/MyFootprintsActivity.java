/*
 * Shows the signed-in user's browsing history of news items and lets them open, share, like,
 * delete or clear entries. initMember builds the list, fetches page 1 through getFootprints and
 * registers a local broadcast receiver. Server-side changes (delete, clear) reset to page 1 and
 * refetch the list. Likes, forwards and broadcasts instead patch the NewsEntity objects the
 * adapter already holds and redraw. The newsEntity field holds the item last clicked, and the
 * share callbacks, forward() and the receiver's guard all read it. An edit mode, toggled by the
 * right title button, turns taps on the iv_more child into selection toggles, and the checked ids
 * feed the delete request.
 */
package com.zalvivel.yaya.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.CollectListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.form.DelColBroForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.news.ForwardNewsActivity;
import com.zalvivel.yaya.news.HomeNewsAdapter;
import com.zalvivel.yaya.news.PersonalHomepageActivity;
import com.zalvivel.yaya.news.PicsNewsDetailsActivity;
import com.zalvivel.yaya.news.VideoDetailsActivity;
import com.zalvivel.yaya.news.VoiceNewsDetailsActivity;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFootprintsActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.my_collect_cancel)
    TextView myCollectCancel;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private HomeNewsAdapter mAdapter;
    /**
     * Page to request from the server, starting at 1. onLoadMore raises it before the request and
     * onFailure lowers it again. A successful response never writes it; the response's own page
     * number decides between appending and replacing.
     */
    private int mCurrentPage = 1;
    /**
     * True while selection mode is on. In that mode item clicks are ignored and only the iv_more
     * child click gets through.
     */
    private boolean isEdit;
    private int mPos;
    /**
     * Item from the latest item or child click. share completion, forward() and the receiver's
     * guard read this field, so it must be set before any share can finish.
     */
    private NewsEntity newsEntity;
    /**
     * Created lazily and kept, so unRegisterBroadCast removes the same instance that initBroadCast
     * registered.
     */
    private MyReceiver myReceiver;

    /**
     * The edit and clear title buttons start hidden and are shown only after a response leaves at
     * least one record in the adapter.
     */
    @Override
    public void setLayout() {
        setTitle("我的足迹");
        mTvRight.setText("编辑");
        mTvRightLeft.setText("清空");
        mTvRight.setVisibility(View.GONE);
        mTvRightLeft.setVisibility(View.GONE);
        setContentView(R.layout.activity_my_collections);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        myCollectCancel.setText("删除");
        // The adapter must exist before getFootprints runs, because its success callback writes
        // straight into mAdapter.
        initRecycler();
        showLoading();
        getFootprints();
        // Registration here is paired with unRegisterBroadCast in onDestroy.
        initBroadCast();
    }

    private void initRecycler() {
        // Pull-to-refresh and load-more both start disabled; the listener set in setListener only
        // runs if the layout allows those gestures.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 8dp of spacing converted to pixels, with padding turned off at the start and along the
        // edges.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter starts with an empty list. Utils.showNoData is attached before setAdapter so
        // the list has its no-data handling from the first frame.
        mAdapter = new HomeNewsAdapter(new ArrayList<NewsEntity>(), "PERSON");
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getFootprints() {
        // Requests page mCurrentPage, 10 records per page, for the current account.
        // observableIO2Main delivers the result on the main thread, so the callbacks can touch
        // views.
        RxHttp.getInstance().getSyncServer()
                .browserList(CommonUtils.getToken(), new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CollectListEntity>(this) {
                    @Override
                    public void onSuccess(CollectListEntity collectListEntity) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Passes the server's current page and page count to Utils.cancelLoadMore,
                        // for example current 3 of 3 pages.
                        Utils.cancelLoadMore(smartRefreshLayout, collectListEntity.getPage().getCurrent(), collectListEntity.getPage().getPages());
                        // Uses the page number from the response. Page 1 replaces the whole list,
                        // so a reload after a delete or clear drops removed rows. Page 2 or later
                        // appends, for example its 10 records after the first 10.
                        if (1 < collectListEntity.getPage().getCurrent()) {
                            mAdapter.addData(collectListEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(collectListEntity.getPage().getRecords());
                        }
                        // Visibility follows the adapter's whole list, not just this page. An
                        // empty list hides edit, clear and delete. A non-empty list leaves the
                        // delete button as edit mode set it.
                        if (mAdapter.getData().size() < 1) {
                            mTvRight.setVisibility(View.GONE);
                            mTvRightLeft.setVisibility(View.GONE);
                            myCollectCancel.setVisibility(View.GONE);
                        } else {
                            mTvRight.setVisibility(View.VISIBLE);
                            mTvRightLeft.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Undoes the increment from onLoadMore so a retry asks for the same page.
                        // For example, a failed page 3 drops back to 2, and the next load-more
                        // requests 3 again.
                        if (mCurrentPage > 1) {
                            --mCurrentPage;
                        }
                        toast(errorMsg);
                    }
                });
    }

    /**
     * ids is the comma-joined string from getSelectedIds. The account id and the flag "1" go into
     * DelColBroForm as given.
     */
    private void delCollections(String ids) {
        RxHttp.getInstance().getSyncServer()
                .collBroUpdate(CommonUtils.getToken(), new DelColBroForm(ids, CommonUtils.getUserAccountId(), "1"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // Resetting to page 1 makes the reload replace the list via setNewData
                        // instead of appending to rows that may be deleted. isEdit is left
                        // unchanged.
                        mCurrentPage = 1;
                        getFootprints();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends a single request for the whole account's history. It runs only from the confirmation
     * dialog and then reloads page 1 like a delete.
     */
    private void clearFootprints() {
        RxHttp.getInstance().getSyncServer().clearBrowser(CommonUtils.getToken(), CommonUtils.getUserAccountId())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        mCurrentPage = 1;
                        getFootprints();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        mTvRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearFootprints runs only from the dialog's callback, not directly on the tap.
                MaterialDialogUtils.showCommonDialog(MyFootprintsActivity.this, R.string.dialog_sure_clear_footprints, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clearFootprints();
                    }
                });
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode first unchecks every row. Checks left from an earlier
                // session, which leaving edit mode does not clear, therefore never reach a delete.
                if (!isEdit) {
                    isEdit = true;
                    mTvRight.setText("完成");
                    mAdapter.setEdit(true);
                    myCollectCancel.setVisibility(View.VISIBLE);
                    setDataToOriginal();
                } else {
                    isEdit = false;
                    mTvRight.setText("编辑");
                    mAdapter.setEdit(false);
                    myCollectCancel.setVisibility(View.GONE);
                }
                // A full redraw is needed so every row picks up the adapter's new edit state.
                mAdapter.notifyDataSetChanged();
            }
        });
        myCollectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns an empty string when nothing is checked, which the check below turns
                // into a toast instead of a request.
                String ids = getSelectedIds();
                LogUtils.e(ids);
                if (TextUtils.isEmpty(ids)) {
                    toast("请选择要删除项");
                    return;
                }
                delCollections(ids);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raises the page before fetching; onFailure lowers it back if the request fails.
                ++mCurrentPage;
                getFootprints();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getFootprints();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a row tap does nothing; selection goes through the iv_more child
                // click instead.
                if (isEdit) {
                    return;
                }
                newsEntity = (NewsEntity) adapter.getData().get(position);
                // Routing by information type. Type "0" opens the web view for data sources "1" or
                // "3", otherwise PicsNewsDetailsActivity with getNewId. Type "1" opens
                // VideoDetailsActivity with getNewId. Type "2" opens VoiceNewsDetailsActivity with
                // the plain id. Any other type does nothing.
                switch (newsEntity.getInformationType()) {
                    case "0":
                        if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
                            Utils.gotoActivity(MyFootprintsActivity.this, CommonWebViewActivity.class, false,
                                    "h5_path", newsEntity.getInfoH5Url());
                        } else {
                            Utils.gotoActivity(MyFootprintsActivity.this, PicsNewsDetailsActivity.class, false,
                                    "newsId", getNewId(newsEntity));
                        }
                        break;
                    case "1":
                        Utils.gotoActivity(MyFootprintsActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        Utils.gotoActivity(MyFootprintsActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode only the iv_more child passes this guard. Avatar, comment, share
                // and like taps are swallowed.
                if (isEdit && view.getId() != R.id.iv_more) {
                    return;
                }
                // The position and item are saved before the switch because the share callbacks
                // and forward() run later and read newsEntity.
                mPos = position;
                newsEntity = (NewsEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_news_recommend://跳转到医生详情
                        Utils.gotoActivity(MyFootprintsActivity.this, DoctorDetailsActivity.class, false, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        break;
                    case R.id.iv_user_avatar://跳转到用户个人主页
                        Utils.gotoActivity(MyFootprintsActivity.this, PersonalHomepageActivity.class, false, "userEntity", newsEntity.getUsAccountEntity());
                        break;
                    // The comment area repeats the item-click routing, so a change to that routing
                    // has to be made in both places.
                    case R.id.ll_comment:
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
                                    Utils.gotoActivity(MyFootprintsActivity.this, CommonWebViewActivity.class, false,
                                            "h5_path", newsEntity.getInfoH5Url());
                                } else {
                                    Utils.gotoActivity(MyFootprintsActivity.this, PicsNewsDetailsActivity.class, false,
                                            "newsId", getNewId(newsEntity));
                                }
                                break;
                            case "1":
                                Utils.gotoActivity(MyFootprintsActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                break;
                            case "2":
                                Utils.gotoActivity(MyFootprintsActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                                break;
                        }
                        break;

                    case R.id.ll_share:
                        switch (newsEntity.getInformationType()) {
                            case "0":

                                // Uses the first entry of the comma-separated image list, for
                                // example "a.jpg,b.jpg" gives "a.jpg". A fixed label replaces
                                // empty content, and the two listeners handle the share result and
                                // the in-app forward.
                                CommonUtils.showShare(MyFootprintsActivity.this, newsEntity.getTitle(),
                                        newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0],
                                        platformActionListener,
                                        onClickListener);
                                break;
                            case "1":

                                // Video and audio shares take the cover as the image instead of
                                // splitting an image list.
                                CommonUtils.showShare(MyFootprintsActivity.this, newsEntity.getTitle(),
                                        newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                        platformActionListener,
                                        onClickListener);
                                break;
                            case "2":

                                CommonUtils.showShare(MyFootprintsActivity.this, newsEntity.getTitle(),
                                        newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                        platformActionListener,
                                        onClickListener);
                                break;
                        }
                        break;
                    case R.id.ll_praise:
                        praise(newsEntity);
                        break;
                    case R.id.iv_more:
                        // Flips the row's checked flag, which getSelectedIds reads later; the
                        // whole list is then redrawn.
                        if (newsEntity.isChecked()) {
                            newsEntity.setChecked(false);
                        } else {
                            newsEntity.setChecked(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Data source "2" swaps in the original id, for example id "9" with originalId "4" returns
     * "4". Every other source keeps getId.
     */
    private String getNewId(NewsEntity newsEntity) {
        String id = newsEntity.getId();
        if ("2".equals(newsEntity.getDataSources())) {
            id = newsEntity.getOriginalId();
        }
        return id;
    }

    /**
     * Collects the ids of checked rows in list order and joins them with commas. For example,
     * checked ids "12" and "15" give "12,15", and no checked rows give "".
     */
    private String getSelectedIds() {
        List<NewsEntity> list = mAdapter.getData();
        List<String> ids = new ArrayList<>();
        if (!Utils.isListEmpty(list)) {
            for (NewsEntity entity : list) {
                if (entity.isChecked()) {
                    ids.add(entity.getId());
                }
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Clears every checked flag so a new edit session starts with nothing selected.
     */
    private void setDataToOriginal() {
        List<NewsEntity> list = mAdapter.getData();
        if (Utils.isListEmpty(list)) {
            return;
        }
        for (NewsEntity entity : list) {
            if (entity.isChecked()) {
                entity.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every row as checked and redraws.
     */
    private void setDataAllChecked() {
        List<NewsEntity> list = mAdapter.getData();
        if (Utils.isListEmpty(list)) {
            return;
        }
        for (NewsEntity entity : list) {
            entity.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Share callbacks passed to CommonUtils.showShare. On completion the platform's sortId picks
     * the way code: sortId 1 or 2 gives "0", anything else gives "1". The forward is recorded for
     * the newsEntity field.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            int sortId = platform.getSortId();
            String way = (1 == sortId || 2 == sortId) ? "0" : "1";
            forward(newsEntity.getId(), way);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toast("分享取消");
        }
    };

    private void forward(String id, String way) {
        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(), new ForwardForm(way, id, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity baseEntity) {
                        // Raises the forward count of newsEntity by one locally instead of
                        // refetching. For example, 5 becomes 6 before the redraw.
                        int c = newsEntity.getRecordList().getForwardVolume();
                        ++c;
                        newsEntity.getRecordList().setForwardVolume(c);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Second listener given to showShare; it opens ForwardNewsActivity with the item saved in
     * newsEntity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.gotoActivity(MyFootprintsActivity.this, ForwardNewsActivity.class, false, "news", newsEntity);
        }
    };

    /**
     * The parameter shadows the field. The callback changes the object passed in, so a later click
     * that replaces the field does not redirect this update.
     */
    private void praise(NewsEntity newsEntity) {
        RxHttp.getInstance().getSyncServer()
                .praise(CommonUtils.getToken(), new PraiseForm(newsEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {

                        // Toggles the like flag between "0" and "1" and moves the count with it:
                        // "0" to "1" adds one, "1" to "0" subtracts one. Any other value leaves
                        // both unchanged, though the list still redraws.
                        if (newsEntity.getIsZan().equals("0")) {
                            newsEntity.setIsZan("1");
                            int c = newsEntity.getRecordList().getZanVolume();
                            ++c;
                            newsEntity.getRecordList().setZanVolume(c);
                        } else if (newsEntity.getIsZan().equals("1")) {
                            newsEntity.setIsZan("0");
                            int c = newsEntity.getRecordList().getZanVolume();
                            --c;
                            newsEntity.getRecordList().setZanVolume(c);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Goes through LocalBroadcastManager, so only broadcasts sent inside this app with
     * MyReceiver.ACTION arrive.
     */
    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyReceiver.ACTION);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(myReceiver, intentFilter);
    }

    /**
     * The null check covers the case where initBroadCast never ran before onDestroy.
     */
    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops the receiver from patching an adapter whose activity is
        // gone.
        unRegisterBroadCast();
    }

    /**
     * Keeps the rows in step with changes made on other screens by editing the adapter's
     * NewsEntity objects in place. The loop variables shadow the newsEntity field.
     */
    class MyReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.zalvivel.broadcast.MyReceiverFilter";

        @Override
        public void onReceive(Context context, Intent intent) {
            // newsEntity is set only by a click, so every broadcast is ignored until the user has
            // tapped a row or one of its children.
            if (null == mAdapter || newsEntity == null) {
                return;
            }
            List<NewsEntity> list = mAdapter.getData();
            // The extras are checked in a fixed order: follow, share, collect, praise, comment. An
            // intent carrying several of them is handled only for the first match.
            if (intent.hasExtra("follow")) {
                FreshEntity entity = (FreshEntity) intent.getSerializableExtra("follow");
                for (NewsEntity newsEntity : list) {
                    // Follow matches on the author's account id, not the news id, so every row by
                    // that author gets the new follow flag.
                    if (newsEntity.getUsAccountEntity().getId().equals(entity.getDataKey())) {
                        if (entity.isDataBooleanValue()) {
                            newsEntity.setIsAtten("1");
                        } else {
                            newsEntity.setIsAtten("0");
                        }
                    }
                }
            } else if (intent.hasExtra("share")) {
                FreshEntity entity = (FreshEntity) intent.getSerializableExtra("share");
                for (NewsEntity newsEntity : list) {
                    // Share matches on the news id and adds one to the forward count of each
                    // matching row.
                    if (newsEntity.getId().equals(entity.getDataKey())) {
                        int c = newsEntity.getRecordList().getForwardVolume();
                        ++c;
                        newsEntity.getRecordList().setForwardVolume(c);
                    }
                }
            } else if (intent.hasExtra("collect")) {
                FreshEntity entity = (FreshEntity) intent.getSerializableExtra("collect");
                for (NewsEntity newsEntity : list) {
                    if (newsEntity.getId().equals(entity.getDataKey())) {
                        // Collect sets the flag from the boolean and moves the collection count by
                        // one in the same direction, without checking the previous flag.
                        if (entity.isDataBooleanValue()) {
                            newsEntity.setIsCollection("1");
                            int c = newsEntity.getRecordList().getCollectionVolume();
                            ++c;
                            newsEntity.getRecordList().setCollectionVolume(c);
                        } else {
                            newsEntity.setIsCollection("0");
                            int c = newsEntity.getRecordList().getCollectionVolume();
                            --c;
                            newsEntity.getRecordList().setCollectionVolume(c);
                        }
                    }
                }
            } else if (intent.hasExtra("praise")) {
                FreshEntity entity = (FreshEntity) intent.getSerializableExtra("praise");
                for (NewsEntity newsEntity : list) {
                    if (newsEntity.getId().equals(entity.getDataKey())) {
                        // A like adds one even if the row is already liked.
                        if (entity.isDataBooleanValue()) {
                            newsEntity.setIsZan("1");
                            int c = newsEntity.getRecordList().getZanVolume();
                            ++c;
                            newsEntity.getRecordList().setZanVolume(c);
                        } else {
                            // An unlike subtracts only when the row is currently liked, so a
                            // repeated unlike broadcast does not subtract twice.
                            if (newsEntity.getIsZan().equals("1")) {
                                newsEntity.setIsZan("0");
                                int c = newsEntity.getRecordList().getZanVolume();
                                --c;
                                newsEntity.getRecordList().setZanVolume(c);
                            }
                        }
                    }
                }
            } else if (intent.hasExtra("comment")) {
                FreshEntity entity = (FreshEntity) intent.getSerializableExtra("comment");
                for (NewsEntity newsEntity : list) {
                    if (newsEntity.getId().equals(entity.getDataKey())) {
                        // Comment sets the count outright from the broadcast's string value
                        // instead of adding to it. For example, "7" makes the count 7.
                        newsEntity.getRecordList().setCommentVolume(Integer.valueOf(entity.getDataValue()));
                    }
                }
            }
            // A single redraw after the branch covers whatever rows were changed.
            mAdapter.notifyDataSetChanged();
        }
    }
}
