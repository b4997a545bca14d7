/*
 * Shows the signed-in user's saved news items in a paged list, where they can open, like, share or
 * remove them. getCollections requests one page of ten records into mAdapter, and every later
 * action reads or changes that adapter's data. The edit toggle, the item click handlers and the
 * local broadcast receiver all share the isEdit flag and the last-touched newsEntity. Removal
 * sends the comma-joined ids of checked rows and then reloads from page one. The receiver is
 * registered in initMember and unregistered in onDestroy, so it only patches rows while the
 * activity is alive.
 */
package com.zalvivel.yaya.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

/**
 * Lists the collected items, with an edit mode in which rows can be checked and removed in one
 * request.
 */
public class MyCollectionsActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the loaded rows, and its data list is the only list of records kept here; paging
     * appends to it and a first-page load replaces it.
     */
    private HomeNewsAdapter mAdapter;
    /**
     * One-based page index sent with each list request; load-more raises it before the call and a
     * failed request rolls it back.
     */
    private int mCurrentPage = 1;
    /**
     * Row most recently touched by an item or child click, read later by the share callbacks,
     * forward and the receiver's guard.
     */
    private NewsEntity newsEntity;
    private int mPos;

    @BindView(R.id.my_collect_cancel)
    TextView myCollectCancel;
    /**
     * True while the toolbar's right button is in its done state; row navigation is blocked and
     * only the check toggle reacts.
     */
    private boolean isEdit;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Passed to the share sheet as its extra action, it opens the forward screen for the row that
     * was shared.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.gotoActivity(MyCollectionsActivity.this, ForwardNewsActivity.class, false, "news", newsEntity);
        }
    };
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Platforms with sort id 1 or 2 send add type "0" and every other platform sends "1",
            // so a platform with sort id 3 sends "1".
            int sortId = platform.getSortId();
            forward(newsEntity.getId(), (sortId == 1 || sortId == 2) ? "0" : "1");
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
     * The right toolbar button starts hidden and is shown by getCollections only once at least one
     * record is loaded.
     */
    @Override
    public void setLayout() {
        setTitle("我的收藏");
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.GONE);
        setContentView(R.layout.activity_my_collections);
    }

    @Override
    public void setHandler() {

    }

    /**
     * initRecycler must run before getCollections, because the response handler writes into
     * mAdapter.
     */
    @Override
    public void initMember() {
        myCollectCancel.setText("取消收藏");
        initRecycler();
        showLoading();
        getCollections();
        initBroadCast();
    }

    private void initRecycler() {
        // Pull-to-refresh and load-more both start disabled here; the listener set in setListener
        // only fires once the layout enables them again.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //解决itemChanged 闪烁
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //条目间距
        final SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);
        //新闻列表
        mAdapter = new HomeNewsAdapter(new ArrayList<NewsEntity>(), "PERSON");
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Requests page mCurrentPage with a page size of 10 for the current account and merges the
     * result into the adapter.
     */
    private void getCollections() {
        RxHttp.getInstance().getSyncServer().collectionList(CommonUtils.getToken(), new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CollectListEntity>(this) {
                    @Override
                    public void onSuccess(CollectListEntity collectListEntities) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // The current page and total page count from the response are handed to
                        // Utils.cancelLoadMore together with the refresh layout.
                        Utils.cancelLoadMore(smartRefreshLayout, collectListEntities.getPage().getCurrent(), collectListEntities.getPage().getPages());
                        // A current page above 1 appends records and page 1 replaces them; for
                        // example a response for page 2 of 3 adds ten rows after the first ten.
                        if (1 < collectListEntities.getPage().getCurrent()) {
                            mAdapter.addData(collectListEntities.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(collectListEntities.getPage().getRecords());
                        }
                        // With no rows the edit button and the cancel bar are hidden, so the user
                        // cannot enter edit mode on an empty list.
                        if (mAdapter.getData().size() < 1) {
                            mTvRight.setVisibility(View.GONE);
                            myCollectCancel.setVisibility(View.GONE);
                        } else {
                            mTvRight.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Undoes the increment made by load-more, so after a failed request for
                        // page 3 the index returns to 2 and the next load-more asks for page 3
                        // again.
                        if (mCurrentPage > 1) mCurrentPage--;
                        toast(errorMsg);
                    }
                });
    }

    private void delCollections(String collId) {
        // collId may hold several ids joined by commas, as built by getSelectedIds, and the form
        // carries the fixed flag "0".
        RxHttp.getInstance().getSyncServer().collBroUpdate(CommonUtils.getToken(), new DelColBroForm(collId, CommonUtils.getUserAccountId(), "0"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity EmptyEntity) {
                        // After removal the list is fetched again from page one instead of
                        // dropping rows locally, so the server decides what remains.
                        mCurrentPage = 1;
                        getCollections();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode clears every check mark first, so earlier selections never
                // carry into a new edit session.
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
                // Forces every row to rebind so the adapter's edit state shows on all visible
                // items.
                mAdapter.notifyDataSetChanged();
            }
        });

        myCollectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means no row is checked; the request is sent only when at least
                // one id was collected.
                String selectedIds = getSelectedIds();
                LogUtils.e(selectedIds);
                if (TextUtils.isEmpty(selectedIds)) {
                    toast("请选择要取消项");
                    return;
                }
                delCollections(selectedIds);
            }
        });
        // Load-more raises the page before fetching and refresh resets it to 1, matching how
        // getCollections decides between append and replace.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getCollections();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getCollections();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a row tap does nothing, so only the check toggle in the child
                // listener can change the selection.
                if (isEdit) return;
                newsEntity = (NewsEntity) adapter.getData().get(position);
                // Routes by information type: "0" opens the web view when the data source is "1"
                // or "3" and the picture detail screen otherwise, "1" opens the video screen and
                // "2" the voice screen; any other value does nothing.
                switch (newsEntity.getInformationType()) {
                    case "0":
                        if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {//网页
                            Utils.gotoActivity(MyCollectionsActivity.this, CommonWebViewActivity.class, false, "h5_path", newsEntity.getInfoH5Url());
                        } else {
                            // Picture and video screens get the id from getNewId, while the voice
                            // case below passes the row's own id.
                            Utils.gotoActivity(MyCollectionsActivity.this, PicsNewsDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        }
                        break;
                    case "1":
                        Utils.gotoActivity(MyCollectionsActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        Utils.gotoActivity(MyCollectionsActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode only the iv_more view passes through; the avatar, comment, praise
                // and share views are ignored until editing ends.
                if (isEdit && view.getId() != R.id.iv_more) return;
                mPos = position;
                newsEntity = (NewsEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_more:
                        // Flips the row's checked flag; getSelectedIds later reads this flag to
                        // build the removal list.
                        if (newsEntity.isChecked()) {
                            newsEntity.setChecked(false);
                        } else {
                            newsEntity.setChecked(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_news_recommend://专家推荐
                        Utils.gotoActivity(MyCollectionsActivity.this, DoctorDetailsActivity.class, false, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        break;
                    case R.id.iv_user_avatar://点个人头像
                        Utils.gotoActivity(MyCollectionsActivity.this, PersonalHomepageActivity.class, false, "userEntity", newsEntity.getUsAccountEntity());
                        break;
                    case R.id.ll_comment://评论
                        // The comment view follows the same type routing as a plain row tap.
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {//网页
                                    Utils.gotoActivity(MyCollectionsActivity.this, CommonWebViewActivity.class, false, "h5_path", newsEntity.getInfoH5Url());
                                } else {
                                    Utils.gotoActivity(MyCollectionsActivity.this, PicsNewsDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                }
                                break;
                            case "1":
                                Utils.gotoActivity(MyCollectionsActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                break;
                            case "2":
                                Utils.gotoActivity(MyCollectionsActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                                break;
                        }
                        break;
                    case R.id.ll_praise://点赞
                        praise(newsEntity);
                        break;
                    case R.id.ll_share://分享
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                // For type "0" the share image is the first entry of the
                                // comma-separated image string, so "a.jpg,b.jpg" shares "a.jpg";
                                // an empty content falls back to a fixed description.
                                CommonUtils.showShare(MyCollectionsActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(), TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0], platformActionListener, onClickListener);
                                break;
                            case "1":
                                // Video and voice rows share their cover instead, or an empty
                                // string when it has none.
                                CommonUtils.showShare(MyCollectionsActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(), TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(), platformActionListener, onClickListener);
                                break;
                            case "2":
                                CommonUtils.showShare(MyCollectionsActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(), TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(), platformActionListener, onClickListener);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Rows whose data source is "2" resolve to their original id and all others keep their own id.
     */
    private String getNewId(NewsEntity entity) {
        String id = entity.getId();
        if ("2".equals(entity.getDataSources())) {//取原文id
            id = entity.getOriginalId();
        }
        return id;
    }

    /**
     * Collects the ids of checked rows in list order and joins them with commas, so checked rows
     * "7" and "9" give "7,9"; no checked rows gives an empty string.
     */
    private String getSelectedIds() {
        List<NewsEntity> list = mAdapter.getData();
        List<String> ids = new ArrayList<>();
        if (Utils.isListEmpty(list)) return "";
        for (NewsEntity entity : list) {
            if (entity.isChecked()) {
                ids.add(entity.getId());
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Unchecks every row and refreshes the list; it returns early without a refresh when the list
     * is empty.
     */
    private void setDataToOriginal() {
        List<NewsEntity> list = mAdapter.getData();
        if (Utils.isListEmpty(list)) return;
        for (NewsEntity entity : list) {
            if (entity.isChecked()) {
                entity.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every row and refreshes the list, returning early on an empty list.
     */
    private void setDataAllChecked() {
        List<NewsEntity> list = mAdapter.getData();
        if (Utils.isListEmpty(list)) return;
        for (NewsEntity entity : list) {
            entity.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reports a share to the server, and on success raises the forward count on newsEntity by one
     * and redraws the list.
     */
    private void forward(String newsId, String addType) {
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(), new ForwardForm(addType, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity EmptyEntity) {
                        int forwardVolume = newsEntity.getRecordList().getForwardVolume();
                        newsEntity.getRecordList().setForwardVolume(forwardVolume + 1);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends a like request for the given row and, on success, flips its like flag locally instead
     * of reloading the list.
     */
    private void praise(NewsEntity newsEntity) {
        RxHttp.getInstance().getSyncServer().praise(CommonUtils.getToken(), new PraiseForm(newsEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity EmptyEntity) {
                        // "0" becomes "1" with the like count raised by one, and "1" becomes "0"
                        // with it lowered by one, so a row at 4 likes goes to 5 or 3; any other
                        // value leaves the row unchanged, though the list still redraws.
                        if (newsEntity.getIsZan().equals("0")) {
                            newsEntity.setIsZan("1");
                            int zanVolume = newsEntity.getRecordList().getZanVolume() + 1;
                            newsEntity.getRecordList().setZanVolume(zanVolume);
                        } else if (newsEntity.getIsZan().equals("1")) {
                            newsEntity.setIsZan("0");
                            int zanVolume = newsEntity.getRecordList().getZanVolume() - 1;
                            newsEntity.getRecordList().setZanVolume(zanVolume);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered by initBroadCast so it receives no broadcasts after
        // the activity is destroyed.
        unRegisterBroadCast();
    }

    private MyReceiver myReceiver;

    /**
     * Reuses one receiver instance and listens only for MyReceiver.ACTION on the app-local
     * broadcast manager.
     */
    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyReceiver.ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);
    }

    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }
    }

    /**
     * Updates rows in place when other screens report follow, share, collect, like or comment
     * changes through a local broadcast.
     */
    class MyReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.zalvivel.broadcast.MyReceiverFilter";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == mAdapter || null == newsEntity) return;
            List<NewsEntity> data = mAdapter.getData();
            // Only the first matching extra is handled, checked in the order follow, share,
            // collect, praise, comment, so an intent carrying both "share" and "praise" updates
            // only the forward count.
            if (intent.hasExtra("follow")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("follow");
                for (NewsEntity newsEnty : data) {
                    // Follow changes match on the author's account id, so every row by that author
                    // is updated, not just one.
                    if (newsEnty.getUsAccountEntity().getId().equals(freshEntity.getDataKey())) {
                        if (freshEntity.isDataBooleanValue()) {
                            newsEnty.setIsAtten("1");
                        } else {
                            newsEnty.setIsAtten("0");
                        }
                    }
                }
            } else if (intent.hasExtra("share")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("share");
                for (NewsEntity newsEnty : data) {
                    if (newsEnty.getId().equals(freshEntity.getDataKey())) {
                        int forwardVolume = newsEnty.getRecordList().getForwardVolume();
                        newsEnty.getRecordList().setForwardVolume(forwardVolume + 1);
                    }
                }
            } else if (intent.hasExtra("collect")) {
                // A collect change reloads from page one instead of editing rows, since the set of
                // saved items itself may have changed.
                mCurrentPage = 1;
                getCollections();
            } else if (intent.hasExtra("praise")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("praise");
                for (NewsEntity newsEnty : data) {
                    if (newsEnty.getId().equals(freshEntity.getDataKey())) {
                        // A true value sets the like flag and adds one whatever the row's current
                        // state, while a false value subtracts one only when the row was liked, so
                        // a row with 2 likes drops to 1 only if its flag was "1".
                        if (freshEntity.isDataBooleanValue()) {
                            newsEnty.setIsZan("1");
                            int zanVolume = newsEnty.getRecordList().getZanVolume() + 1;
                            newsEnty.getRecordList().setZanVolume(zanVolume);
                        } else {
                            if (newsEnty.getIsZan().equals("1")) {
                                newsEnty.setIsZan("0");
                                int zanVolume = newsEnty.getRecordList().getZanVolume() - 1;
                                newsEnty.getRecordList().setZanVolume(zanVolume);
                            }
                        }
                    }
                }
            } else if (intent.hasExtra("comment")) {
                FreshEntity freshEntity = (FreshEntity) intent.getSerializableExtra("comment");
                for (NewsEntity newsEnty : data) {
                    if (newsEnty.getId().equals(freshEntity.getDataKey())) {
                        // The comment count is replaced rather than incremented, and
                        // Integer.valueOf throws NumberFormatException if the data value is not a
                        // number.
                        newsEnty.getRecordList().setCommentVolume(Integer.valueOf(freshEntity.getDataValue()));
                    }
                }
            }
            // One redraw after the branch covers every row changed above; in the collect branch it
            // redraws the current data before the new page arrives.
            mAdapter.notifyDataSetChanged();
        }
    }
}
