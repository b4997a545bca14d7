/*
 * Lets the user build a list of images for a new consultation entry. initMember seeds the picker
 * view with two sample entries, plugs in an image loader and installs callbacks for the add tile,
 * image taps and deletes. Tapping the add tile opens the gallery through showSingleCamera, and
 * onActivityResult appends each returned image. mList is kept in step with the picker view's data:
 * every add goes to both, and a delete removes the same position from mList.
 */
package com.zalvivel.yaya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yzs.imageshowpickerview.ImageLoader;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 添加咨询
 */
public class AddNewsActivity extends BaseActivity {

    /**
     * Assigned by AddNewsActivity_ViewBinding from R.id.picker_view, so the binding must have run
     * before initMember touches it.
     */
    @BindView(R.id.picker_view)
    ImageShowPickerView pickerView;

    /**
     * Mirrors the picker view's entries in the same order; delOnClickListener removes by the
     * view's position, so both lists must grow and shrink together.
     */
    private List<ImageBean> mList = new ArrayList<>();

    @Override
    public void setLayout() {
        setTitle("添加咨询");
        setContentView(R.layout.activity_add_news);
    }

    @Override
    public void initMember() {
        mList.add(new ImageBean("http://img02.tooopen.com/images/20140504/sy_60294738471.jpg"));
        mList.add(new ImageBean("http://img05.tooopen.com/images/20150531/tooopen_sy_127457023651.jpg"));

        // String paths are loaded through Utils.showImg, while Integer paths are treated as
        // drawable resource ids and set directly.
        pickerView.setImageLoaderInterface(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Utils.showImg(context, path, imageView);
            }

            @Override
            public void displayImage(Context context, Integer path, ImageView imageView) {
                imageView.setImageResource(path);
            }
        });

        pickerView.setNewData(mList);

        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int remainNum, View view) {
                toast("remainNum" + remainNum);
                showSingleCamera(AddNewsActivity.this);
                mList.add(new ImageBean
                        ("http://pic78.huitu.com/res/20160604/1029007_20160604114552332126_1.jpg"));

                pickerView.addData(new ImageBean("http://pic78.huitu.com/res/20160604/1029007_20160604114552332126_1.jpg"));
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> mData, int position, int remainNum, View view) {
                toast(mData.size() + "========" + position + "remainNum" + remainNum);
                List<String> mUrls = new ArrayList<>();
                // Collects each entry's url in list order, so index i matches position i in mData
                // while mList stays aligned with the view.
                for(int i = 0;i<mList.size();i++){
                    mUrls.add(mList.get(i).getImageShowPickerUrl());
                }

            }

            @Override
            public void delOnClickListener(int position, int remainNum, View view) {
                // The position comes from the view; if mList held fewer entries than the view,
                // this would throw IndexOutOfBoundsException.
                mList.remove(position);
                toast("delOnClickListenerremainNum" + remainNum);
            }
        });

        pickerView.show();
        pickerView.getDataList();

    }


    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }


    /**
     * 单独拍照
     */
    private void showSingleCamera(Activity activity) {
        // Opens an image-only gallery with a camera tile, 1:1 cropping and compression; request
        // code 1 must match the check in onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(9)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)//是否预览
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)//是否裁剪
                .compress(true)
                .withAspectRatio(1, 1)//比例 1:1 3:4 3:2 16:9
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)//是否显示裁剪矩形边框
                .showCropGrid(false)//裁剪框网格
                .openClickSound(false)// 拍照是否开启声音
                .previewEggs(true)//预览图片在开启压缩和裁剪的时候，显示效果
                .minimumCompressSize(0)
                .synOrAsy(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so nothing is added.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Compression is enabled in showSingleCamera, so the compressed path is used;
                // picking three images appends three entries, in order, to both mList and the
                // view.
                ImageBean bean = new ImageBean(media.getCompressPath());
                mList.add(bean);
                pickerView.addData(bean);
            }
        }
    }


    /**
     * Picker entry: the url constructor leaves resId at 0 and the int constructor leaves url null,
     * so an entry built from a url reports 0 as its delete-icon resource.
     */
    class ImageBean extends ImageShowPickerBean {
        private String url;
        private int resId;

        public ImageBean(String url) {
            this.url = url;
        }

        public ImageBean(int resId) {
            this.resId = resId;
        }

        @Override
        public String setImageShowPickerUrl() {
            return url;
        }

        @Override
        public int setImageShowPickerDelRes() {
            return resId;
        }
    }

}
