/*
 * Shows one paid audio column: the screen loads the column's details, its related recommendations
 * and its comments from the server, and stacks them as header views above the comment items of one
 * list. The details fill a horizontal strip of episodes. Choosing an episode, or the one named by
 * the incoming sort value, sets mKnowledgeInfo and builds a fresh MediaPlayer for its URL, which
 * the play button, seek bar and a one-second Timer then drive. Users who are not logged in are
 * sent to login before playing, buying or sharing, and unbought episodes lead to the pay screen. A
 * local broadcast and a login flag checked in onResume both reload details and comments.
 */
package com.zalvivel.yaya.knowledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.KnowledgeDetailsEntity;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeInfoEntity;
import com.zalvivel.yaya.entity.KnowledgeRecommendEntity;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.KnowledgeCommentListForm;
import com.zalvivel.yaya.entity.form.KnowledgeDetailsForm;
import com.zalvivel.yaya.entity.form.KnowledgeRecommendForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频详情
 */
public class KnowledgeVoiceDetailsActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.smart_refresh)
  SmartRefreshLayout smartRefreshLayout;
  /**
   * Holds the comment records; the audio, recommendation and comment blocks are its header views.
   */
  private KnowledgeCommentAdapter mAdapter;
  private TextView tvNewsDetailsTitle;
  private RecyclerView snapRecyclerView, recommendRv;
  private KnowledgeResListAdapter resListAdapter;
  private KnowledgeRecommendAdapter knowledgeRecommendAdapter;
  private TextView tvDesc, tvFollowMe, mComment, tvTotalTime, tvProgressTime;
  private ImageView ivUserAvatar, ivPlay;
  private TextView tvUserName, tvNewsTime;
  /**
   * Column-level data, replaced by the server copy in knowledgeDetails; setHeaderContent reads its
   * price, so it must be loaded before any episode is shown.
   */
  private KnowledgeEntity mKnowledge;
  /**
   * The episode currently shown; its isBuy value decides between the pay screen and playback.
   */
  private KnowledgeInfoEntity mKnowledgeInfo;
  /**
   * Built anew by setHeaderContent for each episode and released before the next one; it is null
   * until an episode loads or when MediaPlayer.create fails.
   */
  private MediaPlayer mPlayer;
  /**
   * Tracks what the play button last asked for, separately from mPlayer.isPlaying(), so the icon
   * and the next click stay in step even after completion or pause.
   */
  private boolean isPlaying = false;
  private SeekBar mSeekBar;
  private Timer timer;
  private TimerTask timerTask;
  /**
   * No code here changes it, so each list request asks for page 1 with 10 rows.
   */
  private int mCurrentPage = 1;
  /**
   * Index into the column's episode list and the strip's selected item; 0 unless a sort value came
   * in.
   */
  private int mCurrentPos = 0;
  /**
   * The column id used by the "more" link and by broadcast reloads when no entity extra came in.
   */
  private String knowledgeId;

  private MyReceiver mLoginRefreshBroadcastReceiver;

  @Override public void setLayout() {
    setTitle("音频详情");
    setContentView(R.layout.activity_voice_knowledge_details);
  }

  @Override public void setListener() {
    // These listeners use tvFollowMe, ivPlay and mSeekBar, which exist only after initRecycler has
    // inflated the audio header.
    tvFollowMe.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!Utils.isLogin(KnowledgeVoiceDetailsActivity.this)) {
          Utils.goLogin(KnowledgeVoiceDetailsActivity.this);
          return;
        }
        // The button only acts while the current episode is unbought ("0"); both entities travel
        // to the pay screen in one map under "knowInfo".
        if (mKnowledgeInfo != null && "0".equals(mKnowledgeInfo.getIsBuy())) {
          HashMap map = new HashMap<>();
          map.put("know", mKnowledge);
          map.put("info", mKnowledgeInfo);
          Utils.gotoActivity(KnowledgeVoiceDetailsActivity.this, KnowledgePayActivity.class, false,
              "knowInfo", map);
        }
      }
    });

    ivPlay.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!Utils.isLogin(KnowledgeVoiceDetailsActivity.this)) {
          Utils.goLogin(KnowledgeVoiceDetailsActivity.this);
          return;
        }
        // Storage permission is checked before anything else in playback; a missing grant only
        // starts the request and the user must tap again.
        if (!PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
          CommonUtils.requestPermissions("android.permission-group.STORAGE");
          return;
        }
        // Nothing plays before an episode has loaded or when its player could not be created.
        if (mPlayer == null) return;
        if (mKnowledgeInfo != null && "0".equals(mKnowledgeInfo.getIsBuy())) {
          HashMap map = new HashMap<>();
          map.put("know", mKnowledge);
          map.put("info", mKnowledgeInfo);
          Utils.gotoActivity(KnowledgeVoiceDetailsActivity.this, KnowledgePayActivity.class, false,
              "knowInfo", map);
          return;
        }

        // Toggles on isPlaying: pausing keeps the position, while playVoice resumes from it and
        // restarts the progress timer.
        if (isPlaying) {
          isPlaying = false;
          if (mPlayer.isPlaying()) mPlayer.pause();
          ivPlay.setImageResource(R.drawable.fabu_play);
        } else {
          isPlaying = true;
          playVoice();
          ivPlay.setImageResource(R.drawable.fabu_stop);
        }
      }
    });

    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayer != null) {
          // Maps the 0..100 bar onto milliseconds with integer division: a 250000 ms track at
          // progress 40 gives 2500 * 40 = 100000 ms; a 12345 ms track loses its remainder, so 40
          // gives 123 * 40 = 4920.
          int seekTo = (mPlayer.getDuration() / 100) * seekBar.getProgress();
          mPlayer.seekTo(seekTo);
          tvProgressTime.setText(Utils.timeParse(mPlayer.getCurrentPosition()));
        }
      }
    });
  }

  @Override public void initMember() {
    // initRecycler must run first, since it inflates the header views the later steps and
    // listeners use.
    initRecycler();
    initTitleBar();
    initBroadCast();
    // The screen can be opened with a whole column, with one episode, or with just an id; each
    // path loads details, recommendations and comments for the same id.
    if (getIntent().hasExtra("knowledge")) {
      mKnowledge = (KnowledgeEntity) getIntent().getSerializableExtra("knowledge");
      knowledgeId = mKnowledge.getId();
      knowledgeDetails(mKnowledge.getId());
      knowledgeRecommendList(mKnowledge.getId());
      knowledgeCommentList(mKnowledge.getId());
    } else if (getIntent().hasExtra("knowInfo")) {
      mKnowledgeInfo = (KnowledgeInfoEntity) getIntent().getSerializableExtra("knowInfo");
      // The sort value is 1-based and must be a decimal string; sort "3" selects index 2 of the
      // episode list once the details arrive.
      mCurrentPos = Integer.valueOf(mKnowledgeInfo.getSort()) - 1;
      knowledgeId = mKnowledgeInfo.getForumId();
      knowledgeCommentList(mKnowledgeInfo.getForumId());
      knowledgeRecommendList(mKnowledgeInfo.getForumId());
      knowledgeDetails(mKnowledgeInfo.getForumId());
    } else if (getIntent().hasExtra("knowledgeId")) {
      knowledgeId = getIntent().getStringExtra("knowledgeId");
      knowledgeDetails(knowledgeId);
      knowledgeRecommendList(knowledgeId);
      knowledgeCommentList(knowledgeId);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // After a login the details are fetched again, so isBuy and the pay state reflect the new
    // user; recommendations are not refetched.
    if (RefreshUtil.RU.isLoginRefresh) {
      //登录成功刷新详情
      if (getIntent().hasExtra("knowledge")) {
        mKnowledge = (KnowledgeEntity) getIntent().getSerializableExtra("knowledge");
        knowledgeDetails(mKnowledge.getId());
        knowledgeCommentList(mKnowledge.getId());
      } else if (getIntent().hasExtra("knowInfo")) {
        mKnowledgeInfo = (KnowledgeInfoEntity) getIntent().getSerializableExtra("knowInfo");
        mCurrentPos = Integer.valueOf(mKnowledgeInfo.getSort()) - 1;
        knowledgeCommentList(mKnowledgeInfo.getForumId());
        knowledgeDetails(mKnowledgeInfo.getForumId());
      }
    }
  }

  /** 标题栏更多 */
  private void initTitleBar() {
    // The right title button opens sharing, but only for logged-in users.
    mIbRight.setImageResource(R.drawable.zixun_more_bai);
    mIbRight.setVisibility(View.VISIBLE);
    mIbRight.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!Utils.isLogin(KnowledgeVoiceDetailsActivity.this)) {
          Utils.goLogin(KnowledgeVoiceDetailsActivity.this);
          return;
        }
        showShareView();
      }
    });
  }

  private void initRecycler() {
    // Pull-to-refresh and load-more are both off; the layout is used only for its finish and
    // cancel calls after comment loads.
    smartRefreshLayout.setEnableRefresh(false);
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setEnableOverScrollDrag(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    DividerDecoration decoration =
        new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1),
            ConvertUtils.dp2px(12), 0);
    decoration.setDrawHeaderFooter(true);
    mRecyclerView.addItemDecoration(decoration);
    mAdapter = new KnowledgeCommentAdapter(new ArrayList<>());
    // Header indices keep the order audio, recommendations, comments: the recommendation block is
    // inserted later at index 1, between the two added here.
    mAdapter.addHeaderView(getKnowledgeVideoHeaderView(), 0); //音频：头部
    mAdapter.addHeaderView(getCommentHeaderView(), 2);//评论：头部
    // Keeps the headers visible even while there are no comments.
    mAdapter.setHeaderAndEmpty(true);
    mRecyclerView.setAdapter(mAdapter);
  }

  /** 音频：头部 */
  private View getKnowledgeVideoHeaderView() {
    View view =
        mInflater.inflate(R.layout.header_of_voice_knowledge, mRecyclerView, false);
    tvNewsDetailsTitle = view.findViewById(R.id.tv_news_details_title);
    snapRecyclerView = view.findViewById(R.id.snap_recycler_view);
    tvDesc = view.findViewById(R.id.tv_description);
    ivUserAvatar = view.findViewById(R.id.iv_user_avatar);
    tvUserName = view.findViewById(R.id.tv_user_name);
    tvNewsTime = view.findViewById(R.id.tv_news_time);
    tvFollowMe = view.findViewById(R.id.tv_follow_me);
    tvFollowMe.setVisibility(View.VISIBLE);
    ivPlay = view.findViewById(R.id.ib_play_voice);
    tvProgressTime = view.findViewById(R.id.voice_progress_time);
    mSeekBar = view.findViewById(R.id.progress_voice);
    tvTotalTime = view.findViewById(R.id.voice_total_time);
    // The bar stays disabled at zero until setHeaderContent finds the episode bought.
    resetProgress();
    mSeekBar.setEnabled(false);
    tvTotalTime.setText(Utils.timeParse(0));
    initSnapRecyclerView(view.getContext(), snapRecyclerView);
    return view;
  }

  private void playVoice() {
    // Starts or resumes playback, then replaces any earlier timer so only one ticks at a time.
    mPlayer.start();
    if (timer != null) {
      timer.cancel();
      timer = null;
      timerTask = null;
    }
    timer = new Timer();
    timerTask = new TimerTask() {
      @Override public void run() {
          runOnUiThread(new Runnable() {
            @Override public void run() {
              if (mPlayer == null || !mPlayer.isPlaying()) return;
              // Progress is the fraction played times 100: 30000 ms of 120000 ms gives 0.25 * 100
              // = 25.
              mSeekBar.setProgress((int) (((float) mPlayer.getCurrentPosition() / mPlayer.getDuration()) * 100));
              tvProgressTime.setText(Utils.timeParse(mPlayer.getCurrentPosition()));
            }
          });
      }
    };
    // The first tick runs at once and then every 1000 ms on the Timer thread. The player is read
    // only through runOnUiThread, and ticks do nothing while the player is paused.
    timer.schedule(timerTask, 0, 1000);

    // On completion the flag and icon go back to play and the bar to zero; the timer keeps running
    // but its ticks return while nothing plays.
    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        resetProgress();
      }
    });
  }

  /**
   * Resets only the views; the player's own position is left to the caller.
   */
  private void resetProgress() {
    ivPlay.setImageResource(R.drawable.fabu_play);
    tvProgressTime.setText(Utils.timeParse(0));
    mSeekBar.setProgress(0);
  }

  /** 初始化专栏列表 */
  private void initSnapRecyclerView(Context context, RecyclerView recyclerView) {
    //设置RecyclerView属性
    recyclerView.setLayoutManager(
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    // Horizontal strip of episodes, spaced 6 dp apart.
    recyclerView.addItemDecoration(new SpaceDecoration(ConvertUtils.dp2px(6)));
    resListAdapter = new KnowledgeResListAdapter(new ArrayList<>());
    recyclerView.setAdapter(resListAdapter);
    resListAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
      @Override
      public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Tapping the episode already shown does nothing, so its player is not rebuilt and
        // playback is not cut off.
        if (mCurrentPos == position) return;
        mCurrentPos = position;

        KnowledgeInfoEntity entity =
            (KnowledgeInfoEntity) adapter.getData().get(mCurrentPos);
        // Switching episodes releases the old player and stops any playback before the new one is
        // prepared.
        setHeaderContent(entity);

        //关键方法1以及关键参数1,去控制RecyclerView滑动
        resListAdapter.setmSelectedPos(mCurrentPos);
        // Scrolls the strip so the tapped item is fully in view, then redraws so the selection
        // mark moves.
        CommonUtils.setFixHideForRecyclerView(recyclerView, view);
        adapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Built only when recommendations arrive, so the block is absent for columns with none.
   */
  private View getRecommendView() {
    View view = mInflater.inflate(R.layout.layout_related_recommend, mRecyclerView, false);
    recommendRv = view.findViewById(R.id.recommend_rv);
    RelativeLayout relativeLayout = view.findViewById(R.id.knowledge_recommend_more);
    //设置RecyclerView属性
    recommendRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f3f3f3"),
        ConvertUtils.dp2px(1),
        ConvertUtils.dp2px(12), 0);
    decoration.setDrawHeaderFooter(false);
    recommendRv.addItemDecoration(decoration);
    knowledgeRecommendAdapter = new KnowledgeRecommendAdapter(new ArrayList<>());
    recommendRv.setAdapter(knowledgeRecommendAdapter);
    recommendRv.setHasFixedSize(true);
    // The inner list does not scroll on its own; the outer comment list scrolls it as part of the
    // header.
    recommendRv.setNestedScrollingEnabled(false);
    knowledgeRecommendAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
      @Override public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
        KnowledgeRecommendEntity.PageBean.RecordsBean recordsBean =
            (KnowledgeRecommendEntity.PageBean.RecordsBean) adapter.getItem(position);
        if (recordsBean == null) return;
        // A recommendation opens this same screen with only its id.
        Utils.gotoActivity(KnowledgeVoiceDetailsActivity.this, KnowledgeVoiceDetailsActivity.class,
            true,
            "knowledgeId", recordsBean.getId());
      }
    });
    relativeLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Uses the id the screen was opened for, not a recommendation's id.
        Utils.gotoActivity(KnowledgeVoiceDetailsActivity.this, KnowledgeRecommendActivity.class, false,
            "knowledgeId", knowledgeId);
      }
    });
    return view;
  }

  /** 评论：头部 */
  private View getCommentHeaderView() {
    View view = mInflater.inflate(R.layout.header_of_comment, mRecyclerView, false);
    mComment = view.findViewById(R.id.header_comment_text);
    return view;
  }

  private void showShareView() {
    // Nothing is shared until mKnowledge and mKnowledgeInfo are loaded. A null or empty share URL
    // is passed as "".
    if (mKnowledge == null || mKnowledgeInfo == null) return;
    CommonUtils.showShare(this, mKnowledge.getTitle(),
        TextUtils.isEmpty(mKnowledgeInfo.getShareForumUrl()) ? ""
            : mKnowledgeInfo.getShareForumUrl(), "音频详情",
        mKnowledge.getCover(), platformActionListener);
  }

  /**
   * Every share outcome reports a forward: sort id 1 or 2 on success sends "0", while any other
   * success, an error or a cancel sends "1".
   */
  PlatformActionListener platformActionListener = new PlatformActionListener() {
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
      int id = platform.getSortId();
      forward(mKnowledge.getId(), ((id == 1 || id == 2) ? "0" : "1"));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
      toast("分享失败： " + throwable.getMessage());
      forward(mKnowledge.getId(), "1");
    }

    @Override
    public void onCancel(Platform platform, int i) {
      toast("分享取消");
      forward(mKnowledge.getId(), "1");
    }
  };

  /** 分享转载量 */
  private void forward(String knowledgeId, String social) {
    // Reports a share to the server; success needs no UI change and failure only shows the
    // server's message.
    RxHttp.getInstance()
        .getSyncServer()
        .forwardInfor(CommonUtils.getToken(),
            new ForwardForm(social, knowledgeId, CommonUtils.getUserAccountId()))
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(new ProgressObserver<EmptyEntity>(this) {
          @Override public void onSuccess(EmptyEntity data) {
          }

          @Override public void onFailure(Throwable e, String errorMsg) {
            toast(errorMsg);
          }
        });
  }

  /** 音频：详情 */
  private void knowledgeDetails(String knowledgeId) {
    // The ProgressObserver is created with an extra true flag here, unlike the other requests.
    RxHttp.getInstance()
        .getSyncServer()
        .knowledgeDetails(CommonUtils.getToken(),
            new KnowledgeDetailsForm(CommonUtils.getUserAccountId(), knowledgeId))
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(
            new ProgressObserver<KnowledgeDetailsEntity>(KnowledgeVoiceDetailsActivity.this,
                true) {
              @Override public void onSuccess(KnowledgeDetailsEntity data) {
                mKnowledge = data.getData();
                // Author and episodes are shown only when informationType is "1"; otherwise the
                // header keeps its empty state.
                if ("1".equals(mKnowledge.getInformationType())) {
                  Utils.showUserHead(KnowledgeVoiceDetailsActivity.this, ivUserAvatar,
                      mKnowledge.getPhoto());
                  tvUserName.setText(mKnowledge.getAuthor());
                  //相关专栏
                  if (!Utils.isListEmpty(mKnowledge.getForumInfoEntityList())) {
                    // Selection is set before the data so the strip draws the right item first;
                    // mCurrentPos must be within the list, since it indexes it on the next line.
                    resListAdapter.setmSelectedPos(mCurrentPos);
                    resListAdapter.setNewData(mKnowledge.getForumInfoEntityList());
                    setHeaderContent(mKnowledge.getForumInfoEntityList()
                        .get(mCurrentPos));
                  }
                }
              }

              @Override public void onFailure(Throwable e, String errorMsg) {
                toast(errorMsg);
              }
            });
  }

  /** 音频：头部内容设置 */
  private void setHeaderContent(KnowledgeInfoEntity knowledgeInfoEntity) {
    // Every episode change flows through here, so mKnowledgeInfo always matches the header and the
    // player.
    mKnowledgeInfo = knowledgeInfoEntity;
    tvNewsDetailsTitle.setText(knowledgeInfoEntity.getTitle());
    tvDesc.setText(String.format("音频介绍：%s", knowledgeInfoEntity.getSummary()));
    tvNewsTime.setText(String.format("￥%s", mKnowledge.getPrice()));
    tvNewsTime.setTextColor(Color.parseColor("#FF9000"));
    tvNewsTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    // "0" means unbought: the button offers purchase and seeking is blocked; any other value
    // enables seeking.
    if (knowledgeInfoEntity.getIsBuy()
        .equals("0")) {
      tvFollowMe.setText("购买专栏");
      tvFollowMe.setBackgroundResource(R.drawable.shape_for_blue_button_3_radius_bg);
      tvFollowMe.setTextColor(Color.parseColor("#FFFFFF"));
      mSeekBar.setEnabled(false);
    } else {
      tvFollowMe.setText("已购买");
      tvFollowMe.setBackgroundResource(R.drawable.shape_for_white_blue_button_bg_3_radius);
      tvFollowMe.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
      mSeekBar.setEnabled(true);
    }
    Uri uri = Uri.parse(knowledgeInfoEntity.getUrlPath());
    // The old player is released before the new one is made, so at most one MediaPlayer is held.
    releasePlayer();
    isPlaying = false;
    resetProgress();
    // MediaPlayer.create prepares synchronously and returns null on failure, in which case the
    // total time shows zero.
    mPlayer = MediaPlayer.create(this, uri);
    if (mPlayer != null) {
      tvTotalTime.setText(String.format("%s", Utils.timeParse(mPlayer.getDuration())));
    } else {
      tvTotalTime.setText(String.format("%s", Utils.timeParse(0)));
    }
  }

  /** 相关推荐 */
  private void knowledgeRecommendList(String knowledgeId) {
    RxHttp.getInstance()
        .getSyncServer()
        .knowledgeRecommend(CommonUtils.getToken(),
            new KnowledgeRecommendForm(mCurrentPage, 10, knowledgeId))
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(new ProgressObserver<KnowledgeRecommendEntity>(this) {
          @Override public void onSuccess(KnowledgeRecommendEntity data) {
            List<KnowledgeRecommendEntity.PageBean.RecordsBean> records =
                data.getPage()
                    .getRecords();
            // An empty or null record list adds no recommendation block.
            if (records != null && records.size() > 0) {
              mAdapter.addHeaderView(getRecommendView(), 1);
              knowledgeRecommendAdapter.setNewData(records);
            }
          }

          @Override public void onFailure(Throwable e, String errorMsg) {
            toast(errorMsg);
          }
        });
  }

  /** 评论列表 */
  private void knowledgeCommentList(String knowledgeId) {
    RxHttp.getInstance()
        .getSyncServer()
        .knowledgeCommentList(CommonUtils.getToken(),
            new KnowledgeCommentListForm(mCurrentPage, 10, knowledgeId))
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(new ProgressObserver<CommentListEntity>(this) {
          @Override public void onSuccess(CommentListEntity data) {
            Utils.finishRefreshAndLoadMore(smartRefreshLayout);
            // Stops further loading once the current page reaches the page count.
            Utils.cancelLoadMore(smartRefreshLayout, data.getPage()
                .getCurrent(), data.getPage()
                .getPages());
            mComment.setText(
                String.format("评价（%s）", String.valueOf(data.getPage()
                    .getTotal())));
            // Pages after the first are appended; page 1 replaces the list, so a reload after
            // login does not duplicate comments.
            if (1 < data.getPage()
                .getCurrent()) {
              mAdapter.addData(data.getPage()
                  .getRecords());
            } else {
              mAdapter.setNewData(data.getPage()
                  .getRecords());
            }
            // Once the last page is loaded and there is at least one comment, the "all shown"
            // footer is set; removing the old footers first keeps only one after repeated reloads.
            if (mAdapter.getData() != null && mAdapter.getData()
                .size() > 0
                && (data.getPage()
                .getCurrent() == data.getPage()
                .getPages() || data.getPage()
                .getCurrent() > data.getPage()
                .getPages())) {
              View mFootView =
                  mInflater.inflate(R.layout.layout_comment_show_complete, mRecyclerView,
                      false);

              mAdapter.removeAllFooterView();
              mAdapter.addFooterView(mFootView);
            }
          }

          @Override public void onFailure(Throwable e, String errorMsg) {
            // Stops any refresh spinner on failure as well, then shows the server message.
            Utils.finishRefreshAndLoadMore(smartRefreshLayout);
            toast(errorMsg);
          }
        });
  }

  @Override public void setHandler() {
  }

  @Override protected void onPause() {
    super.onPause();
    // Playback stops when the screen leaves the foreground; isPlaying is left unchanged.
    if (mPlayer != null) mPlayer.pause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The timer is cancelled, the player released and the receiver unregistered, so none outlives
    // the activity.
    if (timer != null) {
      timer.cancel();
      timer = null;
      timerTask = null;
    }
    releasePlayer();
    unRegisterBroadCast();
  }

  /**
   * Sets the field to null after release so later null checks skip the released player.
   */
  private void releasePlayer() {
    if (mPlayer != null) {
      mPlayer.release();
      mPlayer = null;
    }
  }

  private void initBroadCast() {
    // The receiver is made once and kept, so unRegisterBroadCast removes the same instance that
    // was registered.
    if (mLoginRefreshBroadcastReceiver == null) {
      mLoginRefreshBroadcastReceiver = new MyReceiver();
    }
    IntentFilter mIntentFilter = new IntentFilter();
    // Only this action reaches the receiver, and only through LocalBroadcastManager within the
    // app.
    mIntentFilter.addAction("com.zalvivel.broadcast.MyReceiverFilter");//过滤器
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(mLoginRefreshBroadcastReceiver, mIntentFilter);
  }

  private void unRegisterBroadCast() {
    if (mLoginRefreshBroadcastReceiver != null) {
      LocalBroadcastManager.getInstance(this)
          .unregisterReceiver(mLoginRefreshBroadcastReceiver);
    }
  }

  /**
   * Inner class so it can call the activity's loaders directly; it lives from initMember until
   * onDestroy.
   */
  class MyReceiver extends BroadcastReceiver {
    /**
     * Details and comments are reloaded for the entry that opened the screen, by knowledgeId when
     * only that was given.
     */
    @Override public void onReceive(Context context, Intent intent) {
      if (getIntent().hasExtra("knowledge")) {
        knowledgeDetails(mKnowledge.getId());
        knowledgeCommentList(mKnowledge.getId());
      } else if (getIntent().hasExtra("knowInfo")) {
        knowledgeCommentList(mKnowledgeInfo.getForumId());
        knowledgeDetails(mKnowledgeInfo.getForumId());
      } else {
        knowledgeDetails(knowledgeId);
        knowledgeCommentList(knowledgeId);
      }
    }
  }
}
