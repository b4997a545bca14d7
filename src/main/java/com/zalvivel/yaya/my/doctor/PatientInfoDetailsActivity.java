/*
 * Shows one consultation to a doctor and lets the doctor accept it and reply. initMember reads the
 * "visit" extra, keeps its id in mId and sets up the photo grid, the chosen-examinations list and
 * the replies list. It then calls getVisitDetails, which fills the patient fields and picks which
 * controls to show from the status. accept() and submit() post to the server with the same mId.
 * The chosen examinations live in mChecked, a list shared by the picker round trip, the list
 * adapter and submit().
 */
package com.zalvivel.yaya.my.doctor;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.entity.VisitDetailsEntity;
import com.zalvivel.yaya.entity.form.ResponseForm;
import com.zalvivel.yaya.jpush.MessageEvent;
import com.zalvivel.yaya.my.DoctorDiagnosisAdapter;
import com.zalvivel.yaya.my.PhotoAdapter;
import com.zalvivel.yaya.my.doctor.entity.ExaminationEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.view.recorder.MediaManager;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A doctor's view of one consultation (extra "visit"): the patient's data, then 接诊 (accept) and
 * a reply with an initial diagnosis, advice and the examinations to do. A consultation this
 * doctor has answered (status "3") shows the replies instead of the form.
 */
public class PatientInfoDetailsActivity extends BaseActivity {
    /**
     * Request code for the examination picker; onActivityResult only reloads mChecked when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_CHECK = 1;

    LinearLayout layoutPatientLlDescription;
    TextView layoutPatientTvDescription;
    ImageView ivPlayVoiceAnim;
    RelativeLayout playVoiceLayout;
    RecyclerView layoutPatientRecycler;
    TextView layoutPatientTvDate;
    EditText layoutReplyInitialDiagnosis;
    LinearLayout layoutReplyNeedToCheck;
    ImageView layoutReplyRightArrow;
    RecyclerView layoutReplyRecycler;
    EditText layoutReplyWarmDoctor;
    TextView patientDetailsVisiting;
    TextView patientDetailsTvSubmit;
    TextView mLayoutReplyTime;
    View viewInitialDiagnosisTopMargin;
    View viewRecyclerTopMargin;
    View viewWarmTipsTopMargin;
    View viewWarmTipsBottomMargin;
    View layoutSpace;
    TextView tvFormName;
    TextView tvFormAge;
    TextView tvFormGender;
    TextView tvFormMobile;
    TextView tvFormNationality;
    TextView tvFormMarriage;
    TextView tvFormCareer;
    TextView tvFormBirthplace;
    TextView tvFormDiet;
    TextView tvFormSleep;
    TextView tvFormBloodGroup;
    TextView tvFormBodyHeight;
    TextView tvFormBodyWeight;
    TextView tvFormBodyAddress;
    LinearLayout llFormDrugAllergy;
    TextView tvFormDrugAllergy;
    LinearLayout llFormMedicalHistory;
    TextView tvFormMedicalHistory;
    LinearLayout tvFormVoiceDesc;
    TextView tvFormBeforeCheck;
    RecyclerView patientDetailsDoctorAnswerRv;
    TextView layoutPatientTvSymptom;
    TagFlowLayout layoutPatientFlowLayoutSymptom;

    /**
     * Id of the consultation as a string, taken from the "visit" extra; getVisitDetails, accept
     * and submit all send it.
     */
    private String mId;
    /**
     * Photo URLs split from the comma-joined image field; stays null when there are no photos, in
     * which case the grid is hidden and has no items to click.
     */
    private List<String> images;
    private PhotoAdapter mPhotoAdapter;
    private NeedToCheckAdapter mCheckAdapter;
    private DoctorDiagnosisAdapter mReplyAdapter;
    /**
     * The same list instance is passed to NeedToCheckAdapter, sent to the picker as "datas" and
     * read by submit(), so it is changed in place and never replaced.
     */
    private ArrayList<ExaminationEntity.ListBean> mChecked = new ArrayList<>();
    /**
     * Set only when the consultation has a voice description; null makes the play button do
     * nothing.
     */
    private AnimationDrawable mAnimDrawable;
    /**
     * The decoded voice description written to a file; assigned together with mAnimDrawable, so
     * playback only reads it once that is set.
     */
    private File mVoice;

    @Override
    public void setLayout() {
        setTitle("患者咨询详情");
        setContentView(R.layout.activity_patient_info_details);
    }

