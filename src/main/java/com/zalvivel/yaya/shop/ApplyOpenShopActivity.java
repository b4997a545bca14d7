/*
 * Runs the shop application form, which also edits an existing shop when started with a "shop"
 * extra. initMember fills the form from that shop, or starts it empty with only an add tile in the
 * certificate grid. Each image slot stores a tag in mFromWhere and then opens the picker.
 * onActivityResult hands the compressed file paths to uploadImages, whose success handler writes
 * the returned URLs into the slot the tag names. On submit, applyOpenShop checks every field in a
 * fixed order and sends either an ApplyShopForm or a ShopUpdateForm.
 */
package com.zalvivel.yaya.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.ShopStatusEntity;
import com.zalvivel.yaya.entity.form.ApplyShopForm;
import com.zalvivel.yaya.entity.form.ShopUpdateForm;
import com.zalvivel.yaya.my.doctor.CertificationPromptActivity;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.IdentityUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:申请开店页
 */
public class ApplyOpenShopActivity extends BaseActivity {
    @BindView(R.id.iv_news_cover)
    ImageView         ivNewsCover;
    @BindView(R.id.iv_shop_show_logo)
    ImageView         ivShopShowLogo;
    @BindView(R.id.iv_shop_show_id_front)
    ImageView         ivShopShowIdFront;
    @BindView(R.id.iv_shop_show_id_back)
    ImageView         ivShopShowIdBack;
    @BindView(R.id.recycler_view)
    RecyclerView      mRecyclerView;
    @BindView(R.id.iv_shop_logo_camera)
    ImageView         ivShopLogoCamera;
    @BindView(R.id.iv_shop_show_front)
    ImageView         ivShopShowFront;
    @BindView(R.id.iv_shop_show_front_camera)
    ImageView         ivShopShowFrontCamera;
    @BindView(R.id.iv_shop_show_back)
    ImageView         ivShopShowBack;
    @BindView(R.id.iv_shop_show_back_camera)
    ImageView         ivShopShowBackCamera;

    @BindView(R.id.icon_cover)
    ImageView     iconCover;
    @BindView(R.id.icon_cover_text)
    TextView      iconCoverText;
    @BindView(R.id.cb_shop_check_box)
    CheckBox      cbShopCheckBox;
    @BindView(R.id.tv_shop_name)
    EditText      tvShopName;
    @BindView(R.id.tv_shop_contact)
    EditText      tvShopContact;
    @BindView(R.id.tv_shop_contact_phone)
    EditText      tvShopContactPhone;
    @BindView(R.id.tv_receipt_user_name)
    EditText      tvReceiptUserName;
    @BindView(R.id.tv_receipt_user_identity)
    EditText      tvReceiptUserIdentity;
    @BindView(R.id.tv_receipt_bank_type)
    EditText      tvReceiptBankType;
    @BindView(R.id.tv_receipt_bank_card)
    EditText      tvReceiptBankCard;
    @BindView(R.id.tv_receipt_bank_phone)
    EditText      tvReceiptBankPhone;
    @BindView(R.id.shape_of_front)
    RoundRectView shapeOfFront;
    @BindView(R.id.shape_of_back)
    RoundRectView shapeOfBack;
    @BindView(R.id.shape_of_id_front)
    RoundRectView shapeOfIdFront;
    @BindView(R.id.shape_of_id_back)
    RoundRectView shapeOfIdBack;
    @BindView(R.id.shape_of_shop_logo)
    RoundRectView shapeOfShopLogo;
    @BindView(R.id.view_upload_logo)
    ConstraintLayout viewUploadLogo;
    @BindView(R.id.view_upload_front)
    ConstraintLayout viewUploadFront;
    @BindView(R.id.view_upload_back)
    ConstraintLayout viewUploadBack;
    @BindView(R.id.shape_of_shop_up_logo)
    RoundRectView shapeOfShopUpLogo;
    @BindView(R.id.tv_shop_eg_images)
    TextView      tvShopEgImages;
    @BindView(R.id.tv_shop_protocol)
    TextView      tvShopProtocol;
    @BindView(R.id.tv_shop_submit_apply)
    TextView      tvShopSubmitApply;
    @BindView(R.id.upload_cover)
    LinearLayout  uploadCover;

