/*
 * Lets the user edit an existing video news item: a cover image, a title and exactly one video,
 * pre-filled from the entity that CommonUtils stores. When Send is tapped, the input is checked,
 * then any item still held as a local path is uploaded in a fixed order: cover first (type 0),
 * then video (type 1), and finally editNews posts the update form. A path that starts with "http"
 * counts as already on the server, so unchanged items skip their upload. Request codes 1 and 2
 * link the cover and video galleries to onActivityResult, which fills mCoverPaths and mList, the
 * state the send chain reads.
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
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.form.UpdateNewsForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

public class EditVideoNewsActivity extends BaseActivity {

    @BindView(R.id.iv_news_cover)
    ImageView ivNewsCover;
    @BindView(R.id.upload_cover)
    LinearLayout uploadCover;
    @BindView(R.id.add_et_news_title)
    AppCompatEditText addEtNewsTitle;
    @BindView(R.id.picker_view)
    ImageShowPickerView pickerView;
    /**
     * Video entries shown by the picker; the send chain reads only element 0, and delete callbacks
     * remove entries by picker position, so the two must stay in step.
     */
    private List<Images> mList = new ArrayList<>();
    /**
     * The cover as currently shown: the loaded server URL, or the compressed local path of a newly
     * picked image waiting for upload.
     */
    private List<String> mCoverPaths = new ArrayList<>();
    /**
     * Cover URL put into the update form; it starts as the entity's cover and is replaced by the
     * first URL returned from a cover upload.
     */
    private String mCoverPath;
    /**
     * Set only when the intent has the "news" extra; its id goes into every UpdateNewsForm this
     * screen builds.
     */
    private NewsEntity newsEntity;
    private List<String> mTemp = new ArrayList<>();

    /**
     * Turns the title bar's right-hand text into the Send button that setListener wires up.
     */
    @Override
    public void setLayout() {
        setTitle("编辑视频");
        mTvRight.setText("发送");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_add_video);
    }

    /**
     * The picker is configured before initData so the seeded video is drawn with the custom loader
     * and listeners.
     */
    @Override
    public void initMember() {
        initPickerView();

        // The extra only signals edit mode; the entity itself comes from CommonUtils, not from the
        // intent.
        if (getIntent().hasExtra("news")) {
            newsEntity = CommonUtils.getEditData();
            initData();
        }
    }

    private void initPickerView() {
        // One slot, so mList's first entry is the only video the send chain ever uploads.
        pickerView.setMaxNum(1);
        pickerView.setImageLoaderInterface(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // String paths, whether local files or URLs, go through Utils.showVideoCover;
                // integer paths are drawable resource ids.
                Utils.showVideoCover(context, path, imageView);
            }

            @Override
            public void displayImage(Context context, Integer path, ImageView imageView) {
                imageView.setImageResource(path);
            }
        });
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int i, View view) {
                // The add tile opens the video-only gallery with request code 2.
                showSingleVideo(EditVideoNewsActivity.this);
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int i1, View view) {
                // Plays the tapped item's path or URL in the library's external video player.
                PictureSelector.create(EditVideoNewsActivity.this).externalPictureVideo(list.get(position).getImageShowPickerUrl());
            }

            @Override
            public void delOnClickListener(int position, int i1, View view) {
                // Keeps mList aligned with the picker after a removal; without it a deleted video
                // would still be sent.
                mList.remove(position);
            }
        });
    }

    private void initData() {
        // Swaps the upload placeholder for the cover view, as a newly picked cover also does.
        uploadCover.setVisibility(View.GONE);
        ivNewsCover.setVisibility(View.VISIBLE);
        // Seeding a server URL means Send skips the cover upload unless the user picks a new
        // image.
        mCoverPaths.add(newsEntity.getCover());
        mCoverPath = newsEntity.getCover();
        Utils.showImg(this, mCoverPaths.get(0), ivNewsCover);

        addEtNewsTitle.setText(String.format("%s", newsEntity.getTitle()));
        // Places the cursor after the existing title text.
        addEtNewsTitle.setSelection(newsEntity.getTitle().length());

        // The saved video URL becomes the picker's single entry, so an unchanged video is not
        // uploaded again.
        mList.add(new Images(newsEntity.getVideo()));
        pickerView.setNewData(mList);
        pickerView.show();
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (cover, title, video); each failure toasts and returns
                // before showLoading, so no loader is left showing.
                String title = CommonUtils.getTextString(addEtNewsTitle);

                if (Utils.isListEmpty(mCoverPaths)) {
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
                showLoading();

                // Three routes: a local cover starts the upload chain at the cover; a remote cover
                // with a local video uploads only the video; both remote goes straight to
                // editNews. For example, changing only the title sends the entity's cover and
                // video URLs unchanged.
                if (!mCoverPaths.get(0).startsWith("http")) {
                    uploadImages(mCoverPaths, 0);
                } else {
                    List<String> list = new ArrayList<>();
                    if (!Utils.isListEmpty(mList)) {
                        if (!mList.get(0).getImageShowPickerUrl().startsWith("http")) {
                            list.add(mList.get(0).getImageShowPickerUrl());
                            uploadImages(list, 1);
                        } else {
                            String url = mList.get(0).getImageShowPickerUrl();
                            editNews(new UpdateNewsForm(newsEntity.getId(), "", mCoverPath, "", "", title, "1", url, ""));
                        }
                    }
                }
            }
        });

        uploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(EditVideoNewsActivity.this);
            }
        });

        ivNewsCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(EditVideoNewsActivity.this);
            }
        });
    }

    /**
     * Posts the form with the stored token; on success it clears PictureSelector's cache folder of
     * cropped and compressed files, broadcasts an "addNews" refresh, stores newsEntity back
     * through CommonUtils and returns RESULT_OK with an "update" extra.
     */
    private void editNews(UpdateNewsForm updateNewsForm) {
        RxHttp.getInstance()
                .getSyncServer()
                .updateNews(CommonUtils.getToken(), updateNewsForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        PictureFileUtils.deleteCacheDirFile(EditVideoNewsActivity.this);
                        finishLoading();
                        CommonUtils.sendRefreshBroadCast(EditVideoNewsActivity.this, "addNews", new FreshEntity());
                        CommonUtils.saveEditData(newsEntity);
                        Intent intent = new Intent();
                        intent.putExtra("update", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        finishLoading();
                        toast(message);
                    }
                });
    }

    @Override
    public void setHandler() {

    }

    private void uploadImages(List<String> list, int type) {
        if (!Utils.isListEmpty(list)) {
            Map<String, RequestBody> params = new LinkedHashMap<>();
            // The key holds quote characters so that, written inside a quoted part name, it reads
            // as field "file" plus a filename; for a.png the key becomes file";filename="a.png.
            String key = "file\";filename=\"";

            if (type == 0) {
                for (String s : list) {
                    LogUtils.e(s);
                    File file = new File(s);
                    // The body streams from the file on disk, so the local path must still exist
                    // when the request runs.
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    params.put(key + file.getName(), body);
                }
            } else if (type == 1) {
                for (String s : list) {
                    LogUtils.e(s);
                    File file = new File(s);
                    RequestBody body = RequestBody.create(MediaType.parse("video/*"), file);
                    params.put(key + file.getName(), body);
                }
            }

            RxHttp.getInstance()
                    .getSyncServer()
                    .uploadFile(params)
                    .compose(RxSchedulers.observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(FileEntity fileEntity) {
                            // The title is read again at callback time, so it includes edits made
                            // while the upload was running.
                            String title = CommonUtils.getTextString(addEtNewsTitle);
                            if (type == 0) {
                                LogUtils.e(fileEntity.getUrls());
                                // The first URL in the response becomes the cover sent in the
                                // form.
                                mCoverPath = fileEntity.getUrls().get(0);
                                List<String> list = new ArrayList<>();
                                // The same video check as the Send handler: a local video is
                                // uploaded next with type 1, and a remote one goes straight into
                                // the update.
                                if (!mList.get(0).getImageShowPickerUrl().startsWith("http")) {
                                    list.add(mList.get(0).getImageShowPickerUrl());
                                    uploadImages(list, 1);
                                } else {
                                    String url = mList.get(0).getImageShowPickerUrl();

                                    editNews(new UpdateNewsForm(newsEntity.getId(), "", mCoverPath, "", "", title, "1", url, ""));
                                }
                            } else if (type == 1) {
                                // The video URL from the server becomes the video field.
                                // mCoverPath is the loaded cover or the one uploaded earlier in the chain.
                                String s = fileEntity.getUrls().get(0);

                                editNews(new UpdateNewsForm(newsEntity.getId(), "", mCoverPath, "", "", title, "1", s, ""));
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, String message) {
                            // A failure at either step stops the chain; a cover already uploaded
                            // is kept in mCoverPath, while mCoverPaths still holds the local path.
                            finishLoading();
                            toast(message);
                        }
                    });
        }
    }

    /**
     * Opens the image gallery with a camera option for one picture, cropped to 2:1 and compressed;
     * onActivityResult reads the compressed path under request code 1.
     */
    private void showSingleCamera(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg PictureMimeType.PNG
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(2, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(0)// 小于该值(kb)的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(1);//结果回调onActivityResult code
    }

    /**
     * Opens a video-only gallery with no camera or cropping for one pick; the result returns under
     * request code 2.
     */
    private void showSingleVideo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg PictureMimeType.PNG
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(0)// 小于该值(kb)的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(2);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked videos are added to mList as Images entries and passed to the picker; an empty
        // result changes nothing.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (Utils.isListEmpty(result)) {
                return;
            }
            for (LocalMedia localMedia : result) {
                mList.add(new Images(localMedia.getPath()));
            }
            pickerView.addData(mList);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            uploadCover.setVisibility(View.GONE);
            ivNewsCover.setVisibility(View.VISIBLE);
            mCoverPaths.clear();

            for (LocalMedia localMedia : result) {
                mCoverPaths.add(localMedia.getCompressPath());
                Utils.showImg(this, localMedia.getCompressPath(), ivNewsCover);
            }
        }
    }
}
