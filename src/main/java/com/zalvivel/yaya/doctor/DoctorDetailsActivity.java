/*
 * Shows a doctor's profile and schedule, and starts the booking, follow, chat and 加号 flows from
 * it. initMember reads the extras and requests the profile, plus the schedule when the user is
 * logged in. mInfo stays null until the profile arrives, so the actions that need it wait for it.
 * Booking takes three steps: a day click opens the half-day dialog, the pick is kept in
 * mDiagnoseBean and mTimePart while the patient list opens for a result, and onActivityResult then
 * sends the registration and reloads the schedule. Every request goes through observableIO2Main
 * and a ProgressObserver built without the progress flag, so failures are toasted and no dialog
 * shows.
 */
package com.zalvivel.yaya.doctor;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DiagnoseEntity;
import com.zalvivel.yaya.entity.DoctorInfoEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.RegisteredEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.RegisteredForm;
import com.zalvivel.yaya.jiahao.TemporaryActivity;
import com.zalvivel.yaya.my.MyAppointmentDetailsActivity;
import com.zalvivel.yaya.my.patient.MyPatientManagerActivity;
import com.zalvivel.yaya.rcloud.GoodMessage;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A doctor's profile ("doctorId", or "param" with the doctor id and the goods "mGoods" a user asks
 * about): follow, book a half-day with places left, 加号, the doctor's lists, and the chat that
 * carries the goods card.
 */
