/*
 * Shows one user's profile header above a paged list of that user's news posts. Rows can be
 * refreshed, paged and opened in detail screens by information type, and each row offers praise,
 * collect, follow or delete, and share actions. initMember registers a local broadcast receiver,
 * builds the list and its header, then fetches page 1 for the id taken from the "userEntity" or
 * "userId" extra. Each server call runs through RxHttp with IO-to-main scheduling and a
 * ProgressObserver; on success it patches the cached NewsEntity in place and redraws the adapter
 * instead of refetching. The dialog, share callbacks and forward act on the newsEntity field,
 * which a row tap sets, while MyReceiver applies changes broadcast from other screens to matching
 * rows.
 */
package com.zalvivel.yaya.news;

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
import android.view.LayoutInflater;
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
import com.zalvivel.yaya.entity.UsrAccEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * setListener dereferences mAdapter, which initRecycler creates from initMember, so initMember has
 * to run before setListener.
 */
public class PersonalHomepageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the posts as BaseQuickAdapter data plus one header view with the profile; getData() is
     * the list the click handlers and MyReceiver index into.
     */
    private HomeNewsAdapter mAdapter;
    /**
     * Replaced by the server's user entity on every successful page load; setUserInfo and the
     * header follow button read it.
     */
    private UsrAccEntity mUserEntity;
    private CircleImageView mUserAvatar;
    private TextView mUserName;
    private TextView mUserType;
    private TextView mFollowMe;
    /**
     * Id of the user whose posts are listed; sent as the first argument of ListByIdForm on every
     * page request.
     */
    private String userId;
    /**
     * One-based page number: load-more increments it before the request, refresh resets it to 1,
     * and a failed request rolls it back by one.
     */
    private int mCurrentPage = 1;
    /**
     * String flags from the list response: isType "1" reveals the header follow button, and
     * isAtten "1" means already followed; attention flips isAtten between "0" and "1".
     */
    private String isType;
    private String isAtten;
    /**
     * The row last tapped or child-clicked; showCollectFollowDialog, collection, forward and both
     * share listeners all read this field.
     */
    private NewsEntity newsEntity;
    /**
     * Adapter data position of the last child click, kept so delComment can remove that row once
     * the server confirms.
     */
    private int mPos;
    private MyReceiver myReceiver;

    @Override
    public void setLayout() {
        setTitle("个人主页");
        setContentView(R.layout.activity_p_homepage);
    }

    @Override
    public void initMember() {
        // Registration here is paired with unRegisterBroadCast in onDestroy.
        initBroadCast();
        initRecycler();
        // finishLoading is called in both callbacks of getNewsList; on either early return below
        // no request starts, so neither callback runs.
        showLoading();
        if (getIntent().hasExtra("userEntity")) {
            mUserEntity = (UsrAccEntity) getIntent().getSerializableExtra("userEntity");
            if (mUserEntity == null) {
                return;
            }
            // Only the id is used for the request; the entity itself is overwritten by the one in
            // the response.
            userId = mUserEntity.getId();
            getNewsList();
        } else if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
            if (userId == null) {
                return;
            }
            getNewsList();
        }
    }

    /**
     * Runs after each successful page load; type "1" shows the doctor label (医生), any other value
     * the patient label (患者), and the label hidden in getHeadView is then made visible.
     */
    private void setUserInfo() {
        Utils.showUserHead(this, mUserAvatar, mUserEntity.getSPhoto());
        mUserName.setText(mUserEntity.getSname());
        if (mUserEntity.getType().equals("1")) {
            mUserType.setText("医生");
        } else {
            mUserType.setText("患者");
        }
        mUserType.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        // Load-more starts disabled; after each response getNewsList hands the current and total
        // page counts to Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Six dp converted to pixels for the gap between rows; start and edge padding are switched
        // off below.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        // "HOME" keeps iv_more, the way to the collect/follow/delete dialog below.
        mAdapter = new HomeNewsAdapter(new ArrayList<NewsEntity>(), "HOME");
        // setHeaderAndEmpty(true) keeps the profile header on screen together with the empty view,
        // so a user with zero posts still shows name and avatar.
        mAdapter.addHeaderView(getHeadView());
        mAdapter.setHeaderAndEmpty(true);
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Inflates against smartRefreshLayout with attachToRoot false so the layout params resolve
     * without attaching; the found views are cached in fields that setUserInfo, getNewsList and
     * attention update later.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_of_p_homepage, smartRefreshLayout, false);
        mUserAvatar = view.findViewById(R.id.iv_user_avatar);
        mUserName = view.findViewById(R.id.tv_user_name);
        mFollowMe = view.findViewById(R.id.tv_follow_me);
        mUserType = view.findViewById(R.id.tv_user_type);
        mUserType.setVisibility(View.GONE);
        // Follows or unfollows the profile owner through mUserEntity, not any row's author.
        mFollowMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attention(mUserEntity.getId());
            }
        });
        return view;
    }

    @Override
    public void setListener() {
        // Page bookkeeping: load-more moves from page 2 to 3 before asking; if that request fails,
        // onFailure sets it back to 2, so the next attempt asks for 3 again.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage = mCurrentPage + 1;
                getNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response report current page 1, which replaces the
                // adapter data instead of appending.
                mCurrentPage = 1;
                getNewsList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Caches the tapped row in the field so later dialog and share callbacks act on
                // it.
                newsEntity = (NewsEntity) adapter.getData().get(position);
                // Type "0" goes to picture-and-text details, "1" to video, "2" to audio; for type
                // "0", data sources "1" and "3" open the row's H5 URL in a web view instead.
                switch (newsEntity.getInformationType()) {
                    case "0":
                        if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
                            Utils.gotoActivity(PersonalHomepageActivity.this, CommonWebViewActivity.class, false, "h5_path", newsEntity.getInfoH5Url());
                            return;
                        }
                        Utils.gotoActivity(PersonalHomepageActivity.this, PicsNewsDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        break;
                    case "1":
                        Utils.gotoActivity(PersonalHomepageActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        // Audio details get the raw id, while picture and video go through
                        // getNewId.
                        Utils.gotoActivity(PersonalHomepageActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both fields are set before the switch, so every child action, including share
                // and the more-dialog, works on this row.
                mPos = position;
                newsEntity = (NewsEntity) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_user_avatar:
                        // Opens a fresh instance of this same screen for the row's author.
                        Utils.gotoActivity(PersonalHomepageActivity.this, PersonalHomepageActivity.class, false, "userEntity", newsEntity.getUsAccountEntity());
                        break;
                    case R.id.tv_news_recommend:
                        Utils.gotoActivity(PersonalHomepageActivity.this, DoctorDetailsActivity.class, false, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        break;
                    case R.id.ll_praise:
                        praise(newsEntity);
                        break;
                    case R.id.iv_more:
                        showCollectFollowDialog();
                        break;
                    case R.id.ll_share:
                        // Each type falls back to its own default description (图文详情, 视频详情, 音频详情)
                        // when content is empty; picture posts share the first entry of the
                        // comma-separated image list, so "a.jpg,b.jpg" becomes "a.jpg", and an
                        // empty image becomes "".
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                CommonUtils.showShare(PersonalHomepageActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0],
                                        platformActionListener, onClickListener);
                                break;
                            case "1":
                                CommonUtils.showShare(PersonalHomepageActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                        platformActionListener, onClickListener);
                                break;
                            case "2":
                                CommonUtils.showShare(PersonalHomepageActivity.this, newsEntity.getTitle(), newsEntity.getShareUrl(),
                                        TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(), TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                        platformActionListener, onClickListener);
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.ll_comment:
                        // The comment button routes exactly like a row tap, leading to the detail
                        // screen where comments are shown.
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
                                    Utils.gotoActivity(PersonalHomepageActivity.this, CommonWebViewActivity.class, false, "h5_path", newsEntity.getInfoH5Url());
                                    return;
                                }
                                Utils.gotoActivity(PersonalHomepageActivity.this, PicsNewsDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                break;
                            case "1":
                                Utils.gotoActivity(PersonalHomepageActivity.this, VideoDetailsActivity.class, false, "newsId", getNewId(newsEntity));
                                break;
                            case "2":
                                Utils.gotoActivity(PersonalHomepageActivity.this, VoiceNewsDetailsActivity.class, false, "newsId", newsEntity.getId());
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rows whose data source is "2" resolve to getOriginalId; all other rows keep getId.
     */
    private String getNewId(NewsEntity newsEntity) {
        String id = newsEntity.getId();
        if ("2".equals(newsEntity.getDataSources())) {
            id = newsEntity.getOriginalId();
        }
        return id;
    }

    /**
     * The collect label reads 收藏 when isCollection is "0" and 取消收藏 otherwise; the second button
     * reads 删除 when the row's isType is "0", otherwise 关注 or 取消关注 by isAtten.
     */
    private void showCollectFollowDialog() {
        new XXDialog(this, R.layout.dialog_follow_collect_news) {
            @Override
            public void convert(DialogViewHolder holder) {
                final TextView tvCollect = holder.getView(R.id.d_collect_text);
                final TextView tvFollow = holder.getView(R.id.d_follow_text);
                if (newsEntity.getIsCollection().equals("0")) {
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setText("取消收藏");
                }

                if (newsEntity.getIsType().equals("0")) {
                    tvFollow.setText("删除");
                } else {
                    if (newsEntity.getIsAtten().equals("0")) {
                        tvFollow.setText("关注");
                    } else {
                        tvFollow.setText("取消关注");
                    }
                }
                holder.setOnClick(R.id.d_collect_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog dismisses right after starting the request; the result
                        // arrives later through the ProgressObserver.
                        collection(newsEntity.getId());
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.d_follow_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An isType of "0" turns the second button into delete for the post; any
                        // other value follows or unfollows the post's author.
                        if (newsEntity.getIsType().equals("0")) {
                            delComment(newsEntity.getId());
                        } else {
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
        }.fromBottom().backgroundLight(0.5f).fullWidth().showDialog();
    }

    /**
     * On success removes the row at mPos, the position recorded by the child click that opened the
     * dialog.
     */
    private void delComment(String newsId) {
        RxHttp.getInstance().getSyncServer().delNews(CommonUtils.getToken(), newsId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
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
     * The request sends newsId, but the success path updates the newsEntity field; for example
     * isCollection "0" with volume 4 becomes "1" with 5, and the reverse gives "0" with 4.
     */
    private void collection(String newsId) {
        RxHttp.getInstance().getSyncServer().collection(CommonUtils.getToken(), new PraiseForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        if (newsEntity != null) {
                            if (newsEntity.getIsCollection().equals("0")) {
                                newsEntity.setIsCollection("1");
                                int volume = newsEntity.getRecordList().getCollectionVolume() + 1;
                                newsEntity.getRecordList().setCollectionVolume(volume);
                            } else {
                                newsEntity.setIsCollection("0");
                                int volume = newsEntity.getRecordList().getCollectionVolume() - 1;
                                newsEntity.getRecordList().setCollectionVolume(volume);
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
     * The entity arrives as a final parameter, so the callback updates the row that was clicked
     * even if the newsEntity field changes before the response.
     */
    private void praise(final NewsEntity newsEntity) {
        RxHttp.getInstance().getSyncServer().praise(CommonUtils.getToken(), new PraiseForm(newsEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Only "0" and "1" are toggled, with the like count moved by one; any
                        // other value is left as it is, though the list is still redrawn.
                        if (newsEntity.getIsZan().equals("0")) {
                            newsEntity.setIsZan("1");
                            int volume = newsEntity.getRecordList().getZanVolume() + 1;
                            newsEntity.getRecordList().setZanVolume(volume);
                        } else if (newsEntity.getIsZan().equals("1")) {
                            newsEntity.setIsZan("0");
                            int volume = newsEntity.getRecordList().getZanVolume() - 1;
                            newsEntity.getRecordList().setZanVolume(volume);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Requests ten posts per page for userId, also sending the signed-in account id.
     */
    private void getNewsList() {
        RxHttp.getInstance().getSyncServer()
                .getNewsListById(CommonUtils.getToken(), new ListByIdForm(userId, CommonUtils.getUserAccountId(), mCurrentPage, 10))
                .compose(RxSchedulers.<NewsListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsListEntity>(this) {
                    @Override
                    public void onSuccess(NewsListEntity newsListEntity) {
                        // Every page, not only the first, refreshes mUserEntity and the header.
                        mUserEntity = newsListEntity.getUserEntity();
                        setUserInfo();
                        finishLoading();
                        isType = newsListEntity.getIsType();
                        isAtten = newsListEntity.getIsAtten();
                        // Only when isType is "1" is the follow button shown here; its text
                        // changes to 已关注 only when isAtten is "1", otherwise the layout's text
                        // stays.
                        if (isType.equals("1")) {
                            mFollowMe.setVisibility(View.VISIBLE);
                            if (isAtten.equals("1")) {
                                mFollowMe.setText(String.format("%s", "已关注"));
                            }
                        }
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, newsListEntity.getData().getCurrent(), newsListEntity.getData().getPages());
                        // Uses the page number the server reports: current 2 or higher appends
                        // records after the existing rows, current 1 replaces them.
                        if (1 < newsListEntity.getData().getCurrent()) {
                            mAdapter.addData(newsListEntity.getData().getRecords());
                        } else {
                            mAdapter.setNewData(newsListEntity.getData().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Undoes the load-more increment so the failed page is requested again; a
                        // failed page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        finishLoading();
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On success flips isAtten and the header text between 已关注 and "+ 关注", then broadcasts a
     * "follow" FreshEntity keyed by the sent id with the new state as its boolean.
     */
    private void attention(final String id) {
        RxHttp.getInstance().getSyncServer()
                .attention(CommonUtils.getToken(), new AttentionForm(id, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(id);
                        // The header state flips whichever id was sent, whether from the header
                        // button or the row dialog.
                        if (isAtten.equals("0")) {
                            isAtten = "1";
                            mFollowMe.setText(String.format("%s", "已关注"));
                            freshEntity.setDataBooleanValue(true);
                        } else {
                            isAtten = "0";
                            mFollowMe.setText(String.format("%s %s", "+", "关注"));
                            freshEntity.setDataBooleanValue(false);
                        }
                        CommonUtils.sendRefreshBroadCast(PersonalHomepageActivity.this, "follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Records a completed share on the server with sortType, then raises the forward count of the
     * newsEntity field by one.
     */
    private void forward(String newsId, String sortType) {
        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(), new ForwardForm(sortType, newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        int volume = newsEntity.getRecordList().getForwardVolume() + 1;
                        newsEntity.getRecordList().setForwardVolume(volume);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Handed to CommonUtils.showShare next to the platform listener; it opens ForwardNewsActivity
     * with the current row serialised as the "news" extra.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.gotoActivity(PersonalHomepageActivity.this, ForwardNewsActivity.class, false, "news", newsEntity);
        }
    };

    /**
     * ShareSDK callbacks for the share sheet started from the row's share button.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            int sortId = platform.getSortId();
            // Platform sort ids 1 and 2 map to sortType "0", every other id to "1"; for example
            // sortId 2 sends "0" and sortId 5 sends "1".
            forward(newsEntity.getId(), sortId == 1 || sortId == 2 ? "0" : "1");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Shows the share failure (分享失败) with the throwable's message.
            toast("分享失败： " + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Shows that the share was cancelled (分享取消).
            toast("分享取消");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initBroadCast() {
        // Reuses an existing receiver so repeated calls do not create a second instance.
        if (null == myReceiver) {
            myReceiver = new MyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        // Same literal as MyReceiver.ACTION; changing one without the other stops this receiver
        // from matching.
        filter.addAction("com.zalvivel.broadcast.MyReceiverFilter");
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, filter);
    }

    private void unRegisterBroadCast() {
        // Skips unregistering when initBroadCast never created the receiver.
        if (null != myReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, ending refresh broadcasts for this screen.
        unRegisterBroadCast();
    }

    @Override
    public void setHandler() {

    }

    /**
     * Inner, non-static class so it can reach mAdapter; it edits the live adapter data and redraws
     * once.
     */
    class MyReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.zalvivel.broadcast.MyReceiverFilter";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates apply even before any row has been tapped; the loops below use their own
            // loop variable, not the newsEntity field.
            if (mAdapter == null) {
                return;
            }
            // The adapter's own list, not a copy; the changes below mutate rows in place.
            final List<NewsEntity> data = mAdapter.getData();
            FreshEntity freshEntity;
            // The extras are checked in this order and only the first key present is handled for
            // each intent.
            if (intent.hasExtra("follow")) {
                freshEntity = (FreshEntity) intent.getSerializableExtra("follow");
                for (NewsEntity newsEntity : data) {
                    // Matches by author id, so every row by that author gets the same isAtten
                    // value.
                    if (newsEntity.getUsAccountEntity().getId().equals(freshEntity.getDataKey())) {
                        if (freshEntity.isDataBooleanValue()) {
                            newsEntity.setIsAtten("1");
                        } else {
                            newsEntity.setIsAtten("0");
                        }
                    }
                }
            } else if (intent.hasExtra("share")) {
                freshEntity = (FreshEntity) intent.getSerializableExtra("share");
                for (NewsEntity newsEntity : data) {
                    // A share broadcast raises the matching post's forward count by one.
                    if (newsEntity.getId().equals(freshEntity.getDataKey())) {
                        int volume = newsEntity.getRecordList().getForwardVolume() + 1;
                        newsEntity.getRecordList().setForwardVolume(volume);
                    }
                }
            } else if (intent.hasExtra("collect")) {
                freshEntity = (FreshEntity) intent.getSerializableExtra("collect");
                for (NewsEntity newsEntity : data) {
                    if (newsEntity.getId().equals(freshEntity.getDataKey())) {
                        // The count moves without checking the current state: true sets "1" and
                        // adds one, false sets "0" and subtracts one.
                        if (freshEntity.isDataBooleanValue()) {
                            newsEntity.setIsCollection("1");
                            int volume = newsEntity.getRecordList().getCollectionVolume() + 1;
                            newsEntity.getRecordList().setCollectionVolume(volume);
                        } else {
                            newsEntity.setIsCollection("0");
                            int volume = newsEntity.getRecordList().getCollectionVolume() - 1;
                            newsEntity.getRecordList().setCollectionVolume(volume);
                        }
                    }
                }
            } else if (intent.hasExtra("praise")) {
                freshEntity = (FreshEntity) intent.getSerializableExtra("praise");
                for (NewsEntity newsEntity : data) {
                    if (newsEntity.getId().equals(freshEntity.getDataKey())) {
                        // True always marks the post liked and adds one; false only subtracts when
                        // the post is currently "1", so isZan "0" with false stays unchanged.
                        if (freshEntity.isDataBooleanValue()) {
                            newsEntity.setIsZan("1");
                            int volume = newsEntity.getRecordList().getZanVolume() + 1;
                            newsEntity.getRecordList().setZanVolume(volume);
                        } else if (newsEntity.getIsZan().equals("1")) {
                            newsEntity.setIsZan("0");
                            int volume = newsEntity.getRecordList().getZanVolume() - 1;
                            newsEntity.getRecordList().setZanVolume(volume);
                        }
                    }
                }
            } else if (intent.hasExtra("comment")) {
                freshEntity = (FreshEntity) intent.getSerializableExtra("comment");
                for (NewsEntity newsEntity : data) {
                    if (newsEntity.getId().equals(freshEntity.getDataKey())) {
                        // Overwrites the comment count with the broadcast value, which must be a
                        // decimal integer string; Integer.valueOf throws NumberFormatException
                        // otherwise.
                        newsEntity.getRecordList().setCommentVolume(Integer.valueOf(freshEntity.getDataValue()));
                    }
                }
            }
            // Runs after every branch, including an intent with none of the known extras.
            mAdapter.notifyDataSetChanged();
        }
    }
}