    /**
     * Tag for where the next picker result belongs: "cover", "logo", "front", "back" or "cert". It
     * is set just before the picker opens and read when the upload succeeds, and it is kept in the
     * instance state between those two moments.
     */
    private String                   mFromWhere;
    /**
     * Server URLs of the single-image slots, or the existing shop's URLs in update mode; an empty
     * value means the slot has no image yet, and applyOpenShop rejects that.
     */
    private String                   mCover;
    private String                   mLogo;
    private String                   mFront;
    private String                   mBack;
    /**
     * Certificate URLs joined with commas, built only at submit.
     */
    private String                   mCertifications;
    /**
     * Hand-held ID URLs joined as "front,back", built only at submit.
     */
    private String                   mIdCard;
    /**
     * Grid rows for the certificate adapter: type 1 entries carry an uploaded URL, and a type 0
     * entry with an empty URL is the add tile. The add tile is appended only while there are fewer
     * than four entries.
     */
    private LinkedList<Certifications> certifications = new LinkedList<>();
    /**
     * Receives each uploaded front or back URL, but applyOpenShop clears and rebuilds it from
     * mFront and mBack, so repeated uploads do not change what is sent.
     */
    private ArrayList<String> idCards        = new ArrayList<>();
    /**
     * Mirrors the agreement check box through its change listener; submit is refused while it is
     * false.
     */
    private boolean                                     mIsChecked;
    private SelectCertificationsAdapter mAdapter;
    /**
     * True only when the activity was opened with a "shop" extra, and it picks update instead of
     * create at submit.
     */
    private boolean isUpdate = false;//是否是更新
    /**
     * Set only in update mode; its id identifies the shop in ShopUpdateForm.
     */
    private ShopEntity mShop;
    /**
     * Passed to every picker call as the preselected media; nothing in this class adds to it.
     */
    private List<LocalMedia> mLocals = new ArrayList<>();

    @Override
    public void setLayout() {
        setTitle("申请开店");
        setContentView(R.layout.activity_apply_open_shop);
    }

    /**
     * initRecycler must run first because both branches below call mAdapter.setNewData.
     */
    @Override
    public void initMember() {
        initRecycler();
        // The extra is a ShopStatusEntity whose data is the shop to edit.
        if (getIntent().hasExtra("shop")){
            isUpdate=true;
            mShop = ((ShopStatusEntity) getIntent().getSerializableExtra("shop")).getData();
            mCover = mShop.getImage();
            Utils.showImg(this, mCover, ivNewsCover);
            // Hide the upload placeholder and show the existing cover in its place; the logo and
            // ID slots below are swapped the same way.
            uploadCover.setVisibility(View.GONE);
            ivNewsCover.setVisibility(View.VISIBLE);
            tvShopName.setText(mShop.getName());
            tvShopContact.setText(mShop.getContacts());
            tvShopContactPhone.setText(mShop.getPhone());
            mLogo = mShop.getLogo();
            Utils.showImg(this, mLogo, ivShopShowLogo);
            viewUploadLogo.setVisibility(View.GONE);
            shapeOfShopLogo.setVisibility(View.VISIBLE);
            // The hand-held ID field needs at least two comma-separated URLs, front first and back
            // second; with fewer, get(1) throws.
            List<String> stringList = Arrays.asList(mShop.getHandIdCard().split(","));
            mFront = stringList.get(0);
            mBack = stringList.get(1);
            idCards.add(mFront);
            idCards.add(mBack);
            Utils.showImg(this, mFront, ivShopShowIdFront);
            Utils.showImg(this, mBack, ivShopShowIdBack);
            viewUploadFront.setVisibility(View.GONE);
            shapeOfIdFront.setVisibility(View.VISIBLE);
            viewUploadBack.setVisibility(View.GONE);
            shapeOfIdBack.setVisibility(View.VISIBLE);
            String certificate = mShop.getCertificate();
            // Each stored certificate URL becomes a type 1 row, for example "a,b" gives two rows
            // and then the add tile is appended.
            String[] strings = certificate.split(",");
            for (int i = 0; i < strings.length; i++) {
                Certifications certifications=new Certifications();
                certifications.setImgUrl(strings[i]);
                certifications.setType(1);// 已上传的图片
                this.certifications.add(certifications);
            }
            // The add tile appears only while the grid has fewer than four entries, so four stored
            // certificates leave no tile.
            if (certifications.size() < 4) {
                Certifications certifications = new Certifications(0, "");// 添加按钮
                this.certifications.add(certifications);
            }
            // Bank info can be missing; the bank fields then stay blank and the submit checks
            // require the user to fill them in.
            ShopEntity.pBankInfoEntity pBankInfoEntity = mShop.getPbankInfoEntity();
            if (pBankInfoEntity!=null) {
                tvReceiptUserName.setText(pBankInfoEntity.getBankUser());
                tvReceiptUserIdentity.setText(pBankInfoEntity.getIdCard());
                tvReceiptBankType.setText(pBankInfoEntity.getBankType());
                tvReceiptBankCard.setText(pBankInfoEntity.getBankAccount());
                tvReceiptBankPhone.setText(pBankInfoEntity.getPhone());
            }
            // The adapter gets the same certifications list, so later changes to it show up after
            // notifyDataSetChanged.
            mAdapter.setNewData(certifications);
        }else {
            // New application: the grid holds just the add tile and the contact phone is prefilled
            // with the user's phone.
            isUpdate=false;
            initData();
            tvShopContactPhone.setText(CommonUtils.getUserPhone());

        }
    }

