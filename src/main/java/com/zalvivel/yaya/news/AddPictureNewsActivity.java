/*
 * Lets the user compose a news post from a title, body text, up to nine gallery images and one
 * mentioned user, then publishes it through the sync server. Picked images live in mList and are
 * mirrored in the picker view. Pressing the title-bar text validates the input. With images, it
 * uploads them first and puts the returned URLs, comma-joined, into the NewsForm that saveNews
 * posts; without images, saveNews runs directly. The mention flow opens a follow-user screen for a
 * result, stores the chosen id in aiTeUserId and prefixes the title with a coloured "@name " span;
 * deleting that span clears the id.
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
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.form.NewsForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.atedittext.AtEditText;
import com.blankj.utilcode.util.KeyboardUtils;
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
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加图片
 */
public class AddPictureNewsActivity extends BaseActivity {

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
     * Id of the mentioned user, set from the follow-user result and cleared when the title's
     * mention is deleted; saveNews sends it as a one-element list, or null when blank.
     */
    private String aiTeUserId;

    //@人的 INTENT_CODE
    private final int REQUEST_AT_USER = 10000;
    private boolean isDelUser;
    /**
     * Images chosen so far, in selection order. Its size caps further picks at 9 minus this count,
     * and each entry's URL is uploaded on send.
     */
    private List<Images> mList = new ArrayList<>();


