/*
 * The screen collects a consultation request and submits it. The request holds a chosen patient, a
 * chosen symptom, optional allergy and medical-history text, a description, up to nine images and
 * an optional voice recording. initMember asks for storage and microphone permission, sets the
 * recorder to write WAV files into an external directory, loads banner ads, and sizes the banner
 * and the image grid; setListener wires recording, playback, the radio groups, the pickers and the
 * submit button. On submit, judgeEmpty validates the form and, when there are images, uploads them
 * first and passes the returned URLs to submitVisit, which Base64-encodes the sound file and posts
 * a VisitForm. The fields soundPath, dataBean, patientId, mReturnList, mAllergyHis and mMedicalHis
 * carry state between listeners, activity results and submission.
 */
package com.zalvivel.yaya.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.base.BaseApplication;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.AdEntity;
import com.zalvivel.yaya.entity.BloodGroup;
import com.zalvivel.yaya.entity.DicEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.MaritalHis;
import com.zalvivel.yaya.entity.MatchDoctorsEntity;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.zalvivel.yaya.entity.form.AdForm;
import com.zalvivel.yaya.entity.form.VisitForm;
import com.zalvivel.yaya.helper.DialogHelper;
import com.zalvivel.yaya.my.patient.MyPatientManagerActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.view.recorder.IRecordButton;
import com.zalvivel.yaya.view.recorder.MediaManager;
import com.zalvivel.yaya.view.recorder.RecordButton;
import com.zalvivel.yaya.widget.ClickProxy;
import com.zalvivel.yaya.widget.GlideImageLoader;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InterrogationActivity extends BaseActivity {

    /**
     * Each request code routes a result in onActivityResult; they must stay distinct from each
     * other and from PictureConfig.CHOOSE_REQUEST, which is tested first there.
     */
    private final int REQUEST_CODE_SELECT_PATIENT = 10009;
    private final int REQUEST_CODE_SELECT_SYMPTOM = 10010;

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.home_photo_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_cancel_record_voice)
    ImageView mCancelRecordVoice;
    @BindView(R.id.record_voice)
    RecordButton mRecordVoice;
    @BindView(R.id.play_voice_layout)
    FrameLayout mPlayVoiceView;
    @BindView(R.id.home_patient_tv_usr_name)
    TextView homePatientTvUsrName;
    @BindView(R.id.home_ll_select_patient)
    LinearLayout homeLlSelectPatient;
    @BindView(R.id.home_rb_allergy_history)
    RadioButton homeRbAllergyHistory;
    @BindView(R.id.home_rb_non_allergy_history)
    RadioButton homeRbNonAllergyHistory;
    @BindView(R.id.home_rb_medical_history)
    RadioButton homeRbMedicalHistory;
    @BindView(R.id.home_rb_non_medical_history)
    RadioButton homeRbNonMedicalHistory;
    @BindView(R.id.home_et_allergy_history)
    EditText homeEtAllergyHistory;
    @BindView(R.id.home_et_medical_history)
    EditText homeEtMedicalHistory;
    @BindView(R.id.home_et_description)
    EditText homeEtDescription;
    @BindView(R.id.home_tv_description_num)
    TextView homeTvDescriptionNum;
    @BindView(R.id.home_tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_play_voice_anim)
    ImageView mIvPlayVoiceAnim;
    @BindView(R.id.layout_record)
    LinearLayout mLayoutRecord;
    @BindView(R.id.home_tv_symptom)
    TextView homeTvSymptom;
    @BindView(R.id.home_ll_select_symptom)
    LinearLayout homeLlSelectSymptom;
    @BindView(R.id.home_iv_symptom_delete)
    ImageView homeIvSymptomDelete;
    @BindView(R.id.home_flow_layout_symptom)
    TagFlowLayout homeFlowLayoutSymptom;
    @BindView(R.id.home_radio_group_allergy_history)
    RadioGroup homeRadioGroupAllergyHistory;
    @BindView(R.id.home_radio_group_medical_history)
    RadioGroup homeRadioGroupMedicalHistory;

    /**
     * Replaced with a new adapter each time initFlowLayout runs.
     */
    private TagAdapter<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> tagAdapter;

    private int mMaxItemWidth;
    private int mMinItemWidth;
    private AnimationDrawable mAnimDrawable;
    /**
     * Stays null until a patient is picked in onActivityResult; judgeEmpty refuses to submit while
     * it is null or blank.
     */
    private String patientId;

    /**
     * An empty string means no recording is kept. It is set only by the result listener for
     * recordings of at least 3000 ms, and reset by the cancel button or by clearContent after a
     * successful delete.
     */
    private String soundPath = "";
    /**
     * The selected symptom. It is null until one is picked or after the delete icon is tapped;
     * submitVisit reads it without a null check, so judgeEmpty must reject a null value first.
     */
    private SymptomComplicationEntity.DataBean.RecordsBean dataBean;

    @Override
    public void setLayout() {
        setTitle("找对医生");
        setContentView(R.layout.fragment_homepage);
    }


    private boolean isStart = false;
    private boolean isPause = false;

    /**
     * Holds the latest value from the recorder's sound-size listener and is returned to the record
     * button through getAmplitude.
     */
    private int mAmplitude;

    @Override
    public void initMember() {

        // Permission is requested only when either permission is missing; granting needs no
        // action, and a permanent denial of any permission opens the dialog that leads to app
        // settings.
        if (!PermissionUtils.isGranted(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO")) {
            PermissionUtils.permission(
                    "android.permission-group.STORAGE",
                    "android.permission-group.MICROPHONE")
                    .rationale((PermissionUtils.OnRationaleListener) shouldRequest -> DialogHelper.showRationaleDialog(shouldRequest))
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {

                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            if (!permissionsDeniedForever.isEmpty()) {
                                DialogHelper.showOpenAppSettingDialog();
                            }
                        }
                    })
                    .request();
        }


        // The recorder is initialised here, before its output format and directory are changed
        // below.
        RecordManager.getInstance().init(BaseApplication.instance, true);

        // The ad request is asynchronous; the banner gets its images only when the response
        // arrives in onSuccess.
        getAd();

        createData();

        // Recordings are written as WAV files into a directory under the external storage root,
        // and that directory must be writable, which is why storage permission is requested above.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        String recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.zalvivel.yaya/", Environment.getExternalStorageDirectory().getAbsolutePath());
        RecordManager.getInstance().changeRecordDir(recordDir);

        // With a 1080 px screen these give 756 px and 162 px.
        mMaxItemWidth = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        mMinItemWidth = (int) (ScreenUtils.getScreenWidth() * 0.15f);
        // The cast requires the play-animation ImageView to carry an AnimationDrawable from its
        // layout, otherwise it throws ClassCastException.
        mAnimDrawable = (AnimationDrawable) mIvPlayVoiceAnim.getDrawable();
        //设置Banner宽高适配
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Keeps the banner at a 2:1 ratio, for example 1080 px wide and 540 px high.
        layoutParams.height = ScreenUtils.getScreenWidth() / 2;
        mBanner.setLayoutParams(layoutParams);
        initRecycler();
    }

    private List<MaritalHis> maritalHisList;
    private List<BloodGroup> bloodGroupList;

    /**
     * Builds fixed option lists whose flag strings run "0", "1", … in list order. Their display
     * texts are then copied into mMaritals and mBloodGroops, so the text at index i belongs to the
     * entry whose flag is i.
     */
    private void createData() {
        maritalHisList = new ArrayList<>();
        MaritalHis maritalHis1 = new MaritalHis();
        maritalHis1.setFlag("0");
        maritalHis1.setText("未婚");
        MaritalHis maritalHis2 = new MaritalHis();
        maritalHis2.setFlag("1");
        maritalHis2.setText("已婚");
        maritalHisList.add(maritalHis1);
        maritalHisList.add(maritalHis2);

        for (MaritalHis maritalHis : maritalHisList) {
            mMaritals.add(maritalHis.getText());
        }

        bloodGroupList = new ArrayList<>();
        BloodGroup bloodGroup1 = new BloodGroup();
        bloodGroup1.setFlag("0");
        bloodGroup1.setText("O型");
        BloodGroup bloodGroup2 = new BloodGroup();
        bloodGroup2.setFlag("1");
        bloodGroup2.setText("A型");
        BloodGroup bloodGroup3 = new BloodGroup();
        bloodGroup3.setFlag("2");
        bloodGroup3.setText("B型");
        BloodGroup bloodGroup4 = new BloodGroup();
        bloodGroup4.setFlag("3");
        bloodGroup4.setText("AB型");
        BloodGroup bloodGroup5 = new BloodGroup();
        bloodGroup5.setFlag("4");
        bloodGroup5.setText("未知");

        bloodGroupList.add(bloodGroup1);
        bloodGroupList.add(bloodGroup2);
        bloodGroupList.add(bloodGroup3);
        bloodGroupList.add(bloodGroup4);
        bloodGroupList.add(bloodGroup5);

        for (BloodGroup bloodGroup : bloodGroupList) {
            mBloodGroops.add(bloodGroup.getText());
        }

    }

    private List<AdEntity.DataBean> dataBeans;


    /**
     * Keeps the returned list in dataBeans so banner clicks can look up each page's link. A
     * failure only shows the error message, and the banner is then never filled.
     */
    private void getAd() {
        RxHttp.getInstance().getSyncServer()
                .getAdList(new AdForm(1, 2))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AdEntity>(this) {
                    @Override
                    public void onSuccess(AdEntity response) {
                        dataBeans = response.getData();
                        initBanner(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    private void initRecycler() {
        // A three-column grid with 8 dp spacing between the image tiles, backed by mAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(ConvertUtils.dp2px(8f));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Null data leaves the image list empty, but the banner is still configured and started.
     */
    private void initBanner(List<AdEntity.DataBean> data) {
        List<String> images = new ArrayList<>();
        if (data != null) {
            for (AdEntity.DataBean dataBean : data) {
                images.add(dataBean.getImage());
            }
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // Auto-play turns pages every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }

    @Override
    public void setListener() {
        // Utils.setTextWatcher links the description field to its counter view, with 200 passed as
        // the limit.
        Utils.setTextWatcher(this, homeEtDescription, homeTvDescriptionNum, 200);
        // Cancelling a recording stops any playback, rewinds the animation to its first frame,
        // deletes the file and clears soundPath. It then swaps the playback bubble back to the
        // record controls.
        mCancelRecordVoice.setOnClickListener(v -> {
            MediaManager.release();
            if (mAnimDrawable != null) {
                mAnimDrawable.selectDrawable(0);
                mAnimDrawable.stop();
            }
            if (FileUtils.delete(soundPath)) {
                LogUtils.e("Del record voice file success !!!");
            }
            soundPath = "";
            mPlayVoiceView.setVisibility(View.GONE);
            mLayoutRecord.setVisibility(View.VISIBLE);
        });

        // State changes and errors are only logged; no UI depends on them.
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                LogUtils.e("onStateChange: " + state);
                switch (state) {
                    default:
                        break;
                }


            }

            @Override
            public void onError(String error) {
                LogUtils.e("onError: " + error);
            }
        });

        // Receives the finished file after the record button stops the recorder. A file length of
        // zero or less is ignored, so nothing changes on screen.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                LogUtils.e(FileUtils.getFileLength(result));
                if (0L >= FileUtils.getFileLength(result))
                    return;
                LogUtils.e("onResult: " + result.getAbsolutePath());

                LogUtils.e("sound length : " + MediaManager.getSoundDuration(result.getAbsolutePath()));
                long duration = MediaManager.getSoundDuration(result.getAbsolutePath());
                // Only recordings of 3 seconds or more switch to the playback bubble and are kept
                // for submission; shorter ones leave the record controls showing.
                if (3000L <= duration) {
                    soundPath = result.getAbsolutePath();
                    ViewGroup.LayoutParams layoutParams = mPlayVoiceView.getLayoutParams();
                    // The bubble's width is derived from the recording length by
                    // Utils.getVoiceWidth.
                    layoutParams.width = Utils.getVoiceWidth(duration);
                    mPlayVoiceView.setLayoutParams(layoutParams);
                    mPlayVoiceView.setVisibility(View.VISIBLE);
                    mLayoutRecord.setVisibility(View.GONE);
                }

            }
        });

        RecordManager.getInstance().setRecordSoundSizeListener(soundSize -> mAmplitude = soundSize);

        // Maps the record button's callbacks onto the recorder. Both complete and stop end the
        // recording, and the resulting file then arrives through the result listener above.
        mRecordVoice.setAudioRecord(new IRecordButton() {
            @Override
            public void ready() {

            }

            @Override
            public void start() {
                RecordManager.getInstance().start();
            }

            @Override
            public void pause() {
                RecordManager.getInstance().pause();
            }

            @Override
            public void resume() {
                RecordManager.getInstance().resume();
            }

            @Override
            public void complete(float recordTime) {
                RecordManager.getInstance().stop();
                LogUtils.e("complete: " + recordTime);
            }

            @Override
            public void stop() {
                RecordManager.getInstance().stop();
            }

            // Removes the previously kept recording if it still exists; soundPath itself is left
            // unchanged here.
            @Override
            public void deleteOldFile() {
                boolean isFileExists = FileUtils.isFileExists(soundPath);
                if (isFileExists) {
                    LogUtils.e(soundPath);
                    FileUtils.delete(soundPath);
                }
            }

            @Override
            public double getAmplitude() {

                return mAmplitude;
            }

            @Override
            public String getFilePath() {
                return null;
            }
        });


        // The animation's running state decides what a tap on the playback bubble does.
        mPlayVoiceView.setOnClickListener(v -> {


            // A tap on a playing bubble stops playback and the animation; a tap on an idle one starts the
            // animation and plays soundPath.
            if (null != mAnimDrawable) {
                if (mAnimDrawable.isRunning()) {
                    MediaManager.release();
                    mAnimDrawable.selectDrawable(0);
                    mAnimDrawable.stop();
                } else {
                    mAnimDrawable.start();
                    // When playback ends on its own, the player is released and the animation is
                    // rewound, so the next tap starts playback again.
                    MediaManager.playSound(soundPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            MediaManager.release();
                            mAnimDrawable.selectDrawable(0);
                            mAnimDrawable.stop();
                        }
                    });
                }
            }

        });
        // The flags set here, 1 or 0, are later sent as strings, and they decide whether the
        // history text is read and required on submit.
        homeRadioGroupAllergyHistory.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.home_rb_allergy_history:
                    mAllergyHis = 1;
                    homeEtAllergyHistory.setVisibility(View.VISIBLE);
                    break;
                case R.id.home_rb_non_allergy_history:
                    mAllergyHis = 0;
                    homeEtAllergyHistory.setVisibility(View.GONE);
                    break;
            }
        });

        homeRadioGroupMedicalHistory.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.home_rb_medical_history:
                    mMedicalHis = 1;
                    homeEtMedicalHistory.setVisibility(View.VISIBLE);
                    break;
                case R.id.home_rb_non_medical_history:
                    mMedicalHis = 0;
                    homeEtMedicalHistory.setVisibility(View.GONE);
                    break;
            }
        });
        // Taps go through ClickProxy. A user who is not logged in is sent to the login screen
        // instead of having the form validated.
        mTvSubmit.setOnClickListener(new ClickProxy(v -> {
            boolean logIn = Utils.isLogin(InterrogationActivity.this);
            if (logIn) {
                judgeEmpty();
            } else {
                Utils.goLogin(InterrogationActivity.this);
            }

        }));

        // Opens the patient manager in selection mode; the chosen patient comes back under
        // REQUEST_CODE_SELECT_PATIENT.
        homeLlSelectPatient.setOnClickListener(v -> {
            Utils.gotoActivityForResult(this,
                    MyPatientManagerActivity.class,
                    "select", "select",
                    REQUEST_CODE_SELECT_PATIENT);
        });

        // The page position indexes dataBeans, which is the same list the banner images were built
        // from. A blank link does nothing; any other link opens the web view with the link passed
        // as "h5_path".
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (null != dataBeans && dataBeans.size() >= 1) {
                    String url = dataBeans.get(position).getUrlPath();
                    if (StringUtils.isTrimEmpty(url)) return;
                    Utils.gotoActivity(InterrogationActivity.this, CommonWebViewActivity.class, false,
                            "h5_path", url);
                }
            }
        });

        homeLlSelectSymptom.setOnClickListener(v -> {
            Utils.gotoActivityForResult(InterrogationActivity.this, SymptomSelectActivity.class, "", "", REQUEST_CODE_SELECT_SYMPTOM);
        });

        // Clearing the symptom hides the delete icon, nulls dataBean and rebuilds the tag layout
        // with no list, so submitting is blocked until a symptom is chosen again.
        homeIvSymptomDelete.setOnClickListener(v -> {
            homeIvSymptomDelete.setVisibility(View.GONE);
            dataBean = null;
            homeTvSymptom.setText("");
            initFlowLayout(null, homeFlowLayoutSymptom);
        });

    }

    @Override
    public void setHandler() {

    }

    private int mGender = 1;
    //过敏历史 默认没有
    private int mAllergyHis = 0;

    //有无病史 默认没有
    private int mMedicalHis = 0;

    private List<String> mSleeps = new ArrayList<>();

    //睡眠list
    private List<DicEntity.DictionariesBean> mSleepList;
    //饮食list
    private List<DicEntity.DictionariesBean> mDietsList;


    private int mBloodGroupId;
    private int mDietId;
    private int mSleepId;
    private int mMaritalId;


    private List<String> mDiets = new ArrayList<>();
    private List<String> mMaritals = new ArrayList<>();
    private List<String> mBloodGroops = new ArrayList<>();


    /**
     * Banner auto-play runs only while the activity is started and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Playback is paused in onPause and resumed here.
        MediaManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Releases the player, stops any recording, and removes all three recorder listeners so the
     * shared recorder instance keeps no references to this activity's callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        RecordManager.getInstance().stop();
        RecordManager.getInstance().setRecordStateListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordSoundSizeListener(null);
    }

    /**
     * Checks run in this order: patient, allergy text when allergy history is on, medical text
     * when medical history is on, then symptom. The first failure shows a message and returns
     * before showLoading, so no loading indicator is left open.
     */
    private void judgeEmpty() {
        String allergyStr = "";
        if (mAllergyHis == 1) {
            allergyStr = homeEtAllergyHistory.getText().toString().trim();
        }

        String illnessStr = "";
        if (mMedicalHis == 1) {
            illnessStr = homeEtMedicalHistory.getText().toString().trim();
        }

        String descriptionStr = homeEtDescription.getText().toString().trim();
        if (StringUtils.isTrimEmpty(patientId)) {
            toast("请选择就诊人");
            return;
        }
        if (mAllergyHis == 1 && TextUtils.isEmpty(allergyStr)) {
            toast("请输入过敏药物名称");
            return;
        }
        if (mMedicalHis == 1 && TextUtils.isEmpty(illnessStr)) {
            toast("请输入病史名称");
            return;
        }
        if (dataBean == null) {
            toast("请选择症状问题");
            return;
        }

        showLoading();
        //先请求接口上传图片
        if (mReturnList.size() > 0) {
            Map<String, RequestBody> params = new HashMap<>();
            for (LocalMedia localMedia : mReturnList) {
                File file = new File(localMedia.getCompressPath());
                if (ObjectUtils.isNotEmpty(localMedia) && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/*"), file);

                    // The key puts the file name into the multipart part header. Two images with
                    // the same file name share one key, so the later one replaces the earlier one
                    // in the map.
                    params.put("file" + "\";filename=\"" + file.getName(), requestFile);
                }
            }
            // The token is read from the "token" preferences file and falls back to an empty
            // string.
            String tokenStr = SPUtils.getInstance("token").getString("token", "");
            RxHttp.getInstance().getSyncServer()
                    .upLoadFile(tokenStr, params)
                    .compose(RxSchedulers.observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(FileEntity response) {
                            LogUtils.e(response.getUrls());
                            // The loading indicator stays visible here; submitVisit hides it when
                            // the visit request finishes.
                            submitVisit(response.getUrls());
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            finishLoading();
                            toast(errorMsg);
                        }
                    });
        } else {
            //没任何图片也可以提交
            submitVisit(new ArrayList<>());
        }

    }

    //提交就诊
    private void submitVisit(List<String> imgs) {
        // The form fields are read again at submission time, after the image upload has returned.
        String allergyStr = "";
        if (mAllergyHis == 1) {
            allergyStr = homeEtAllergyHistory.getText().toString().trim();
        }

        String illnessStr = "";
        if (mMedicalHis == 1) {
            illnessStr = homeEtMedicalHistory.getText().toString().trim();
        }

        String descriptionStr = homeEtDescription.getText().toString().trim();
        String token = SPUtils.getInstance("token").getString("token", "");
        //音频
        String sound = "";
        if (!TextUtils.isEmpty(soundPath)) {
            // The whole recording is sent inline as Base64 text rather than as an upload.
            sound = CommonUtils.fileToBase64(new File(soundPath));
        }
        //图片urls
        String imgStr = TextUtils.join(",", imgs);
        // The symptom's keyName goes into the form and its keyId becomes the disease id.
        VisitForm form = new VisitForm(dataBean.getKeyName(), imgStr,
                sound, allergyStr, mAllergyHis + "", mMedicalHis + "",
                illnessStr, patientId);
        form.setDiseaseId(dataBean.getKeyId());
        form.setSymptomDescribe(descriptionStr);
        RxHttp.getInstance().getSyncServer()
                .submitVisit(token, form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<MatchDoctorsEntity>(this) {
                    // On success the picture cache is cleared and the form is reset, then the
                    // match result is passed to TipsActivity as "matchInfo".
                    @Override
                    public void onSuccess(MatchDoctorsEntity response) {
                        finishLoading();
                        PictureFileUtils.deleteCacheDirFile(InterrogationActivity.this);
                        toast("提交成功");
                        clearContent();
                        Utils.gotoActivity(InterrogationActivity.this, TipsActivity.class, false,
                                "matchInfo", response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }


    /**
     * Resets the form after a successful submit.
     */
    private void clearContent() {
        homeEtAllergyHistory.setText("");
        homeEtAllergyHistory.setVisibility(View.GONE);
        homeEtMedicalHistory.setText("");
        homeEtMedicalHistory.setVisibility(View.GONE);
        homeEtDescription.setText("");
        // Checking the "no history" options fires the radio-group listeners, which set both flags
        // back to 0.
        homeRadioGroupAllergyHistory.check(R.id.home_rb_non_allergy_history);
        homeRadioGroupMedicalHistory.check(R.id.home_rb_non_medical_history);
        MediaManager.release();
        //音频文件有 就先删除再隐藏
        if (!TextUtils.isEmpty(soundPath)) {
            // soundPath is cleared only when the delete succeeds, but the record controls are
            // restored either way.
            if (FileUtils.delete(soundPath)) {
                soundPath = "";
                LogUtils.e("Del record voice file success !!!");
            }
            mPlayVoiceView.setVisibility(View.GONE);
            mLayoutRecord.setVisibility(View.VISIBLE);
        }


        //如果有图片先全部删除
        mReturnList.clear();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Selected images. The picker result replaces the whole list, and the picker is opened with
     * this list preselected, so the result includes earlier picks that are still selected.
     */
    private List<LocalMedia> mReturnList = new ArrayList<>();

    /**
     * Shows one tile per selected image plus a trailing add tile, until the limit is reached.
     */
    RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<PicHolder>() {
        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_upload_image, null);
            return new PicHolder(view);
        }

        @Override
        public void onBindViewHolder(PicHolder holder, int position) {
            holder.ivDel.setVisibility(View.GONE);
            // The position equal to the image count is the add tile. For example, with 2 images,
            // positions 0 and 1 show images and position 2 is the add tile.
            if (position == mReturnList.size()) {
                holder.ivPic.setImageResource(R.drawable.img_upload);
            } else {
                Utils.showImg(InterrogationActivity.this, mReturnList.get(position).getCompressPath(), holder.ivPic);

                if (position < mReturnList.size()) {
                    holder.ivDel.setVisibility(View.VISIBLE);
                    holder.ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the image at the position captured at bind time, then
                            // redraws the whole grid so the remaining positions are bound again.
                            mReturnList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the add tile opens the gallery for up to nine compressed images,
                    // with the camera enabled. Tapping an image opens the preview of all images,
                    // starting at that image.
                    if (position == mReturnList.size()) {
                        PictureSelector.create(InterrogationActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_QQ_style)
                                .maxSelectNum(9)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(true)
                                .imageFormat(PictureMimeType.PNG)
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .enableCrop(false)
                                .compress(true)
                                .openClickSound(false)
                                .selectionMedia(mReturnList)
                                .previewEggs(true)
                                .minimumCompressSize(0)
                                .synOrAsy(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        List<String> imgStrs = new ArrayList<>();
                        for (int i = 0; i < mReturnList.size(); i++) {
                            imgStrs.add(mReturnList.get(i).getCompressPath());
                        }
                        CommonUtils.showPicDialog(InterrogationActivity.this, imgStrs, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {

            // With nine images there is no add tile; with four images the count is five.
            if (mReturnList.size() == 9) {
                return 9;
            } else {
                return mReturnList.size() + 1;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker result replaces mReturnList as a whole.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            mReturnList = PictureSelector.obtainMultipleResult(data);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_SELECT_PATIENT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The patient arrives as a Serializable extra; its name is shown and its id is
                // kept for submission.
                PatientInfoEntity patientInfoEntity = (PatientInfoEntity) data.getSerializableExtra("patient");
                homePatientTvUsrName.setText(patientInfoEntity.getName());
                patientId = patientInfoEntity.getId();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_SYMPTOM && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The symptom arrives as a Serializable extra. Its name is shown, its related
                // symptoms become tags, and the delete icon appears.
                dataBean = (SymptomComplicationEntity.DataBean.RecordsBean) data.getSerializableExtra("symptom");
                homeTvSymptom.setText(dataBean.getKeyName());
                initFlowLayout(dataBean.getRelatSymptomList(), homeFlowLayoutSymptom);
                homeIvSymptomDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化标签
     *
     * @param relatSymptomListBeans
     * @param tagFlowLayout
     */
    private void initFlowLayout(List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> relatSymptomListBeans, TagFlowLayout tagFlowLayout) {
        // Builds a new adapter on every call, and each tag shows the related symptom's name.
        tagAdapter = new TagAdapter<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean>(relatSymptomListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean bean) {
                TextView tv = (TextView) LayoutInflater.from(InterrogationActivity.this)
                        .inflate(R.layout.item_symptom_complication_flow_tag, tagFlowLayout, false);
                tv.setText(String.format("%s", bean.getSymptomName()));
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * Holds the image view and the delete icon of one grid tile.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic, ivDel;

        public PicHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.item_upload_image);
            ivDel = view.findViewById(R.id.item_upload_cancel);
        }
    }


}
