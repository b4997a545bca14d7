/*
 * Lets the user compose a voice post: pick and crop one cover image, type a title, record audio
 * with a RecordButton that drives the RecordManager singleton, play the recording back, then
 * publish it. Publishing is a two-step chain. The send button validates the input, uploadImages
 * uploads the cover, its success handler builds a NewsForm from the first returned URL, the
 * recording as Base64 and its length in seconds, and saveNews posts that form and closes the
 * screen. soundPath is the state shared by recording, playback, discard and submit, and an empty
 * value means nothing is recorded. mPlayer, timer and isPlaying track playback and are released in
 * onDestroy, and the discard button also releases the player.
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
import com.zalvivel.yaya.entity.form.NewsForm;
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

public class AddVoiceNewsActivity extends BaseActivity {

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
     * Created by playVoice on the first tap of play and reused for later resumes; null means no
     * player exists, which the play button uses to choose between start and create.
     */
    private MediaPlayer mPlayer;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Path of the current recording; empty means none, which blocks sending, and the discard
     * button resets it to empty.
     */
    private String soundPath = "";
    /**
     * Drives the play/pause toggle; the completion listener sets it back to false so the next tap
     * restarts the finished player.
     */
    private boolean isPlaying = false;

    /**
     * Latest sound size from the RecordSoundSizeListener, handed back to the RecordButton through
     * getAmplitude.
     */
    private int mAmplitude;
    /**
     * Remote URL of the uploaded cover, taken from the first URL of the upload response.
     */
    private String mCoverPath;
    /**
     * Local compressed paths of the picked cover; onActivityResult clears the list before adding,
     * so each pick replaces the previous one.
     */
    private List<String> mCoverPaths = new ArrayList<>();


    @Override
    public void setLayout() {
        setTitle("发布语音");
        // mTvRight is inherited from the base activity and serves as the send button; its click
        // handler is set in setListener.
        mTvRight.setText("发送");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);

        setContentView(R.layout.activity_add_voice);


    }

    @Override
    public void initMember() {
        // Drops any leftover player so playback starts fresh; RecordManager is a process-wide
        // singleton and is initialised with the application instance, not the activity.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        RecordManager.getInstance().init(BaseApplication.instance, true);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its task no longer posts view updates for a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        // The singleton outlives this screen, so its listeners are cleared here; otherwise they
        // would keep references to the activity's views.
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordSoundSizeListener(null);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }


    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order cover, title, recording; the first failure shows a toast
                // and stops. Only when all pass is the loading indicator shown, and each success
                // and failure path of the upload chain calls finishLoading.
                String mTitle = CommonUtils.getTextString(addEtNewsTitle);
                if (Utils.isListEmpty(mCoverPaths)) {
                    toast("请上传封面图片");
                    return;
                }
                if (TextUtils.isEmpty(mTitle)) {
                    toast("标题不能为空");
                    return;
                }

                if (TextUtils.isEmpty(soundPath)) {
                    toast("请录制音频");
                    return;
                }

                showLoading();

                uploadImages(mCoverPaths);


            }
        });
        // Both the placeholder and the cover image open the picker, so a cover can be replaced
        // after it has been chosen.
        uploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(AddVoiceNewsActivity.this);
            }
        });

        ivNewsCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(AddVoiceNewsActivity.this);
            }
        });

        ivCancelRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Discarding releases the player and nulls it, so the next play builds a new
                // player for the new recording instead of reusing a released one.
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }

                MediaManager.release();


                // The file is deleted first, then state and icon are reset and the layout switches
                // back to recording mode.
                if (FileUtils.delete(soundPath)) {
                    LogUtils.e("Del record voice file success !!!");
                }

                soundPath = "";
                isPlaying = false;
                ibPlayVoice.setImageResource(R.drawable.fabu_play);
                playVoiceLayout.setVisibility(View.GONE);
                recordVoiceLayout.setVisibility(View.VISIBLE);
            }
        });

        ibPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When playing, the player is paused only if it is really running. Otherwise an
                // existing player resumes, and on the first play playVoice creates one from
                // soundPath.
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
                        Uri vUri = Uri.parse(soundPath);
                        playVoice(vUri);
                        ibPlayVoice.setImageResource(R.drawable.fabu_stop);
                    }

                }
            }
        });

        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {

                LogUtils.e(FileUtils.getFileLength(result));

                // A length of zero or less is ignored, so the screen stays in recording mode and
                // soundPath keeps its earlier value.
                if (0 >= FileUtils.getFileLength(result)) {
                    return;
                }
                LogUtils.e("onResult: " + result.getAbsolutePath());
                // A valid file becomes the current recording; the view swaps recorder for player
                // and shows 0 elapsed against the total from MediaManager.getSoundDuration,
                // formatted by Utils.timeParse.
                soundPath = result.getAbsolutePath();
                LogUtils.e("sound length : " + MediaManager.getSoundDuration(soundPath));
                long vSg = MediaManager.getSoundDuration(soundPath);
                recordVoiceLayout.setVisibility(View.GONE);
                playVoiceLayout.setVisibility(View.VISIBLE);
                voiceProgressTime.setText(Utils.timeParse(0));
                voiceTotalTime.setText(Utils.timeParse(vSg));
                progressVoice.setProgress(0);
            }
        });

        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                mAmplitude = soundSize;
            }
        });


        // Connects RecordButton callbacks to the RecordManager. complete and stop both only stop
        // the recorder; the file arrives later through the result listener registered above.
        mRecordVoice.setAudioRecord(new IRecordButton() {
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
            public void complete(float seconds) {
                RecordManager.getInstance().stop();
                LogUtils.e("complete: " + seconds);
            }

            @Override
            public void stop() {
                RecordManager.getInstance().stop();
            }

            @Override
            public void deleteOldFile() {
                // Removes the previous recording file if it exists; soundPath itself is left
                // unchanged here.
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
                // No path is supplied; the recording path comes from the result listener.
                return null;
            }

            @Override
            public void ready() {
            }
        });

    }


    /**
     * Creates and starts a player for the given URI, then starts a one-second timer that mirrors
     * playback position into the progress bar and elapsed-time text.
     */
    private void playVoice(Uri pUri) {

        mPlayer = MediaPlayer.create(this, pUri);
        mPlayer.start();
        progressVoice.setMax(100);
        // Any earlier timer is cancelled first, so only one progress task runs at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only checks state. The view update is posted to the UI thread
                // and checks mPlayer again, because the player may be released between the two.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayer == null) {
                                return;
                            }
                            // Progress is a percentage of the duration: 4500 ms into a 12000 ms
                            // clip gives 4500/12000*100 = 37.5, truncated to 37.
                            progressVoice.setProgress((int) ((mPlayer.getCurrentPosition() / (float) mPlayer.getDuration()) * 100));
                            voiceProgressTime.setText(Utils.timeParse(mPlayer.getCurrentPosition()));
                        }
                    });
                }
            }
        };
        // Runs at once, then every 1000 ms; after completion the task keeps running but skips its
        // update while the player is stopped.
        timer.schedule(timerTask, 0, 1000);

        // Completion resets the icon and progress but keeps mPlayer, so the next tap calls start
        // on the same player instead of creating one.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                ibPlayVoice.setImageResource(R.drawable.fabu_play);
                voiceProgressTime.setText(Utils.timeParse(0));
                progressVoice.setProgress(0);
            }
        });
    }


    /**
     * Posts the form with the user's token. On success it clears the picker cache, broadcasts an
     * "addNews" refresh and closes; on failure it stops the loading indicator and shows the server
     * message, leaving the input in place for another try.
     */
    private void saveNews(NewsForm pForm) {
        RxHttp.getInstance().getSyncServer().saveNews(CommonUtils.getToken(), pForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity pEntity) {
                        finishLoading();
                        PictureFileUtils.deleteCacheDirFile(AddVoiceNewsActivity.this);
                        // 刷新列表
                        CommonUtils.sendRefreshBroadCast(AddVoiceNewsActivity.this, "addNews", new FreshEntity());
                        toast("发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });

    }

    /**
     * Uploads the cover files as one multipart request and, on success, continues to saveNews; an
     * empty list returns at once, which the send button's checks rule out.
     */
    private void uploadImages(List<String> pImgPaths) {

        if (Utils.isListEmpty(pImgPaths)) {
            return;
        }
        Map<String, RequestBody> params = new LinkedHashMap<>();

        for (String mPath : pImgPaths) {
            LogUtils.e(mPath);
            File mFile = new File(mPath);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), mFile);
            // The key carries the filename inside the part name: for photo.png it becomes
            // file";filename="photo.png, so a header written as name="<key>" reads
            // name="file";filename="photo.png".
            params.put("file\";filename=\"" + mFile.getName(), imageBody);
        }

        RxHttp.getInstance().getSyncServer().uploadFile(params)
                .compose(RxSchedulers.<FileEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<FileEntity>(this) {
                    @Override
                    public void onSuccess(FileEntity pEntity) {
                        LogUtils.e(pEntity.getUrls());
                        // Only the first returned URL becomes the cover.
                        mCoverPath = pEntity.getUrls().get(0);

                        String mTitle = CommonUtils.getTextString(addEtNewsTitle);
                        String mSoundBase64 = "";
                        if (!TextUtils.isEmpty(soundPath)) {
                            mSoundBase64 = CommonUtils.fileToBase64(new File(soundPath));
                        }
                        long vDuration = MediaManager.getSoundDuration(soundPath);
                        // Milliseconds are rounded up to whole seconds and capped at 60: 4100 ms
                        // gives 5, and 61200 ms gives ceil(61.2) = 62, sent as "60".
                        int vSecond = (int) Math.ceil(vDuration/1000.0);
                        String mSeconds = String.valueOf(vSecond > 60 ? 60 : vSecond);

                        // Filled from the uploaded cover URL, the capped seconds, the title, the
                        // user account id and the Base64 audio; the other text arguments are empty
                        // or the literal "2".
                        NewsForm mForm = new NewsForm("", mCoverPath,
                                "", mSeconds, mTitle, "2",
                                CommonUtils.getUserAccountId(), "", mSoundBase64);
                        saveNews(mForm);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });

    }

    /**
     * 单张上传（裁剪压缩）
     */
    private void showSingleCamera(Activity mContext) {
        // Opens the gallery, with a camera option, for a single image. The image is cropped with a
        // 2:1 starting ratio that the user may change freely, then compressed. Request code 1 is
        // the one onActivityResult handles.
        PictureSelector.create(mContext)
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
                .withAspectRatio(2, 1)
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
        // Only request code 1 with RESULT_OK is handled, so cancelling the picker keeps the
        // previous cover.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            uploadCover.setVisibility(View.GONE);
            ivNewsCover.setVisibility(View.VISIBLE);
            mCoverPaths.clear();

            for (LocalMedia mMedia : selectList) {
                // The compressed path is stored, and it is this file that uploadImages sends; each
                // item is also shown in the cover view.
                mCoverPaths.add(mMedia.getCompressPath());
                Utils.showImg(this, mMedia.getCompressPath(), ivNewsCover);
            }
        }
    }
}
