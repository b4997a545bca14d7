/*
 * Shows one consultation to the doctor: the patient's age and gender, the last-modified time,
 * complaint text, symptom tags, photos, an optional recorded voice description and, when the
 * visit's status is "3", the doctor's replies. initMember builds both lists and then takes either
 * a serialized visit record or a message id from the intent and requests the details from the
 * server. The response fills the views through setContentText and then through separate branches
 * for voice, photos and replies. setListener uses the photo adapter, so initRecycler must already
 * have run. Voice playback shares mAnimDrawable and mVoice between initVoiceLayout and the tap
 * handler, and MediaManager is released on stop, on completion and on destroy.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.entity.VisitDetailsEntity;
import com.zalvivel.yaya.my.DoctorDiagnosisAdapter;
import com.zalvivel.yaya.my.doctor.NeedToCheckAdapter;
import com.zalvivel.yaya.my.PhotoAdapter;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.view.recorder.MediaManager;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DoctorVisitDetailsActivity extends BaseActivity {
    @BindView(R.id.layout_patient_recycler)
    RecyclerView layoutPatientRecycler;
    @BindView(R.id.tv_form_gender)
    TextView tvFormGender;
    @BindView(R.id.layout_patient_tv_symptom)
    TextView layoutPatientTvSymptom;
    @BindView(R.id.layout_patient_tv_description)
    TextView layoutPatientTvDescription;
    @BindView(R.id.layout_patient_tv_date)
    TextView layoutPatientTvDate;
    @BindView(R.id.layout_patient_flow_layout_symptom)
    TagFlowLayout layoutPatientFlowLayoutSymptom;
    @BindView(R.id.tv_form_age)
    TextView tvFormAge;

    private NeedToCheckAdapter mCheckAdapter;
    private List<String> mList;
    private TextView mTvPrice;

    @BindView(R.id.tv_form_before_check)
    TextView tvFormBeforeCheck;
    /**
     * Backs the three-column photo grid; it starts empty and gets its data replaced when a
     * response carries images.
     */
    private PhotoAdapter mAdapter;
    /**
     * Stays null until a response has a non-empty image field, which is why the photo click
     * handler checks it first.
     */
    private List<String> images;
    /**
     * Temporary file decoded from the base64 voice description; the player reads it by absolute
     * path.
     */
    private File mVoice;

    /**
     * Non-null only after initVoiceLayout has run, so taps on the voice layout do nothing when the
     * visit has no recording.
     */
    private AnimationDrawable mAnimDrawable;

    @BindView(R.id.iv_play_voice_anim)
    ImageView ivPlayVoiceAnim;
    @BindView(R.id.play_voice_layout)
    RelativeLayout playVoiceLayout;
    @BindView(R.id.visit_details_doctor_answer_rv)
    RecyclerView visitDetailsDoctorAnswerRv;
    @BindView(R.id.visit_details_reply)
    LinearLayout visitDetailsReply;
    @BindView(R.id.tv_form_voice_desc)
    LinearLayout tvFormVoiceDesc;

    private VisitDetailsEntity mVisitDetailsEntity;
    /**
     * Record passed in the "visit" extra; it supplies the visit id, the status and the message id
     * for the read receipt.
     */
    private PatientListEntity.PageBean.RecordsBean mVisitDetails;
    private DoctorDiagnosisAdapter doctorDiagnosisAdapter;
    private int mMaxItemWidth;
    private int mMinItemWidth;

    @Override
    public void setLayout() {
        setTitle("问诊详情");
        setContentView(R.layout.activity_doctor_visit_details);
    }

    @Override
    public void setListener() {
        // Opens the picture viewer over the whole image list, starting at the tapped position.
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!Utils.isListEmpty(images)){
                    CommonUtils.showPicDialog(view.getContext(),images,i);
                }
            }
        });
        playVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles playback. If the animation is running, it stops and releases the
                // player. Otherwise it starts the animation and plays the file, and the completion
                // listener later performs the same reset.
                if(null != mAnimDrawable) {
                    if (mAnimDrawable.isRunning()) {
                        // Selecting frame 0 before stopping leaves the icon on its first frame
                        // instead of wherever the animation happened to be.
                        mAnimDrawable.selectDrawable(0);
                        mAnimDrawable.stop();
                        MediaManager.release();
                    } else {
                        mAnimDrawable.start();
                        MediaManager.playSound(mVoice.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                MediaManager.release();
                                mAnimDrawable.selectDrawable(0);
                                mAnimDrawable.stop();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        initRecycler();
        // The "visit" extra takes precedence over "message"; with neither present, nothing is
        // loaded and the screen keeps its empty lists.
        if (getIntent().hasExtra("visit")){
            mVisitDetails = (PatientListEntity.PageBean.RecordsBean) getIntent().getSerializableExtra("visit");
            getVisitDetails(String.valueOf(mVisitDetails.getId()));
            // Sends the read receipt only for visits whose status is "3" and whose isDel is "0".
            if ("3".equals(mVisitDetails.getStatus()) && "0".equals(mVisitDetails.getIsDel())){
                messageRead(mVisitDetails.getMessageId());
            }
        } else if (getIntent().hasExtra("message")){

            // In the message case the extra itself is the visit id passed to the details request.
            getVisitDetails((String) getIntent().getSerializableExtra("message"));
        }

    }

    /**
     * Marks a message read on the server; on success it raises the shared isRefreshMessageList
     * flag, and on failure it shows the server's error text.
     */
    private void messageRead(String messageId) {
        RxHttp.getInstance()
                .getSyncServer()
                .msgRead(CommonUtils.getToken(), messageId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        RefreshUtil.RU.isRefreshMessageList = true;
                        LogUtils.e("消息已读");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Reveals the voice row, decodes the recording to a file and measures its length in
     * milliseconds to size the bubble.
     */
    private void initVoiceLayout(String base64) {
        playVoiceLayout.setVisibility(View.VISIBLE);
        tvFormVoiceDesc.setVisibility(View.VISIBLE);
        mMaxItemWidth = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        mMinItemWidth = (int) (ScreenUtils.getScreenWidth() * 0.15f);
        mAnimDrawable = (AnimationDrawable) ivPlayVoiceAnim.getDrawable();
        mVoice = CommonUtils.base64ToFile(base64);
        long soundDuration = MediaManager.getSoundDuration(mVoice.getAbsolutePath());

        // Only widen the voice bubble for recordings of at least 3 seconds
        if (3000L <= soundDuration){
            ViewGroup.LayoutParams lp = playVoiceLayout.getLayoutParams();
            // For example, a 2500 ms recording keeps the width from the layout file, while a 5000
            // ms one gets getVoiceWidth(5000).
            lp.width = Utils.getVoiceWidth(soundDuration);
            playVoiceLayout.setLayoutParams(lp);
        }
    }

    private void getVisitDetails(String id) {
        RxHttp.getInstance()
                .getSyncServer()
                .getVisitDetails(CommonUtils.getToken(), id)
                .compose(RxSchedulers.<VisitDetailsEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<VisitDetailsEntity>(this, true) {
                    @Override
                    public void onSuccess(VisitDetailsEntity entity) {
                        mVisitDetailsEntity = entity;
                        mVisitDetailsEntity.getDoctor();
                        VisitDetailsEntity.InfoBean info = entity.getInfo();

                        // A response without info leaves every optional section hidden and sets no
                        // text.
                        if (info == null){
                            return;
                        }
                        setContentText(info);

                        if (!TextUtils.isEmpty(info.getVoiceDescribe())) {
                            initVoiceLayout(info.getVoiceDescribe());
                        }

                        if (!TextUtils.isEmpty(info.getImage())) {
                            tvFormBeforeCheck.setVisibility(View.VISIBLE);
                            layoutPatientRecycler.setVisibility(View.VISIBLE);
                            // Splits the comma-separated field, so "a.jpg,b.jpg" yields two grid
                            // items; the resulting list has a fixed size.
                            images = Arrays.asList(info.getImage().split(","));
                            mAdapter.setNewData(images);
                        }

                        // Replies are shown only for status "3"; for other statuses the reply
                        // section stays hidden and its adapter stays empty.
                        if ("3".equals(info.getStatus())) {
                            visitDetailsReply.setVisibility(View.VISIBLE);
                            doctorDiagnosisAdapter.setNewData(entity.getSerInquiryReply());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMessage) {
                        toast(errorMessage);
                    }
                });
    }

    private void initRecycler(){

        // Photos are laid out three per row with 8 dp spacing between cells.
        layoutPatientRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        layoutPatientRecycler.addItemDecoration(spaceDecoration);
        layoutPatientRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new PhotoAdapter(new ArrayList<String>());
        layoutPatientRecycler.setAdapter(mAdapter);

        visitDetailsDoctorAnswerRv.setLayoutManager(new LinearLayoutManager(this));
        visitDetailsDoctorAnswerRv.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) visitDetailsDoctorAnswerRv.getItemAnimator()).setSupportsChangeAnimations(false);
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(this, R.color.windowBackground), ConvertUtils.dp2px(1));
        // A 1 dp divider in the window background colour separates replies, with none drawn below
        // the last one.
        decoration.setDrawLastItem(false);
        visitDetailsDoctorAnswerRv.addItemDecoration(decoration);
        // Starts with an empty list so that the response can later swap in the reply data through
        // setNewData.
        doctorDiagnosisAdapter = new DoctorDiagnosisAdapter(new ArrayList<>());
        visitDetailsDoctorAnswerRv.setAdapter(doctorDiagnosisAdapter);


    }

    private void setContentText(VisitDetailsEntity.InfoBean patient) {
        tvFormAge.setText(String.format("年龄：%s",patient.getAge()));
        tvFormGender.setText(String.format("性别：%s", CommonUtils.getGender(patient.getGender())));

        // Re-parses gmtModified using the full seconds pattern and shows it without seconds, so a
        // time of 14:05:37 displays as 14:05.
        layoutPatientTvDate.setText(DateFormat.format("yyyy-MM-dd HH:mm",TimeUtils.string2Date(patient.getGmtModified(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));

        layoutPatientTvSymptom.setText(String.format("%s",patient.getCharacterDescribe()));
        // A null, empty or whitespace-only symptom description is replaced by a fixed placeholder
        // instead of showing blank.
        layoutPatientTvDescription.setText(String.format("%s", StringUtils.isTrimEmpty(patient.getSymptomDescribe()) == true ? "无" : patient.getSymptomDescribe()));

        initFlowLayout(patient.getSymptomEntityList(), layoutPatientFlowLayoutSymptom);

    }

    /**
     * Builds one tag per symptom entity, each inflated from the tag layout and labelled with the
     * symptom name.
     */
    private void initFlowLayout(List<VisitDetailsEntity.InfoBean.SymptomEntity> list, TagFlowLayout tag) {
        tag.setAdapter(new TagAdapter<VisitDetailsEntity.InfoBean.SymptomEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, VisitDetailsEntity.InfoBean.SymptomEntity o) {
                TextView tv = (TextView) LayoutInflater.from(DoctorVisitDetailsActivity.this).inflate(R.layout.item_symptom_complication_flow_tag, tag, false);
                tv.setText(String.format("%s", o.getSymptomName()));
                return tv;
            }
        });
    }

    /**
     * Releasing the player here keeps a recording from playing on after the screen is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }
}
