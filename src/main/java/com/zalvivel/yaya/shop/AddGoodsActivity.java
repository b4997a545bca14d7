/*
 * Lets a merchant add a new goods item or edit an existing one. The intent extra "shopId" selects
 * add mode; otherwise a serialized "goods" extra prefills the form. A three-level category tree is
 * fetched on start, nested into FirstInfo, SecondInfo and ThirdInfo objects, and fed to a
 * TypePickerView whose confirmed choice fills mProvince, mCity and mDistrict. Two image pickers
 * open a gallery, upload the chosen compressed files, and append the returned URLs both to the
 * picker display and to mGoodsPics or mGoodsDetailPics, with mFromWhere recording which picker
 * asked. Save validates the inputs, joins those URL lists with commas into a SaveGoodsForm and
 * posts it as a create or an update.
 */
package com.zalvivel.yaya.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.entity.form.SaveGoodsForm;
import com.zalvivel.yaya.news.Images;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.OnTypeItemClickListener;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;
import com.zalvivel.yaya.widget.typeselect.TypeConfig;
import com.zalvivel.yaya.widget.typeselect.TypePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The view fields below are filled by AddGoodsActivity_ViewBinding from the layout set in
 * setLayout.
 */
public class AddGoodsActivity extends BaseActivity {

    @BindView(R.id.goods_tv_type)
    TextView goodsTvType;
    @BindView(R.id.tv_goods_name)
    EditText tvGoodsName;
    @BindView(R.id.tv_goods_price)
    EditText tvGoodsPrice;
    @BindView(R.id.tv_goods_unit)
    EditText tvGoodsUnit;
    @BindView(R.id.picker_view_goods)
    ImageShowPickerView pickerViewGoods;
    @BindView(R.id.et_goods_details_content)
    EditText etGoodsDetailsContent;
    @BindView(R.id.picker_view_details)
    ImageShowPickerView pickerViewDetails;
    @BindView(R.id.tv_goods_save)
    TextView tvGoodsSave;

    /**
     * Server URLs of the main goods images, kept in the same order as pickerViewGoods so that a
     * delete position reported by the picker also indexes this list; joined with commas into the
     * form's picture field on save.
     */
    private List<String> mGoodsPics = new ArrayList<>();
    /**
     * Server URLs of the detail images, aligned with pickerViewDetails in the same way; it may
     * stay empty, in which case TextUtils.join sends an empty string as instructionsPicture.
     */
    private List<String> mGoodsDetailPics = new ArrayList<>();

