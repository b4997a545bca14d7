/*
 * Binds one doctor entry per row of a doctor list: avatar, name, position, hospital, department
 * and a joined line of specialties. The action button's label, background and colour follow the
 * entry's binding status, but only when the list type set through setType is 0. For any other type
 * the button is hidden. The button is registered as a child-click target so the hosting screen can
 * react to it.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SittingDoctorListEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DoctorApplyAdapter extends BaseQuickAdapter <SittingDoctorListEntity.DataBean, BaseViewHolder>{

    /**
     * List mode, read on every bind; 0 enables the status button, any other value hides it. Set it
     * before data is bound so the first rows use the right mode.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }
    public DoctorApplyAdapter(@Nullable List<SittingDoctorListEntity.DataBean> data) {
        super(R.layout.item_doctor_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SittingDoctorListEntity.DataBean item) {
        // Collects the specialty names in their stored order. With a null or empty entity list the
        // text becomes just the "擅长：" prefix with nothing after it.
        List<String> goodlist = new ArrayList<>();
        if (!Utils.isListEmpty(item.getAdeptEntities())) {
            for (int i = 0; i < item.getAdeptEntities().size(); i++) {
                goodlist.add(item.getAdeptEntities().get(i).getName());
            }
        }

        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_doctor_iv_avatar), item.getPhoto());

        // Names are joined with "、". For example, specialties A and B give "擅长：A、B".
        helper.setText(R.id.item_doctor_tv_name, item.getName())
                .setText(R.id.item_doctor_tv_job, item.getPositionName())
                .setText(R.id.item_doctor_tv_hospital, item.getHosName())
                .setText(R.id.item_doctor_tv_department, item.getOffName())
                .setText(R.id.item_doctor_tv_good, String.format("擅长：%s", TextUtils.join("、", goodlist)));
        // In list mode 0 a null isBinding skips this block, leaving the button's text, style and
        // visibility as they were. Any status other than 0, 1 or 2 keeps the old text and style
        // but still shows the button.
        if (type == 0) {
            if (item.getIsBinding() != null) {
                int status = item.getIsBinding();
                switch (status) {
                    // Status 0 shows a neutral "同意" (agree) button; the fragment sends the
                    // approval when it is tapped.
                    case 0://同意申请
                        helper.setText(R.id.item_doctor_tv_send_inquiry, "同意")
                                .setBackgroundRes(R.id.item_doctor_tv_send_inquiry, R.drawable.shape_for_default_radius_50)
                                .setTextColor(R.id.item_doctor_tv_send_inquiry, ContextCompat.getColor(mContext, R.color.color_black_dark_4b5764));
                        break;

                    // Status 1 shows "签约中" (signing in progress) in the primary colour, and the
                    // fragment takes no action on a tap.
                    case 1:  //签约中
                        helper.setText(R.id.item_doctor_tv_send_inquiry, "签约中")
                                .setBackgroundRes(R.id.item_doctor_tv_send_inquiry, R.drawable.shape_for_frame_primary_radius_50)
                                .setTextColor(R.id.item_doctor_tv_send_inquiry, ContextCompat.getColor(mContext, R.color.colorPrimary));
                        break;
                    // Status 2 shows "解绑" (unbind) with the same primary style as status 1; the
                    // fragment asks for confirmation before unbinding.
                    case 2:
                        helper.setText(R.id.item_doctor_tv_send_inquiry, "解绑")
                                .setBackgroundRes(R.id.item_doctor_tv_send_inquiry, R.drawable.shape_for_frame_primary_radius_50)
                                .setTextColor(R.id.item_doctor_tv_send_inquiry, ContextCompat.getColor(mContext, R.color.colorPrimary));
                        break;

                }
                // In BaseViewHolder, setGone with true makes the view visible and false sets it to
                // GONE.
                helper.setGone(R.id.item_doctor_tv_send_inquiry, true);
            }
        } else {
            helper.setGone(R.id.item_doctor_tv_send_inquiry, false);
        }
        // Registered on every row so that child-click callbacks still fire for recycled views.
        helper.addOnClickListener(R.id.item_doctor_tv_send_inquiry);
    }
}
