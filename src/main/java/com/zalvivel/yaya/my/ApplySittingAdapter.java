/*
 * Renders shop rows (logo, name and an optional control) for three screens, chosen by type. The
 * apply list shows a checkbox, the invitation list shows a status label, and the history list
 * shows neither. Checkbox state lives in the adapter's checkedItems set rather than in the views,
 * so recycled rows are re-checked from that set. Each change is also forwarded to the
 * ICheckBoxCheckedListener the host registers.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ApplySittingStoreEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 申请坐堂适配器
 */

public class ApplySittingAdapter extends BaseQuickAdapter<ApplySittingStoreEntity.DataBean, BaseViewHolder> {
    public static final int TYPE_APPLY = 0;//申请加入
    public static final int TYPE_INVITATION = 1;//被邀请
    public static final int TYPE_HISTORY = 2;//申请历史
    /**
     * Defaults to 0, so an adapter whose setType is never called behaves as TYPE_APPLY.
     */
    private int type;
    private ICheckBoxCheckedListener iCheckBoxCheckedListener;
    /**
     * Membership is by reference through IdentityHashMap, so two beans with equal fields are
     * tracked separately; entries stay in the set when the adapter receives new data.
     */
    private final Set<ApplySittingStoreEntity.DataBean> checkedItems =
            Collections.newSetFromMap(new IdentityHashMap<ApplySittingStoreEntity.DataBean, Boolean>());

    /**
     * Read on every bind, so it should be set before the adapter is attached; a later change only
     * affects rows bound afterwards.
     */
    public void setType(int type) {

        this.type = type;
    }

    public ApplySittingAdapter(@Nullable List<ApplySittingStoreEntity.DataBean> data) {

        // All three modes inflate the same item layout; only the visibility of the checkbox and
        // the label tells them apart.
        super(R.layout.item_apply_sitting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApplySittingStoreEntity.DataBean item) {

        final ImageView iconIv = helper.getView(R.id.apply_sitting_shop_iv_icon);
        Utils.showImg(mContext, item.getLogo(), iconIv);

        final CheckBox checkBox = helper.getView(R.id.apply_sitting_shop_cb_select);
        final TextView textView = helper.getView(R.id.apply_sitting_shop_tv_apply);
        helper.setText(R.id.apply_sitting_shop_tv_name, item.getName());

        // A type other than the three constants matches no case, so the recycled row keeps
        // whatever visibility it had before.
        switch (type) {
            case TYPE_APPLY:
                checkBox.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                break;
            case TYPE_INVITATION:
                checkBox.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // Status is boxed, so it is null-checked before the switch to avoid an unboxing
                // exception. For example, status 1 shows 签约中 in the primary colour with a primary
                // frame. A value other than 0, 1 or 2 leaves the label as it was.
                if (item.getStatus() != null) {
                    switch (item.getStatus()) {
                        case 0:
                            helper.setText(R.id.apply_sitting_shop_tv_apply, "同意")
                                    .setBackgroundRes(R.id.apply_sitting_shop_tv_apply, R.drawable.shape_for_default_radius_50)
                                    .setTextColor(R.id.apply_sitting_shop_tv_apply, ContextCompat.getColor(mContext, R.color.color_black_dark_4b5764));
                            break;
                        case 1:
                            helper.setText(R.id.apply_sitting_shop_tv_apply, "签约中")
                                    .setBackgroundRes(R.id.apply_sitting_shop_tv_apply, R.drawable.shape_for_frame_primary_radius_50)
                                    .setTextColor(R.id.apply_sitting_shop_tv_apply, ContextCompat.getColor(mContext, R.color.colorPrimary));
                            break;
                        case 2:
                            helper.setText(R.id.apply_sitting_shop_tv_apply, "解绑")
                                    .setBackgroundRes(R.id.apply_sitting_shop_tv_apply, R.drawable.shape_for_frame_primary_radius_50)
                                    .setTextColor(R.id.apply_sitting_shop_tv_apply, ContextCompat.getColor(mContext, R.color.colorPrimary));
                            break;
                    }
                }

                break;
            case TYPE_HISTORY:

                checkBox.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

                break;
        }
        // The old listener is detached before setChecked; otherwise restoring a recycled view's
        // state would fire the previous row's listener and add or remove the wrong item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedItems.contains(item));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Adding and removing ignore repeats, so checkedItems holds each item at most
                // once; the host callback still fires on every change.
                if (isChecked) {
                    checkedItems.add(item);
                } else {
                    checkedItems.remove(item);
                }
                if (iCheckBoxCheckedListener != null) {
                    iCheckBoxCheckedListener.onCheck(isChecked, item);
                }
            }
        });

        // Registers the status label for the adapter's child-click callback.
        helper.addOnClickListener(R.id.apply_sitting_shop_tv_apply);
    }

    /**
     * Lets the host mirror each tick into its own state; it is called after checkedItems has
     * already been updated.
     */
    public interface ICheckBoxCheckedListener {

        void onCheck(boolean isCheck, ApplySittingStoreEntity.DataBean item);
    }


    public void setiCheckBoxCheckedListener(ICheckBoxCheckedListener iCheckBoxCheckedListener) {
        this.iCheckBoxCheckedListener = iCheckBoxCheckedListener;
    }

}
