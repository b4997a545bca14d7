/*
 * Shows news posts in three layouts chosen by item type: 0 for pictures, 1 for video and 2 for
 * voice. convert first decides the more icon from whereFrom and isEdit, then fills the type's
 * media view, and setUserInfo fills the shared author, recommendation, praise and count fields and
 * registers the child clicks.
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

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Compared with PERSON in every convert call, so the constructor must receive a non-null
     * value.
     */
    private String whereFrom;
    /**
     * Edit state only matters when whereFrom is PERSON; setEdit does not notify the adapter, so
     * rows change only when the caller refreshes them.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public NewsAdapter(List<NewsEntity> data, String fromTo) {
        super(data);
        this.whereFrom = fromTo;
        // These type numbers must match the values NewsEntity reports as its item type.
        addItemType(0, R.layout.item_news_pics);
        addItemType(1, R.layout.item_news_video);
        addItemType(2, R.layout.item_news_voice);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        // From PERSON in edit mode, iv_more shows a selection or unchecked image by isChecked;
        // from PERSON outside edit mode it is hidden; from any other source it is shown with its
        // layout image.
        if (whereFrom.equals("PERSON")) {
            if (isEdit) {
                if (item.isChecked())
                    helper.setImageResource(R.id.iv_more,R.drawable.selection);
                else
                    helper.setImageResource(R.id.iv_more,R.drawable.unchecked);

                helper.setGone(R.id.iv_more,true);
            } else {
                helper.setGone(R.id.iv_more,false);
            }
        } else {
            helper.setGone(R.id.iv_more,true);
        }

        UsrAccEntity user = item.getUsAccountEntity();

        ImageView ivUserAvatar;
        // Types other than 0, 1 and 2 get neither media nor setUserInfo.
        switch (helper.getItemViewType()) {
            case 0:
                /**
                 * 纯图片资讯
                 */
                setUserInfo(helper, user, item);
                NineGridView nineGrid = helper.getView(R.id.nineGrid);
                // An empty or null image string hides the nine-grid; otherwise
                // Utils.showNineGridPics fills it from the string.
                if (TextUtils.isEmpty(item.getImage())) {
                    nineGrid.setVisibility(View.GONE);
                } else {
                    Utils.showNineGridPics(mContext, item.getImage(), nineGrid);
                }
                break;
            case 1:
                /**
                 * 视频资讯
                 */
                setUserInfo(helper, user, item);
                // ivUserAvatar is reused here for the cover image view, not for an avatar.
                ivUserAvatar = helper.getView(R.id.iv_news_video_cover);
                Utils.showImg(mContext, item.getCover(), ivUserAvatar);
                break;
            case 2:
                /**
                 * 语音资讯
                 */
                setUserInfo(helper, user, item);
                ivUserAvatar = helper.getView(R.id.iv_news_voice_cover);
                Utils.showImg(mContext, item.getCover(), ivUserAvatar);
                break;
        }
    }

    private void setUserInfo(BaseViewHolder helper, UsrAccEntity user, NewsEntity item) {
        // A non-empty doctor entity shows the recommendation row with the doctor's name followed
        // by 医生; otherwise the row is hidden.
        if (ObjectUtils.isNotEmpty(item.getInforDoctor())) {
            helper.setText(R.id.tv_news_recommend, String.format("%s医生", item.getInforDoctor().getDoctorName()));
            helper.setGone(R.id.news_recommend_layout, true);
        } else {
            helper.setGone(R.id.news_recommend_layout, false);
        }

        //点赞状态
        if (item.getIsZan().equals("0")) {
            // Reached when getIsZan is the string 0: grey icon and #999999 count; any other value,
            // not only 1, gets the highlighted icon and #ff9000. A null getIsZan would throw.
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#999999"));
        } else {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan_hover);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#ff9000"));
        }


        // A null user shows the fallback name 吖吖粉丝; counts go through %s so any numeric type
        // prints as text, and getRecordList must not be null.
        helper.setText(R.id.tv_user_name, user == null ? "吖吖粉丝" : user.getSname())
                .setText(R.id.tv_news_title, item.getTitle())
                .setText(R.id.tv_news_praise, String.format("%s", item.getRecordList().getZanVolume()))
                .setText(R.id.tv_news_comment, String.format("%s", item.getRecordList().getCommentVolume()))
                .setText(R.id.tv_news_share, String.format("%s", item.getRecordList().getForwardVolume()))
                .setText(R.id.tv_news_time, item.getTime());

        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.iv_user_avatar), user == null ? "" : user.getSPhoto());

        // All six ids reach the host's OnItemChildClickListener, which tells them apart by view
        // id.
        helper.addOnClickListener(R.id.iv_user_avatar)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_news_recommend)
                .addOnClickListener(R.id.ll_praise)
                .addOnClickListener(R.id.ll_comment)
                .addOnClickListener(R.id.ll_share);
    }
}