    private String mShopId;
    /**
     * Holds "goods" or "details" for whichever picker opened the gallery; onActivityResult reads
     * it to route the upload, and it is saved in the instance state because the gallery runs as a
     * separate activity.
     */
    private String mFromWhere;
    /**
     * Set only in edit mode; its id is what turns the save into an update request.
     */
    private GoodsEntity mGoods;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_add_goods);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The category request is asynchronous, so until it fills firstInfos a tap on the type
        // label only shows a waiting toast.
        getCategoryList();
        // The picker views must be initialised here, before the edit branch below calls addData on
        // them.
        initPickerView();
        // The presence of the shopId extra alone selects add mode; any other launch is treated as
        // edit mode and needs a goods extra, because mGoods is dereferenced directly.
        if (getIntent().hasExtra("shopId")) {
            setTitle("商品添加");
            mShopId = (String) getIntent().getSerializableExtra("shopId");
        } else {
            setTitle("商品编辑");
            mGoods = (GoodsEntity) getIntent().getSerializableExtra("goods");
            mShopId = mGoods.getMerchantId();
            tvGoodsName.setText(mGoods.getName());
            tvGoodsPrice.setText(mGoods.getPrice());
            tvGoodsUnit.setText(mGoods.getSpec());

            etGoodsDetailsContent.setText(mGoods.getInstructions());

            // The stored picture field is a comma-separated URL list, so "a.jpg,b.jpg" becomes two
            // entries. Wrapping it in a new ArrayList makes the list resizable; the later remove
            // and addAll calls would fail on the fixed-size list from Arrays.asList.
            mGoodsPics = new ArrayList<>(Arrays.asList(mGoods.getPicture().split(",")));
            ArrayList<Images> images = getImages(mGoodsPics);
            pickerViewGoods.addData(images);

            // Detail pictures are optional. Skipping an empty field keeps mGoodsDetailPics empty
            // instead of splitting "" into one blank entry.
            if (!TextUtils.isEmpty(mGoods.getInstructionsPicture())) {
                mGoodsDetailPics = new ArrayList<>(Arrays.asList(mGoods.getInstructionsPicture().split(",")));
                ArrayList<Images> detailImages = getImages(mGoodsDetailPics);
                pickerViewDetails.addData(detailImages);
            }

            // The saved category ids and names are rebuilt into picker objects. This lets a save
            // without reopening the picker still send all three ids, and lets typeSelect preselect
            // the current names.
            mProvince = new FirstInfo();
            mProvince.setCategoryId(mGoods.getCategoryId());
            mProvince.setCategoryName(mGoods.getCategoryName());
            mCity = new SecondInfo();
            mCity.setCategoryTwoId(mGoods.getCategoryTwoId());
            mCity.setCategoryTwoName(mGoods.getCategoryTwoName());
            mDistrict = new ThirdInfo();
            mDistrict.setCategoryThreeId(mGoods.getCategoryThreeId());
            mDistrict.setCategoryThreeName(mGoods.getCategoryThreeName());
            // The label joins the three level names with no separator; the save check only tests
            // that this label is non-empty.
            goodsTvType.setText(String.format("%s%s%s", mProvince.getCategoryName(), mCity.getCategoryTwoName(), mDistrict.getCategoryThreeName()));
        }
    }

    /**
     * Configures both image pickers the same way except for their size limits and target URL
     * lists. URL strings load through Utils.showImg, and drawable resource ids are set directly on
     * the ImageView.
     */
    private void initPickerView() {
        pickerViewGoods.setNewData(new ArrayList<>());
        pickerViewDetails.setNewData(new ArrayList<>());
        pickerViewGoods.setImageLoaderInterface(new ImageLoader() {
            @Override
            public void displayImage(Context context, String url, ImageView imageView) {
                Utils.showImg(context, url, imageView);
            }

            @Override
            public void displayImage(Context context, Integer drawRes, ImageView imageView) {
                imageView.setImageResource(drawRes);
            }
        });

        pickerViewDetails.setImageLoaderInterface(new ImageLoader() {
            @Override
            public void displayImage(Context context, String url, ImageView imageView) {
                Utils.showImg(context, url, imageView);
            }

            @Override
            public void displayImage(Context context, Integer drawRes, ImageView imageView) {
                imageView.setImageResource(drawRes);
            }
        });

        pickerViewGoods.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int total, View view) {
                // The origin is recorded before the gallery opens, because the result reaches
                // onActivityResult with no sign of which picker asked.
                mFromWhere = "goods";
                // Allows at most five goods images in total; with two already shown, up to three
                // more can be picked.
                showSingleCamera(AddGoodsActivity.this, 5 - pickerViewGoods.getDataList().size(), new ArrayList<>());
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> mDataList, int position, int dataSize, View view) {
                ArrayList<String> imageList = new ArrayList<>();
                for (ImageShowPickerBean imageShowPickerBean : mDataList) {
                    imageList.add(imageShowPickerBean.getImageShowPickerUrl());
                }
                showImagesBrowser(AddGoodsActivity.this, position, imageList, (ImageView) view);
            }

            @Override
            public void delOnClickListener(int delPos, int dataSize, View view) {
                // Removes the same index from the URL list so it stays aligned with what the
                // picker shows.
                mGoodsPics.remove(delPos);
            }
        });

        pickerViewDetails.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int total, View view) {
                mFromWhere = "details";
                // Caps detail images at nine in total; with four shown, five more can be selected.
                showSingleCamera(AddGoodsActivity.this, 9 - pickerViewDetails.getDataList().size(), new ArrayList<>());
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> mDataList, int position, int dataSize, View view) {
                ArrayList<String> imageList = new ArrayList<>();
                for (ImageShowPickerBean imageShowPickerBean : mDataList) {
                    imageList.add(imageShowPickerBean.getImageShowPickerUrl());
                }
                showImagesBrowser(AddGoodsActivity.this, position, imageList, (ImageView) view);
            }

            @Override
            public void delOnClickListener(int delPos, int dataSize, View view) {
                mGoodsDetailPics.remove(delPos);
            }
        });
        pickerViewGoods.show();
        pickerViewDetails.show();
    }

    @Override
    public void setListener() {
        // Checks run in on-screen order and stop at the first failure with a toast. Only goods
        // images are required; the detail image list may be empty.
        tvGoodsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isTextEmpty(goodsTvType)) {
                    toast("请选择商品类型");
                    return;
                }
                if (CommonUtils.isTextEmpty(tvGoodsName)) {
                    toast("请输入商品名称");
                    return;
                }
                if (CommonUtils.isTextEmpty(tvGoodsPrice)) {
                    toast("请输入商品价格");
                    return;
                }
                if (CommonUtils.isTextEmpty(tvGoodsUnit)) {
                    toast("请输入商品单位");
                    return;
                }
                if (Utils.isListEmpty(mGoodsPics)) {
                    toast("请上传商品图片");
                    return;
                }
                if (CommonUtils.isTextEmpty(etGoodsDetailsContent)) {
                    toast("请输入详情内容");
                    return;
                }
                // getTextString values are sent as entered; price is passed on as a string, with
                // no numeric parsing here.
                String name = CommonUtils.getTextString(tvGoodsName);
                String price = CommonUtils.getTextString(tvGoodsPrice);
                String unit = CommonUtils.getTextString(tvGoodsUnit);
                String instructions = CommonUtils.getTextString(etGoodsDetailsContent);

                SaveGoodsForm saveGoodsForm = new SaveGoodsForm();
                saveGoodsForm.setName(name);
                saveGoodsForm.setPrice(price);
                saveGoodsForm.setSpec(unit);
                saveGoodsForm.setPicture(TextUtils.join(",", mGoodsPics));
                saveGoodsForm.setInstructions(instructions);
                saveGoodsForm.setInstructionsPicture(TextUtils.join(",", mGoodsDetailPics));
                // mProvince, mCity and mDistrict come either from the edit-mode prefill or from
                // the last picker confirmation; a non-empty type label is the only check that they
                // are set.
                saveGoodsForm.setCategoryId(mProvince.getCategoryId());
                saveGoodsForm.setCategoryTwoId(mCity.getCategoryTwoId());
                saveGoodsForm.setCategoryThreeId(mDistrict.getCategoryThreeId());

                // Uses the same mode test as initMember: with shopId the goods is created under
                // that merchant, otherwise the goods id makes it an update. When neither extra is
                // present, nothing is sent.
                if (getIntent().hasExtra("shopId")) {
                    saveGoodsForm.setMerchantId(mShopId);
                    saveGoods(saveGoodsForm);
                } else if (getIntent().hasExtra("goods")) {
                    saveGoodsForm.setId(mGoods.getId());
                    updateGoods(saveGoodsForm);
                }
            }
        });
        goodsTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the picker until getCategoryList has filled firstInfos, which also covers
                // the case where that request failed.
                if (firstInfos == null || firstInfos.size() <= 0) {
                    toast("正在获取类别数据");
                } else {
                    typeSelect();
                }
            }
        });
    }

    /**
     * Opens a full-screen browser over imageList at the given position, animating from the tapped
     * thumbnail. It uses the activity's transform, indicator and orientation fields, so changing
     * those fields changes every later browse.
     */
    private void showImagesBrowser(Context context, int position, ArrayList<String> imageList, ImageView imageView) {
        MNImageBrowser.with(context)
                .setCurrentPosition(position)
                .setImageEngine(new GlideImageEngine())
                .setImageList(imageList)
                .setTransformType(this.transformType)
                .setIndicatorType(this.indicatorType)
                .setIndicatorHide(false)
                .setScreenOrientationType(this.screenOrientationType)
                .setFullScreenMode(false)
                .setOpenPullDownGestureEffect(true)
                .setActivityOpenAnime(android.R.anim.fade_in)
                .setActivityExitAnime(android.R.anim.fade_out)
                .show(imageView);
    }

    /**
     * 设置ImageLoader loader--->图片加载框架
     */
    class GlideImageEngine implements ImageEngine {
        /**
         * Browser images load fit-center through Utils.showImgFitCenter, unlike the thumbnails,
         * which use Utils.showImg; originalView is not used.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, View originalView) {
            Utils.showImgFitCenter(context, url, imageView);
        }
    }

    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;//图片切换的动画效果
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;//图片显示指示器的种类
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;//图片浏览界面的屏幕方向


    /**
     * Sends all given local files in one multipart request. On success the returned URLs are
     * appended to the picker and list chosen by from. An empty list sends nothing.
     */
    private void uploadImages(List<String> checkImages, String from) {
        if (!Utils.isListEmpty(checkImages)) {
            Map<String, RequestBody> fileMap = new LinkedHashMap<>();
            for (String checkImage : checkImages) {
                LogUtils.e(checkImage);
                File file = new File(checkImage);
                RequestBody version = RequestBody.create(MediaType.parse("image/*"), file);
                // The key places a filename after the field name, so a header built as name="KEY"
                // becomes name="file";filename="a.png". Two files with the same name give the same
                // key, so only the last one is kept. LinkedHashMap keeps the parts in selection
                // order.
                fileMap.put("file\";filename=\"" + file.getName(), version);
            }
            RxHttp.getInstance().getSyncServer().uploadFile(fileMap)
                    .compose(RxSchedulers.<FileEntity>observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(FileEntity fileEntity) {
                            // Clears the picture selector's cache directory only after a
                            // successful upload, once the server URLs for the local compressed
                            // files are in hand.
                            PictureFileUtils.deleteCacheDirFile(AddGoodsActivity.this);
                            ArrayList<Images> images = getImages(fileEntity.getUrls());
                            // from is the value of mFromWhere when the gallery result arrived; any
                            // value other than "goods" goes to the detail picker.
                            if (from.equals("goods")) {
                                pickerViewGoods.addData(images);
                                // The picker and the URL list receive the same URLs in the same
                                // order, which keeps delete positions valid for both.
                                mGoodsPics.addAll(fileEntity.getUrls());
                            } else {
                                pickerViewDetails.addData(images);
                                mGoodsDetailPics.addAll(fileEntity.getUrls());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // A failed upload leaves both pickers and both URL lists unchanged;
                            // the user can pick again.
                            finishLoading();
                            toast(errorMsg);
                        }
                    });
        }
    }

    /**
     * Wraps each URL in an Images item, the type the picker views are given through addData;
     * output order matches input order.
     */
    private ArrayList<Images> getImages(List<String> checkImages) {
        ArrayList<Images> images = new ArrayList<>();
        for (String checkImage : checkImages) {
            images.add(new Images(checkImage));
        }
        return images;
    }

    /**
     * Create path. On success it finishes any open GoodsListActivity and starts a new one for
     * mShopId, so the list shown afterwards is a fresh instance.
     */
    private void saveGoods(SaveGoodsForm saveGoodsForm) {
        RxHttp.getInstance().getSyncServer().saveGoods(CommonUtils.getToken(), saveGoodsForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        ActivityUtils.finishActivity(GoodsListActivity.class);
                        Utils.gotoActivity(AddGoodsActivity.this, GoodsListActivity.class, true, "shopId", mShopId);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Edit path. It returns RESULT_OK to the launching screen and closes; this screen does no
     * refresh itself.
     */
    private void updateGoods(SaveGoodsForm saveGoodsForm) {
        RxHttp.getInstance().getSyncServer().updateGoods(CommonUtils.getToken(), saveGoodsForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 打开相册多选图片（压缩，不裁剪）
     */
    private void showSingleCamera(Activity mActivity, int total, List<LocalMedia> selectList) {
        // Opens the gallery for images only, in multi-select mode with compression and no camera
        // button; total caps the selection so a picker never goes over its limit. Results come
        // back to onActivityResult under request code 1.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(total)                    // 最大图片选择数量
                .imageSpanCount(4)                      // 每行显示个数
                .selectionMode(2)                       // 多选
                .previewImage(true)                     // 是否可预览图片
                .isCamera(false)                        // 是否显示拍照按钮
                .imageFormat(".png")                    // 拍照/录视频后保存图片格式后缀
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)                   // 图片压缩,添加设置的路径下 glide加载的动图是不会压缩的
                .enableCrop(false)                      // 是否裁剪
                .compress(true)                         // 是否压缩
                .withAspectRatio(1, 1)                  // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)             // 裁剪框是否可拖拽
                .circleDimmedLayer(true)                // 是否圆形裁剪
                .showCropFrame(false)                   // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                    // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)                  // 是否开启点击声音
                .selectionMedia(selectList)             // 是否传入已选图片
                .previewEggs(true)                      // 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(0)                 // 小于多少kb的图片不压缩
                .synOrAsy(false)                        //同步true或异步false 压缩
                .rotateEnabled(true)                    // 裁剪是否可旋转图片
                .scaleEnabled(true)                     // 裁剪是否可放大缩小图片
                .forResult(1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the picker origin if the activity is recreated while the gallery is in front;
        // without it, mFromWhere would be null when the result arrives.
        outState.putString("fromWhere", mFromWhere);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mFromWhere = savedInstanceState.getString("fromWhere");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 matches the request code passed to forResult in showSingleCamera; other results are
        // ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (Utils.isListEmpty(selectList)) {
                return;
            }
            ArrayList<String> checkImages = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                // Takes the compressed path because compress(true) is set in showSingleCamera;
                // these compressed files are what get uploaded and later cleared from the cache.
                checkImages.add(localMedia.getCompressPath());
            }
            uploadImages(checkImages, mFromWhere);
        }
    }

    /**
     * Category picker, initialised once the tree has been built and shown from typeSelect.
     */
    private TypePickerView mPicker = new TypePickerView();
    /**
     * Top-level categories carrying nested second- and third-level lists; filled only by
     * setCategoryResource, and tested for emptiness before the picker opens.
     */
    ArrayList<FirstInfo> firstInfos = new ArrayList<>();

    private void initCityPicker() {
        // The picker takes the tree as a JSON string, so the nested lists are serialised here.
        mPicker.init(this, JSONObject.toJSONString(firstInfos));
    }

    private void getCategoryList() {
        GetCategoryForm categoryForm = new GetCategoryForm("0", "1");
        RxHttp.getInstance().getSyncServer().getCategoryList(CommonUtils.getToken(), categoryForm)
                .compose(RxSchedulers.<CategoryListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(this) {
                    @Override
                    public void onSuccess(CategoryListEntity categoryListEntity) {
                        setCategoryResource(categoryListEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Nests three flat lists by id. A second-level entry goes under a first-level one when their
     * categoryId matches, and a third-level entry goes under a second-level one when their
     * categoryTwoId matches. For example, first A(id 1), second B(categoryId 1, twoId 5) and third
     * C(twoId 5) give A→B→C. Unmatched entries are dropped. The worst case is first×second×third
     * comparisons.
     */
    private void setCategoryResource(CategoryListEntity categoryListEntity) {
        CategoryListEntity.DataBean data = categoryListEntity.getData();
        if (data != null) {
            List<CategoryListEntity.DataBean.CategoryEntityBean> categoryEntity = data.getCategoryEntity();
            List<CategoryListEntity.DataBean.CategoryTwoEntityBean> categoryTwoEntity = data.getCategoryTwoEntity();
            List<CategoryListEntity.DataBean.CategoryThreeEntityBean> categoryThreeEntity = data.getCategoryThreeEntity();

            for (CategoryListEntity.DataBean.CategoryEntityBean splb : categoryEntity) {
                FirstInfo firstInfo = new FirstInfo();
                // Copies the bean into a FirstInfo by a JSON round trip, so only properties with
                // the same name carry over; the same approach is used at each level below.
                firstInfo = JSONObject.parseObject(JSONObject.toJSONString(splb), FirstInfo.class);
                ArrayList<SecondInfo> secondInfos = new ArrayList<>();
                for (CategoryListEntity.DataBean.CategoryTwoEntityBean ejlb : categoryTwoEntity) {
                    if (splb.getCategoryId().equals(ejlb.getCategoryId())) {
                        SecondInfo secondInfo = new SecondInfo();
                        secondInfo = JSONObject.parseObject(JSONObject.toJSONString(ejlb), SecondInfo.class);
                        ArrayList<ThirdInfo> thirdInfos = new ArrayList<>();
                        for (CategoryListEntity.DataBean.CategoryThreeEntityBean sjlb : categoryThreeEntity) {
                            if (ejlb.getCategoryTwoId().equals(sjlb.getCategoryTwoId())) {
                                ThirdInfo thirdInfo = new ThirdInfo();
                                thirdInfo = JSONObject.parseObject(JSONObject.toJSONString(sjlb), ThirdInfo.class);
                                thirdInfos.add(thirdInfo);
                            }
                        }
                        secondInfo.setThirdList(thirdInfos);
                        secondInfos.add(secondInfo);
                    }
                }
                firstInfo.setSecondList(secondInfos);
                firstInfos.add(firstInfo);
            }
            // Runs only after the whole tree is built. If the response has no data block,
            // firstInfos stays empty and the picker stays uninitialised.
            initCityPicker();
        }
    }

    /**
     * Current selection at each level: null in add mode until the picker is confirmed, prefilled
     * from mGoods in edit mode.
     */
    private FirstInfo mProvince;
    private SecondInfo mCity;
    private ThirdInfo mDistrict;

    /**
     * Styles the picker, preselects the current level names (or empty strings when nothing is
     * chosen), attaches the listener and shows it. Each confirmation replaces all three selections
     * and the label.
     */
    private void typeSelect() {
        TypeConfig typeConfig = new TypeConfig.Builder()
                .title("请选择分类")
                .titleTextSize(15)
                .titleTextColor("#6b6b6b")
                .confirTextColor("#464646")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#464646")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(TypeConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                // 初始化选择的
                .province(mProvince == null ? "" : mProvince.getCategoryName())
                .city(mCity == null ? "" : mCity.getCategoryTwoName())
                .district(mDistrict == null ? "" : mDistrict.getCategoryThreeName())
                //设置各级别是否可循环滚动
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                //分割线
                .drawShadows(false)
                .setLineColor("#c3c3c3")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();
        mPicker.setConfig(typeConfig);
        mPicker.setOnTypeItemClickListener(new OnTypeItemClickListener() {
            @Override
            public void onSelected(FirstInfo firstInfo, SecondInfo secondInfo, ThirdInfo thirdInfo) {
                // All three levels are stored together, so the ids sent on save always come from
                // one confirmation; cancelling keeps the earlier selection.
                mProvince = firstInfo;
                mCity = secondInfo;
                mDistrict = thirdInfo;
                goodsTvType.setText(String.format("%s%s%s", firstInfo.getCategoryName(), secondInfo.getCategoryTwoName(), thirdInfo.getCategoryThreeName()));
            }

            @Override
            public void onCancel() {

            }
        });
        mPicker.showCityPicker();
    }
}