public class DoctorDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_doctor_avatar)
    ImageView ivDoctorAvatar;
    @BindView(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @BindView(R.id.doctor_details_tv_job)
    TextView doctorDetailsTvJob;
    @BindView(R.id.doctor_details_tv_department)
    TextView doctorDetailsTvDepartment;
    @BindView(R.id.doctor_details_tv_hospital)
    TextView doctorDetailsTvHospital;
    @BindView(R.id.doctor_details_tv_good_at_one)
    TextView doctorDetailsTvGoodAt;
    @BindView(R.id.doctor_details_tv_booking_volume)
    TextView doctorDetailsTvBookingVolume;
    @BindView(R.id.doctor_details_tv_attention_volume)
    TextView doctorDetailsTvAttentionVolume;
    @BindView(R.id.doctor_details_tv_follow)
    TextView doctorDetailsTvFollow;
    @BindView(R.id.doctor_details_tv_advisory)
    TextView doctorDetailsTvAdvisory;
    @BindView(R.id.doctor_details_tv_temporary)
    TextView doctorDetailsTvTemporary;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.doctor_details_tv_pics)
    TextView doctorDetailsTvPics;
    @BindView(R.id.doctor_details_tv_video)
    TextView doctorDetailsTvVideo;
    @BindView(R.id.doctor_details_tv_voice)
    TextView doctorDetailsTvVoice;
    @BindView(R.id.doctor_details_tv_knowledge)
    TextView doctorDetailsTvKnowledge;
    @BindView(R.id.doctor_details_tv_history)
    TextView doctorDetailsTvHistory;

    /**
     * Matches the patient picker's result in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_PATIENT = 10010;

    private String mDoctorId;
    /**
     * Set only from the "param" map; null means there are no goods, and the advisory button is
     * hidden.
     */
    private GoodsEntity mGoods;
    /**
     * Null until getDoctorInfo succeeds; the follow and advisory clicks do nothing before that.
     */
    private DoctorInfoEntity.InfoBean mInfo;
    private DoctorReceptionTimeAdapter mReceptionAdapter;
    /**
     * The day and half-day ("0" morning, "1" afternoon) waiting for the patient pick.
     */
    private DiagnoseEntity.DiagnoseListBean mDiagnoseBean;
    private String mTimePart;

    @Override
    public void setLayout() {
        setTitle("医生主页");
        setContentView(R.layout.activity_doctor_details);
    }

    @Override
    public void initMember() {
        if (getIntent().hasExtra("param")) {
            // The "param" extra is a serialized map holding "doctorId" and the GoodsEntity under
            // "mGoods".
            Map map = (Map) getIntent().getSerializableExtra("param");
            mDoctorId = (String) map.get("doctorId");
            mGoods = (GoodsEntity) map.get("mGoods");
        } else {
            // Without "param", the id comes as a plain "doctorId" string extra and mGoods stays
            // null.
            mDoctorId = getIntent().getStringExtra("doctorId");
        }
        // Hiding the advisory button when there are no goods keeps its click, which reads mGoods,
        // from being reached.
        doctorDetailsTvAdvisory.setVisibility(mGoods == null ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReceptionAdapter = new DoctorReceptionTimeAdapter(new ArrayList<>());
        Utils.showNoData(mReceptionAdapter, recyclerView);
        recyclerView.setAdapter(mReceptionAdapter);
        // The profile request goes out for visitors too, with whatever token CommonUtils holds.
        getDoctorInfo();
        // The schedule needs a token; a visitor sees none.
        if (Utils.isLogin(this)) {
            getDiagnoseList();
        }
    }

    @Override
    public void setListener() {
        // Following needs login and then the profile, since the request uses mInfo's account id.
        doctorDetailsTvFollow.setOnClickListener(v -> {
            if (!Utils.isLogin(this)) {
                Utils.goLogin(this);
            } else if (mInfo != null) {
                attention();
            }
        });
        doctorDetailsTvAdvisory.setOnClickListener(v -> {
            if (!Utils.isLogin(this)) {
                Utils.goLogin(this);
            } else if (mInfo != null) {
                // The goods card is sent to the doctor's account first, and then the conversation
                // with that account opens.
                RongIM.getInstance().sendMessage(mInfo.getAccountId(),
                        new GoodMessage(mGoods.getId(), mGoods.getName(), mGoods.getPicture(), mGoods.getPrice()));
                RongIM.getInstance().startConversation(this, mInfo.getAccountId(), mInfo.getName());
            }
        });
        doctorDetailsTvTemporary.setOnClickListener(v -> {
            if (!Utils.isLogin(this)) {
                Utils.goLogin(this);
                return;
            }
            // The 加号 screen gets the doctor id and fee as a HashMap under "data".
            HashMap<String, String> map = new HashMap<>();
            map.put("id", mDoctorId);
            // If the profile has not loaded yet, the fee is sent as null.
            map.put("fee", mInfo == null ? null : mInfo.getRegistrationFee());
            Utils.gotoActivity(this, TemporaryActivity.class, false, "data", map);
        });
        // The five list screens each get only the doctor id under "doctorId".
        doctorDetailsTvPics.setOnClickListener(v -> Utils.gotoActivity(this, PicsNewsListActivity.class, false, "doctorId", mDoctorId));
        doctorDetailsTvVideo.setOnClickListener(v -> Utils.gotoActivity(this, VideoNewsListActivity.class, false, "doctorId", mDoctorId));
        doctorDetailsTvVoice.setOnClickListener(v -> Utils.gotoActivity(this, VoiceNewsListActivity.class, false, "doctorId", mDoctorId));
        doctorDetailsTvKnowledge.setOnClickListener(v -> Utils.gotoActivity(this, DoctorKnowledgeListActivity.class, false, "doctorId", mDoctorId));
        doctorDetailsTvHistory.setOnClickListener(v -> Utils.gotoActivity(this, HistoryListActivity.class, false, "doctorId", mDoctorId));
        mReceptionAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A day tap leads into the booking path; login is checked inside selectTimePart.
                selectTimePart((DiagnoseEntity.DiagnoseListBean) adapter.getData().get(position));
            }
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Offers the half-days of the day that have places left; a full day leaves only 加号.
     */
    private void selectTimePart(DiagnoseEntity.DiagnoseListBean bean) {
        // A visitor goes to login instead of seeing the dialog.
        if (!Utils.isLogin(this)) {
            Utils.goLogin(this);
            return;
        }
        List<String> parts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // A null count is treated like 0, as no places left. For example, morning 0 and afternoon
        // 3 give parts ["1"] and a single afternoon entry.
        if (bean.getMorningRemainNum() != null && bean.getMorningRemainNum() > 0) {
            parts.add("0");
            names.add("上午 " + bean.getMorningTime());
        }
        if (bean.getAfternoonRemainNum() != null && bean.getAfternoonRemainNum() > 0) {
            parts.add("1");
            names.add("下午 " + bean.getAfternoonTime());
        }
        // With no half-day left, the day can't be booked here, and only the toast is shown.
        if (parts.isEmpty()) {
            toast("该日已约满，可申请加号");
            return;
        }
        // parts and names are filled together, so the dialog index which picks the matching
        // half-day code.
        new AlertDialog.Builder(this).setTitle(bean.getFullDate())
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    // The pick is kept in fields because the patient arrives later, in
                    // onActivityResult.
                    mDiagnoseBean = bean;
                    mTimePart = parts.get(which);
                    // The patient list opens with the "select" extra and returns under
                    // REQUEST_CODE_SELECT_PATIENT.
                    Utils.gotoActivityForResult(this, MyPatientManagerActivity.class, "select", "select", REQUEST_CODE_SELECT_PATIENT);
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data, after a half-day was picked, leads to a booking.
        if (requestCode == REQUEST_CODE_SELECT_PATIENT && resultCode == RESULT_OK && data != null && mDiagnoseBean != null) {
            // The picker must put a PatientInfoEntity under "patient", or getId fails here.
            PatientInfoEntity patient = (PatientInfoEntity) data.getSerializableExtra("patient");
            registered(patient.getId());
        }
    }

    private void registered(String patientId) {
        // The date sent is the first ten characters of getFullDate, so the full date must be at
        // least that long.
        RegisteredForm form = new RegisteredForm(patientId, mDoctorId, mDiagnoseBean.getId(), mTimePart,
                mDiagnoseBean.getFullDate().substring(0, 10));
        // Registration needs the token. On failure ProgressObserver passes the server's own
        // message for a refused booking, or a network message otherwise, and it is toasted.
        RxHttp.getInstance().getSyncServer().registered(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<RegisteredEntity>(this) {
                    @Override
                    public void onSuccess(RegisteredEntity entity) {
                        RefreshUtil.RU.isRefreshAppointmentList = true;
                        // Reloading the schedule brings the remaining places up to date after the
                        // booking.
                        getDiagnoseList();
                        // Opens the new appointment by the id the server returned.
                        Utils.gotoActivity(DoctorDetailsActivity.this, MyAppointmentDetailsActivity.class, false,
                                "registrationId", entity.getRegistrationId());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void getDoctorInfo() {
        // If loading fails, mInfo stays null, so follow and advisory do nothing.
        RxHttp.getInstance().getSyncServer().getDoctorInfo(CommonUtils.getToken(), mDoctorId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorInfoEntity>(this) {
                    @Override
                    public void onSuccess(DoctorInfoEntity entity) {
                        // mInfo is set before the views are filled, and from here on the follow
                        // and advisory clicks act.
                        mInfo = entity.getInfo();
                        setContentText();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void setContentText() {
        Utils.showUserHead(this, ivDoctorAvatar, mInfo.getPhoto());
        doctorDetailsTvName.setText(mInfo.getName());
        doctorDetailsTvJob.setText(mInfo.getPositionName());
        doctorDetailsTvDepartment.setText(mInfo.getOffName());
        doctorDetailsTvHospital.setText(mInfo.getHosName());
        List<String> adepts = new ArrayList<>();
        // Names are joined with "、", so A and B show as "擅长：A、B"; a null list leaves "擅长：" with
        // nothing after it.
        if (mInfo.getAdeptEntities() != null) {
            for (DoctorInfoEntity.InfoBean.AdeptEntitiesBean adept : mInfo.getAdeptEntities()) {
                adepts.add(adept.getName());
            }
        }
        doctorDetailsTvGoodAt.setText(String.format("擅长：%s", TextUtils.join("、", adepts)));
        DoctorInfoEntity.InfoBean.DoctorRecordBean record = mInfo.gethDoctorRecordEntity();
        // Without a record, the two counts keep whatever the layout shows.
        if (record != null) {
            doctorDetailsTvBookingVolume.setText(String.valueOf(record.getAppointmentVolume()));
            doctorDetailsTvAttentionVolume.setText(String.valueOf(record.getAttentionVolume()));
        }
        // An isAtten of 1 means followed; any other value shows the follow label.
        doctorDetailsTvFollow.setText(mInfo.getIsAtten() == 1 ? "已关注" : "关注");
    }

    private void getDiagnoseList() {
        // Called at start when the user is logged in, and again after each booking.
        RxHttp.getInstance().getSyncServer().getDiagnoseList(CommonUtils.getToken(), mDoctorId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DiagnoseEntity>(this) {
                    @Override
                    public void onSuccess(DiagnoseEntity entity) {
                        // setNewData replaces the whole day list.
                        mReceptionAdapter.setNewData(entity.getDiagnoseList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void attention() {
        // One request serves both follow and unfollow. Its answer carries no payload, which RxHttp
        // turns into an empty EmptyEntity.
        RxHttp.getInstance().getSyncServer()
                .attention(CommonUtils.getToken(), new AttentionForm(mInfo.getAccountId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The local flag flips only after success, and the label and toast follow
                        // the new value; the attention count shown is not changed.
                        mInfo.setIsAtten(mInfo.getIsAtten() == 1 ? 0 : 1);
                        doctorDetailsTvFollow.setText(mInfo.getIsAtten() == 1 ? "已关注" : "关注");
                        toast(mInfo.getIsAtten() == 1 ? "已关注" : "已取消");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
