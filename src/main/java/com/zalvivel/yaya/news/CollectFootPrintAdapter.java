/*
 * Binds NewsEntity items into one of three row layouts chosen by the item's type: 0 for pictures,
 * 1 for video, 2 for voice. Every type shares the user and post block filled by setUserInfo and
 * adds its own media view. whereFrom and isEdit decide whether the iv_more control is shown and
 * which child views report clicks, and each item's checked flag picks that control's icon.
 */
package com.zalvivel.yaya.news;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.UsrAccEntity;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

public class CollectFootPrintAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Rows that are already bound keep their old look until they are bound again after setEdit.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Must not be null, because convert calls equals on it.
     */
    private String whereFrom = "";

    public CollectFootPrintAdapter(List<NewsEntity> data, String whereFrom) {
        super(data);

        this.whereFrom = whereFrom;
        // The item type of each NewsEntity must be one of these three values to get a layout.
        addItemType(0, R.layout.item_news_pics);
        addItemType(1, R.layout.item_news_video);
        addItemType(2, R.layout.item_news_voice);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {

        // setGone takes a visibility flag, so false hides the view: the control is hidden on the
        // "PERSON" list outside edit mode and shown in every other case.
        if (whereFrom.equals("PERSON") && !isEdit) {
            helper.setGone(R.id.iv_more, false);
        } else {
            helper.setGone(R.id.iv_more, true);
        }

        // The icon follows the item's checked flag whether or not edit mode is on.
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_more, R.drawable.selection);
        } else {
            helper.setImageResource(R.id.iv_more, R.drawable.unchecked);
        }

        UsrAccEntity mUserEntity = item.getUsAccountEntity();

        switch (helper.getItemViewType()) {
            case 0:
                // 设置用户信息
                setUserInfo(helper, mUserEntity, item);
                // 显示图片
                NineGridView nineGrid = helper.getView(R.id.nineGrid);
                // An empty image string hides the picture grid; otherwise Utils.showNineGridPics
                // fills it.
                if (TextUtils.isEmpty(item.getImage())) {
                    nineGrid.setVisibility(View.GONE);
                } else {
                    Utils.showNineGridPics(mContext, item.getImage(), nineGrid);
                }
                break;
            case 1:
                setUserInfo(helper, mUserEntity, item);
                ImageView ivNewsVideoCover = helper.getView(R.id.iv_news_video_cover);
                Utils.showImg(mContext, item.getCover(), ivNewsVideoCover);
                break;
            case 2:
                setUserInfo(helper, mUserEntity, item);
                ImageView ivNewsVoiceCover = helper.getView(R.id.iv_news_voice_cover);
                Utils.showImg(mContext, item.getCover(), ivNewsVoiceCover);

                break;
        }
    }


    private void setUserInfo(BaseViewHolder helper, UsrAccEntity mUserEntity, NewsEntity item) {

        // The recommendation block is shown, with the doctor's name, only when the item has a
        // doctor entity.
        if (ObjectUtils.isNotEmpty(item.getInforDoctor())) {
            helper.setText(R.id.tv_news_recommend, String.format("%s", item.getInforDoctor().getDoctorName()))
                    .setGone(R.id.news_recommend_layout, true);
        } else {
            helper.setGone(R.id.news_recommend_layout, false);
        }

        // "0" shows the grey, unpraised icon and count; any other value shows the highlighted
        // ones.
        if (item.getIsZan().equals("0")) {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#999999"));
        } else {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan_hover);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#ff9000"));
        }


        // A null user gives an empty name here and an empty avatar path below.
        helper.setText(R.id.tv_user_name, mUserEntity == null ? "" : mUserEntity.getSname())
                .setText(R.id.tv_news_title, item.getTitle())
                .setText(R.id.tv_news_praise, String.format("%s", item.getRecordList().getZanVolume()))
                .setText(R.id.tv_news_comment, String.format("%s", item.getRecordList().getCommentVolume()))
                .setText(R.id.tv_news_share, String.format("%s", item.getRecordList().getForwardVolume()))
                .setText(R.id.tv_news_time, item.getTime());

        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.iv_user_avatar), mUserEntity == null ? "" : mUserEntity.getSPhoto());

        // In edit mode only the control reports clicks, for selection; otherwise the avatar,
        // control, recommendation, praise, comment and share views all report to the adapter's
        // child click listener.
        if (isEdit) {
            helper.addOnClickListener(R.id.iv_more);
        } else {
            helper.addOnClickListener(R.id.iv_user_avatar)
                    .addOnClickListener(R.id.iv_more)
                    .addOnClickListener(R.id.tv_news_recommend)
                    .addOnClickListener(R.id.ll_praise)
                    .addOnClickListener(R.id.ll_comment)
                    .addOnClickListener(R.id.ll_share);
        }
    }

}
