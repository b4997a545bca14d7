/*
 * Binds the views of ApplyOpenShopActivity's layout into the activity's fields and wires twelve of
 * them to a single click handler, using ButterKnife's Unbinder contract. The constructor looks up
 * each view by resource id, casts it to the declared type and stores it on the target; views that
 * react to taps also get a DebouncingOnClickListener that forwards to target.onViewClicked. Those
 * views are kept in this object's own fields as well, because unbind first nulls the activity's
 * fields and then still has to reach the views to detach their listeners. The binding runs on the
 * UI thread, and unbind may run once only.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.github.florent37.shapeofview.shapes.RoundRectView;

public class ApplyOpenShopActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is what marks
     * the bindings as already cleared.
     */
    private ApplyOpenShopActivity target;

    /**
     * Each ...ListenerView field holds a view that was given a click listener, one per view bound
     * to onViewClicked. Unbind uses these fields to remove the listeners after the activity's own
     * fields are nulled.
     */
    private View newsCoverListenerView;
    private View uploadCoverListenerView;
    private View shapeOfShopLogoListenerView;
    private View viewUploadLogoListenerView;
    private View tvShopEgImagesListenerView;
    private View shapeOfIdFrontListenerView;
    private View shapeOfIdBackListenerView;
    private View cbShopCheckBoxListenerView;
    private View tvShopProtocolListenerView;
    private View tvShopSubmitApplyListenerView;
    private View viewUploadFrontListenerView;
    private View viewUploadBackListenerView;

    @UiThread
    public ApplyOpenShopActivity_ViewBinding(ApplyOpenShopActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The content view must already be set, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyOpenShopActivity_ViewBinding(final ApplyOpenShopActivity target, View source) {
        // Every lookup below is required: ButterKnife's Utils throws IllegalStateException if the
        // id is absent or the view has the wrong type. The quoted description becomes part of that
        // error message. A failure stops the constructor, so the fields after it stay unset.
        this.target = target;

        View view;
        // Clickable views take two steps, findRequiredView and then castView, rather than
        // findRequiredViewAsType. The untyped View is also needed to attach the listener and to
        // store it for unbind.
        view = Utils.findRequiredView(source, R.id.iv_news_cover, "field 'ivNewsCover' and method 'onViewClicked'");
        target.ivNewsCover = Utils.castView(view, R.id.iv_news_cover, "field 'ivNewsCover'", ImageView.class);
        newsCoverListenerView = view;
        // The debouncing listener drops a click that arrives too soon after an earlier one and
        // calls doClick for the rest. All twelve listeners call the same onViewClicked with the
        // tapped view, so the activity must tell the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are bound in one step with findRequiredViewAsType, and no
        // reference to them is kept for unbind.
        target.iconCover = Utils.findRequiredViewAsType(source, R.id.icon_cover, "field 'iconCover'", ImageView.class);
        target.iconCoverText = Utils.findRequiredViewAsType(source, R.id.icon_cover_text, "field 'iconCoverText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.upload_cover, "field 'uploadCover' and method 'onViewClicked'");
        target.uploadCover = Utils.castView(view, R.id.upload_cover, "field 'uploadCover'", LinearLayout.class);
        uploadCoverListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", EditText.class);
        target.tvShopContact = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact, "field 'tvShopContact'", EditText.class);
        target.tvShopContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact_phone, "field 'tvShopContactPhone'", EditText.class);
        target.ivShopShowLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_logo, "field 'ivShopShowLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shape_of_shop_logo, "field 'shapeOfShopLogo' and method 'onViewClicked'");
        target.shapeOfShopLogo = Utils.castView(view, R.id.shape_of_shop_logo, "field 'shapeOfShopLogo'", RoundRectView.class);
        shapeOfShopLogoListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shapeOfShopUpLogo = Utils.findRequiredViewAsType(source, R.id.shape_of_shop_up_logo, "field 'shapeOfShopUpLogo'", RoundRectView.class);
        target.ivShopLogoCamera = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo_camera, "field 'ivShopLogoCamera'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_upload_logo, "field 'viewUploadLogo' and method 'onViewClicked'");
        target.viewUploadLogo = Utils.castView(view, R.id.view_upload_logo, "field 'viewUploadLogo'", ConstraintLayout.class);
        viewUploadLogoListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_eg_images, "field 'tvShopEgImages' and method 'onViewClicked'");
        target.tvShopEgImages = Utils.castView(view, R.id.tv_shop_eg_images, "field 'tvShopEgImages'", TextView.class);
        tvShopEgImagesListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopShowIdFront = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_id_front, "field 'ivShopShowIdFront'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shape_of_id_front, "field 'shapeOfIdFront' and method 'onViewClicked'");
        target.shapeOfIdFront = Utils.castView(view, R.id.shape_of_id_front, "field 'shapeOfIdFront'", RoundRectView.class);
        shapeOfIdFrontListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopShowIdBack = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_id_back, "field 'ivShopShowIdBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shape_of_id_back, "field 'shapeOfIdBack' and method 'onViewClicked'");
        target.shapeOfIdBack = Utils.castView(view, R.id.shape_of_id_back, "field 'shapeOfIdBack'", RoundRectView.class);
        shapeOfIdBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopShowFront = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_front, "field 'ivShopShowFront'", ImageView.class);
        target.shapeOfFront = Utils.findRequiredViewAsType(source, R.id.shape_of_front, "field 'shapeOfFront'", RoundRectView.class);
        target.ivShopShowFrontCamera = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_front_camera, "field 'ivShopShowFrontCamera'", ImageView.class);
        target.ivShopShowBack = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_back, "field 'ivShopShowBack'", ImageView.class);
        target.shapeOfBack = Utils.findRequiredViewAsType(source, R.id.shape_of_back, "field 'shapeOfBack'", RoundRectView.class);
        target.ivShopShowBackCamera = Utils.findRequiredViewAsType(source, R.id.iv_shop_show_back_camera, "field 'ivShopShowBackCamera'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The checkbox gets a click listener rather than a checked-change listener, so
        // onViewClicked runs on user taps only. Changing the checked state from code would not
        // reach it.
        view = Utils.findRequiredView(source, R.id.cb_shop_check_box, "field 'cbShopCheckBox' and method 'onViewClicked'");
        target.cbShopCheckBox = Utils.castView(view, R.id.cb_shop_check_box, "field 'cbShopCheckBox'", CheckBox.class);
        cbShopCheckBoxListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_protocol, "field 'tvShopProtocol' and method 'onViewClicked'");
        target.tvShopProtocol = Utils.castView(view, R.id.tv_shop_protocol, "field 'tvShopProtocol'", TextView.class);
        tvShopProtocolListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_submit_apply, "field 'tvShopSubmitApply' and method 'onViewClicked'");
        target.tvShopSubmitApply = Utils.castView(view, R.id.tv_shop_submit_apply, "field 'tvShopSubmitApply'", TextView.class);
        tvShopSubmitApplyListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_upload_front, "field 'viewUploadFront' and method 'onViewClicked'");
        target.viewUploadFront = Utils.castView(view, R.id.view_upload_front, "field 'viewUploadFront'", ConstraintLayout.class);
        viewUploadFrontListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_upload_back, "field 'viewUploadBack' and method 'onViewClicked'");
        target.viewUploadBack = Utils.castView(view, R.id.view_upload_back, "field 'viewUploadBack'", ConstraintLayout.class);
        viewUploadBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These input fields have no listeners and are read straight from the activity's fields.
        // They are bound last, so a missing view earlier in the constructor leaves them
        // unassigned.
        target.tvReceiptUserName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user_name, "field 'tvReceiptUserName'", EditText.class);
        target.tvReceiptUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user_identity, "field 'tvReceiptUserIdentity'", EditText.class);
        target.tvReceiptBankType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank_type, "field 'tvReceiptBankType'", EditText.class);
        target.tvReceiptBankCard = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank_card, "field 'tvReceiptBankCard'", EditText.class);
        target.tvReceiptBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank_phone, "field 'tvReceiptBankPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work. A second
        // call then sees null and throws IllegalStateException instead of clearing the fields
        // twice.
        ApplyOpenShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field removes the activity's references to the views. The unbind
        // contract requires this before the views are detached below.
        target.ivNewsCover = null;
        target.iconCover = null;
        target.iconCoverText = null;
        target.uploadCover = null;
        target.tvShopName = null;
        target.tvShopContact = null;
        target.tvShopContactPhone = null;
        target.ivShopShowLogo = null;
        target.shapeOfShopLogo = null;
        target.shapeOfShopUpLogo = null;
        target.ivShopLogoCamera = null;
        target.viewUploadLogo = null;
        target.tvShopEgImages = null;
        target.ivShopShowIdFront = null;
        target.shapeOfIdFront = null;
        target.ivShopShowIdBack = null;
        target.shapeOfIdBack = null;
        target.ivShopShowFront = null;
        target.shapeOfFront = null;
        target.ivShopShowFrontCamera = null;
        target.ivShopShowBack = null;
        target.shapeOfBack = null;
        target.ivShopShowBackCamera = null;
        target.mRecyclerView = null;
        target.cbShopCheckBox = null;
        target.tvShopProtocol = null;
        target.tvShopSubmitApply = null;
        target.viewUploadFront = null;
        target.viewUploadBack = null;
        target.tvReceiptUserName = null;
        target.tvReceiptUserIdentity = null;
        target.tvReceiptBankType = null;
        target.tvReceiptBankCard = null;
        target.tvReceiptBankPhone = null;

        // The listeners are removed through the saved views, because the activity's fields were
        // nulled above. Clearing each listener releases the anonymous class that refers to the
        // target, and then the saved reference itself is dropped.
        newsCoverListenerView.setOnClickListener(null);
        newsCoverListenerView = null;
        uploadCoverListenerView.setOnClickListener(null);
        uploadCoverListenerView = null;
        shapeOfShopLogoListenerView.setOnClickListener(null);
        shapeOfShopLogoListenerView = null;
        viewUploadLogoListenerView.setOnClickListener(null);
        viewUploadLogoListenerView = null;
        tvShopEgImagesListenerView.setOnClickListener(null);
        tvShopEgImagesListenerView = null;
        shapeOfIdFrontListenerView.setOnClickListener(null);
        shapeOfIdFrontListenerView = null;
        shapeOfIdBackListenerView.setOnClickListener(null);
        shapeOfIdBackListenerView = null;
        cbShopCheckBoxListenerView.setOnClickListener(null);
        cbShopCheckBoxListenerView = null;
        tvShopProtocolListenerView.setOnClickListener(null);
        tvShopProtocolListenerView = null;
        tvShopSubmitApplyListenerView.setOnClickListener(null);
        tvShopSubmitApplyListenerView = null;
        viewUploadFrontListenerView.setOnClickListener(null);
        viewUploadFrontListenerView = null;
        viewUploadBackListenerView.setOnClickListener(null);
        viewUploadBackListenerView = null;
    }
}
