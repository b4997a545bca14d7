/*
 * Binds doctor records to list rows: the cover image, avatar, name, position, hospital, department
 * and a joined list of specialties. Before binding the text, convert measures the hospital and
 * department strings and sets the widths of their two views so that together they share half the
 * screen width. A tap on the cover image is registered as a child click, so the code that owns the
 * adapter handles it instead of the row click.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DoctorEntity;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseQuickAdapter<DoctorEntity.PageBean.RecordsBean, BaseViewHolder> {
    public DoctorListAdapter(@Nullable List<DoctorEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_doctor_list_with_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorEntity.PageBean.RecordsBean item) {
        // showImg is called in both branches, so every bind sets the cover view of a recycled row,
        // even when the record has no information entity.
        if (item.getCmsInformationEntity() != null) {
            Utils.showImg(mContext, item.getCmsInformationEntity().getCover(), (ImageView) helper.getView(R.id.item_doctor_iv_video));
        } else {
            Utils.showImg(mContext, "", (ImageView) helper.getView(R.id.item_doctor_iv_video));
        }
        // A null specialty list leaves this list empty, and the label then reads "擅长：" with
        // nothing after it.
        List<String> adeptEntities = new ArrayList<>();
        if (item.getAdeptEntities() != null) {
            for (int i = 0; i < item.getAdeptEntities().size(); i++) {
                adeptEntities.add(item.getAdeptEntities().get(i).getName());
            }
        }

        TextView tv_hosName = (TextView)helper.getView(R.id.item_doctor_tv_hospital);
        TextView tv_offName = (TextView)helper.getView(R.id.item_doctor_tv_department);

        ConstraintLayout.LayoutParams tv_hosLp = (ConstraintLayout.LayoutParams) tv_hosName.getLayoutParams();
        ConstraintLayout.LayoutParams tv_offLp = (ConstraintLayout.LayoutParams) tv_offName.getLayoutParams();

        Rect bounds = new Rect();
        // The strings are measured with a new Paint at its default text size, not the TextView's
        // own paint. getHosName and getOffName must be non-null here because length() is called on
        // them.
        Paint textPint = new Paint();
        textPint.getTextBounds(item.getHosName(),0,item.getHosName().length(),bounds);
        int hosTextWidth = bounds.width();

        textPint.getTextBounds(item.getOffName(),0,item.getOffName().length(),bounds);
        int offTextWidth = bounds.width();

        // On a 1080-pixel screen the budget is 540. If the two dp2px-scaled widths add up to less
        // than 540, both views wrap their content.
        if((ConvertUtils.dp2px(hosTextWidth) + ConvertUtils.dp2px(offTextWidth)) < (ScreenUtils.getScreenWidth()/2)){
            //小于50%
            tv_hosLp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            tv_offLp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }else{
            // Otherwise a side narrower than a quarter (270) keeps its width and the other side
            // gets the rest of the half. For example, hospital 200 gives department 340. If
            // neither side is narrow, each view gets 270.
            if(ConvertUtils.dp2px(hosTextWidth) < (ScreenUtils.getScreenWidth()/4)){
                tv_hosLp.width = ConvertUtils.dp2px(hosTextWidth);
                tv_offLp.width = (ScreenUtils.getScreenWidth()/2)-ConvertUtils.dp2px(hosTextWidth);
            }else if(ConvertUtils.dp2px(offTextWidth) < (ScreenUtils.getScreenWidth()/4)){
                tv_offLp.width = ConvertUtils.dp2px(offTextWidth);
                tv_hosLp.width = (ScreenUtils.getScreenWidth()/2)-ConvertUtils.dp2px(offTextWidth);
            }else{
                tv_offLp.width = ScreenUtils.getScreenWidth()/4;
                tv_hosLp.width = ScreenUtils.getScreenWidth()/4;
            }
            tv_hosName.setLayoutParams(tv_hosLp);
            tv_offName.setLayoutParams(tv_offLp);
        }

        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_doctor_iv_avatar), item.getPhoto());

        helper.setText(R.id.item_doctor_tv_name, item.getName())
                .setText(R.id.item_doctor_tv_job, item.getPositionName())
                .setText(R.id.item_doctor_tv_hospital, String.format("%s", item.getHosName()))
                .setText(R.id.item_doctor_tv_department, item.getOffName())

                .setText(R.id.item_doctor_tv_good, String.format("擅长：%s", TextUtils.join("、", adeptEntities)));
        // Registers the cover image for item child clicks on this adapter.
        helper.addOnClickListener(R.id.item_doctor_iv_video);
    }


}
