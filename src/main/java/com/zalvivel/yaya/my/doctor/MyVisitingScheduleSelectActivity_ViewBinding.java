/*
 * Looks up the views of the visiting-schedule selection screen under a root view, stores them in
 * fields of the activity, and sends taps on five clickable views (morning and afternoon start and
 * end times, and submit) to the activity's onViewClicked. The constructor must run before the
 * activity reads those fields. unbind then nulls every field, detaches every listener and drops
 * its own reference to the activity, so a second unbind throws.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyVisitingScheduleSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings are already cleared.
   */
  private MyVisitingScheduleSelectActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View morningTimeView;
  private View afternoonTimeView;
  private View submitView;
  private View morningEndTimeView;
  private View afternoonEndTimeView;

  @UiThread
  public MyVisitingScheduleSelectActivity_ViewBinding(MyVisitingScheduleSelectActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitingScheduleSelectActivity_ViewBinding(final MyVisitingScheduleSelectActivity target,
      View source) {
    this.target = target;

    // A required lookup fails if the id is absent under source or the view has another type, and
    // the quoted text names the field in that failure message.
    target.headerTvContent = Utils.findRequiredViewAsType(source, R.id.header_tv_content, "field 'headerTvContent'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    View view;
    // Each clickable view is found once as a plain View and then cast, so the same object becomes
    // both the activity field and the listener host.
    view = Utils.findRequiredView(source, R.id.schedule_select_morning_time, "field 'scheduleSelectMorningTime' and method 'onViewClicked'");
    target.scheduleSelectMorningTime = Utils.castView(view, R.id.schedule_select_morning_time, "field 'scheduleSelectMorningTime'", TextView.class);
    morningTimeView = view;
    // All five listeners call the same onViewClicked and pass the view that was tapped, so the
    // activity can tell the five sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The people-count inputs only get a field assignment here and no listener.
    target.scheduleSelectMorningPeopleCount = Utils.findRequiredViewAsType(source, R.id.schedule_select_morning_people_count, "field 'scheduleSelectMorningPeopleCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.schedule_select_afternoon_time, "field 'scheduleSelectAfternoonTime' and method 'onViewClicked'");
    target.scheduleSelectAfternoonTime = Utils.castView(view, R.id.schedule_select_afternoon_time, "field 'scheduleSelectAfternoonTime'", TextView.class);
    afternoonTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scheduleSelectAfternoonPeopleCount = Utils.findRequiredViewAsType(source, R.id.schedule_select_afternoon_people_count, "field 'scheduleSelectAfternoonPeopleCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.schedule_select_tv_submit, "field 'scheduleSelectTvSubmit' and method 'onViewClicked'");
    target.scheduleSelectTvSubmit = Utils.castView(view, R.id.schedule_select_tv_submit, "field 'scheduleSelectTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_select_morning_end_time, "field 'scheduleSelectMorningEndTime' and method 'onViewClicked'");
    target.scheduleSelectMorningEndTime = Utils.castView(view, R.id.schedule_select_morning_end_time, "field 'scheduleSelectMorningEndTime'", TextView.class);
    morningEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_select_afternoon_end_time, "field 'scheduleSelectAfternoonEndTime' and method 'onViewClicked'");
    target.scheduleSelectAfternoonEndTime = Utils.castView(view, R.id.schedule_select_afternoon_end_time, "field 'scheduleSelectAfternoonEndTime'", TextView.class);
    afternoonEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitingScheduleSelectActivity target = this.target;
    // A second call to unbind lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity release its views after unbinding.
    target.headerTvContent = null;
    target.tagFlowLayout = null;
    target.scheduleSelectMorningTime = null;
    target.scheduleSelectMorningPeopleCount = null;
    target.scheduleSelectAfternoonTime = null;
    target.scheduleSelectAfternoonPeopleCount = null;
    target.scheduleSelectTvSubmit = null;
    target.scheduleSelectMorningEndTime = null;
    target.scheduleSelectAfternoonEndTime = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable.
    morningTimeView.setOnClickListener(null);
    morningTimeView = null;
    afternoonTimeView.setOnClickListener(null);
    afternoonTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    morningEndTimeView.setOnClickListener(null);
    morningEndTimeView = null;
    afternoonEndTimeView.setOnClickListener(null);
    afternoonEndTimeView = null;
  }
}
