/*
 * Binds each NewsEntity in a list to the item_news_video_details row layout. convert fills in the
 * author, title, counters and praise state through setUserInfo, then prepares the row's embedded
 * video player through initPlayer. Clicks on the avatar, the more button, the recommendation label
 * and the praise, comment and share areas are only registered here, and BaseQuickAdapter passes
 * them to whatever item-child click listener the owner installs. Rows are recycled, so each
 * visibility, color and margin is set on every bind and a reused row never keeps the previous
 * item's state.
 */
package com.zalvivel.yaya.news;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.UsrAccEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class VideoDetailsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    /**
     * The data list may be null; every row uses the one video-details layout.
     */
    public VideoDetailsAdapter(@Nullable List<NewsEntity> data) {
        super(R.layout.item_news_video_details, data);
    }

    /**
     * Runs on every bind of a recycled row, and replaces the previous item's text, thumbnail and
     * video URL.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        setUserInfo(helper, item.getUsAccountEntity(), item);
        StandardGSYVideoPlayer player = helper.getView(R.id.iv_news_video_cover);
        initPlayer(item.getCover(), item.getVideo(), player);
    }

    private void setUserInfo(BaseViewHolder helper, UsrAccEntity usAccount, NewsEntity itemNews) {
        LinearLayout llForwardLayout = helper.getView(R.id.ll_forward_layout);
        helper.setText(R.id.tv_news_title, itemNews.getTitle())
                .setGone(R.id.tv_news_forward_title, false)
                .setBackgroundColor(R.id.ll_forward_layout, Color.WHITE);
        // The forward container's margins are reset to zero and its background forced to white on
        // each bind, so a recycled row can't keep spacing or color set for another item.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llForwardLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        llForwardLayout.setLayoutParams(layoutParams);
        // The recommendation strip shows only when the item has a doctor; ObjectUtils.isNotEmpty
        // returns false for null, so a missing doctor hides the strip, and a present one shows the
        // doctor's name followed by a fixed suffix.
        if (ObjectUtils.isNotEmpty(itemNews.getInforDoctor())) {
            helper.setText(R.id.tv_news_recommend, String.format("%s医生", itemNews.getInforDoctor().getDoctorName()));
            helper.setGone(R.id.news_recommend_layout, true);
        } else {
            helper.setGone(R.id.news_recommend_layout, false);
        }

        // isZan is compared as text: exactly "0" gives the plain icon and #999999 text, and any
        // other value, such as "1", gives the highlighted icon and #ff9000 text.
        if (itemNews.getIsZan().equals("0")) {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#999999"));
        } else {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan_hover);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#ff9000"));
        }

        // A null account falls back to a fixed display name and, below, an empty avatar path; the
        // counters go through String.format("%s"), so a zan volume of 12 shows as "12".
        helper.setText(R.id.tv_user_name, usAccount == null ? "吖吖粉丝" : usAccount.getSname())
                .setText(R.id.tv_news_praise, String.format("%s", itemNews.getRecordList().getZanVolume()))
                .setText(R.id.tv_news_comment, String.format("%s", itemNews.getRecordList().getCommentVolume()))
                .setText(R.id.tv_news_share, String.format("%s", itemNews.getRecordList().getForwardVolume()))
                .setText(R.id.tv_news_time, itemNews.getTime());
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.iv_user_avatar), usAccount == null ? "" : usAccount.getSPhoto());
        // The label is shown only when the data source is exactly "1"; calling equals on the
        // literal keeps a null source on the hidden branch.
        if ("1".equals(itemNews.getDataSources()))
            helper.setGone(R.id.tv_news_yaya_wenzhang, true);
        else
            helper.setGone(R.id.tv_news_yaya_wenzhang, false);

        // These ids are only registered for child clicks, and the adapter's owner decides the
        // response through its item-child click listener, which also receives the row position.
        helper.addOnClickListener(R.id.iv_user_avatar)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_news_recommend)
                .addOnClickListener(R.id.ll_praise)
                .addOnClickListener(R.id.ll_comment)
                .addOnClickListener(R.id.ll_share);
    }

    /**
     * Runs on every bind, building a fresh thumbnail view and option set and applying them to the
     * recycled player with build(player).
     */
    private void initPlayer(String cover, String videoUrl, StandardGSYVideoPlayer player) {
        // Both buttons are hidden inside the row, so the fullscreen handler set below takes effect
        // only if that button is shown again.
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);

        // The cover is loaded into a new center-cropped ImageView, which serves as the player's
        // thumbnail until playback starts.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Utils.showImg(mContext, cover, imageView);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // The URL goes through CommonUtils.encodeUrl before it reaches the player; auto-rotation
        // and caching during playback are off, and setAutoFullWithSize lets fullscreen pick its
        // orientation from the video's dimensions.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(CommonUtils.encodeUrl(videoUrl))
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
            }
        }).build(player);

        // The listener captures the parameter player, which Java allows because it is effectively
        // final; both true arguments go to startWindowFullscreen with mContext.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(mContext, true, true);
            }
        });
    }
}
