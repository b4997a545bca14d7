/*
 * Shows a paged list of items for one news id in a RecyclerView and handles the actions users take
 * on each row. getNewsInfo fetches pages into videoDetailsAdapter, with currentPage tracking which
 * page was asked for. A row's child click stores that row in mPos and newsEntity. The more dialog,
 * the share callbacks, forward, collection and delNews read those two fields later, so they act on
 * the last clicked row. Each network action changes the entity in memory and redraws the adapter,
 * and lifecycle and scroll events are passed on to GSYVideoManager so video playback follows the
 * screen.
 */
package com.zalvivel.yaya.news;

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

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.NewsVideoInfoEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDetailsActivity extends BaseActivity {

    /**
     * One-based page index sent as current in NewsInfoForm; onLoadMore raises it, onRefresh resets
     * it to 1, and a failed request lowers it again when it is above 1.
     */
    private int currentPage = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private VideoDetailsAdapter videoDetailsAdapter;
    /**
     * Taken from the "newsId" intent extra and reused unchanged for every page request; it is null
     * if the extra is absent.
     */
    private String newsId;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("视频详情");
    }

    @Override
    public void initMember() {
        // The adapter must exist before getNewsInfo starts, because the response callback writes
        // straight into videoDetailsAdapter.
        initRecycler();
        newsId = getIntent().getStringExtra("newsId");
        getNewsInfo(newsId);
    }

    /**
     * Kept as a field so the scroll listener can ask which positions are on screen.
     */
    LinearLayoutManager linearLayoutManager;

    private void initRecycler() {
        // Both gestures start switched off, so the listener set in setListener only fires if
        // something later enables them.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 6dp gap between rows, converted to pixels for this screen; the start and edge-side
        // padding flags are both off.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(6f));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(decoration);

        // Starts empty; getNewsInfo fills it.
        videoDetailsAdapter = new VideoDetailsAdapter(new ArrayList<>());
        recyclerView.setAdapter(videoDetailsAdapter);
    }


    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; if it fails, onFailure steps it back so
                // the same page is asked for next time.
                currentPage += 1;
                getNewsInfo(newsId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so the response replaces the list through setNewData instead of
                // being appended.
                currentPage = 1;
                getNewsInfo(newsId);
            }
        });

        //新闻的点击事件
        videoDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Later callbacks read these two fields: delNews removes the row at mPos, and the
                // dialog, share and collection code read newsEntity.
                mPos = position;
                newsEntity = (NewsEntity) adapter.getData().get(position);
                // For type "5" the row's knowData is turned into JSON and parsed back as a new
                // NewsEntity. Every action below then works on that embedded item, and changes
                // made through newsEntity land on this new object, not on the object stored in the
                // adapter.
                if ("5".equals(newsEntity.getInformationType())) {
                    newsEntity = JSONObject.parseObject(JSONObject.toJSONString(newsEntity.getKnowData()), NewsEntity.class);
                }
                switch (view.getId()) {
                    case R.id.ll_praise:
                        if (!Utils.isLogin(VideoDetailsActivity.this)) {
                            Utils.goLogin(VideoDetailsActivity.this);
                            return;
                        }
                        praise(newsEntity);
                        break;
                    case R.id.tv_news_recommend:
                        // Opens the doctor page only if a doctor is attached and its isDel flag is
                        // not "1"; otherwise a toast says the doctor no longer exists.
                        if (newsEntity.getInforDoctor() != null && !"1".equals(newsEntity.getInforDoctor().getIsDel())) {
                            Utils.gotoActivity(VideoDetailsActivity.this, DoctorDetailsActivity.class, false, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        } else {
                            toast("该医生已不存在");
                        }
                        break;
                    case R.id.ll_share:
                        if (!Utils.isLogin(VideoDetailsActivity.this)) {
                            Utils.goLogin(VideoDetailsActivity.this);
                            return;
                        } else {
                            // The type picks the fallback description and the image. Type "0" uses
                            // the first comma-separated image ("a.jpg,b.jpg" gives "a.jpg"), and
                            // types "1" and "2" use the cover. Any other type opens no share
                            // sheet.
                            switch (newsEntity.getInformationType()) {
                                case "0":
                                    CommonUtils.showShare(VideoDetailsActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(), TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0], platformActionListener, onClickListener);
                                    break;
                                case "1":
                                    CommonUtils.showShare(VideoDetailsActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(), TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(), platformActionListener, onClickListener);
                                    break;
                                case "2":
                                    CommonUtils.showShare(VideoDetailsActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(), TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(), platformActionListener, onClickListener);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case R.id.ll_comment:
                        Utils.gotoActivity(VideoDetailsActivity.this, CommentActivity.class, false, "newsId", newsEntity.getId());
                        break;
                    case R.id.iv_user_avatar:
                        Utils.gotoActivity(VideoDetailsActivity.this, PersonalHomepageActivity.class, false, "userEntity", newsEntity.getUsAccountEntity());
                        break;
                    case R.id.iv_more:
                        showCollectFollowDialog();
                        break;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Positions from the latest scroll event, refreshed on every onScrolled call.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // The playing row is released once it is off screen, unless the player is in
                    // full screen. For example, if row 3 is playing and rows 5 to 9 are visible,
                    // the video is released and row 3 is rebound to its idle state.
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        if (!GSYVideoManager.isFullState(VideoDetailsActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            videoDetailsAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });

    }

    /**
     * 新闻详情点击分享之后转发
     */
    private void forward(String newsIds, String informationType) {
        // Sends the share type, the item id and the current user's account id.
        ForwardForm forwardForm = new ForwardForm(informationType, newsIds, CommonUtils.getUserAccountId());

        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(), forwardForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Raises the forward count on the shared newsEntity by one, then redraws
                        // every row.
                        int forwardVolume = newsEntity.getRecordList().getForwardVolume() + 1;
                        newsEntity.getRecordList().setForwardVolume(forwardVolume);
                        videoDetailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private int mPos;

    private void getNewsInfo(String newsId) {
        NewsInfoForm newsInfoForm = new NewsInfoForm(newsId, CommonUtils.getUserAccountId());
        newsInfoForm.setCurrent(currentPage);
        // Ten items per page.
        newsInfoForm.setSize(10);
        RxHttp.getInstance().getSyncServer()
                .getNewsVideoInfo(CommonUtils.getToken(), newsInfoForm)
                .compose(RxSchedulers.<NewsVideoInfoEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsVideoInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(NewsVideoInfoEntity entity) {
                        // The refresh and load indicators are stopped first, so they stop even
                        // when the early return below is taken.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // With no cmsInforEntity the rest of the response is ignored: the list is
                        // left untouched.
                        if (entity.getCmsInforEntity() == null) {
                            return;
                        }
                        // The page number and page count come from the server response, not from
                        // currentPage.
                        Utils.cancelLoadMore(smartRefresh, entity.getCmsInforEntity().getCurrent(), entity.getCmsInforEntity().getPages());
                        // The server's page number chooses between append and replace: page 1
                        // replaces the list and page 2 or later is added at the end.
                        if (1 < entity.getCmsInforEntity().getCurrent()) {
                            videoDetailsAdapter.addData(entity.getCmsInforEntity().getRecords());
                        } else {
                            videoDetailsAdapter.setNewData(entity.getCmsInforEntity().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Rolls back a failed load-more. If page 3 fails, currentPage goes back to
                        // 2 and the next load-more asks for 3 again; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage -= 1;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                    }
                });
    }

    /**
     * 弹出与此项目有关的一些操作
     */
    private void showCollectFollowDialog() {
        // Not logged in sends the user to login and shows no dialog.
        if (!Utils.isLogin(this)) {
            Utils.goLogin(this);
            return;
        }
        new XXDialog(this, R.layout.dialog_follow_collect_news) {

            @Override
            public void convert(DialogViewHolder holder) {
                TextView collectText = (TextView) holder.getView(R.id.d_collect_text);
                TextView followText = (TextView) holder.getView(R.id.d_follow_text);
                // isCollection "0" means the item is not yet collected, so the button offers to
                // collect it; any other value offers to uncollect.
                if (newsEntity.getIsCollection().equals("0")) {
                    collectText.setText("收藏");
                } else {
                    collectText.setText("取消收藏");
                }
                // When isType is "0" the second button deletes the item; otherwise it follows or
                // unfollows the author, depending on isAtten.
                if (newsEntity.getIsType().equals("0")) {
                    followText.setText("删除");
                } else {
                    if (newsEntity.getIsAtten().equals("0")) {
                        followText.setText("关注");
                    } else {
                        followText.setText("取消关注");
                    }
                }
                holder.setOnClick(R.id.d_collect_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collection(newsEntity.getId());
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.d_follow_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsEntity.getIsType().equals("0")) {
                            delNews(newsEntity.getId());
                        } else {
                            // Records the follow state before the request, so attention's success
                            // callback knows which way to flip it.
                            isFollowed = !newsEntity.getIsAtten().equals("0");
                            attention(newsEntity.getUsAccountEntity().getId());
                        }
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.btn_d_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
                .fromBottom()
                .backgroundLight(0.5d)
                .fullWidth()
                .showDialog();
    }

    /**
     * 删除新闻
     *
     * @param newsId 新闻ID
     */
    private void delNews(String newsId) {
        RxHttp.getInstance().getSyncServer()
                .delNews(CommonUtils.getToken(), newsId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // mPos is the position stored at click time, so this removes whatever row
                        // sits at that index when the response arrives.
                        videoDetailsAdapter.remove(mPos);
                        videoDetailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Follow state before the toggle: true means the author was followed and the request unfollows
     * them.
     */
    private boolean isFollowed;

    /**
     * 关注用户或取消用户关注
     */
    private void attention(String userId) {
        AttentionForm attentionForm = new AttentionForm(userId, CommonUtils.getUserAccountId());

        RxHttp.getInstance().getSyncServer()
                .attention(CommonUtils.getToken(), attentionForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Every loaded row by the same author is updated, not only the clicked
                        // one. A "follow" broadcast carrying the author id and new state is sent
                        // once for each matching row.
                        for (NewsEntity item : videoDetailsAdapter.getData()) {
                            if (item.getUsAccountEntity() != null && item.getUsAccountEntity().getId().equals(newsEntity.getUsAccountEntity().getId())) {
                                FreshEntity freshEntity = new FreshEntity();
                                freshEntity.setDataKey(newsEntity.getUsAccountEntity().getId());
                                if (!isFollowed) {
                                    item.setIsAtten("1");
                                    freshEntity.setDataBooleanValue(true);
                                } else {
                                    item.setIsAtten("0");
                                    freshEntity.setDataBooleanValue(false);
                                }
                                CommonUtils.sendRefreshBroadCast(VideoDetailsActivity.this,"follow",freshEntity);
                            }
                        }
                        videoDetailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 收藏或取消收藏
     */
    private void collection(String newsId) {
        PraiseForm praiseForm = new PraiseForm(newsId, CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .collection(CommonUtils.getToken(), praiseForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Nothing is updated if no row has been clicked yet.
                        if (newsEntity == null) {
                            return;
                        }
                        // Flips the collection flag and moves the collection count by one in the
                        // same direction; for example, "0" with 4 collections becomes "1" with 5.
                        if (newsEntity.getIsCollection().equals("0")) {
                            newsEntity.setIsCollection("1");
                            int collectionVolume = newsEntity.getRecordList().getCollectionVolume() + 1;
                            newsEntity.getRecordList().setCollectionVolume(collectionVolume);
                        } else {
                            newsEntity.setIsCollection("0");
                            int collectionVolume = newsEntity.getRecordList().getCollectionVolume() - 1;
                            newsEntity.getRecordList().setCollectionVolume(collectionVolume);
                        }
                        videoDetailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 点赞请求
     */
    private void praise(final NewsEntity newsEntity) {
        // The parameter hides the newsEntity field and is final, so the callback updates the
        // entity passed in even if another row is clicked before the response arrives.
        PraiseForm praiseForm = new PraiseForm(newsEntity.getId(), CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .praise(CommonUtils.getToken(), praiseForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        if (newsEntity.getIsZan().equals("0")) {
                            newsEntity.setIsZan("1");
                            int zanVolume = newsEntity.getRecordList().getZanVolume() + 1;
                            newsEntity.getRecordList().setZanVolume(zanVolume);
                        } else if (newsEntity.getIsZan().equals("1")) {
                            newsEntity.setIsZan("0");
                            int zanVolume = newsEntity.getRecordList().getZanVolume() - 1;
                            newsEntity.getRecordList().setZanVolume(zanVolume);
                        }
                        videoDetailsAdapter.notifyDataSetChanged();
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


    private NewsEntity newsEntity;

    //第三方分享回调
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Platforms with sort id 1 or 2 are reported with forward type "0", and every other
            // platform with "1".
            int sortId = platform.getSortId();
            String forwardType = "1";
            if (sortId == 1 || sortId == 2) {
                forwardType = "0";
            }
            forward(newsEntity.getId(), forwardType);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
            // Errors and cancels still call forward with type "1", so every way the share sheet
            // can end reaches forward and raises the forward count.
            forward(newsEntity.getId(), "1");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toast("分享取消");
            forward(newsEntity.getId(), "1");
        }
    };

    /**
     * 点击分享框的转发按钮监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The forward button passes the current newsEntity to ForwardNewsActivity as the
            // "news" extra.
            Utils.gotoActivity(VideoDetailsActivity.this, ForwardNewsActivity.class, false, "news", newsEntity);
        }
    };

    @Override
    public void onBackPressed() {
        // backFromWindowFull returning true means a full-screen player was closed, so the back
        // press is used up and the activity stays.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player along with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player when the activity comes back.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
