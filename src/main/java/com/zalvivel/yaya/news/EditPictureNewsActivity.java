/*
 * Edits an existing picture post: the post's text, comma-separated image list and first mentioned
 * user are loaded into the form, and the user can then add up to nine images, browse them, delete
 * them or pick a user to mention. mList mirrors the picker's items by index and may mix remote
 * URLs with local compressed file paths. On send, the title and content are checked and the images
 * are split into remote and local ones. If there are local files, they are uploaded first and
 * their returned URLs are appended to the remote ones, and then editNews submits the form. A
 * successful update writes back the edited entity, broadcasts a refresh and finishes the screen
 * with RESULT_OK.
 */
package com.zalvivel.yaya.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AiTeUser;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.form.UpdateNewsForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.atedittext.AtEditText;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.yzs.imageshowpickerview.ImageLoader;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditPictureNewsActivity extends BaseActivity {
    @BindView(R.id.add_et_news_title)
    AtEditText addEtNewsTitle;
    @BindView(R.id.add_et_news_content)
    AppCompatEditText addEtNewsContent;
    @BindView(R.id.picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.add_pic_iv_add_pic)
    ImageView addPicIvAddPic;
    @BindView(R.id.add_pic_iv_at)
    ImageView addPicIvAt;

    /**
     * Request code for the follow-user picker; it differs from code 1, which is used for the image
     * selector results.
     */
    private final int REQUEST_AT_USER = 10000;
    /**
     * Mirrors the picker's items in the same order, so a delete position or browser position means
     * the same image in both lists.
     */
    private List<Images> mList = new LinkedList<>();
    /**
     * Cleared on each send, then filled with the already-remote URLs and, after an upload, with
     * the returned URLs as well.
     */
    private List<String> mTemp = new LinkedList<>();
    /**
     * Loaded from CommonUtils.getEditData() only when the intent carries a "news" extra; the send
     * path and setNewUpdateData write into this same object.
     */
    private NewsEntity newsEntity;
    private boolean isDelUser;
    /**
     * Id of the mentioned user; when it is null or blank, editNews sends no mention list.
     */
    private String aiTeUserId;

    @Override
    public void setLayout() {
        setTitle("编辑图文");
        mTvRight.setText("发送");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_add_picture);
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void initMember() {
        // The picker gets its loader and listeners before initData pushes data into it.
        initPickerView();
        if (getIntent().hasExtra("news")) {
            newsEntity = CommonUtils.getEditData();
            initData();
        }
    }

    private void initPickerView() {
        pickerView.setImageLoaderInterface(new ImageLoader() {
            @Override
            public void displayImage(Context context, String url, ImageView imageView) {
                Utils.showImg(context, url, imageView);
            }

            @Override
            public void displayImage(Context context, Integer resId, ImageView imageView) {
                imageView.setImageResource(resId);
            }
        });
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxSize, View view) {
                //添加点击事件  maxSize：imageShowList 剩余能添加的图片最大数量
                showSingleCamera(EditPictureNewsActivity.this, 9 - mList.size());
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> data, int position, int maxSize, View view) {
                // URLs are collected in picker order, so position still points at the image that
                // was tapped.
                List<String> images = new ArrayList<>();
                for (ImageShowPickerBean bean : data) {
                    images.add(bean.getImageShowPickerUrl());
                }
                showImagesBrowser(EditPictureNewsActivity.this, position, (ArrayList<String>) images, (ImageView) view);
            }

            @Override
            public void delOnClickListener(int delPosition, int picSize, View view) {
                //删除点击事件  delPosition：删除的图片位置  picSize：剩余图片的大小  View:系统自带的view
                mList.remove(delPosition);
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(newsEntity.getContent())) {
            addEtNewsContent.setText(String.format("%s", newsEntity.getContent()));
        }

        if (!TextUtils.isEmpty(newsEntity.getImage())) {
            // The stored image field is a comma-separated list; for example, "u1,u2" becomes two
            // picker items.
            String[] images = newsEntity.getImage().split(",");
            for (String image : images) {
                mList.add(new Images(image));
            }
        }
        pickerView.setNewData(mList);
        pickerView.show();

        List<AiTeUser> aiTeUserVoList = newsEntity.getAiTeVoList();
        if (aiTeUserVoList != null && aiTeUserVoList.size() > 0) {
            // Only the first mentioned user is kept.
            aiTeUserId = aiTeUserVoList.get(0).getAiTeUserId();
        }
        String title = newsEntity.getTitle();
        String atName = "";
        // A title that starts with '@' and contains a space is split at the first space; for
        // example, "@Ann hello" gives atName "@Ann" and title " hello".
        if (title.contains("@") && title.indexOf("@") == 0 && title.contains(" ")) {
            atName = title.substring(0, title.indexOf(" "));
            title = title.substring(title.indexOf(" "));
        }
        // Only the mention prefix is coloured; when there is no mention, atName is empty and the
        // whole title is appended plain.
        SpanUtils.with(addEtNewsTitle)
                .append(atName)
                .setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .append(title)
                .create();

        // Moves the cursor to the end of the rebuilt title.
        addEtNewsTitle.setSelection(addEtNewsTitle.getText().toString().length());
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = addEtNewsTitle.getText().toString();
                String content = CommonUtils.getTextString(addEtNewsContent);

                // Rejects a title that is only a mention; for example, "@Ann   " has nothing but
                // whitespace after the first space.
                if (title.startsWith("@") && title.contains(" ") && StringUtils.isTrimEmpty(title.substring(title.indexOf(" ")))) {
                    toast("标题内容不能为空");
                    return;
                }
                if (StringUtils.isTrimEmpty(title)) {
                    toast("标题内容不能为空");
                    return;
                }

                // A post needs either text content or at least one image.
                if (TextUtils.isEmpty(content) && Utils.isListEmpty(mList)) {
                    toast("资讯内容不能为空");
                    return;
                }

                if (!Utils.isListEmpty(mList)) {
                    List<String> list = new ArrayList<>();
                    mTemp.clear();
                    for (Images images : mList) {
                        // Paths not starting with "http" are treated as local files that still
                        // need uploading; the others are URLs that were uploaded earlier.
                        if (!images.getImageShowPickerUrl().startsWith("http")) {
                            list.add(images.getImageShowPickerUrl());
                        } else {
                            mTemp.add(images.getImageShowPickerUrl());
                        }
                    }

                    // When every image is already remote, the form is submitted right away with no
                    // upload.
                    if (Utils.isListEmpty(list)) {
                        //图片以前上传过了
                        String imageUrls = TextUtils.join(",", mTemp);
                        // The local entity is updated before the request, so it keeps the new
                        // values even if the server call then fails.
                        setNewUpdateData(title, content, imageUrls);
                        //保存到服务器
                        UpdateNewsForm updateNewsForm = new UpdateNewsForm(newsEntity.getId(), content, "", imageUrls,
                                "", title, "0", "", "");
                        editNews(updateNewsForm);
                    } else {
                        //图片还没有上传
                        uploadImages(list);
                    }
                } else {
                    // With no images, an empty image string is sent.
                    setNewUpdateData(title, content, "");
                    //保存到服务器
                    UpdateNewsForm updateNewsForm = new UpdateNewsForm(newsEntity.getId(), content,
                            "", "", "", title, "0", "", "");
                    editNews(updateNewsForm);
                }
            }
        });

        addPicIvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSingleCamera(EditPictureNewsActivity.this, 9 - mList.size());
            }
        });

        addPicIvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivityForResult(EditPictureNewsActivity.this, FollowUserActivity.class, null, null, REQUEST_AT_USER);
            }
        });

        addEtNewsTitle.setDeleteAtListener(new AtEditText.IDeleteAtListener() {
            @Override
            public void deleteAt() {
                //删除艾特的各种操作
                aiTeUserId = null;
            }
        });
    }

    private void editNews(UpdateNewsForm updateNewsForm) {
        // Blank or null means no mention; otherwise the form gets a one-item list.
        if (StringUtils.isTrimEmpty(aiTeUserId)) {
            updateNewsForm.setAiTeUserId(null);
        } else {
            List<String> aiTeList = new ArrayList<>();
            aiTeList.add(aiTeUserId);
            updateNewsForm.setAiTeUserId(aiTeList);
        }

        RxHttp.getInstance().getSyncServer().updateNews(CommonUtils.getToken(), updateNewsForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {

                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {

                        // Runs only after the server accepts the update: it clears the image
                        // selector's cache directory, tells listeners to refresh under "addNews",
                        // stores the edited entity and returns RESULT_OK with an "update" extra.
                        PictureFileUtils.deleteCacheDirFile(EditPictureNewsActivity.this);
                        finishLoading();
                        CommonUtils.sendRefreshBroadCast(EditPictureNewsActivity.this, "addNews", new FreshEntity());
                        CommonUtils.saveEditData(newsEntity);
                        Intent intent = new Intent();
                        intent.putExtra("update", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the screen stays open with all edits still in place, so the
                        // user can send again.
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Overwrites title, content and image on the shared newsEntity; image is the comma-joined URL
     * list.
     */
    private void setNewUpdateData(String title, String content, String image) {
        newsEntity.setTitle(title);
        newsEntity.setContent(content);
        newsEntity.setImage(image);
    }

    /**
     * Settings used by showImagesBrowser for the full-screen image viewer.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;                     //切换效果
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;                  //指示器样式
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;     //查看大图的方向

    /**
     * Opens the full-screen viewer at the tapped position, passing the tapped thumbnail for the
     * open and close animations.
     */
    private void showImagesBrowser(Context context, int position, ArrayList<String> images, ImageView imageView) {
        MNImageBrowser.with(context)
                //当前position
                .setCurrentPosition(position)
                //图片加载引擎
                .setImageEngine(new GlideImageEngine())
                //图片url集合 数据源
                .setImageList(images)
                //切换效果
                .setTransformType(transformType)
                //指示器样式
                .setIndicatorType(indicatorType)
                //是否隐藏"指示器样式"布局
                .setIndicatorHide(false)
                //查看大图的横竖屏方向
                .setScreenOrientationType(screenOrientationType)
                //是否使用全屏模式
                .setFullScreenMode(false)
                //开启下拉手势效果
                .setOpenPullDownGestureEffect(true)
                //Activity打开动画
                .setActivityOpenAnime(android.R.anim.fade_in)
                //Activity退出动画
                .setActivityExitAnime(android.R.anim.fade_out)
                //设置开始浏览的View的信息,可用于开始和结束的动画
                .show(imageView);
    }

    private void uploadImages(List<String> list) {
        // With an empty list nothing is uploaded and nothing is submitted.
        if (!Utils.isListEmpty(list)) {
            Map<String, RequestBody> fileList = new LinkedHashMap<>();
            for (String filePath : list) {
                LogUtils.e(filePath);
                File file = new File(filePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The key carries the file name after the part name, so the multipart header names
                // the part "file" with a filename; two files with the same name share one key, so
                // only the last of them is kept.
                fileList.put("file\";filename=\"" + file.getName(), requestBody);
            }

            RxHttp.getInstance().getSyncServer().uploadFile(fileList)
                    .compose(RxSchedulers.observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(FileEntity fileEntity) {
                            LogUtils.e(fileEntity.getUrls());
                            // Uploaded URLs come after the earlier remote ones; for example, mTemp
                            // [A] plus a returned [B, C] gives "A,B,C", so new images end up last
                            // in the saved order.
                            mTemp.addAll(fileEntity.getUrls());
                            String imageUrls = TextUtils.join(",", mTemp);
                            // Title and content are read again from the fields when the upload
                            // finishes, not taken from the values checked at click time.
                            String title = CommonUtils.getTextString(addEtNewsTitle);
                            String content = CommonUtils.getTextString(addEtNewsContent);

                            setNewUpdateData(title, content, imageUrls);
                            //保存到服务器
                            UpdateNewsForm updateNewsForm = new UpdateNewsForm(newsEntity.getId(), content, "", imageUrls,
                                    "", title, "0", "", "");
                            editNews(updateNewsForm);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // A failed upload stops here, so editNews is not called and no update
                            // is sent.
                            finishLoading();
                            toast(errorMsg);
                        }
                    });
        }
    }

    /**
     * The selected images come back through onActivityResult with request code 1; maxSize caps how
     * many can be picked.
     */
    private void showSingleCamera(Activity context, int maxSize) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(maxSize)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(0)// 不压缩的图片大小下限
                .synOrAsy(false)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(1);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Since compression is enabled in showSingleCamera, each item is taken by its compressed
        // path.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (Utils.isListEmpty(selectList)) {
                return;
            }

            // Only the new items go to the picker through addData, while mList gets the same items
            // appended, which keeps the two lists aligned.
            List<ImageShowPickerBean> mTempList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                mTempList.add(new Images(localMedia.getCompressPath()));
                mList.add(new Images(localMedia.getCompressPath()));
            }
            pickerView.addData(mTempList);
        } else if (requestCode == REQUEST_AT_USER && resultCode == RESULT_OK) {
            // The picked user's id replaces any earlier mention.
            AttentionsEntity user = (AttentionsEntity) data.getSerializableExtra("user");
            aiTeUserId = user.getUsAccountEntity().getId();
            String atName = String.format("@%s ", user.getUsAccountEntity().getSname());

            String title = addEtNewsTitle.getText().toString();
            // Any existing mention prefix is dropped but its following space is kept; for example,
            // "@Ann hi" with Bob picked becomes "@Bob " followed by " hi".
            if (title.contains("@") && title.indexOf("@") == 0 && title.contains(" ")) {
                title = title.substring(title.indexOf(" "));
            }

            SpanUtils.with(addEtNewsTitle)
                    .append(atName)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .append(title)
                    .create();
            // Moves the cursor to the end of the title after it is rebuilt.
            addEtNewsTitle.setSelection(addEtNewsTitle.getText().length());
        }
    }

    // 开发者需要实现ImageEngine接口, 加载图片
    class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView, View clickedView) {
            // Loads each viewer page with fit-center scaling.
            Utils.showImgFitCenter(context, url, imageView);
        }
    }
}
