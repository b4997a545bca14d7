/*
 * Fills each list row with one doctor's reply: the avatar, name, position, hospital and office
 * name, then two text blocks and the reply time. Each text block starts with a bold label at 16sp
 * and is followed by the reply text. One block holds the preliminary-diagnosis response and the
 * other holds the advice. The reply time arrives as a string with seconds and is shown without
 * them.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.VisitDetailsEntity;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DoctorDiagnosisAdapter extends BaseQuickAdapter<VisitDetailsEntity.ReplyBean, BaseViewHolder> {


    /**
     * Every row uses the item_doctor_diagnosis layout, and the list passed in becomes the
     * adapter's data.
     */
    public DoctorDiagnosisAdapter(@Nullable List<VisitDetailsEntity.ReplyBean> data) {
        super(R.layout.item_doctor_diagnosis, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitDetailsEntity.ReplyBean item) {
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_doctor_iv_avatar), item.getPhoto());
        // Passing true to setFontSize gives the size in dp rather than pixels, so the label and
        // the text share one size.
        SpannableStringBuilder spanResponse = new SpanUtils()
                .append("初步诊断：").setBold().setFontSize(16, true)
                .append(item.getResponse()).setFontSize(16, true)
                .create();
        SpannableStringBuilder spanWarmDoctor = new SpanUtils()
                .append("温馨医嘱：").setBold().setFontSize(16, true)
                .append(item.getAdvice()).setFontSize(16, true)
                .create();
        // The time string is parsed with the pattern yyyy-MM-dd HH:mm:ss, then formatted again as
        // yyyy-MM-dd HH:mm, which drops the seconds.
        helper.setText(R.id.item_doctor_tv_name, item.getName())
                .setText(R.id.item_doctor_tv_job, item.getPositionName())
                .setText(R.id.item_doctor_tv_hospital, item.getHosName())
                .setText(R.id.item_doctor_tv_department, item.getOffName())
                .setText(R.id.layout_reply_initial_diagnosis, spanResponse)
                .setText(R.id.layout_reply_warm_doctor, spanWarmDoctor)
                .setText(R.id.layout_reply_time, DateFormat.format("yyyy-MM-dd HH:mm", TimeUtils.string2Date(item.getGmtReplyTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));
        // Both reply text views are disabled on every bind, so they do not respond to taps.
        helper.getView(R.id.layout_reply_initial_diagnosis).setEnabled(false);
        helper.getView(R.id.layout_reply_warm_doctor).setEnabled(false);
    }
}
