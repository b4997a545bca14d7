/*
 * Screen for editing an existing voice news item: it loads the item from the server, shows its
 * cover, title and audio, and lets the user pick a new cover, re-record or play the audio, and
 * send the changes. When the intent carries a "news" extra, initMember fetches the details and
 * initData fills the views; setListener wires every button and the recorder. On send, a cover
 * starting with "http" goes straight to editNews. Any other cover goes through uploadImages first,
 * and its success handler builds the same form. The cover fields, soundPath, mPlayer and timer are
 * shared between the click handlers, playback and the lifecycle callbacks.
 */
package com.zalvivel.yaya.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.base.BaseApplication;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.NewsInfoEntity;
import com.zalvivel.yaya.entity.form.NewsInfoForm;
import com.zalvivel.yaya.entity.form.UpdateNewsForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.view.recorder.IRecordButton;
import com.zalvivel.yaya.view.recorder.MediaManager;
import com.zalvivel.yaya.view.recorder.RecordButton;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用于编辑语音新闻
 */
public class EditVoiceNewsActivity extends BaseActivity {

    @BindView(R.id.iv_news_cover)
    ImageView ivNewsCover;
    @BindView(R.id.upload_cover)
    LinearLayout uploadCover;
    @BindView(R.id.add_et_news_title)
    AppCompatEditText addEtNewsTitle;
    @BindView(R.id.record_voice)
    RecordButton mRecordVoice;
    @BindView(R.id.record_voice_layout)
    LinearLayout recordVoiceLayout;
    @BindView(R.id.ib_play_voice)
    ImageView ibPlayVoice;
    @BindView(R.id.voice_progress_time)
    TextView voiceProgressTime;
    @BindView(R.id.progress_voice)
    ProgressBar progressVoice;
    @BindView(R.id.voice_total_time)
    TextView voiceTotalTime;
    @BindView(R.id.iv_cancel_record_voice)
    ImageView ivCancelRecordVoice;
    @BindView(R.id.play_voice_layout)
    LinearLayout playVoiceLayout;
    /**
     * Item being edited, taken from CommonUtils.getEditData; it is set only when the intent has a
     * "news" extra and supplies the id and the stored inforTime.
     */
    private NewsEntity newsEntity;
    /**
     * Created on the first play tap and kept across pauses so the next tap resumes; cancel and
     * destroy release it and set it to null, so the next play builds a new one.
     */
    private MediaPlayer mPlayer;
    /**
     * Fires once a second during playback to refresh the progress bar and elapsed time.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remote cover URL placed in the update form; set from the loaded item or from the upload
     * response.
     */
    private String mCoverPath;
    /**
     * Only index 0 is read; an "http" prefix marks a cover already on the server, anything else is
     * a local file to upload.
     */
    private List<String> mCoverPaths = new ArrayList<>();
    /**
     * Empty means no audio, and send refuses. Otherwise it holds the server's voice value or a
     * local recording path, told apart by Utils.isBase64 and an "http" prefix.
     */
    private String soundPath = "";
    /**
     * The user's play/pause choice, kept through onPause so onResume can restart playback.
     */
    private boolean isPlaying = false;
    /**
     * Latest sound level from the recorder, handed to the record button through getAmplitude.
     */
    private int mAmplitude;