    @Override
    public void setLayout() {
        setTitle("发布图文");
        // The right title-bar text acts as the send button; its click listener is set in
        // setListener.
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
        // The picker stays hidden until a gallery result arrives, and is hidden again when its
        // last image is removed.
        pickerView.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = addEtNewsTitle.getText().toString();
                String contentString = CommonUtils.getTextString(addEtNewsContent);
                // A title starting with "@" and containing a space is read as a mention prefix
                // plus text, and only the part from the first space on must be non-blank: "@Ann "
                // is rejected, "@Ann Hello" passes, and "@Ann" passes through the else branch as
                // non-blank.
                if (title.startsWith("@") && title.contains(" ")) {
                    String s = title.substring(title.indexOf(" "));
                    if (StringUtils.isTrimEmpty(s)) {
                        toast("标题内容不能为空");
                        return;
                    }
                } else if (StringUtils.isTrimEmpty(title)) {
                    toast("标题内容不能为空");
                    return;
                }
                // Body text may be empty only when at least one image is picked.
                if (TextUtils.isEmpty(contentString) && Utils.isListEmpty(mList)) {
                    toast("资讯内容不能为空");
                    return;
                }
                showLoading();
                // With images, the post is sent from the upload callback, which re-reads the title
                // and body fields itself.
                if (!Utils.isListEmpty(mList)) {
                    List<String> listImg = new ArrayList<>();
                    if (!Utils.isListEmpty(mList)) {
                        for (Images image : mList) {
                            listImg.add(image.getImageShowPickerUrl());
                        }
                    }
                    uploadImages(listImg);
                } else {
                    // Same form as the upload path, but with an empty string where the joined
                    // image URLs go.
                    saveNews(new NewsForm(contentString,
                            "", "", "", title, "0", CommonUtils.getUserAccountId(),
                            "", ""));
                }
            }
        });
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
        pickerView.setNewData(mList);
        // 设置子项的点击监听事件
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int position, View view) {
                // Remaining slots are 9 minus the picked count, so with 3 images picked, the
                // gallery allows 6 more.
                showSingleCamera(AddPictureNewsActivity.this, 9 - mList.size());
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int itemPosition, int position, View view) {
                ArrayList<String> strings = new ArrayList<>();
                for (ImageShowPickerBean bean : list) {
                    strings.add(bean.getImageShowPickerUrl());
                }
                showImagesBrowser(AddPictureNewsActivity.this, itemPosition, strings, (ImageView) view);
            }

            @Override
            public void delOnClickListener(int position, int itemChildPosition, View view) {
                // Removes by the picker's position, so mList only stays aligned with the picker
                // while both hold the same items in the same order.
                mList.remove(position);
                if (mList == null || mList.size() < 1) {
                    pickerView.setVisibility(View.GONE);
                }
            }
        });
        pickerView.show();
        addPicIvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleCamera(AddPictureNewsActivity.this, 9 - mList.size());
            }
        });
        addPicIvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen user comes back in onActivityResult under REQUEST_AT_USER.
                Utils.gotoActivityForResult(AddPictureNewsActivity.this, FollowUserActivity.class, null, null, REQUEST_AT_USER);
            }
        });
        addEtNewsTitle.setDeleteAtListener(new AtEditText.IDeleteAtListener() {
            @Override
            public void deleteAt() {
                // Once the mention span is removed from the title, saveNews sends a null mention.
                aiTeUserId = null;
            }
        });
    }

    /**
     * 保存资讯
     */
    private void saveNews(NewsForm form) {
        // A blank or null id is sent as null rather than as a list holding an empty value.
        if (StringUtils.isTrimEmpty(aiTeUserId)) {
            form.setAiTeUserId(null);
        } else {
            List<String> list = new ArrayList<>();
            list.add(aiTeUserId);
            form.setAiTeUserId(list);
        }
        RxHttp.getInstance().getSyncServer().saveNews(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity body) {
                        finishLoading();
                        // On success, deletes the picture selector's cache files, sends a refresh
                        // broadcast tagged "addNews" and closes the screen.
                        PictureFileUtils.deleteCacheDirFile(AddPictureNewsActivity.this);
                        finishLoading();
                        CommonUtils.sendRefreshBroadCast(AddPictureNewsActivity.this, "addNews", new FreshEntity());
                        toast("发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure, the screen stays open with its input intact, so the user can
                        // press send again.
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Browser display settings, read by showImagesBrowser each time it opens.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;

    private void showImagesBrowser(Context context, int position, ArrayList<String> strings, ImageView imageView) {
        MNImageBrowser.with(context)
                .setCurrentPosition(position)
                .setImageEngine(new GlideImageEngine())
                .setImageList(strings)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                .setScreenOrientationType(screenOrientationType)
                .setFullScreenMode(false)
                .setOpenPullDownGestureEffect(true)
                .setActivityOpenAnime(android.R.anim.fade_in)
                .setActivityExitAnime(android.R.anim.fade_out)
                .show(imageView);
    }

    /**
     * Loads each image in the full-screen browser through Utils.showImgFitCenter.
     */
    class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView, View srcView) {
            Utils.showImgFitCenter(context, url, imageView);
        }
    }

    /**
     * Builds one multipart part per file. The map key embeds the file name in the part header, so
     * "file\";filename=\"a.png" yields name="file"; filename="a.png". LinkedHashMap keeps the
     * selection order, and two files with the same name share a key, so the later one replaces the
     * earlier.
     */
    private void uploadImages(List<String> files) {
        if (!Utils.isListEmpty(files)) {
            // 创建 RequestBody，用于封装构建RequestBody
            Map<String, RequestBody> map = new LinkedHashMap<>();
            for (String path : files) {
                LogUtils.e(path);
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                //添加到map中
                map.put("file\";filename=\"" + file.getName(), requestBody);
            }
            RxHttp.getInstance().getSyncServer()
                    .uploadFile(map)
                    .compose(RxSchedulers.<FileEntity>observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(FileEntity body) {
                            // Joins the returned URLs with commas, e.g. ["u1","u2"] becomes
                            // "u1,u2", and then hands the form to saveNews, whose callbacks handle
                            // the result.
                            finishLoading();
                            LogUtils.e(body.getUrls());
                            String join = TextUtils.join(",", body.getUrls());
                            String title = CommonUtils.getTextString(addEtNewsTitle);
                            String contentString = CommonUtils.getTextString(addEtNewsContent);
                            saveNews(new NewsForm(contentString,
                                    "", join, "", title, "0", CommonUtils.getUserAccountId(),
                                    "", ""));
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            finishLoading();
                            toast(errorMsg);
                        }
                    });
        }
    }

    /**
     * 选择照片
     */
    private void showSingleCamera(Activity context, int maxSelectNum) {
        // Opens the gallery in multi-select mode for images only, with no camera tile, cropping
        // off and compression on. The result arrives with request code 1, and onActivityResult
        // reads each item's compressed path.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true) //圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false) //列表是否按下声音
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
        // Request code 1 matches forResult(1) in showSingleCamera.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            pickerView.setVisibility(View.VISIBLE);
            // The picker is already made visible before this empty check returns.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (Utils.isListEmpty(selectList)) {
                return;
            }
            List<Images> imageShowPickerBeans = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                // The compressed path is what uploadImages later opens as a local file.
                Images bean = new Images(localMedia.getCompressPath());
                imageShowPickerBeans.add(new Images(localMedia.getCompressPath()));
                mList.add(bean);
            }
            // The picker receives its own Images objects, built from the same paths that were
            // added to mList.
            pickerView.addData(imageShowPickerBeans);
        } else if (requestCode == REQUEST_AT_USER && resultCode == RESULT_OK) {
            // Expects the follow-user screen to return an AttentionsEntity under the "user" extra.
            AttentionsEntity user = (AttentionsEntity) data.getSerializableExtra("user");
            aiTeUserId = user.getUsAccountEntity().getId();
            String atString = String.format("@%s ", user.getUsAccountEntity().getSname());
            String oldString = addEtNewsTitle.getText().toString();
            // Only one mention is kept: an existing "@name" prefix is cut at its first space, so
            // "@Ann hello" becomes " hello" and, with Bob picked, the title becomes "@Bob  hello".
            // aiTeUserId is replaced as well.
            if (oldString.contains("@") && oldString.indexOf("@") == 0 && oldString.contains(" ")) {
                oldString = oldString.substring(oldString.indexOf(" "));
            }
            SpanUtils.with(addEtNewsTitle)
                    .append(atString).setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .append(oldString)
                    .create();
            // Moves the cursor to the end and raises the keyboard so the user can keep typing
            // after the mention.
            addEtNewsTitle.setSelection(addEtNewsTitle.getText().length());
            KeyboardUtils.showSoftInput(addEtNewsTitle);
        }
    }
}
