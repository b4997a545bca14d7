/*
 * Loads the dates that can still be chosen, shows them as single-choice tags, and collects a start
 * time, end time and patient count for each half day. submit checks the date, then the morning,
 * then the afternoon, and stops at the first problem with a toast. It then sends one DiagnoseForm
 * in which an unused half day is null. On success it sets RESULT_OK and finishes, and
 * MyVisitingScheduleActivity then reloads its schedule.
 */
package com.zalvivel.yaya.my.doctor;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.DiagnoseForm;
import com.zalvivel.yaya.my.doctor.entity.DiagnoseDateEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Adds one visiting day: a date from those still free, and for the morning and/or the afternoon
 * a start and end time and the number of patients. Returns RESULT_OK once saved.
 */
public class MyVisitingScheduleSelectActivity extends BaseActivity {

    /**
     * The date header and date tags, then for each half day a start time, an end time and a count
     * input, plus the submit button. onViewClicked writes the time fields as "HH:mm" text.
     */
    TextView headerTvContent;
    TagFlowLayout tagFlowLayout;
    TextView scheduleSelectMorningTime;
    EditText scheduleSelectMorningPeopleCount;
    TextView scheduleSelectAfternoonTime;
    EditText scheduleSelectAfternoonPeopleCount;
    TextView scheduleSelectTvSubmit;
    TextView scheduleSelectMorningEndTime;
    TextView scheduleSelectAfternoonEndTime;

    /**
     * The chosen date; it stays null until a tag is tapped, and submit refuses to send without it.
     */
    private String mDate;

    @Override
    public void setLayout() {
        setTitle("添加出诊时间");
        setContentView(R.layout.activity_my_visiting_schedule_select);
    }

    @Override
    public void initMember() {
        headerTvContent.setText("选择出诊日期");
        // The dates arrive asynchronously; until initDates runs the tag layout is empty and no
        // date can be picked. A failure only shows a toast.
        RxHttp.getInstance().getSyncServer()
                .getDiagnoseDates(CommonUtils.getToken(), "0")
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DiagnoseDateEntity>(this) {
                    @Override
                    public void onSuccess(DiagnoseDateEntity entity) {
                        initDates(entity.getDates());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void initDates(List<String> dates) {
        TagAdapter<String> adapter = new TagAdapter<String>(dates) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each date is inflated as its own TextView tag from the shared tag layout.
                TextView tv = (TextView) LayoutInflater.from(MyVisitingScheduleSelectActivity.this).inflate(R.layout.item_symptom_complication_flow_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        // One date at a time: a tap selects that date only.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            mDate = dates.get(position);
            // Replacing the selection with a one-element set lets a new tap deselect the previous
            // date, so mDate and the highlighted tag agree.
            adapter.setSelectedList(Collections.singleton(position));
            return true;
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * The submit button sends the form. Any other view passed here is treated as one of the four
     * time fields and opens a picker that writes into it.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.schedule_select_tv_submit) {
            submit();
            return;
        }
        TextView tv = (TextView) view;
        // A 24-hour picker starts at 14:00 for the two afternoon fields and at 08:00 for the
        // others. It writes the choice zero-padded, so 9:05 becomes "09:05", and this padding lets
        // halfDay compare times as plain strings.
        new TimePickerDialog(this, (picker, hour, minute) -> tv.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute)),
                view.getId() == R.id.schedule_select_afternoon_time || view.getId() == R.id.schedule_select_afternoon_end_time ? 14 : 8,
                0, true).show();
    }

    /**
     * "08:00-12:00" for a half day with both times and a count, "" for an empty one, or null after
     * toasting what is wrong.
     */
    private String halfDay(String name, TextView start, TextView end, EditText count) {
        // Neither time set means the half day is unused, and its count is not looked at.
        if (CommonUtils.isTextEmpty(start) && CommonUtils.isTextEmpty(end)) {
            return "";
        }
        if (CommonUtils.isTextEmpty(start) || CommonUtils.isTextEmpty(end)) {
            toast("请选择" + name + "出诊时间");
            return null;
        }
        // String order equals time order only because both values are zero-padded HH:mm. "08:00"
        // to "12:00" passes, while equal times or "12:00" to "08:00" are rejected.
        if (CommonUtils.getTextString(start).compareTo(CommonUtils.getTextString(end)) >= 0) {
            toast(name + "结束时间需晚于开始时间");
            return null;
        }
        // The count is checked only once both times are set, so a count typed for a half day
        // without times is ignored and never sent.
        if (CommonUtils.isTextEmpty(count) || Integer.parseInt(CommonUtils.getTextString(count)) < 1) {
            toast("请输入" + name + "接诊人数");
            return null;
        }
        // The returned range, such as "08:00-12:00", is what the form carries as that half day's
        // time.
        return CommonUtils.getTextString(start) + "-" + CommonUtils.getTextString(end);
    }

    private void submit() {
        if (TextUtils.isEmpty(mDate)) {
            toast("请选择出诊日期");
            return;
        }
        // Morning is checked before afternoon, so only the first problem found is shown.
        String morning = halfDay("上午", scheduleSelectMorningTime, scheduleSelectMorningEndTime, scheduleSelectMorningPeopleCount);
        if (morning == null) {
            return;
        }
        String afternoon = halfDay("下午", scheduleSelectAfternoonTime, scheduleSelectAfternoonEndTime, scheduleSelectAfternoonPeopleCount);
        if (afternoon == null) {
            return;
        }
        // Both halves may be filled, but at least one must be.
        if (morning.isEmpty() && afternoon.isEmpty()) {
            toast("请设置出诊时间");
            return;
        }
        // An unused half day sends null for both its range and its count. Morning "08:00-12:00"
        // with 5 patients and no afternoon gives (date, "08:00-12:00", "5", null, null).
        DiagnoseForm form = new DiagnoseForm(mDate,
                morning.isEmpty() ? null : morning, morning.isEmpty() ? null : CommonUtils.getTextString(scheduleSelectMorningPeopleCount),
                afternoon.isEmpty() ? null : afternoon, afternoon.isEmpty() ? null : CommonUtils.getTextString(scheduleSelectAfternoonPeopleCount));
        RxHttp.getInstance().getSyncServer()
                .addDiagnose(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        toast("添加成功");
                        // The result is set before finish so that MyVisitingScheduleActivity
                        // receives RESULT_OK and reloads. On failure the screen stays open and
                        // keeps its inputs.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }
}
