package com.zalvivel.yaya.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AvatarEntity;
import com.zalvivel.yaya.entity.DicEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.form.AvatarForm;
import com.zalvivel.yaya.my.doctor.CertificationPromptActivity;
import com.zalvivel.yaya.my.doctor.RegisterActivity;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.rcloud.RCUtils;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_address_manager)
    RTextView tvAddressManager;
    @BindView(R.id.tv_certificate_to_doctor)
    RTextView tvCertificateToDoctor;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;

    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    private CertResultEntity mDoctor;

    private final int REQUEST_CODE_NICKNAME = 9999;
    private MyReceiver myReceiver;

    @Override
    public void setLayout() {
        setTitle("个人信息");
        setContentView(R.layout.activity_my_info);
    }

    @Override
    public void initMember() {

        initBroadCast();
        getAttestation();
        setUserInfo();

        getPhoneNumber();
    }

    private void setUserInfo() {
        Utils.showUserHead(this, ivAvatar, CommonUtils.getUserPhoto());
        tvNickname.setText(String.format("%s", CommonUtils.getUserName()));
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.iv_avatar, R.id.tv_address_manager, R.id.rl_nickname, R.id.tv_certificate_to_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                showSingleCamera();
                break;
            case R.id.tv_address_manager:
                ActivityUtils.startActivity(MyAddressManagerActivity.class);
                break;
            case R.id.rl_nickname:
                if (mDoctor == null) break;
                if (mDoctor.getStatus() != null && mDoctor.getStatus().equals("2")) {
                    toast("医生不可以修改昵称");
                } else {
                    Utils.gotoActivityForResult(this, EditNicknameActivity.class, "nickname", tvNickname.getText().toString().trim(), REQUEST_CODE_NICKNAME);
                }
                break;
            case R.id.tv_certificate_to_doctor:
                if (mDoctor == null) break;
                if (mDoctor.getStatus() == null) {
                    ActivityUtils.startActivity(RegisterActivity.class);
                } else if (mDoctor.getStatus().equals("2")) {
                    Utils.gotoActivity(this, MyCertInfoActivity.class, false, "cert", mDoctor);
                } else {
                    Utils.gotoActivity(this, CertificationPromptActivity.class, false, "cert", mDoctor);
                }
                break;
        }
    }

    private void showSingleCamera() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)                      // 主题样式设置
                .maxSelectNum(1)                    // 最大图片选择数量
                .imageSpanCount(4)                              // 每行显示个数
                .selectionMode(1)            // 单选
                .previewImage(true)                             // 是否可预览图片
                .isCamera(true)                                // 是否显示拍照按钮
                .imageFormat(".png")         // 拍照保存图片格式后缀
                .isZoomAnim(true)                               // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(true)                                // 是否裁剪 true or false
                .compress(true)                                  // 是否压缩 true or false
                .withAspectRatio(1, 1)                // 裁剪比例
                .freeStyleCropEnabled(true)                     // 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)                        // 是否开启点击声音 true or false
                .previewEggs(true)
                .minimumCompressSize(0)
                .synOrAsy(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            mLocalMedia = PictureSelector.obtainMultipleResult(data);
            if (mLocalMedia.size() > 0) {
                File file = null;
                Map<String, RequestBody> fileMap = new HashMap<>();
                for (LocalMedia media : mLocalMedia) {
                    if (ObjectUtils.isNotEmpty(media) && !TextUtils.isEmpty(media.getCompressPath())) {
                        file = new File(media.getCompressPath());
                        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                        fileMap.put("file\";filename=\"" + file.getName(), body);
                    }
                }


                showLoading();
                RxHttp.getInstance().getSyncServer().upLoadFile(CommonUtils.getToken(), fileMap)
                        .compose(RxSchedulers.observableIO2Main(MyInfoActivity.this))
                        .subscribe(new ProgressObserver<FileEntity>(MyInfoActivity.this) {
                            @Override
                            public void onSuccess(FileEntity result) {
                                LogUtils.e(result.getUrls());
                                PictureFileUtils.deleteCacheDirFile(MyInfoActivity.this);
                                uploadAvatar(result.getUrls().get(0));
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                finishLoading();
                                toast(errorMsg);
                            }
                        });
            }
        }
        if (requestCode == REQUEST_CODE_NICKNAME && resultCode == RESULT_OK) {
            String nickname = data.getStringExtra("nickname");
            tvNickname.setText(nickname);
        }
    }

    private void getAttestation() {
        RxHttp.getInstance().getSyncServer().attestation(CommonUtils.getToken(), CommonUtils.getUserAccountId())
                .compose(RxSchedulers.observableIO2Main(MyInfoActivity.this))
                .subscribe(new ProgressObserver<CertResultEntity>(MyInfoActivity.this) {
                    @Override
                    public void onSuccess(CertResultEntity result) {
                        mDoctor = result;
                        if (mDoctor == null)
                            return;
                        if (mDoctor.getStatus() == null)
                            return;
                        if (mDoctor.getStatus().equals("2")) {
                            if (mDoctor.getDoctor() == null)
                                return;
                            if (mDoctor.getDoctor().getPhoto() != null) {
                                SPUtils.getInstance("account").put("photo", mDoctor.getDoctor().getPhoto());
                            }
                            if (mDoctor.getDoctor().getName() != null) {
                                SPUtils.getInstance("account").put("name", mDoctor.getDoctor().getName());
                            }
                            SPUtils.getInstance("account").put("status", mDoctor.getStatus());
                            setUserInfo();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }

                });
    }

    private void uploadAvatar(String url) {
        RxHttp.getInstance().getSyncServer().setAvatar(CommonUtils.getToken(), new AvatarForm(url))
                .compose(RxSchedulers.observableIO2Main(MyInfoActivity.this))
                .subscribe(new ProgressObserver<AvatarEntity>(MyInfoActivity.this) {
                    @Override
                    public void onSuccess(AvatarEntity result) {
                        finishLoading();
                        SPUtils.getInstance("account").put("photo", url);
                        RCUtils.setCurrentUserInfo();
                        Utils.showUserHead(MyInfoActivity.this, ivAvatar, url);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadCast();
    }

    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalvivel.broadcast.MyReceiverFilter");
        LocalBroadcastManager.getInstance(MyInfoActivity.this).registerReceiver(myReceiver, intentFilter);
    }

    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(MyInfoActivity.this).unregisterReceiver(myReceiver);
        }
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("doctorCert")) {
                getAttestation();
            }
        }
    }

    private void getPhoneNumber() {
        RxHttp.getInstance().getSyncServer().getDictionary("10")
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DicEntity>(MyInfoActivity.this) {

                    @Override
                    public void onSuccess(DicEntity dicEntity) {
                        if (!Utils.isListEmpty(dicEntity.getDictionaries())) {
                            String number = dicEntity.getDictionaries().get(0).getName();
                            tvContactPhone.setText(String.format("%s", number));

                        } else {

                            tvContactPhone.setText(String.format("%s", ""));
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
