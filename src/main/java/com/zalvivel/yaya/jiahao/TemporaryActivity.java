/*
 * Screen for making an extra ("加号") registration with one doctor. The doctor id and fee come from
 * the starting intent. The patient is chosen in MyPatientManagerActivity and returned through
 * `onActivityResult`. Tapping the time field fetches the doctor's schedule list and shows a bottom
 * dialog with a horizontal date list and morning and afternoon slots. A slot button fills the time
 * text and `mTimePart`. Submit checks the patient and time, posts a RegisteredForm to the
 * `temporary` endpoint, and opens MyAppointmentDetailsActivity with the returned registration id.
 */
package com.zalvivel.yaya.jiahao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.doctor.AppointmentTimeAdapter;
import com.zalvivel.yaya.entity.DiagnoseEntity;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.RegisteredEntity;
import com.zalvivel.yaya.entity.VisitDetailsEntity;
import com.zalvivel.yaya.entity.form.RegisteredForm;
import com.zalvivel.yaya.my.MyAppointmentDetailsActivity;
import com.zalvivel.yaya.my.patient.MyPatientManagerActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemporaryActivity extends BaseActivity {

    @BindView(R.id.appointment_patient_tv_usr_name)
    TextView appointmentPatientTvUsrName;
    @BindView(R.id.appointmentll_select_patient)
    LinearLayout appointmentllSelectPatient;
    @BindView(R.id.appointment_tv_select_time)
    TextView appointmentTvSelectTime;
    @BindView(R.id.appointment_tv_submit)
    TextView appointmentTvSubmit;

    /**
     * Replaced by a new dialog every time the schedule is fetched successfully.
     */
    XXDialog timeSelectDialog;

    /**
     * Matched in `onActivityResult` to recognise the result of the patient picker.
     */
    private final int REQUEST_CODE_SELECT_PATIENT = 10009;

    /**
     * Set only from the patient picker's result. `registered` refuses to submit while it is empty.
     */
    private String patientId;
    private String mDoctorId;
    private String mFee;

    /**
     * 出诊信息
     */
    private VisitDetailsEntity mVisitDetailsEntity;
    /**
     * 出诊信息列表
     */
    private List<DiagnoseEntity.DiagnoseListBean> mDiagnoseList;
    /**
     * Index into `mDiagnoseList` of the date highlighted in the dialog. Each successful fetch
     * resets it to 0, and submit reads the date and id at this index.
     */
    private int mSelectedPosition = 0;
    /**
     * Set to "0" by the morning slot button and to "1" by the afternoon one. It stays empty until
     * a slot is chosen, and it is sent as RegisteredForm's time part.
     */
    private String mTimePart = "";

    /**
     * These six views are reassigned from the newest dialog's layout in `convert`, so
     * `setSelectStatus` always writes into the dialog on screen.
     */
    private TextView mTvAMTime;
    private TextView mTvPMTime;
    private TextView mTvAMStatus;
    private TextView mTvAMRegistered;
    private TextView mTvPMStatus;
    private TextView mTvPMRegistered;

    @Override
    public void setLayout() {
        setTitle("临时加号");
        setContentView(R.layout.activity_temporary);
    }

    @Override
    public void initMember() {
        // The "data" map takes priority over "details". Its "id" and "fee" values are cast to
        // String, so they must be strings.
        if (getIntent().hasExtra("data")) {
            Map map = (Map) getIntent().getSerializableExtra("data");
            mDoctorId = (String) map.get("id");
            mFee = (String) map.get("fee");
        } else if (getIntent().hasExtra("details")) {
            mVisitDetailsEntity = (VisitDetailsEntity) getIntent().getSerializableExtra("details");
            // If the details carry no doctor, `mDoctorId` and `mFee` stay null.
            if (mVisitDetailsEntity.getDoctor() != null) {
                mDoctorId = mVisitDetailsEntity.getDoctor().getId();
                mFee = mVisitDetailsEntity.getDoctor().getRegistrationFee();
            }
        }
    }

    private void getDiagnoseList() {
        RxHttp.getInstance().getSyncServer().getDiagnoseList(CommonUtils.getToken(), mDoctorId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DiagnoseEntity>(this) {
                    @Override
                    public void onSuccess(DiagnoseEntity diagnoseEntity) {
                        mDiagnoseList = diagnoseEntity.getDiagnoseList();
                        // A null or empty schedule only shows a toast, and no dialog opens, so the
                        // dialog is only built with at least one date.
                        if (mDiagnoseList == null || mDiagnoseList.size() < 1) {
                            toast("该医生未设置接诊时间");
                        } else {
                            // A new list can differ from the old one. Resetting the index and
                            // clearing the time text forces a new slot choice, and `registered`
                            // rejects the empty text.
                            mSelectedPosition = 0;
                            appointmentTvSelectTime.setText("");
                            showTimeSelectDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String responseBody) {
                        toast(responseBody);
                    }
                });

    }

    @Override
    public void setListener() {

        appointmentTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registered(v.getContext());
            }
        });

        appointmentTvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The schedule request only starts when `Utils.isFastClick()` returns true.
                if (Utils.isFastClick()) {
                    getDiagnoseList();
                }
            }
        });

        appointmentllSelectPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the patient manager in "select" mode. The chosen patient comes back under
                // REQUEST_CODE_SELECT_PATIENT.
                Utils.gotoActivityForResult(TemporaryActivity.this, MyPatientManagerActivity.class, "select", "select", REQUEST_CODE_SELECT_PATIENT);
            }
        });
    }

    private void registered(Context context) {
        // The patient check runs first, so a missing patient is reported before a missing time.
        if (TextUtils.isEmpty(patientId)) {
            toast("请选择患者");
            return;
        }
        // Both the chosen time text and a loaded schedule are required, because the lines below
        // read the list at `mSelectedPosition`.
        if (CommonUtils.isTextEmpty(appointmentTvSelectTime) || Utils.isListEmpty(mDiagnoseList)) {
            toast("请选择挂号时间");
            return;
        }
        String diagnoseMessageId = String.valueOf(mDiagnoseList.get(mSelectedPosition).getId());
        // Keeps only the first ten characters of the full date. The value must be at least ten
        // characters long, or `substring` throws.
        String fullDate = mDiagnoseList.get(mSelectedPosition).getFullDate().substring(0, 10);

        RegisteredForm registeredForm = new RegisteredForm(patientId, mDoctorId, diagnoseMessageId, mTimePart, fullDate);
        // Each callback below calls `finishLoading()`, so the indicator closes on both success and
        // failure.
        showLoading();
        RxHttp.getInstance().getSyncServer().temporary(CommonUtils.getToken(), registeredForm)
                .compose(RxSchedulers.observableIO2Main(context))
                .subscribe(new ProgressObserver<RegisteredEntity>(context) {
                    @Override
                    public void onSuccess(RegisteredEntity registeredEntity) {
                        finishLoading();
                        LogUtils.e(registeredEntity.getRegistrationId());
                        // Passes the server's registration id under the "registrationId" extra.
                        Utils.gotoActivity(TemporaryActivity.this, MyAppointmentDetailsActivity.class,
                                true, "registrationId", registeredEntity.getRegistrationId());
                    }

                    @Override
                    public void onFailure(Throwable e, String responseBody) {
                        finishLoading();
                        toast(responseBody);
                    }
                });

    }

    @Override
    public void setHandler() {

    }

    private void showTimeSelectDialog() {
        // An anonymous XXDialog whose `convert` fills in the inflated layout. `setSelectStatus` is
        // a helper inside this subclass.
        timeSelectDialog = new XXDialog(this, R.layout.dialog_select_appoint_time) {
            @Override
            public void convert(DialogViewHolder holder) {
                mTvAMTime = (TextView) holder.getView(R.id.dialog_tv_m_time);
                mTvPMTime = (TextView) holder.getView(R.id.dialog_tv_a_time);
                mTvAMStatus = (TextView) holder.getView(R.id.dialog_tv_m_status);
                mTvAMRegistered = (TextView) holder.getView(R.id.dialog_tv_m_registered);
                mTvPMStatus = (TextView) holder.getView(R.id.dialog_tv_a_status);
                mTvPMRegistered = (TextView) holder.getView(R.id.dialog_tv_a_registered);
                RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.dialog_recycler_view);
                // Dates scroll horizontally. The decoration adds 16dp gaps between items and no
                // padding at the start or edges.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(TemporaryActivity.this, LinearLayoutManager.HORIZONTAL, false));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(16));
                spaceDecoration.setPaddingStart(false);
                spaceDecoration.setPaddingEdgeSide(false);
                mRecyclerView.addItemDecoration(spaceDecoration);

                // The adapter starts empty and gets the highlight index before its data, so the
                // first bind already marks `mSelectedPosition`.
                AppointmentTimeAdapter mTimeAdapter = new AppointmentTimeAdapter(new ArrayList<DiagnoseEntity.DiagnoseListBean>());
                mRecyclerView.setAdapter(mTimeAdapter);
                mTimeAdapter.setmPosition(mSelectedPosition);
                mTimeAdapter.setNewData(mDiagnoseList);

                holder.setOnClick(R.id.dialog_iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                // Returns before wiring the date and slot listeners, but the close button above
                // still works.
                if (Utils.isListEmpty(mDiagnoseList)) {
                    LogUtils.e("出诊时间没有拿到···");
                    return;
                }
                // Shows the first date's slots. This matches `mSelectedPosition`, which was reset
                // to 0 before the dialog opened.
                setSelectStatus(mDiagnoseList.get(0));

                mTimeAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
                    @Override
                    public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap on a date stores the shared index, redraws the whole list to move
                        // the highlight, and refreshes the morning and afternoon rows for that
                        // date.
                        mSelectedPosition = position;
                        mTimeAdapter.setmPosition(mSelectedPosition);
                        mTimeAdapter.notifyDataSetChanged();

                        DiagnoseEntity.DiagnoseListBean diagnoseBean = mDiagnoseList.get(mSelectedPosition);
                        setSelectStatus(diagnoseBean);
                    }
                });

                holder.setOnClick(R.id.dialog_tv_m_registered, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTimePart = "0";
                        // Fills the time field with the selected date followed by a space and the
                        // morning time, for example "D" and "T" give "D T". Dismissing the dialog
                        // returns the user to submit.
                        appointmentTvSelectTime.setText(String.format("%s %s", mDiagnoseList.get(mSelectedPosition).getFullDate(),
                                mDiagnoseList.get(mSelectedPosition).getMorningTime()));
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.dialog_tv_a_registered, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTimePart = "1";
                        appointmentTvSelectTime.setText(String.format("%s %s", mDiagnoseList.get(mSelectedPosition).getFullDate(),
                                mDiagnoseList.get(mSelectedPosition).getAfternoonTime()));
                        dismiss();
                    }
                });

            }

            // Renders each half-day by its remaining count. A null count shows grey dashes with no
            // button. A count above 0 shows "有" in the primary color with the button hidden. A
            // count of 0 or below shows "无" and reveals the "加号" button, so slot buttons appear
            // only for sessions with nothing left. For example, 3 hides the button and 0 shows it.
            private void setSelectStatus(DiagnoseEntity.DiagnoseListBean diagnoseBean) {
                if (diagnoseBean.getMorningRemainNum() == null) {
                    mTvAMTime.setText("---");
                    mTvAMStatus.setText("---");

                    mTvAMTime.setTextColor(Color.parseColor("#9A9A9A"));
                    mTvAMStatus.setTextColor(Color.parseColor("#9A9A9A"));

                    mTvAMRegistered.setVisibility(View.GONE);
                } else {
                    mTvAMTime.setText(diagnoseBean.getMorningTime());
                    mTvAMTime.setTextColor(Color.parseColor("#4B5764"));
                    // The count is a boxed value, since it is compared with null above, and it is
                    // unboxed here only after that check.
                    if (diagnoseBean.getMorningRemainNum() > 0) {
                        mTvAMStatus.setText("有");
                        mTvAMStatus.setTextColor(ContextCompat.getColor(TemporaryActivity.this, R.color.colorPrimary));
                        mTvAMRegistered.setVisibility(View.GONE);
                    } else {
                        mTvAMStatus.setText("无");
                        mTvAMStatus.setTextColor(Color.parseColor("#9A9A9A"));

                        mTvAMRegistered.setVisibility(View.VISIBLE);
                        mTvAMRegistered.setText("加号");
                    }
                }
                if (diagnoseBean.getAfternoonRemainNum() == null) {
                    mTvPMTime.setText("---");
                    mTvPMStatus.setText("---");

                    mTvPMTime.setTextColor(Color.parseColor("#9A9A9A"));
                    mTvPMStatus.setTextColor(Color.parseColor("#9A9A9A"));

                    mTvPMRegistered.setVisibility(View.GONE);
                } else {
                    mTvPMTime.setText(diagnoseBean.getAfternoonTime());
                    mTvPMTime.setTextColor(Color.parseColor("#4B5764"));
                    if (diagnoseBean.getAfternoonRemainNum() > 0) {
                        mTvPMStatus.setText("有");
                        mTvPMStatus.setTextColor(ContextCompat.getColor(TemporaryActivity.this, R.color.colorPrimary));

                        mTvPMRegistered.setVisibility(View.GONE);
                    } else {
                        mTvPMStatus.setText("无");
                        mTvPMStatus.setTextColor(Color.parseColor("#9A9A9A"));

                        mTvPMRegistered.setVisibility(View.VISIBLE);
                        mTvPMRegistered.setText("加号");
                    }
                }
            }
        };
        // Shows the dialog full-width from the bottom, with the background behind it dimmed
        // according to the 0.2 factor.
        timeSelectDialog.fromBottom().backgroundLight(0.2d).fullWidth().showDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only the patient picker's result with RESULT_OK and non-null data. Any other
        // result leaves the current patient unchanged.
        if (requestCode == REQUEST_CODE_SELECT_PATIENT && resultCode == RESULT_OK && data != null) {
            PatientInfoEntity patientInfoEntity = (PatientInfoEntity) data.getSerializableExtra("patient");
            appointmentPatientTvUsrName.setText(patientInfoEntity.getName());
            this.patientId = patientInfoEntity.getId();
        }

    }

}