    @Override
    public void initMember() {
        // The extra must be present and of this type, or the cast or visit.getId() fails before
        // anything loads.
        PatientListEntity.PageBean.RecordsBean visit = (PatientListEntity.PageBean.RecordsBean) getIntent().getSerializableExtra("visit");
        mId = String.valueOf(visit.getId());
        // Three photos per row with an 8dp gap; the adapter starts empty and gets its data in
        // setContentText.
        layoutPatientRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        layoutPatientRecycler.addItemDecoration(new SpaceDecoration(ConvertUtils.dp2px(8)));
        mPhotoAdapter = new PhotoAdapter(new ArrayList<>());
        layoutPatientRecycler.setAdapter(mPhotoAdapter);
        layoutReplyRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCheckAdapter = new NeedToCheckAdapter(mChecked);
        layoutReplyRecycler.setAdapter(mCheckAdapter);
        patientDetailsDoctorAnswerRv.setLayoutManager(new LinearLayoutManager(this));
        mReplyAdapter = new DoctorDiagnosisAdapter(new ArrayList<>());
        patientDetailsDoctorAnswerRv.setAdapter(mReplyAdapter);
        // The views are configured before the request so the response can hand data straight to
        // the adapters.
        getVisitDetails();
    }

    private void getVisitDetails() {
        RxHttp.getInstance().getSyncServer()
                .getVisitDetails(CommonUtils.getToken(), mId)
                .compose(RxSchedulers.<VisitDetailsEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<VisitDetailsEntity>(this, true) {
                    @Override
                    public void onSuccess(VisitDetailsEntity entity) {
                        VisitDetailsEntity.InfoBean info = entity.getInfo();
                        // With no info in the response the screen stays as laid out, with no
                        // status buttons changed.
                        if (info == null) {
                            return;
                        }
                        setContentText(info);
                        // "0" waits to be accepted, "3" has this doctor's reply, else the form is open.
                        patientDetailsVisiting.setVisibility("0".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
                        // Examples: "0" shows only the accept button, "3" hides the form and shows
                        // the replies, and any other status such as "1" shows the form.
                        showReplyForm(!"0".equals(info.getStatus()) && !"3".equals(info.getStatus()));
                        if ("3".equals(info.getStatus())) {
                            patientDetailsDoctorAnswerRv.setVisibility(View.VISIBLE);
                            mReplyAdapter.setNewData(entity.getSerInquiryReply());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void setContentText(VisitDetailsEntity.InfoBean info) {
        tvFormName.setText(String.format("姓名：%s", info.getName()));
        tvFormAge.setText(String.format("年龄：%s", info.getAge()));
        tvFormGender.setText(String.format("性别：%s", CommonUtils.getGender(info.getGender())));
        // Parses the modified time with seconds and shows it again without them, in the device
        // locale's parse rules.
        layoutPatientTvDate.setText(DateFormat.format("yyyy-MM-dd HH:mm", TimeUtils.string2Date(info.getGmtModified(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));
        layoutPatientTvSymptom.setText(String.format("%s", info.getCharacterDescribe()));
        // A null, empty or whitespace-only description shows "无" instead.
        layoutPatientTvDescription.setText(StringUtils.isTrimEmpty(info.getSymptomDescribe()) ? "无" : info.getSymptomDescribe());
        // One tag view per symptom, inflated from item_symptom_complication_flow_tag and labelled
        // with the symptom name.
        layoutPatientFlowLayoutSymptom.setAdapter(new TagAdapter<VisitDetailsEntity.InfoBean.SymptomEntity>(info.getSymptomEntityList()) {
            @Override
            public View getView(FlowLayout parent, int position, VisitDetailsEntity.InfoBean.SymptomEntity o) {
                TextView tv = (TextView) LayoutInflater.from(PatientInfoDetailsActivity.this).inflate(R.layout.item_symptom_complication_flow_tag, parent, false);
                tv.setText(String.format("%s", o.getSymptomName()));
                return tv;
            }
        });
        // Photo label and grid only appear when the image field is non-empty; otherwise they keep
        // their layout visibility.
        if (!TextUtils.isEmpty(info.getImage())) {
            tvFormBeforeCheck.setVisibility(View.VISIBLE);
            layoutPatientRecycler.setVisibility(View.VISIBLE);
            // "a.jpg,b.jpg" becomes two entries; the list is backed by the split array and is
            // fixed in size.
            images = Arrays.asList(info.getImage().split(","));
            mPhotoAdapter.setNewData(images);
        }
        if (!TextUtils.isEmpty(info.getVoiceDescribe())) {
            tvFormVoiceDesc.setVisibility(View.VISIBLE);
            playVoiceLayout.setVisibility(View.VISIBLE);
            // The animation comes from the play icon's drawable; keeping it here is what enables
            // the play toggle in onViewClicked.
            mAnimDrawable = (AnimationDrawable) ivPlayVoiceAnim.getDrawable();
            mVoice = CommonUtils.base64ToFile(info.getVoiceDescribe());
        }
    }

    /**
     * Shows or hides the whole reply form as a group: diagnosis, examination picker, chosen list,
     * advice, the spacers between them and the submit button. GONE also drops their space from the
     * layout.
     */
    private void showReplyForm(boolean show) {
        for (View v : new View[]{viewInitialDiagnosisTopMargin, layoutReplyInitialDiagnosis, layoutReplyNeedToCheck,
                viewRecyclerTopMargin, layoutReplyRecycler, viewWarmTipsTopMargin, layoutReplyWarmDoctor,
                viewWarmTipsBottomMargin, patientDetailsTvSubmit}) {
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setListener() {
        mPhotoAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the picture dialog on the full photo list, starting at the tapped index.
                CommonUtils.showPicDialog(view.getContext(), images, position);
            }
        });
    }

    /**
     * Dispatches clicks by view id: voice toggle, examination picker, accept and submit.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_voice_layout:
                if (null == mAnimDrawable) {
                    return;
                }
                // A second tap while playing stops the sound, returns the icon to its first frame
                // and stops the animation.
                if (mAnimDrawable.isRunning()) {
                    MediaManager.release();
                    mAnimDrawable.selectDrawable(0);
                    mAnimDrawable.stop();
                } else {
                    mAnimDrawable.start();
                    // When playback finishes by itself the same reset runs, so the icon never
                    // stays mid-animation.
                    MediaManager.playSound(mVoice.getAbsolutePath(), mp -> {
                        MediaManager.release();
                        mAnimDrawable.selectDrawable(0);
                        mAnimDrawable.stop();
                    });
                }
                break;
            case R.id.layout_reply_need_to_check:
                // Sends the current selection so the picker can start from it; the result returns
                // through onActivityResult.
                Utils.gotoActivityForResult(this, PatientInfoNeedCheckActivity.class, "datas", mChecked, REQUEST_CHECK);
                break;
            case R.id.patient_details_visiting:
                accept();
                break;
            case R.id.patient_details_tv_submit:
                submit();
                break;
        }
    }

    private void accept() {
        RxHttp.getInstance().getSyncServer()
                .inquiry(CommonUtils.getToken(), mId)
                .compose(RxSchedulers.<String>observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(String msg) {
                        // Raises the shared refresh flag on RefreshUtil.RU, then swaps the accept
                        // button for the reply form without reloading the details.
                        RefreshUtil.RU.isRefreshPatientInfoFragment = true;
                        patientDetailsVisiting.setVisibility(View.GONE);
                        showReplyForm(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void submit() {
        // Both the diagnosis and the advice are required; the first empty one stops the submit
        // with a toast.
        if (CommonUtils.isTextEmpty(layoutReplyInitialDiagnosis)) {
            toast("请输入初步诊断");
            return;
        }
        if (CommonUtils.isTextEmpty(layoutReplyWarmDoctor)) {
            toast("请输入温馨医嘱");
            return;
        }
        List<String> ids = new ArrayList<>();
        // Chosen examinations go out as comma-joined ids, for example ids 4 and 9 become "4,9".
        for (ExaminationEntity.ListBean bean : mChecked) {
            ids.add(String.valueOf(bean.getId()));
        }
        ResponseForm form = new ResponseForm(mId, CommonUtils.getTextString(layoutReplyInitialDiagnosis),
                CommonUtils.getTextString(layoutReplyWarmDoctor), TextUtils.join(",", ids));
        RxHttp.getInstance().getSyncServer()
                .response(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<String>observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(String msg) {
                        toast("回复成功");
                        RefreshUtil.RU.isRefreshPatientInfoFragment = true;
                        // Besides the refresh flag, an "update" MessageEvent is posted on the
                        // default EventBus before the screen closes.
                        EventBus.getDefault().post(new MessageEvent("update"));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK && resultCode == RESULT_OK && data != null) {
            // Cleared and refilled in place because mCheckAdapter holds this same list;
            // notifyDataSetChanged then redraws it.
            mChecked.clear();
            mChecked.addAll((List<ExaminationEntity.ListBean>) data.getSerializableExtra("checkedList"));
            mCheckAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHandler() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player so a voice clip does not keep playing after the screen is
        // gone.
        MediaManager.release();
    }
}
