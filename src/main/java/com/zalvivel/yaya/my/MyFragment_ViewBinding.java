/*
 * Connects the "my" page of MyFragment to its views. Thirty fragment fields are filled by resource
 * id, and twenty-seven views get debounced click listeners that all pass the tapped view to
 * target.onViewClicked(View). Five of those clickable views, the doctor feedback, doctor patient,
 * apply sitting, patient feedback and my patient rows, have no field on the fragment and are held
 * only here. Each clickable view is also kept in a private field of this object so unbind can
 * detach its listener after clearing the fragment's fields. The caller supplies the root view to
 * search, and unbind may run only once.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and treats that null as "already unbound".
   */
  private MyFragment target;

  /**
   * One private holder for each of the twenty-seven clickable views. unbind needs them because it
   * clears the fragment's own fields first, and five of these views have no fragment field at all.
   */
  private View viewGoMyHomepage;
  private View viewMyTvFollows;
  private View viewMyLlMyJiezhen;
  private View viewMyLlMyJiangtang;
  private View viewMyLlMyRegistered;
  private View viewMyLlAskAndAnswer;
  private View viewMyLlVisiting;
  private View viewMyLlPatientInformation;
  private View viewMyIvAvatar;
  private View viewMyTvExitAccount;
  private View viewMyLlMyOrders;
  private View viewMyLlMyArticles;
  private View viewMyLlMyCollections;
  private View viewMyLlMyFootprints;
  private View viewMyLlShare;
  private View viewMyLlDoctorOrders;
  private View viewMyLlDoctorApplyShop;
  private View viewMyLlMyApplyShop;
  private View viewMyLlDoctorMessage;
  private View viewMyLlMyMessage;
  private View viewMyLlMyJiezhenTime;
  private View viewToolbarIbStart;
  private View viewMyLlDoctorFeedback;
  private View viewMyLlDoctorPatient;
  private View viewMyLlDoctorApplySitting;
  private View viewMyLlPatientFeedback;
  private View viewMyLlMyPatient;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Holds the current clickable view while it is cast, stored and given a listener, then is
    // reused for the next one.
    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and the quoted text says
    // that both the field and onViewClicked need it. If any lookup throws, the constructor stops
    // partway: fields assigned before it keep their views, and no binding object is returned to
    // unbind them.
    view = Utils.findRequiredView(source, R.id.go_my_homepage, "field 'goMyHomepage' and method 'onViewClicked'");
    // The view must be a ConstraintLayout or castView throws. The same object then goes into
    // viewGoMyHomepage for unbind.
    target.goMyHomepage = Utils.castView(view, R.id.go_my_homepage, "field 'goMyHomepage'", ConstraintLayout.class);
    viewGoMyHomepage = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so
    // rapid repeated taps reach onViewClicked once. Every listener in this constructor calls that
    // same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follows text is clickable, so, like the homepage container, it is fetched untyped first,
    // cast to TextView and then stored in its holder.
    view = Utils.findRequiredView(source, R.id.my_tv_follows, "field 'myTvFollows' and method 'onViewClicked'");
    target.myTvFollows = Utils.castView(view, R.id.my_tv_follows, "field 'myTvFollows'", TextView.class);
    viewMyTvFollows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views, like the nickname and apply-shop labels further down, are bound without
    // listeners. A missing id or a different class still throws.
    target.myTvCertLabel = Utils.findRequiredViewAsType(source, R.id.my_tv_cert_label, "field 'myTvCertLabel'", TextView.class);
    target.myTvDepartment = Utils.findRequiredViewAsType(source, R.id.my_tv_department, "field 'myTvDepartment'", TextView.class);
    target.layoutPatient = Utils.findRequiredViewAsType(source, R.id.layout_patient, "field 'layoutPatient'", LinearLayout.class);
    target.layoutDoctor = Utils.findRequiredViewAsType(source, R.id.layout_doctor, "field 'layoutDoctor'", LinearLayout.class);
    // The field relativeLayout takes the view with id title_layout, so the field name and the id
    // do not match.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'relativeLayout'", RelativeLayout.class);
    // Each LinearLayout row below follows the same sequence of find, cast to LinearLayout, store
    // in its holder and attach the listener. The holder is assigned before the listener so unbind
    // can always reach the view that carries it.
    view = Utils.findRequiredView(source, R.id.my_ll_my_jiezhen, "field 'myLlMyJiezhen' and method 'onViewClicked'");
    target.myLlMyJiezhen = Utils.castView(view, R.id.my_ll_my_jiezhen, "field 'myLlMyJiezhen'", LinearLayout.class);
    viewMyLlMyJiezhen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_jiangtang, "field 'myLlMyJiangtang' and method 'onViewClicked'");
    target.myLlMyJiangtang = Utils.castView(view, R.id.my_ll_my_jiangtang, "field 'myLlMyJiangtang'", LinearLayout.class);
    viewMyLlMyJiangtang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id my_ll_my_registered fills the field myLlMyTreatment, while the holder keeps the id's
    // name, viewMyLlMyRegistered.
    view = Utils.findRequiredView(source, R.id.my_ll_my_registered, "field 'myLlMyTreatment' and method 'onViewClicked'");
    target.myLlMyTreatment = Utils.castView(view, R.id.my_ll_my_registered, "field 'myLlMyTreatment'", LinearLayout.class);
    viewMyLlMyRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise my_ll_ask_and_answer fills myLlTreatmentTime and is held as viewMyLlAskAndAnswer,
    // so a change to the id or the field must follow this mapping.
    view = Utils.findRequiredView(source, R.id.my_ll_ask_and_answer, "field 'myLlTreatmentTime' and method 'onViewClicked'");
    target.myLlTreatmentTime = Utils.castView(view, R.id.my_ll_ask_and_answer, "field 'myLlTreatmentTime'", LinearLayout.class);
    viewMyLlAskAndAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled myLlVisting, while the id and holder use visiting; the names must be
    // used exactly as written.
    view = Utils.findRequiredView(source, R.id.my_ll_visiting, "field 'myLlVisting' and method 'onViewClicked'");
    target.myLlVisting = Utils.castView(view, R.id.my_ll_visiting, "field 'myLlVisting'", LinearLayout.class);
    viewMyLlVisiting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_patient_information, "field 'myLlPatientInformation' and method 'onViewClicked'");
    target.myLlPatientInformation = Utils.castView(view, R.id.my_ll_patient_information, "field 'myLlPatientInformation'", LinearLayout.class);
    viewMyLlPatientInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar must be a CircleImageView from the hdodenhof library; a plain ImageView under
    // this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.my_iv_avatar, "field 'myIvAvatar' and method 'onViewClicked'");
    target.myIvAvatar = Utils.castView(view, R.id.my_iv_avatar, "field 'myIvAvatar'", CircleImageView.class);
    viewMyIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myTvNickname = Utils.findRequiredViewAsType(source, R.id.my_tv_nickname, "field 'myTvNickname'", TextView.class);
    // The exit-account text is clickable like the rows and goes through the same debounced
    // listener to onViewClicked, not to a handler of its own.
    view = Utils.findRequiredView(source, R.id.my_tv_exit_account, "field 'myTvExitAccount' and method 'onViewClicked'");
    target.myTvExitAccount = Utils.castView(view, R.id.my_tv_exit_account, "field 'myTvExitAccount'", TextView.class);
    viewMyTvExitAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The orders, articles, collections, footprints and share rows below carry no special cases;
    // each must exist and be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.my_ll_my_orders, "field 'myLlMyOrders' and method 'onViewClicked'");
    target.myLlMyOrders = Utils.castView(view, R.id.my_ll_my_orders, "field 'myLlMyOrders'", LinearLayout.class);
    viewMyLlMyOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_articles, "field 'myLlMyArticles' and method 'onViewClicked'");
    target.myLlMyArticles = Utils.castView(view, R.id.my_ll_my_articles, "field 'myLlMyArticles'", LinearLayout.class);
    viewMyLlMyArticles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_collections, "field 'myLlMyCollections' and method 'onViewClicked'");
    target.myLlMyCollections = Utils.castView(view, R.id.my_ll_my_collections, "field 'myLlMyCollections'", LinearLayout.class);
    viewMyLlMyCollections = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_footprints, "field 'myLlMyFootprints' and method 'onViewClicked'");
    target.myLlMyFootprints = Utils.castView(view, R.id.my_ll_my_footprints, "field 'myLlMyFootprints'", LinearLayout.class);
    viewMyLlMyFootprints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_share, "field 'myLlShare' and method 'onViewClicked'");
    target.myLlShare = Utils.castView(view, R.id.my_ll_share, "field 'myLlShare'", LinearLayout.class);
    viewMyLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Doctor-side and patient-side rows are bound alike and in the same pass; nothing here picks
    // one set over the other.
    view = Utils.findRequiredView(source, R.id.my_ll_doctor_orders, "field 'myLlDoctorOrders' and method 'onViewClicked'");
    target.myLlDoctorOrders = Utils.castView(view, R.id.my_ll_doctor_orders, "field 'myLlDoctorOrders'", LinearLayout.class);
    viewMyLlDoctorOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_doctor_apply_shop, "field 'myLlDoctorApplyShop' and method 'onViewClicked'");
    target.myLlDoctorApplyShop = Utils.castView(view, R.id.my_ll_doctor_apply_shop, "field 'myLlDoctorApplyShop'", LinearLayout.class);
    viewMyLlDoctorApplyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_apply_shop, "field 'myLlMyApplyShop' and method 'onViewClicked'");
    target.myLlMyApplyShop = Utils.castView(view, R.id.my_ll_my_apply_shop, "field 'myLlMyApplyShop'", LinearLayout.class);
    viewMyLlMyApplyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_doctor_message, "field 'myLlDoctorMessage' and method 'onViewClicked'");
    target.myLlDoctorMessage = Utils.castView(view, R.id.my_ll_doctor_message, "field 'myLlDoctorMessage'", LinearLayout.class);
    viewMyLlDoctorMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_message, "field 'myLlMyMessage' and method 'onViewClicked'");
    target.myLlMyMessage = Utils.castView(view, R.id.my_ll_my_message, "field 'myLlMyMessage'", LinearLayout.class);
    viewMyLlMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_jiezhen_time, "field 'myLlMyJiezhenTime' and method 'onViewClicked'");
    target.myLlMyJiezhenTime = Utils.castView(view, R.id.my_ll_my_jiezhen_time, "field 'myLlMyJiezhenTime'", LinearLayout.class);
    viewMyLlMyJiezhenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two apply-shop labels are bound without listeners, unlike their rows my_ll_my_apply_shop
    // and my_ll_doctor_apply_shop above.
    target.tvApplyShop = Utils.findRequiredViewAsType(source, R.id.tv_apply_shop, "field 'tvApplyShop'", TextView.class);
    target.tvDoctorApplyShop = Utils.findRequiredViewAsType(source, R.id.tv_doctor_apply_shop, "field 'tvDoctorApplyShop'", TextView.class);
    // The id toolbar_ib_start fills the field mIbMessage and must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.toolbar_ib_start, "field 'mIbMessage' and method 'onViewClicked'");
    target.mIbMessage = Utils.castView(view, R.id.toolbar_ib_start, "field 'mIbMessage'", ImageButton.class);
    viewToolbarIbStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the quoted text names only the method. These five rows get a listener but no
    // fragment field, so the holder is their only reference here and the only way unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.my_ll_doctor_feedback, "method 'onViewClicked'");
    viewMyLlDoctorFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the row above, no cast is made, so any View class is accepted under this id.
    view = Utils.findRequiredView(source, R.id.my_ll_doctor_patient, "method 'onViewClicked'");
    viewMyLlDoctorPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_doctor_apply_sitting, "method 'onViewClicked'");
    viewMyLlDoctorApplySitting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_patient_feedback, "method 'onViewClicked'");
    viewMyLlPatientFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_my_patient, "method 'onViewClicked'");
    viewMyLlMyPatient = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a second unbind throws at the check above before touching any
    // view.
    this.target = null;

    // All thirty fragment fields are nulled so the fragment keeps no references to the view tree
    // once its views are gone.
    target.goMyHomepage = null;
    target.myTvFollows = null;
    target.myTvCertLabel = null;
    target.myTvDepartment = null;
    target.layoutPatient = null;
    target.layoutDoctor = null;
    target.relativeLayout = null;
    target.myLlMyJiezhen = null;
    target.myLlMyJiangtang = null;
    target.myLlMyTreatment = null;
    target.myLlTreatmentTime = null;
    target.myLlVisting = null;
    target.myLlPatientInformation = null;
    target.myIvAvatar = null;
    target.myTvNickname = null;
    target.myTvExitAccount = null;
    target.myLlMyOrders = null;
    target.myLlMyArticles = null;
    target.myLlMyCollections = null;
    target.myLlMyFootprints = null;
    target.myLlShare = null;
    target.myLlDoctorOrders = null;
    target.myLlDoctorApplyShop = null;
    target.myLlMyApplyShop = null;
    target.myLlDoctorMessage = null;
    target.myLlMyMessage = null;
    target.myLlMyJiezhenTime = null;
    target.tvApplyShop = null;
    target.tvDoctorApplyShop = null;
    target.mIbMessage = null;

    // Then each of the twenty-seven views loses its listener. The listeners capture target, so
    // leaving them attached would keep the fragment reachable from the views. Every holder is
    // non-null here because the constructor either assigned all of them or threw before returning.
    viewGoMyHomepage.setOnClickListener(null);
    viewGoMyHomepage = null;
    viewMyTvFollows.setOnClickListener(null);
    viewMyTvFollows = null;
    viewMyLlMyJiezhen.setOnClickListener(null);
    viewMyLlMyJiezhen = null;
    viewMyLlMyJiangtang.setOnClickListener(null);
    viewMyLlMyJiangtang = null;
    viewMyLlMyRegistered.setOnClickListener(null);
    viewMyLlMyRegistered = null;
    viewMyLlAskAndAnswer.setOnClickListener(null);
    viewMyLlAskAndAnswer = null;
    viewMyLlVisiting.setOnClickListener(null);
    viewMyLlVisiting = null;
    viewMyLlPatientInformation.setOnClickListener(null);
    viewMyLlPatientInformation = null;
    viewMyIvAvatar.setOnClickListener(null);
    viewMyIvAvatar = null;
    viewMyTvExitAccount.setOnClickListener(null);
    viewMyTvExitAccount = null;
    viewMyLlMyOrders.setOnClickListener(null);
    viewMyLlMyOrders = null;
    viewMyLlMyArticles.setOnClickListener(null);
    viewMyLlMyArticles = null;
    viewMyLlMyCollections.setOnClickListener(null);
    viewMyLlMyCollections = null;
    viewMyLlMyFootprints.setOnClickListener(null);
    viewMyLlMyFootprints = null;
    viewMyLlShare.setOnClickListener(null);
    viewMyLlShare = null;
    viewMyLlDoctorOrders.setOnClickListener(null);
    viewMyLlDoctorOrders = null;
    viewMyLlDoctorApplyShop.setOnClickListener(null);
    viewMyLlDoctorApplyShop = null;
    viewMyLlMyApplyShop.setOnClickListener(null);
    viewMyLlMyApplyShop = null;
    viewMyLlDoctorMessage.setOnClickListener(null);
    viewMyLlDoctorMessage = null;
    viewMyLlMyMessage.setOnClickListener(null);
    viewMyLlMyMessage = null;
    viewMyLlMyJiezhenTime.setOnClickListener(null);
    viewMyLlMyJiezhenTime = null;
    viewToolbarIbStart.setOnClickListener(null);
    viewToolbarIbStart = null;
    // The five method-only views are released only through these holders, since the fragment has
    // no field for them.
    viewMyLlDoctorFeedback.setOnClickListener(null);
    viewMyLlDoctorFeedback = null;
    viewMyLlDoctorPatient.setOnClickListener(null);
    viewMyLlDoctorPatient = null;
    viewMyLlDoctorApplySitting.setOnClickListener(null);
    viewMyLlDoctorApplySitting = null;
    viewMyLlPatientFeedback.setOnClickListener(null);
    viewMyLlPatientFeedback = null;
    viewMyLlMyPatient.setOnClickListener(null);
    viewMyLlMyPatient = null;
  }
}
