/*
 * Binds the certificate-info screen's title bar, scroll container, doctor-detail texts and images,
 * and two tip rows to the fields of MyCertInfoActivity by resource id. Three images, the
 * certificate, practice and work badge, also get debounced click listeners that all forward to the
 * one target.onViewClicked(View). This object keeps those three views in its own fields so unbind
 * can remove their listeners after it has nulled the activity's fields. Binding must follow
 * setting the content view, and unbind works once; a second call throws.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ruffian.library.widget.RImageView;
import com.zalvivel.yaya.R;

public class MyCertInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null that unbind leaves here marks the bindings
   * as already cleared.
   */
  private MyCertInfoActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to detach their listeners.
   */
  private View viewMyInfoIvDoctorCertificate;
  private View viewMyInfoIvDoctorPractice;
  private View viewMyInfoIvDoctorWorkBadge;

  @UiThread
  public MyCertInfoActivity_ViewBinding(MyCertInfoActivity target) {
    // Uses the window's decor view as the search root, which holds the content only once the
    // activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertInfoActivity_ViewBinding(final MyCertInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is fetched untyped, then cast, stored and given a
    // listener.
    View view;
    // A missing id, or a view of a different class, throws IllegalStateException whose message
    // names the field from the quoted text.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_bar_container, "field 'mTitleContainer'", ConstraintLayout.class);
    target.mContainerScrollView = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'mContainerScrollView'", NestedScrollView.class);
    target.doctorDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'doctorDetailsAvatar'", ImageView.class);
    target.doctorDetailsTvName = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'", TextView.class);
    target.doctorDetailsTvJob = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_job, "field 'doctorDetailsTvJob'", TextView.class);
    target.doctorDetailsTvDepartment = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_department, "field 'doctorDetailsTvDepartment'", TextView.class);
    target.doctorDetailsTvHospital = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_hospital, "field 'doctorDetailsTvHospital'", TextView.class);
    target.doctorDetailsImage = Utils.findRequiredViewAsType(source, R.id.doctor_details_image, "field 'doctorDetailsImage'", ImageView.class);
    target.doctorDetailsTvGoodAtOne = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_good_at_one, "field 'doctorDetailsTvGoodAtOne'", TextView.class);
    target.doctorDetailsTvGoodAtTwo = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_good_at_two, "field 'doctorDetailsTvGoodAtTwo'", TextView.class);
    target.doctorDetailsTvGoodAtThree = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_good_at_three, "field 'doctorDetailsTvGoodAtThree'", TextView.class);
    // The quoted text names both the field and the handler, so the error for a missing id reports
    // that the click handler depends on it too.
    view = Utils.findRequiredView(source, R.id.my_info_iv_doctor_certificate, "field 'workCertificate' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView and throws IllegalStateException
    // if not. The same View object is then held both by the activity field and by
    // viewMyInfoIvDoctorCertificate.
    target.workCertificate = Utils.castView(view, R.id.my_info_iv_doctor_certificate, "field 'workCertificate'", ImageView.class);
    viewMyInfoIvDoctorCertificate = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap reaches onViewClicked once. The handler receives the tapped view, which is
    // the only thing that differs between the three listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_iv_doctor_practice, "field 'workPractice' and method 'onViewClicked'");
    target.workPractice = Utils.castView(view, R.id.my_info_iv_doctor_practice, "field 'workPractice'", ImageView.class);
    viewMyInfoIvDoctorPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_iv_doctor_work_badge, "field 'workBadge' and method 'onViewClicked'");
    target.workBadge = Utils.castView(view, R.id.my_info_iv_doctor_work_badge, "field 'workBadge'", ImageView.class);
    viewMyInfoIvDoctorWorkBadge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three volume counts and the tip rows below are looked up without listeners. The same
    // missing-id and wrong-class failures apply to them.
    target.doctorDetailsTvBookingVolume = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_booking_volume, "field 'doctorDetailsTvBookingVolume'", TextView.class);
    target.doctorDetailsTvConsultationVolume = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_consultation_volume, "field 'doctorDetailsTvConsultationVolume'", TextView.class);
    target.doctorDetailsTvAttentionVolume = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_attention_volume, "field 'doctorDetailsTvAttentionVolume'", TextView.class);
    target.updateInfoTips = Utils.findRequiredViewAsType(source, R.id.update_info_tips, "field 'updateInfoTips'", TextView.class);
    target.tipsVideoContainer = Utils.findRequiredViewAsType(source, R.id.tips_video_container, "field 'tipsVideoContainer'", ConstraintLayout.class);
    // Both tip icons must be RImageView from the ruffian widget library, not the platform
    // ImageView, or the lookup throws.
    target.tipsVideoIcon = Utils.findRequiredViewAsType(source, R.id.tips_video_icon, "field 'tipsVideoIcon'", RImageView.class);
    target.tipsVideoText = Utils.findRequiredViewAsType(source, R.id.tips_video_text, "field 'tipsVideoText'", TextView.class);
    target.tipsVideoArrow = Utils.findRequiredViewAsType(source, R.id.tips_video_arrow, "field 'tipsVideoArrow'", ImageView.class);
    target.tipsPicsContainer = Utils.findRequiredViewAsType(source, R.id.tips_pics_container, "field 'tipsPicsContainer'", ConstraintLayout.class);
    target.tipsPicsIcon = Utils.findRequiredViewAsType(source, R.id.tips_pics_icon, "field 'tipsPicsIcon'", RImageView.class);
    target.tipsPicsText = Utils.findRequiredViewAsType(source, R.id.tips_pics_text, "field 'tipsPicsText'", TextView.class);
    target.tipsPicsArrow = Utils.findRequiredViewAsType(source, R.id.tips_pics_arrow, "field 'tipsPicsArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so a second unbind throws at the check above without
    // touching any view.
    this.target = null;

    // All twenty-eight activity fields are cleared so the activity holds no references into the
    // view tree after its views are gone.
    target.mLeft = null;
    target.mTitle = null;
    target.mTitleContainer = null;
    target.mContainerScrollView = null;
    target.doctorDetailsAvatar = null;
    target.doctorDetailsTvName = null;
    target.doctorDetailsTvJob = null;
    target.doctorDetailsTvDepartment = null;
    target.doctorDetailsTvHospital = null;
    target.doctorDetailsImage = null;
    target.doctorDetailsTvGoodAtOne = null;
    target.doctorDetailsTvGoodAtTwo = null;
    target.doctorDetailsTvGoodAtThree = null;
    target.workCertificate = null;
    target.workPractice = null;
    target.workBadge = null;
    target.doctorDetailsTvBookingVolume = null;
    target.doctorDetailsTvConsultationVolume = null;
    target.doctorDetailsTvAttentionVolume = null;
    target.updateInfoTips = null;
    target.tipsVideoContainer = null;
    target.tipsVideoIcon = null;
    target.tipsVideoText = null;
    target.tipsVideoArrow = null;
    target.tipsPicsContainer = null;
    target.tipsPicsIcon = null;
    target.tipsPicsText = null;
    target.tipsPicsArrow = null;

    // Each listener captures target, so leaving them attached would keep the activity reachable
    // from the views. These holders are non-null here because the constructor either assigned all
    // three or threw before returning.
    viewMyInfoIvDoctorCertificate.setOnClickListener(null);
    viewMyInfoIvDoctorCertificate = null;
    viewMyInfoIvDoctorPractice.setOnClickListener(null);
    viewMyInfoIvDoctorPractice = null;
    viewMyInfoIvDoctorWorkBadge.setOnClickListener(null);
    viewMyInfoIvDoctorWorkBadge = null;
  }
}
