/*
 * Binds the views of the knowledge payment screen to fields of KnowledgePayActivity and sends taps
 * on the WeChat row, the Alipay row and the submit-order button to the activity's single
 * onViewClicked method. The constructor looks up each view by id under the source view, casts it
 * to the field's type and keeps the three clickable views in its own fields. It does this so
 * unbind can detach their listeners later. unbind works once: it drops the target, nulls every
 * bound field on the activity and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.ruffian.library.widget.RImageView;

/**
 * 知识付费
 */
public class KnowledgePayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private KnowledgePayActivity target;

    /**
     * The three views that received click listeners, held only so unbind can clear those
     * listeners; unbind assumes all three were set by the constructor.
     */
    private View view7f090260;
    private View view7f09025a;
    private View view7f090355;

    @UiThread
    public KnowledgePayActivity_ViewBinding(KnowledgePayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgePayActivity_ViewBinding(final KnowledgePayActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the id is missing from the layout or the view has another type;
        // the quoted text only names the field in that error message.
        target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", RImageView.class);
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        // Looked up once as a plain View so the same instance can be cast into the field,
        // remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.visiting_ll_wechat, "field 'visitingLlWechat' and method 'onViewClicked'");
        target.visitingLlWechat = Utils.castView(view, R.id.visiting_ll_wechat, "field 'visitingLlWechat'", LinearLayout.class);
        view7f090355 = view;
        // The debouncing listener ignores rapid repeat taps, and all three clickable views call
        // the same onViewClicked, which must tell them apart by the passed view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.visiting_ll_alipay, "field 'visitingLlAlipay' and method 'onViewClicked'");
        target.visitingLlAlipay = Utils.castView(view, R.id.visiting_ll_alipay, "field 'visitingLlAlipay'", LinearLayout.class);
        view7f09025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_submit_order, "field 'tvBtnSubmitOrder' and method 'onViewClicked'");
        target.tvBtnSubmitOrder = Utils.castView(view, R.id.tv_btn_submit_order, "field 'tvBtnSubmitOrder'", TextView.class);
        view7f090260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgePayActivity target = this.target;
        // Guards against double unbind, which would otherwise find the click views already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails fast at the check above.
        this.target = null;

        target.ivGoodsImage = null;
        target.ivVideoPlay = null;
        target.tvGoodsName = null;
        target.tvTeacherName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsUnit = null;
        target.ivWechat = null;
        target.visitingLlWechat = null;
        target.ivAlipay = null;
        target.visitingLlAlipay = null;
        target.tvGoodsTotalPrice = null;
        target.tvBtnSubmitOrder = null;

        // Removing the listeners drops the anonymous inner classes that hold the activity, so the
        // views no longer keep it reachable.
        view7f090355.setOnClickListener(null);
        view7f090355 = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
        view7f090260.setOnClickListener(null);
        view7f090260 = null;
    }
}