    @Override
    public void setLayout() {
        setTitle("编辑语音");
        mTvRight.setText("发送");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_add_voice);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // CommonUtils.getEditData supplies the entity; the extra itself only signals edit mode.
        if (getIntent().hasExtra("news")) {
            newsEntity = CommonUtils.getEditData();
            getNewsInfo(newsEntity.getId());
        }
        // Releases any player left from earlier so playback starts from a fresh instance.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        RecordManager.getInstance().init(BaseApplication.instance, true);
    }

    /**
     * Switches the cover area from the upload placeholder to the image and the audio area from
     * recorder to player, then fills them from the server data.
     */
    private void initData(NewsInfoEntity.CmsInforEntityBean cmsInforEntity) {
        uploadCover.setVisibility(View.GONE);
        ivNewsCover.setVisibility(View.VISIBLE);

        mCoverPaths.add(cmsInforEntity.getCover());
        mCoverPath = cmsInforEntity.getCover();
        Utils.showImg(this, mCoverPaths.get(0), ivNewsCover);
        addEtNewsTitle.setText(String.format("%s", cmsInforEntity.getTitle()));
        // Puts the cursor after the loaded title.
        addEtNewsTitle.setSelection(cmsInforEntity.getTitle().length());

        recordVoiceLayout.setVisibility(View.GONE);
        playVoiceLayout.setVisibility(View.VISIBLE);
        resetProgress();
        soundPath = cmsInforEntity.getVoiceFrequency();
        // inforTime is seconds in a string; timeParse takes milliseconds here, so "45" becomes
        // 45000.
        voiceTotalTime.setText(Utils.timeParse(Long.parseLong(cmsInforEntity.getInforTime()) * 1000));
    }

    private void resetProgress() {
        ibPlayVoice.setImageResource(R.drawable.fabu_play);
        voiceProgressTime.setText(Utils.timeParse(0));
        progressVoice.setProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only if the user had pressed play and the track had moved past 1 ms, meaning
        // onPause interrupted it; a finished track has isPlaying false and stays stopped.
        if (isPlaying && mPlayer != null && !mPlayer.isPlaying() && mPlayer.getCurrentPosition() > 1) {
            mPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so no tick touches the player while it is being released.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // RecordManager is reached through getInstance, so the listeners are cleared to stop it
        // calling back into this finished screen.
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordSoundSizeListener(null);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Fetches the item's details and hands them to initData; on failure it shows only the error
     * message.
     */
    private void getNewsInfo(String newsId) {
        RxHttp.getInstance()
                .getSyncServer()
                .getNewsInfo(CommonUtils.getToken(), new NewsInfoForm(newsId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(NewsInfoEntity newsInfoEntity) {
                        initData(newsInfoEntity.getCmsInforEntity());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks cover, then title, then audio, and toasts the first one missing; nothing
                // is sent until all three are present.
                String newsTitle = CommonUtils.getTextString(addEtNewsTitle);
                if (Utils.isListEmpty(mCoverPaths)) {
                    toast("请上传封面图片");
                } else if (TextUtils.isEmpty(newsTitle)) {
                    toast("标题不能为空");
                } else if (TextUtils.isEmpty(soundPath)) {
                    toast("请录制音频");
                } else {
                    showLoading();
                    // The cover is already remote, so the form is built and sent without an
                    // upload.
                    if (mCoverPaths.get(0).startsWith("http")) {
                        String base64Str = "";
                        int length;
                        // A local recording is encoded and its length is ms rounded up to seconds
                        // (12400 ms gives 13). A Base64 value reuses the stored inforTime.
                        if (!Utils.isBase64(soundPath)) {
                            base64Str = CommonUtils.fileToBase64(new File(soundPath));
                            length = (int) Math.ceil(MediaManager.getSoundDuration(soundPath) / 1000.0);
                        } else {
                            base64Str = soundPath;
                            length = Integer.valueOf(newsEntity.getInforTime());
                        }

                        // Length is capped at 60: a 75300 ms recording rounds up to 76 and is sent
                        // as "60". The literal arguments are passed as they stand.
                        UpdateNewsForm form = new UpdateNewsForm(newsEntity.getId(),
                                "",
                                mCoverPath,
                                "",
                                String.valueOf(length > 60 ? 60 : length),
                                newsTitle,
                                "2",
                                "",
                                base64Str);
                        editNews(form);
                    } else {
                        // A local cover is uploaded first; the upload's success handler builds and
                        // sends the form.
                        uploadImages(mCoverPaths);
                    }
                }
            }
        });

        uploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSingleCamera(EditVoiceNewsActivity.this);
            }
        });

        ivNewsCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSingleCamera(EditVoiceNewsActivity.this);
            }
        });

        // Discards the current audio: stops all playback, deletes a local recording (never an
        // "http" one), empties soundPath and shows the recorder again.
        ivCancelRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaManager.release();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                isPlaying = false;
                resetProgress();
                if (!soundPath.startsWith("http")) {
                    FileUtils.delete(soundPath);
                }
                soundPath = "";
                playVoiceLayout.setVisibility(View.GONE);
                recordVoiceLayout.setVisibility(View.VISIBLE);
            }
        });
        // Pausing keeps mPlayer so the next tap resumes at the same spot. The first tap decodes a
        // Base64 value to a file with CommonUtils.base64ToFile before playing.
        ibPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    isPlaying = false;
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    ibPlayVoice.setImageResource(R.drawable.fabu_play);
                } else {
                    isPlaying = true;
                    if (mPlayer != null) {
                        mPlayer.start();
                        ibPlayVoice.setImageResource(R.drawable.fabu_stop);
                    } else {
                        Uri uri = Utils.isBase64(soundPath) ? Uri.parse(CommonUtils.base64ToFile(soundPath).getAbsolutePath()) : Uri.parse(soundPath);
                        playVoice(uri);
                        ibPlayVoice.setImageResource(R.drawable.fabu_stop);
                    }
                }
            }
        });

        // An empty or missing file is ignored, leaving soundPath and the layouts as they were;
        // otherwise the new path is stored and the player layout is shown at zero.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                LogUtils.e(FileUtils.getFileLength(result));
                if (0 >= FileUtils.getFileLength(result)) {
                    return;
                }
                LogUtils.e("onResult: " + result.getAbsolutePath());
                soundPath = result.getAbsolutePath();
                LogUtils.e("sound length : " + MediaManager.getSoundDuration(soundPath));
                long soundDuration = MediaManager.getSoundDuration(soundPath);
                recordVoiceLayout.setVisibility(View.GONE);
                playVoiceLayout.setVisibility(View.VISIBLE);
                voiceProgressTime.setText(Utils.timeParse(0));
                voiceTotalTime.setText(Utils.timeParse(soundDuration));
                progressVoice.setProgress(0);
            }
        });

        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                mAmplitude = soundSize;
            }
        });

        // Forwards the record button's gestures to RecordManager; complete and stop both call
        // stop.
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
            public void complete(float durationSeconds) {
                RecordManager.getInstance().stop();
                LogUtils.e("complete: "+durationSeconds);
            }

            @Override
            public void stop() {
                RecordManager.getInstance().stop();
            }

            // Deletes the recording in soundPath if the file exists.
            @Override
            public void deleteOldFile() {
                if (FileUtils.isFileExists(soundPath)) {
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

    }

    /**
     * Builds the player for the given Uri, starts it, and replaces any old progress timer with a
     * new one.
     */
    private void playVoice(Uri uri) {
        mPlayer = MediaPlayer.create(this, uri);
        mPlayer.start();
        // 进度条以百分比显示
        progressVoice.setMax(100);
        // 创建定时器
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so view updates are posted to the UI
                // thread.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because cancel or destroy may null
                            // the player before this runs.
                            if (mPlayer == null) {
                                return;
                            }
                            // Progress is a percentage: 15000 ms into a 60000 ms track gives 25.
                            progressVoice.setProgress((int) ((float) mPlayer.getCurrentPosition() / mPlayer.getDuration() * 100));
                            voiceProgressTime.setText(Utils.timeParse(mPlayer.getCurrentPosition()));
                        }
                    });
                }
            }
        };
        // 计划安排任务，任务进入具备执行的条件后延迟0秒重复执行，间隔为1秒
        timer.schedule(timerTask, 0, 1 * 1000);
        // On completion the UI resets but mPlayer is kept, so the next play tap starts it again
        // from the beginning.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlaying = false;
                resetProgress();
            }
        });
    }

    /**
     * 编辑
     */
    private void editNews(UpdateNewsForm form) {
        RxHttp.getInstance()
                .getSyncServer()
                .updateNews(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        PictureFileUtils.deleteCacheDirFile(EditVoiceNewsActivity.this);
                        finishLoading();
                        CommonUtils.sendRefreshBroadCast(EditVoiceNewsActivity.this, "addNews", new FreshEntity());//发送广播
                        CommonUtils.saveEditData(newsEntity);
                        Intent intent = new Intent();
                        intent.putExtra("update", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        finishLoading();
                        toast(msg);
                    }
                });
    }

    /**
     * Sends every path as one multipart request, a LinkedHashMap keeping the list order. The first
     * returned URL becomes the cover, and a form is built as in the send handler.
     */
    private void uploadImages(List<String> mPicPaths) {
        if (!Utils.isListEmpty(mPicPaths)) {
            Map<String, RequestBody> bodyMap = new LinkedHashMap<>();
            for (String path : mPicPaths) {
                LogUtils.e(path);
                File file = new File(path);
                RequestBody imgFile = RequestBody.create(MediaType.parse("image/*"), file);
                // The key splices the file name into the part name.
                bodyMap.put("file\";filename=\"" + file.getName(), imgFile);
            }
            RxHttp.getInstance()
                    .getSyncServer()
                    .uploadFile(bodyMap)
                    .compose(RxSchedulers.observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(FileEntity fileEntity) {
                            LogUtils.e(fileEntity.getUrls());
                            mCoverPath = fileEntity.getUrls().get(0);
                            String newsTitle = CommonUtils.getTextString(addEtNewsTitle);
                            String base64Str = "";
                            int length;
                            if (!Utils.isBase64(soundPath)) {
                                base64Str = CommonUtils.fileToBase64(new File(soundPath));
                                length = (int) Math.ceil(MediaManager.getSoundDuration(soundPath) / 1000.0);
                            } else {
                                base64Str = soundPath;
                                length = Integer.valueOf(newsEntity.getInforTime());
                            }

                            UpdateNewsForm form = new UpdateNewsForm(newsEntity.getId(),
                                    "",
                                    mCoverPath,
                                    "",
                                    String.valueOf(length > 60 ? 60 : length),
                                    newsTitle,
                                    "2",
                                    "",
                                    base64Str);
                            editNews(form);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            finishLoading();
                            toast(msg);
                        }
                    });
        }
    }

    /**
     * 选择一张照片
     */
    private void showSingleCamera(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(2, 1)// 裁剪比例
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(0)
                .synOrAsy(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the cover list with the compressed paths; these lack an "http" prefix, so the
        // next send uploads them. With one image allowed, the last one shown is the cover.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            uploadCover.setVisibility(View.GONE);
            ivNewsCover.setVisibility(View.VISIBLE);

            mCoverPaths.clear();
            for (LocalMedia media : selectList) {
                mCoverPaths.add(media.getCompressPath());
                Utils.showImg(this, media.getCompressPath(), ivNewsCover);
            }


        }
    }

}
