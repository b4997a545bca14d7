/*
 * Shows the signed-in user's own articles in a pull-to-refresh list and turns taps on a row or its
 * buttons into detail screens, a doctor page, like, share, and an edit/delete bottom sheet. Pages
 * are fetched from the server by account id, ten at a time. The row last clicked is kept in
 * newsEntity, and its position in mPos, so that later async callbacks act on it: share completion,
 * forward, delete and the dialog actions. Server results are applied to that in-memory entity and
 * the adapter is redrawn, instead of reloading the list. A local broadcast receiver, registered in
 * initMember and unregistered in onDestroy, patches follow, share, collect, praise and comment
 * state sent by other screens. A successful edit comes back through onActivityResult and reloads
 * from page 1.
 */
package com.zalvivel.yaya.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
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

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.NewsListEntity;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.ListByIdForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.news.messages.FreshEntity;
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
import java.util.HashMap;
import java.util.List;

/**
 * 我的文章
 */
public class MyArticlesActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private String isAtten;
    private String isType;
    private HomeNewsAdapter mAdapter;
    /**
     * 1-based page requested by getNewsList. Load-more increments it, and refresh or a successful
     * edit resets it to 1. A failed request rolls it back, so the same page is asked for again
     * next time.
     */
    private int mCurrentPage = 1;
    /**
     * Row last clicked. It is overwritten on every item or child click, and the share listener,
     * forward, the edit/delete dialog and the receiver all read it.
     */
    private NewsEntity newsEntity;
    private MyReceiver myReceiver;
    /**
     * Adapter position from the last child click. delNews removes this index when the server
     * answers, so it must still point at the same row by then.
     */
    private int mPos;
    /**
     * Request code that onActivityResult checks before reloading after an edit screen returns.
     */
    private final int REQUEST_CODE_EDIT = 10000;

    @Override
    public void setLayout() {
        setTitle("我的文章");
        setContentView(R.layout.activity_my_articles);
    }

    /**
     * Builds the list and registers the receiver before the first request. showLoading opens an
     * overlay that both getNewsList callbacks close with finishLoading.
     */
    @Override
    public void initMember() {
        initRecycler();
        //注册广播
        initBroadCast();
        showLoading();
        getNewsList();


    }

    private void initRecycler() {
        // Load-more starts disabled. After each page response, Utils.cancelLoadMore gets the
        // response's current and pages values to settle further paging.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Gap between rows, 6dp converted to pixels for the current screen density.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new HomeNewsAdapter(new ArrayList<>(), "ARTICLES");
        // The empty view is attached before the adapter is set, so an empty first page shows it.
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. getNewsList's onFailure steps
                // it back if the request fails.
                mCurrentPage++;
                getNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, so the response replaces the list instead of
                // appending to it.
                mCurrentPage = 1;
                getNewsList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is read from the adapter's current data by the clicked position, and
                // this also updates the shared newsEntity field.
                newsEntity = (NewsEntity) adapter.getData().get(position);
                // Routes by information type. Any value other than "0", "1" or "2" does nothing.
                switch (newsEntity.getInformationType()) {
                    case "0":
                        // For type "0", data sources "1" and "3" open the web page at
                        // getInfoH5Url. Every other source opens the picture detail screen with
                        // the id chosen by getNewId.
                        if ("1".equals(newsEntity.getDataSources())||("3".equals(newsEntity.getDataSources()))) {
                            //H5页面
                            Utils.gotoActivity(MyArticlesActivity.this, CommonWebViewActivity.class, false, "h5_path", newsEntity.getInfoH5Url());
                        } else {
                            Utils.gotoActivity(MyArticlesActivity.this, PicsNewsDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        }
                        break;
                    case "1":
                        Utils.gotoActivity(MyArticlesActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        // Type "2" passes getId directly, so a data source of "2" is not mapped to
                        // the original id here.
                        Utils.gotoActivity(MyArticlesActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                        break;
                }
            }
        });
        // mPos and newsEntity are stored before the switch so that the async delete and share
        // callbacks later work on this row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPos = position;
                newsEntity = (NewsEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_news_recommend:
                        Utils.gotoActivity(MyArticlesActivity.this, DoctorDetailsActivity.class, false, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        break;
                    case R.id.ll_praise:
                        //点赞
                        praise(newsEntity);
                        break;
                    case R.id.ll_comment:
                        // The comment button repeats the row-click routing, with the same type and
                        // data-source rules.
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
                                    //H5页面
                                    Utils.gotoActivity(MyArticlesActivity.this, CommonWebViewActivity.class, false, "h5_path", newsEntity.getInfoH5Url());
                                } else {
                                    //图文跳转
                                    Utils.gotoActivity(MyArticlesActivity.this, PicsNewsDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                }
                                break;
                            case "1":
                                //视频
                                Utils.gotoActivity(MyArticlesActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                break;
                            case "2":
                                //音频
                                Utils.gotoActivity(MyArticlesActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                                break;
                        }
                        break;

                    case R.id.ll_share:
                        //分享
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                // When content is empty, a fixed label is used as the share text.
                                // The image is the first entry of the comma-separated image list,
                                // so "a.jpg,b.jpg" gives "a.jpg"; the other types use the cover.
                                CommonUtils.showShare(MyArticlesActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0], platformActionListener, onClickListener);
                                break;
                            case "1":
                                CommonUtils.showShare(MyArticlesActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(), platformActionListener, onClickListener);
                                break;
                            case "2":
                                CommonUtils.showShare(MyArticlesActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(),
                                        TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(), platformActionListener, onClickListener);
                                break;
                        }
                        break;
                    case R.id.iv_more:
                        //更多操作
                        showCollectFollowDialog();
                        break;
                }
            }
        });
    }

    /**
     * Chooses the id for detail screens. With data source "2", id "15" and originalId "9", the
     * result is "9"; any other source returns the id unchanged.
     */
    private String getNewId(NewsEntity entity) {
        String newId = entity.getId();
        if ("2".equals(entity.getDataSources())) {
            newId = entity.getOriginalId();
        }
        return newId;
    }

    /**
     * Extra click handler given to showShare. It opens ForwardNewsActivity with whatever
     * newsEntity holds when it is tapped.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.gotoActivity(MyArticlesActivity.this, ForwardNewsActivity.class, false, "news", newsEntity);
        }

    };

    /**
     * Reuses the follow/collect dialog layout and relabels its two text views as edit and delete.
     */
    private void showCollectFollowDialog() {
        new XXDialog(this, R.layout.dialog_follow_collect_news) {
            @Override
            public void convert(DialogViewHolder holder) {
                // The two views are looked up by their layout ids and given new labels, so the
                // click handlers below are bound to those same ids.
                TextView mCollect = (TextView) holder.getView(R.id.d_collect_text);
                TextView mFollow = (TextView) holder.getView(R.id.d_follow_text);
                mCollect.setText("编辑");
                mFollow.setText("删除");
                //编辑
                holder.setOnClick(R.id.d_collect_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //对需要编辑的文章内容进行缓存(需要注意缓存不同类型数据)
                        CommonUtils.saveEditData(newsEntity);
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                //跳转图文编辑界面
                                Utils.gotoActivityForResult(MyArticlesActivity.this, EditPictureNewsActivity.class, "news", "", REQUEST_CODE_EDIT);
                                break;
                            case "1":
                                Utils.gotoActivityForResult(MyArticlesActivity.this, EditVideoNewsActivity.class, "news", "", REQUEST_CODE_EDIT);
                                break;
                            case "2":
                                Utils.gotoActivityForResult(MyArticlesActivity.this, EditVoiceNewsActivity.class, "news", "", REQUEST_CODE_EDIT);
                                break;

                        }
                        // Every branch falls through to dismiss, including types with no editor.
                        dismiss();
                    }
                });
                //删除
                holder.setOnClick(R.id.d_follow_text, v -> {
                    // Delete sends getId, not getNewId, whatever the data source is.
                    delNews(newsEntity.getId());
                    dismiss();
                });
                //取消
                holder.setOnClick(R.id.btn_d_cancel, v -> dismiss());
            }
        }.fromBottom().backgroundLight(0.5).fullWidth().showDialog();
    }

    /**
     * On success, the deletion is announced to other screens with the id as key, and then the row
     * at mPos is removed locally.
     */
    private void delNews(String newsId) {
        RxHttp.getInstance()
                .getSyncServer()
                .delNews(CommonUtils.getToken(), newsId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {

                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(newsId);
                        CommonUtils.sendRefreshBroadCast(MyArticlesActivity.this, "delete", freshEntity);
                        // Removal is by the stored position and not by id. The full
                        // notifyDataSetChanged afterwards redraws every row.
                        mAdapter.remove(mPos);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Toggles the favourite state of newsEntity only after the server call succeeds, so a failed
     * request leaves the row unchanged and shows the error message.
     */
    private void collection(String newsId) {
        RxHttp.getInstance().getSyncServer()
                .collection(CommonUtils.getToken(), new PraiseForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        if (newsEntity != null) {
                            // "0" becomes "1" and the count goes up by one, so 3 becomes 4. Any
                            // other value becomes "0" and the count goes down by one.
                            if (newsEntity.getIsCollection().equals("0")) {//没有收藏
                                newsEntity.setIsCollection("1");//点击收藏
                                int size = newsEntity.getRecordList().getCollectionVolume() + 1;
                                newsEntity.getRecordList().setCollectionVolume(size);
                            } else {
                                newsEntity.setIsCollection("0");//点击取消收藏
                                int size = newsEntity.getRecordList().getCollectionVolume() - 1;
                                newsEntity.getRecordList().setCollectionVolume(size);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * The parameter hides the field of the same name, so the update lands on the entity that was
     * clicked even if newsEntity changes meanwhile.
     */
    private void praise(NewsEntity newsEntity) {
        RxHttp.getInstance()
                .getSyncServer()
                .praise(CommonUtils.getToken(), new PraiseForm(newsEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Only "0" and "1" toggle. Any other value leaves the count as it is, but
                        // the list is still redrawn.
                        if (newsEntity.getIsZan().equals("0")) {
                            newsEntity.setIsZan("1");//点赞
                            int size = newsEntity.getRecordList().getZanVolume() + 1;
                            newsEntity.getRecordList().setZanVolume(size);
                        } else if (newsEntity.getIsZan().equals("1")) {
                            newsEntity.setIsZan("0");//取消点赞
                            int size = newsEntity.getRecordList().getZanVolume() - 1;
                            newsEntity.getRecordList().setZanVolume(size);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    //信息流
    private void getNewsList() {
        // The account id is passed twice, with the current page and a fixed page size of 10.
        RxHttp.getInstance().getSyncServer()
                .getNewsListById(CommonUtils.getToken(), new ListByIdForm(CommonUtils.getUserAccountId(), CommonUtils.getUserAccountId(), mCurrentPage, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsListEntity>(this) {
                    @Override
                    public void onSuccess(NewsListEntity entity) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // 没有更多数据时停止加载更多
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getData().getCurrent(), entity.getData().getPages());
                        // A page above 1 is appended, so page 2 adds its 10 records after the
                        // first 10. Page 1 (first load, refresh or post-edit reload) replaces the
                        // whole list.
                        if (entity.getData().getCurrent() > 1) {
                            mAdapter.addData(entity.getData().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getData().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // A failed load of page 3 takes mCurrentPage back to 2, so the next
                        // load-more asks for 3 again. Page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });

    }

    /**
     * Once a share completes, the platform's sort id picks the share type sent to the server: 1 or
     * 2 send "0", and all others send "1".
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int finalAction, HashMap<String, Object> hashMap) {
            int index = platform.getSortId();
            String forwardTo;
            switch (index) {
                case 1:
                case 2:
                    forwardTo = "0";
                    break;
                default:
                    forwardTo = "1";
                    break;
            }
            // Uses newsEntity as it stands when the callback fires, which is the row whose share
            // button was last clicked.
            forward(newsEntity.getId(), forwardTo);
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

    /**
     * Records the forward on the server. Only on success is the forward count of newsEntity raised
     * by one and the list redrawn.
     */
    private void forward(String newsId, String shareType) {
        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(), new ForwardForm(shareType, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        newsEntity.getRecordList().setForwardVolume(newsEntity.getRecordList().getForwardVolume() + 1);
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The super call runs first so that BaseActivity sees every result. Results from other
        // request codes, or a cancelled edit, change nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit reloads the list and clears the cached article. The reload starts
        // again from page 1, so the whole list is replaced.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            //刷新
            mCurrentPage = 1;
            getNewsList();

            //销毁
            CommonUtils.clearEditData();
        }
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
     * The receiver object is made once and reused. It is registered with LocalBroadcastManager, so
     * it gets only in-process broadcasts whose action is MyReceiver.ACTION.
     */
    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyReceiver.ACTION);//给filter添加接收的广播类型
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, filter);
    }

    /**
     * Unregisters only when a receiver was created, because LocalBroadcastManager is keyed by that
     * instance.
     */
    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void setHandler() {

    }

    /**
     * Clears the cached edit data even when the user leaves without a successful edit, then stops
     * listening for broadcasts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //共享销毁
        CommonUtils.clearEditData();
        unRegisterBroadCast();
    }

    /**
     * Inner class, so it can change the activity's adapter data directly. Senders tell it what
     * changed through the extra key they use.
     */
    class MyReceiver extends BroadcastReceiver {
        /**
         * Senders must use this exact action string, or the filter built in initBroadCast will not
         * match.
         */
        public static final String ACTION = "com.zalvivel.broadcast.MyReceiverFilter";

        @Override
        public void onReceive(Context context, Intent intent) {
            //根据广播携带的数据类型更新列表
            if (mAdapter == null) {
                return;
            }
            // newsEntity starts out null, so broadcasts are applied only after at least one row
            // has been clicked.
            if (newsEntity == null) {
                return;
            }
            // This is the adapter's live list, so the changes below show up after the single
            // notifyDataSetChanged at the end.
            List<NewsEntity> data = mAdapter.getData();

            // Only the first matching extra is handled, checked in the order follow, share,
            // collect, praise, comment.
            if (intent.hasExtra("follow")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("follow");
                for (NewsEntity entity : data) {
                    // Follow state is matched on the author's account id and not the article id,
                    // so every row by that author changes.
                    if (entity.getUsAccountEntity().getId().equals(freshEntity.getDataKey())) {
                        if (freshEntity.isDataBooleanValue()) {
                            entity.setIsAtten("1");
                        } else {
                            entity.setIsAtten("0");
                        }
                    }
                }
            } else if (intent.hasExtra("share")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("share");
                for (NewsEntity entity : data) {
                    // Each article whose id matches the key gets one more forward.
                    if (entity.getId().equals(freshEntity.getDataKey())) {
                        int size1 = entity.getRecordList().getForwardVolume() + 1;
                        entity.getRecordList().setForwardVolume(size1);
                    }
                }
            } else if (intent.hasExtra("collect")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("collect");
                for (NewsEntity entity : data) {
                    if (entity.getId().equals(freshEntity.getDataKey())) {
                        // true sets "1" and adds one to the favourite count; false sets "0" and
                        // subtracts one, whatever the row held before.
                        if (freshEntity.isDataBooleanValue()) {
                            entity.setIsCollection("1");
                            int size1 = entity.getRecordList().getCollectionVolume() + 1;
                            entity.getRecordList().setCollectionVolume(size1);
                        } else {
                            entity.setIsCollection("0");
                            int size = entity.getRecordList().getCollectionVolume() - 1;
                            entity.getRecordList().setCollectionVolume(size);
                        }
                    }
                }
            } else if (intent.hasExtra("praise")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("praise");
                for (NewsEntity entity : data) {
                    if (entity.getId().equals(freshEntity.getDataKey())) {
                        // true always sets "1" and adds one. false subtracts only when the row is
                        // currently "1", so a repeated un-like leaves the count alone.
                        if (freshEntity.isDataBooleanValue()) {
                            entity.setIsZan("1");//点赞
                            int size = entity.getRecordList().getZanVolume() + 1;
                            entity.getRecordList().setZanVolume(size);
                        } else {
                            if (entity.getIsZan().equals("1")) {
                                entity.setIsZan("0");//取消点赞
                                int size = entity.getRecordList().getZanVolume() - 1;
                                entity.getRecordList().setZanVolume(size);
                            }
                        }
                    }
                }
            } else if (intent.hasExtra("comment")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("comment");
                for (NewsEntity entity : data) {
                    if (entity.getId().equals(freshEntity.getDataKey())) {
                        // The comment count is replaced, not added to: a value of "12" sets it to
                        // 12. A value that is not numeric makes Integer.valueOf throw
                        // NumberFormatException.
                        entity.getRecordList().setCommentVolume(Integer.valueOf(freshEntity.getDataValue()));
                    }
                }
            }
            // A single full redraw covers whichever branch ran, even when no row matched.
            mAdapter.notifyDataSetChanged();

        }

    }
}