    /**
     * Seeds the grid with only the add tile, which shares its list with the adapter as in the
     * update path.
     */
    private void initData() {
        Certifications certifications = new Certifications(0, "");// 添加按钮
        this.certifications.add(certifications);
        mAdapter.setNewData(this.certifications);
    }

    /**
     * Two-column grid with 8dp spacing; it starts with an empty list until initMember supplies
     * data.
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SpaceDecoration mDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter = new SelectCertificationsAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 0 is the add tile; taps on certificate images do nothing here.
                if (adapter.getItemViewType(position) == 0) {//点击添加按钮
                    mFromWhere = "cert";
                    // How many more images may be picked, where the size includes the add tile.
                    // For example, size 1 (tile only) allows 4, and size 3 (two certificates plus
                    // the tile) allows 2, so at most four certificates can exist.
                    int i=certifications.size()>4?(4-certifications.size()):(5-certifications.size());
                    // Multiple selection (mode 2) with no camera and no crop, unlike the
                    // single-image slots.
                    showImageSelect(ApplyOpenShopActivity.this, i, 2, false, false,
                            mLocals);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks whether the add tile is present. If it is not, the grid was full at four
                // certificates, so after the removal a new add tile is appended to let the user
                // add again.
                boolean b = false;
                List<Certifications> list = adapter.getData();
                for (Certifications certifications : list) {
                    if (certifications.getItemType() == 0) {
                        b = true;
                    }
                }
                if (!b) {
                    adapter.getData().remove(position);
                    // The adapter's list is cast back into the field, so the field and the adapter
                    // keep pointing at one list.
                    certifications = (LinkedList<Certifications>) adapter.getData();
                    Certifications certifications = new Certifications(0, "");
                    ApplyOpenShopActivity.this.certifications.add(certifications);
                } else {
                    adapter.getData().remove(position);
                    certifications = (LinkedList<Certifications>) adapter.getData();
                }
                LogUtils.e(certifications);
                // The whole grid is redrawn because a row was removed and the tile may have been
                // appended.
                adapter.notifyDataSetChanged();
            }
        });

        // Only the listener keeps the flag in step with the box; the check box case in
        // onViewClicked does nothing.
        cbShopCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
            }
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Every upload target records its tag before opening the picker, because the result comes back
     * later in onActivityResult with nothing else saying which slot it is for. A tap on the
     * placeholder and a tap on the preview map to the same tag, so either one replaces the image.
     */
    @OnClick({R.id.upload_cover, R.id.view_upload_logo, R.id.view_upload_front, R.id.view_upload_back,R.id.tv_shop_eg_images,
            R.id.tv_shop_protocol, R.id.tv_shop_submit_apply, R.id.iv_news_cover, R.id.shape_of_shop_logo, R.id.shape_of_id_front,R.id.shape_of_id_back,
            R.id.cb_shop_check_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_cover:
            case R.id.iv_news_cover://封面
                mFromWhere = "cover";
                // Single selection with the camera tile and cropping on; the crop ratio is 2:1 for
                // every slot.
                showImageSelect(this, 1, 1, true, true, mLocals);
                break;
            case R.id.view_upload_logo://店铺logo
            case R.id.shape_of_shop_logo:
                mFromWhere = "logo";
                showImageSelect(this, 1, 1, true, true, mLocals);
                break;
            case R.id.view_upload_front://正面
            case R.id.shape_of_id_front:
                mFromWhere = "front";
                showImageSelect(this, 1, 1, true, true, mLocals);
                break;
            case R.id.view_upload_back://背面
            case R.id.shape_of_id_back:
                mFromWhere = "back";
                showImageSelect(this, 1, 1, true, true, mLocals);
                break;
            case R.id.tv_shop_eg_images://查看身份证上传样例
                ActivityUtils.startActivity(UploadIdCardExampleActivity.class);
                break;
            case R.id.tv_shop_protocol://开店协议
                ActivityUtils.startActivity(OpenShopProtocolActivity.class);
                break;
            case R.id.tv_shop_submit_apply://提交申请
                applyOpenShop();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in screen order and stop at the first failure with one toast. The contact
     * phone is only checked for being non-empty. The ID number must pass IdentityUtils.check, the
     * card number Utils.matchLuhn, and the bank phone RegexUtils.isMobileSimple.
     */
    private void applyOpenShop() {
        if (TextUtils.isEmpty(mCover)) {
            toast("请上传封面图片");
            return;
        }
        if (TextUtils.isEmpty(tvShopName.getText().toString().trim())) {
            toast("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(tvShopContact.getText().toString().trim())) {
            toast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(tvShopContactPhone.getText().toString().trim())) {
            toast("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(mLogo)) {
            toast("请上传店铺logo");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptUserName))) {
            toast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptUserIdentity))) {
            toast("请输入身份证号");
            return;
        }
        if (!IdentityUtils.check(CommonUtils.getTextString(tvReceiptUserIdentity))){
            toast("请输入正确的身份证号");
            return;
        }

        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptBankType))) {
            toast("请输入银行类型");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptBankCard))) {
            toast("请输入银行卡号");
            return;
        }
        if (!Utils.matchLuhn(CommonUtils.getTextString(tvReceiptBankCard))) {
            toast("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptBankPhone))) {
            toast("请输入预留手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(CommonUtils.getTextString(tvReceiptBankPhone))){
            toast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(mFront)) {
            toast("请上传手持身份证正面");
            return;
        }
        if (TextUtils.isEmpty(mBack)) {
            toast("请上传手持身份证反面");
            return;
        }
        // The add item stays last, so a blank first entry means no certificate was uploaded.
        if (Utils.isListEmpty(certifications) || TextUtils.isEmpty(certifications.get(0).getImgUrl())) {
            toast("请上传店铺资质证书");
            return;
        }
        if (!mIsChecked) {
            toast("需要同意开店协议");
            return;
        }
        // 正面在前，反面在后
        idCards.clear();
        // The list is rebuilt from the current slot values, so it always holds exactly the latest
        // front and back, in that order.
        idCards.add(mFront);
        idCards.add(mBack);
        mIdCard = TextUtils.join(",", idCards);
        // The add tile has an empty URL and is skipped. For example, [a, b, tile] joins to "a,b".
        List<String> list = new ArrayList<>();
        for (Certifications certification : certifications) {
            if (!TextUtils.isEmpty(certification.getImgUrl())) {
                list.add(certification.getImgUrl());
            }
        }
        mCertifications = TextUtils.join(",", list);
        String mShopName = CommonUtils.getTextString(tvShopName);
        String mShopContact = CommonUtils.getTextString(tvShopContact);
        String mShopContactPhone = CommonUtils.getTextString(tvShopContactPhone);
        LogUtils.e(mCertifications, mShopContact, mIdCard, mCover, mLogo, mShopName, mShopContactPhone, ObjectUtils
                .isEmpty(mShop) ? "---" : mShop.getId());

        // Create sends the user's account id, and update sends the existing shop id instead; the
        // bank fields are copied the same way in both branches.
        if (!isUpdate) {
            ApplyShopForm form = new ApplyShopForm(CommonUtils.getUserAccountId(), mCertifications, mShopContact, mIdCard, mCover,
                    mLogo, mShopName, mShopContactPhone);
            form.setBankAccount(CommonUtils.getTextString(tvReceiptBankCard));
            form.setBankType(CommonUtils.getTextString(tvReceiptBankType));
            form.setBankPhone(CommonUtils.getTextString(tvReceiptBankPhone));
            form.setBankUser(CommonUtils.getTextString(tvReceiptUserName));
            form.setIdCard(CommonUtils.getTextString(tvReceiptUserIdentity));

            saveShop(form);
        }else {
            ShopUpdateForm form = new ShopUpdateForm(mCertifications, mShopContact, mIdCard, mShop.getId(), mCover,
                    mLogo, mShopName, mShopContactPhone);
            form.setBankAccount(CommonUtils.getTextString(tvReceiptBankCard));
            form.setBankType(CommonUtils.getTextString(tvReceiptBankType));
            form.setBankPhone(CommonUtils.getTextString(tvReceiptBankPhone));
            form.setBankUser(CommonUtils.getTextString(tvReceiptUserName));
            form.setIdCard(CommonUtils.getTextString(tvReceiptUserIdentity));

            updateShop(form);
        }

    }

    /**
     * Sends the selected files in one multipart request, and does nothing for an empty or null
     * list. The map key puts the file name into the part name, so two files with the same name
     * share a key and only the later one is kept. LinkedHashMap keeps the parts in selection
     * order.
     */
    private void uploadImages(List<String> mPath, final String from) {
        if (Utils.isListEmpty(mPath)) return;
        Map<String, RequestBody> map = new LinkedHashMap<>();
        for (int i = 0; i < mPath.size(); i++) {
            LogUtils.e(mPath.get(i));
            File file = new File(mPath.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            map.put("file\";filename=\"" + file.getName(), body);
        }
        RxHttp.getInstance()
                .getSyncServer()
                .uploadFile(map)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<FileEntity>(this) {
                    @Override
                    public void onSuccess(FileEntity dataEntity) {
                        // The picker's cached files are removed only after a successful upload; a
                        // failed upload leaves them in place.
                        PictureFileUtils.deleteCacheDirFile(ApplyOpenShopActivity.this);//删除图片缓存
                        LogUtils.e(dataEntity.getUrls());
                        switch (from) {
                            case "cover"://封面图
                                // Single-image slots take the first returned URL and swap the
                                // placeholder for the preview.
                                mCover = dataEntity.getUrls().get(0);
                                uploadCover.setVisibility(View.GONE);
                                ivNewsCover.setVisibility(View.VISIBLE);
                                Utils.showImg(ApplyOpenShopActivity.this, mCover, ivNewsCover);
                                break;
                            case "logo"://店铺logo
                                mLogo = dataEntity.getUrls().get(0);
                                viewUploadLogo.setVisibility(View.GONE);
                                shapeOfShopLogo.setVisibility(View.VISIBLE);
                                Utils.showImg(ApplyOpenShopActivity.this, mLogo, ivShopShowLogo);
                                break;
                            case "front"://手持身份证正面
                                mFront = dataEntity.getUrls().get(0);
                                idCards.add(mFront);
                                viewUploadFront.setVisibility(View.GONE);
                                shapeOfIdFront.setVisibility(View.VISIBLE);
                                Utils.showImg(ApplyOpenShopActivity.this, mFront, ivShopShowIdFront);
                                break;
                            case "back"://手持身份证反面
                                mBack = dataEntity.getUrls().get(0);
                                idCards.add(mBack);
                                viewUploadBack.setVisibility(View.GONE);
                                shapeOfIdBack.setVisibility(View.VISIBLE);
                                Utils.showImg(ApplyOpenShopActivity.this, mBack, ivShopShowIdBack);
                                break;
                            case "cert":
                                // The add tile is removed first, the new URLs are appended as type
                                // 1 rows, and the tile is added back only if fewer than four
                                // entries remain. For example, two certificates plus one upload
                                // gives three entries plus the tile, while two plus two gives four
                                // with no tile.
                                int size = certifications.size();
                                for (int i = 0; i < size; i++) {
                                    if (certifications.get(i).getItemType() == 0) {
                                        certifications.remove(i);
                                    }
                                }
                                for (int i = 0; i < dataEntity.getUrls().size(); i++) {
                                    Certifications certifications = new Certifications(1, dataEntity.getUrls().get
                                            (i));
                                    ApplyOpenShopActivity.this.certifications.add(certifications);
                                }
                                if (certifications.size() < 4) {
                                    Certifications certifications = new Certifications(0, "");
                                    ApplyOpenShopActivity.this.certifications.add(certifications);
                                }
                                // A full refresh is needed because the shared list was changed
                                // directly rather than through the adapter.
                                mAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        // On failure the slot and its tag stay unchanged, so the user can just
                        // pick again.
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 申请开店
     */

    private void saveShop(ApplyShopForm form) {
        // Posts the new application with the user's token.
        RxHttp.getInstance()
                .getSyncServer()
                .applyShop(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this,true) {
                    @Override
                    public void onSuccess(EmptyEntity dataEntity) {
                        // On success, listeners are refreshed through the "applyShop" broadcast,
                        // and the prompt screen opens with a ShopStatusEntity whose status is "0"
                        // under the "shop" key.
                        finishLoading();
                        ShopStatusEntity shopStatusEntity = new ShopStatusEntity();
                        shopStatusEntity.setStatus("0");
                        CommonUtils.sendRefreshBroadCast(ApplyOpenShopActivity.this, "applyShop", new FreshEntity());

                        Utils.gotoActivity(ApplyOpenShopActivity.this, CertificationPromptActivity.class, true, "shop",
                                shopStatusEntity);
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 更新商家信息
     */
    private void updateShop(ShopUpdateForm form) {
        // Posts the edited shop with the user's token.
        RxHttp.getInstance()
                .getSyncServer()
                .shopUpdate(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this,true) {
                    @Override
                    public void onSuccess(EmptyEntity dataEntity) {
                        finishLoading();
                        // Any open CertificationPromptActivity is finished first, so the one
                        // opened below is the only one left.
                        ActivityUtils.finishActivity(CertificationPromptActivity.class);
                        ShopStatusEntity shopStatusEntity = new ShopStatusEntity();
                        shopStatusEntity.setStatus("0");
                        CommonUtils.sendRefreshBroadCast(ApplyOpenShopActivity.this, "applyShop", new FreshEntity());

                        Utils.gotoActivity(ApplyOpenShopActivity.this, CertificationPromptActivity.class, true, "shop",
                                shopStatusEntity);
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * The circle argument goes to isCamera, so it turns the camera tile on or off; circular
     * cropping is fixed off. Request code 1 must match the check in onActivityResult.
     */
    private void showImageSelect(Activity context, int num, int select, boolean circle, boolean crop,
            List<LocalMedia> mLocals) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(num)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(select)// 多选 2 or 单选 1
                .previewImage(true)// 是否可预览图片
                .isCamera(circle)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(crop)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(2, 1)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(mLocals)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(0)// 小于0kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(1);//结果回调onActivityResult code
    }

    /**
     * Saves the pending tag so that, if the activity is recreated while the picker is open, the
     * result still goes to the right slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromWhere", mFromWhere);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tag saved above before onActivityResult can read it.
        mFromWhere = savedInstanceState.getString("fromWhere");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled, so a cancelled pick leaves everything
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (Utils.isListEmpty(selectList)) return;
            ArrayList<String> strings = new ArrayList<>();
            // Uses each item's compressed path, which the picker provides because showImageSelect
            // turns compression on.
            for (LocalMedia media : selectList) strings.add(media.getCompressPath());
            uploadImages(strings, mFromWhere);

        }
    }
}
