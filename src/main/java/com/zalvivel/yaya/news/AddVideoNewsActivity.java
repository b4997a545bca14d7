/*
 * Publishes a video news post: the user picks a cover image, one video and a title, then taps the
 * title-bar text to send. Sending validates the inputs, uploads the cover with uploadImages type
 * 0, and on success uploads the video with type 1. After that, saveNews posts a form holding both
 * returned URLs. The three lists and fields below carry state between the picker callbacks in
 * onActivityResult and the chained upload callbacks. mCoverPath is only set once the cover upload
 * succeeds, so the cover must be uploaded before the video.
 */
package com.zalvivel.yaya.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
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
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yzs.imageshowpickerview.ImageLoader;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddVideoNewsActivity extends BaseActivity {

    @BindView(R.id.iv_news_cover)
    ImageView ivNewsCover;
    @BindView(R.id.upload_cover)
    LinearLayout uploadCover;
    @BindView(R.id.add_et_news_title)
    AppCompatEditText addEtNewsTitle;
    @BindView(R.id.picker_view)
    ImageShowPickerView pickerView;

    /**
     * Videos chosen by the user, as local paths wrapped in Images. The picker view is given this
     * list, its delete callback removes from it, and the video upload reads it.
     */
    private List<Images> mList = new ArrayList<>();
    /**
     * Local compressed paths of the picked cover image. It is cleared on each new pick, so it
     * holds at most the latest selection.
     */
    private  List<String> mCoverPaths=new ArrayList<>();
    /**
     * Remote URL of the uploaded cover, filled by the type 0 upload callback and read later when
     * the form is saved.
     */
    private String mCoverPath;

    @Override
    public void initMember() {

    }

    @Override
    public void setLayout() {
        setTitle("发布视频");
        mTvRight.setText("发送");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_add_video);
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (cover, then title, then video), and the first
                // failure shows its toast and stops before any network call.
                String title = CommonUtils.getTextString(addEtNewsTitle);
                if (Utils.isListEmpty(mCoverPaths)){
                    toast("请上传封面图片");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    toast("标题不能为空");
                    return;
                }
                if (Utils.isListEmpty(mList)) {
                    toast("请选择视频");
                    return;
                }
                //上传图片
              showLoading();
                // Starts the upload chain; loading stays shown until saveNews or a failure
                // callback calls finishLoading.
                uploadImages(mCoverPaths,0);
            }
        });
        // String URIs are local video paths, so they are drawn as video cover frames; Integer URIs
        // are drawable resource ids.
        pickerView.setImageLoaderInterface(new ImageLoader() {
            @Override
            public void displayImage(Context context, String uri, ImageView imageView) {
                Utils.showVideoCover(context, uri, imageView);

            }

            @Override
            public void displayImage(Context context, Integer uri, ImageView imageView) {
                imageView.setImageResource(uri);
            }
        });
        // Limits the picker to a single video, matching maxSelectNum(1) in showSingleVideo.
        pickerView.setMaxNum(1);
        pickerView.setNewData(mList);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int i, View view) {
                showSingleVideo(AddVideoNewsActivity.this);
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int i, int i1, View view) {

                // 外部预览视频
                PictureSelector.create(AddVideoNewsActivity.this).externalPictureVideo(list.get(i)
                        .getImageShowPickerUrl());
            }

            @Override
            public void delOnClickListener(int i, int i1, View view) {
                // Keeps mList in step with the picker's visible items, so a deleted video is not
                // uploaded.
                mList.remove(i);
            }
        });
        pickerView.show();
        // Both the placeholder and the shown cover open the image picker, so an existing cover can
        // be replaced.
        uploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(AddVideoNewsActivity.this);
            }
        });
        ivNewsCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(AddVideoNewsActivity.this);
            }
        });
    }

    @Override
    public void setHandler() {

    }
    /**
     * Saves the news form with the session token. On success it clears the picture selector's
     * cache directory and broadcasts an "addNews" refresh before closing the screen; on failure it
     * hides loading and shows the server message.
     */
    private void saveNews(NewsForm form ){
        RxHttp.getInstance().getSyncServer().saveNews(CommonUtils.getToken(),form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        finishLoading();
                        PictureFileUtils.deleteCacheDirFile(AddVideoNewsActivity.this);
                        CommonUtils.sendRefreshBroadCast(AddVideoNewsActivity.this, "addNews",new FreshEntity());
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
     * Uploads the given local files in one multipart request: type 0 sends them as images, type 1
     * as videos. On success, type 0 starts the type 1 upload, and type 1 calls saveNews. Any other
     * type builds an empty map.
     */
    private void uploadImages(List<String> images, final int type) {
        //判断是否有文件
        if (Utils.isListEmpty(images)) {
            return;
        }
        // Each key splices the file name into the part name, e.g. /x/a.png gives the key
        // file";filename="a.png. Two files with the same name would share one key, and the later
        // one would replace the earlier.
        Map<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
        if (type==0){
            for (String image : images) {
                LogUtils.e(image);
                File file = new File(image);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                requestBodyMap.put("file\";filename=\"" + file.getName(), requestBody);
            }
        }else if (type==1){
            for (String image : images) {
                LogUtils.e(image);
                File file = new File(image);
                RequestBody requestBody = RequestBody.create(MediaType.parse("video/*"), file);
                requestBodyMap.put("file\";filename=\"" + file.getName(), requestBody);
            }
        }

        RxHttp.getInstance().getSyncServer().uploadFile(requestBodyMap)
                .compose(RxSchedulers.<FileEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<FileEntity>(this) {
                    @Override
                    public void onSuccess(FileEntity imageDetailsEntity) {
                        if (type==0){
                            LogUtils.e(imageDetailsEntity.getUrls());
                            // Takes the first returned URL as the cover, so the response is
                            // expected to hold at least one URL.
                            mCoverPath=imageDetailsEntity.getUrls().get(0);
                            //上传视频
                            List<String> strings=new ArrayList<>();
                            if (!Utils.isListEmpty(mList)){
                                for (Images images : mList) {
                                    strings.add(images.getImageShowPickerUrl());
                                }
                            }
                            // Uploads the current video paths from mList as type 1, starting the
                            // second step of the chain.
                            uploadImages(strings,1);
                        }else if (type==1){
                            // The title is read again here, so any edits made during the uploads
                            // are what gets saved.
                            String title = CommonUtils.getTextString(addEtNewsTitle);
                            String videoUrl=imageDetailsEntity.getUrls().get(0);
                            saveNews(new NewsForm("",mCoverPath,"","",title,"1", CommonUtils.getUserAccountId(),videoUrl,""));

                        }


                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Any failure in either upload step ends the chain, hides loading and
                        // shows the error message.
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Opens a single-choice image gallery with a camera option, a 2:1 free-style crop and
     * compression. Its result returns under request code 1, where the compressed path is used.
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
                .forResult(1);//结果回调onActivityResult code
    }

    /**
     * Opens a single-choice video gallery with no camera and no crop. Its result returns under
     * request code 2, where the original path is used.
     */
    private void showSingleVideo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(0)
                .synOrAsy(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(2);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 comes from showSingleVideo and code 1 from showSingleCamera; cancelled
        // picks (resultCode other than RESULT_OK) are ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // 视频选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (Utils.isListEmpty(list)) {
                return;
            }
            for (LocalMedia localMedia : list) {
                mList.add(new Images(localMedia.getPath()));
            }
            pickerView.addData(mList);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Swaps the upload placeholder for the image view and replaces the previous cover path
            // with the newly picked one.
            uploadCover.setVisibility(View.GONE);
            ivNewsCover.setVisibility(View.VISIBLE);
            mCoverPaths.clear();
            for (LocalMedia localMedia : list) {
                mCoverPaths.add(localMedia.getCompressPath());
                Utils.showImg(this,localMedia.getCompressPath(),ivNewsCover);
            }
        }
    }
}
