/*
 * Shows a doctor's certification details. It fills the profile, the licence, practice and badge
 * images, and up to three specialties from a CertResultEntity passed in the intent under "cert".
 * It then makes two network requests: one fetches the doctor's record by id to fill the booking,
 * consultation and attention counts, and the other reads dictionary "10" to finish the contact
 * tip. The image paths stored while filling the profile are later read by onViewClicked to open
 * the image browser. Both requests deliver their results on the main thread and only update views.
 */
package com.zalvivel.yaya.my;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DicEntity;
import com.zalvivel.yaya.entity.DoctorInfoEntity;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.SpanUtils;
import com.jaeger.library.StatusBarUtil;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCertInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mLeft;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.title_bar_container)
    ConstraintLayout mTitleContainer;
    @BindView(R.id.container_scrollview)
    NestedScrollView mContainerScrollView;

    @BindView(R.id.iv_doctor_avatar)
    ImageView doctorDetailsAvatar;
    @BindView(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @BindView(R.id.doctor_details_tv_job)
    TextView doctorDetailsTvJob;
    @BindView(R.id.doctor_details_tv_department)
    TextView doctorDetailsTvDepartment;
    @BindView(R.id.doctor_details_tv_hospital)
    TextView doctorDetailsTvHospital;
    @BindView(R.id.doctor_details_image)
    ImageView doctorDetailsImage;
    @BindView(R.id.doctor_details_tv_good_at_one)
    TextView doctorDetailsTvGoodAtOne;
    @BindView(R.id.doctor_details_tv_good_at_two)
    TextView doctorDetailsTvGoodAtTwo;
    @BindView(R.id.doctor_details_tv_good_at_three)
    TextView doctorDetailsTvGoodAtThree;
    @BindView(R.id.my_info_iv_doctor_certificate)
    ImageView workCertificate;
    @BindView(R.id.my_info_iv_doctor_practice)
    ImageView workPractice;
    @BindView(R.id.my_info_iv_doctor_work_badge)
    ImageView workBadge;
    @BindView(R.id.doctor_details_tv_booking_volume)
    TextView doctorDetailsTvBookingVolume;
    @BindView(R.id.doctor_details_tv_consultation_volume)
    TextView doctorDetailsTvConsultationVolume;
    @BindView(R.id.doctor_details_tv_attention_volume)
    TextView doctorDetailsTvAttentionVolume;
    @BindView(R.id.update_info_tips)
    TextView updateInfoTips;
    @BindView(R.id.tips_video_container)
    ConstraintLayout tipsVideoContainer;
    @BindView(R.id.tips_video_icon)
    RImageView tipsVideoIcon;
    @BindView(R.id.tips_video_text)
    TextView tipsVideoText;
    @BindView(R.id.tips_video_arrow)
    ImageView tipsVideoArrow;
    @BindView(R.id.tips_pics_container)
    ConstraintLayout tipsPicsContainer;
    @BindView(R.id.tips_pics_icon)
    RImageView tipsPicsIcon;
    @BindView(R.id.tips_pics_text)
    TextView tipsPicsText;
    @BindView(R.id.tips_pics_arrow)
    ImageView tipsPicsArrow;

    /**
     * Image paths saved by setContentText so onViewClicked can hand them to the image browser.
     * They stay null until a cert extra with a doctor has been shown, and mWorkBadgeImage also
     * stays null when identityCard holds a single path.
     */
    private String mWorkPracticeImage;
    private String mWorkBadgeImage;
    private String mCertificateImage;

    @Override
    public void setHandler() {

    }

    @Override
    public void setLayout() {
        // The base title bar is hidden because this layout carries its own title bar, which is
        // bound to mLeft, mTitle and mTitleContainer.
        hideTitleBar();
        setContentView(R.layout.activity_my_cert_info);
    }

    @Override
    public void initMember() {
        // initData runs before the intent is read, so the two tip rows get their labels even when
        // no cert extra arrives.
        initData();
        mTitle.setText("认证信息");
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        // An alpha of 0xff (255) makes the title bar background fully opaque over the
        // primary-coloured status bar.
        mTitleContainer.getBackground().setAlpha(0xff);
        // A missing extra, a null entity or a null doctor skips both the profile fill and the
        // record request, leaving those views as the layout defines them. The phone-number request
        // below still runs in every case.
        if (getIntent().hasExtra("cert")) {
            CertResultEntity doctor = (CertResultEntity) getIntent().getSerializableExtra("cert");
        if (doctor != null) {
            if (doctor.getDoctor() != null) {
                CertResultEntity.DoctorBean doctor1 = doctor.getDoctor();
                // The profile comes straight from the intent data. getDoctorInfo then fetches only
                // the counters, keyed by the same doctor id.
                setContentText(doctor1);
                getDoctorInfo(doctor1.getId());
            }
        }
        }
        getPhoneNumber();
    }

    private void initData() {
        // Both tip rows use the same camera icon and hide their arrows.
        tipsVideoContainer.setVisibility(View.VISIBLE);
        tipsVideoIcon.setImageResource(R.drawable.page_xiangji);
        tipsVideoText.setText("医生资格证");
        tipsVideoArrow.setVisibility(View.GONE);

        tipsPicsContainer.setVisibility(View.VISIBLE);
        tipsPicsIcon.setImageResource(R.drawable.page_xiangji);
        tipsPicsText.setText("证件图片");
        tipsPicsArrow.setVisibility(View.GONE);
    }

    /**
     * Fills the header, the three certificate images and the specialty texts from the intent's
     * doctor bean. The DoctorInfoEntity overload further down fills only the counters.
     */
    private void setContentText(CertResultEntity.DoctorBean doctor) {
        Utils.showUserHead(this, doctorDetailsAvatar, doctor.getPhoto());
        doctorDetailsTvName.setText(doctor.getName());
        doctorDetailsTvJob.setText(doctor.getPositionName());
        doctorDetailsTvDepartment.setText(doctor.getOffName());
        doctorDetailsTvHospital.setText(doctor.getHosName());

        // Kept so that tapping the certificate image opens this same path in the browser.
        mCertificateImage = doctor.getPhysicianLicence();
        Utils.showImg(this, doctor.getPhysicianLicence(), workCertificate);

        // identityCard holds comma-separated image paths. The first is the practice image and the
        // second is the work badge; without a second entry the badge stays empty. For example, "a.jpg,b.jpg"
        // gives practice a.jpg and badge b.jpg. Any entries after the second are ignored.
        List<String> workPracticeAll = Arrays.asList(doctor.getIdentityCard().split(","));
        mWorkPracticeImage = workPracticeAll.get(0);
        mWorkBadgeImage = workPracticeAll.size() > 1 ? workPracticeAll.get(1) : null;
        Utils.showImg(this, workPracticeAll.get(0), workPractice);
        //工牌
        if (mWorkBadgeImage != null) {
            Utils.showImg(this, mWorkBadgeImage, workBadge);
        }

        // Only the first three specialties are shown: index 0 goes to the first view, 1 to the
        // second and 2 to the third, and later entries are ignored. setVisibility(VISIBLE) is
        // called only for views that receive text, so unfilled views keep whatever visibility the
        // layout gives them.
        List<CertResultEntity.DoctorBean.AdeptEntitiesBean> adeptEntities = doctor.getAdeptEntities();

        for (int i = 0; i < adeptEntities.size(); i++) {
            CertResultEntity.DoctorBean.AdeptEntitiesBean adeptEntitiesBean = adeptEntities.get(i);
            if (i == 0) {
                // The text is built as a bold "name：" followed by the description, then a new
                // line, the price label and a price range in one accent colour. SpanUtils applies
                // setBold and setForegroundColor to the piece appended just before each call. For
                // example, name "A", describe "B", min "100" and max "300" render as "A：B", then
                // "预计治疗费用￥100-￥300" on the next line.
                SpannableStringBuilder builder = new SpanUtils()
                        .append(String.format("%s：", adeptEntitiesBean.getName())).setBold()
                        .append(adeptEntitiesBean.getDescribe())
                        .append("\n预计治疗费用")
                        .append("￥").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append(adeptEntitiesBean.getPriceMin()).setForegroundColor(Color.parseColor("#EAA75D"))
                        .append("-").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append("￥").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append(adeptEntitiesBean.getPriceMax()).setForegroundColor(Color.parseColor("#EAA75D"))
                        .create();
                doctorDetailsTvGoodAtOne.setText(builder);
                doctorDetailsTvGoodAtOne.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                // Same format as index 0, placed in the second specialty view.
                SpannableStringBuilder builder = new SpanUtils()
                        .append(String.format("%s：", adeptEntitiesBean.getName())).setBold()
                        .append(adeptEntitiesBean.getDescribe())
                        .append("\n预计治疗费用")
                        .append("￥").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append(adeptEntitiesBean.getPriceMin()).setForegroundColor(Color.parseColor("#EAA75D"))
                        .append("-").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append("￥").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append(adeptEntitiesBean.getPriceMax()).setForegroundColor(Color.parseColor("#EAA75D"))
                        .create();
                doctorDetailsTvGoodAtTwo.setText(builder);
                doctorDetailsTvGoodAtTwo.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                // Same format again, placed in the third specialty view.
                SpannableStringBuilder builder = new SpanUtils()
                        .append(String.format("%s：", adeptEntitiesBean.getName())).setBold()
                        .append(adeptEntitiesBean.getDescribe())
                        .append("\n预计治疗费用")
                        .append("￥").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append(adeptEntitiesBean.getPriceMin()).setForegroundColor(Color.parseColor("#EAA75D"))
                        .append("-").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append("￥").setForegroundColor(Color.parseColor("#EAA75D"))
                        .append(adeptEntitiesBean.getPriceMax()).setForegroundColor(Color.parseColor("#EAA75D"))
                        .create();
                doctorDetailsTvGoodAtThree.setText(builder);
                doctorDetailsTvGoodAtThree.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setListener() {
        // The custom back arrow closes the screen.
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Makes the status bar translucent over the title container at the given alpha and sets the
     * container background to the same alpha. At 0 the background is transparent, and at 255 it is
     * opaque, matching what initMember sets.
     */
    private void setTitleAlpha(int alpha) {
        StatusBarUtil.setTranslucentForImageView(this, alpha, mTitleContainer);
        mTitleContainer.getBackground().setAlpha(alpha);
    }

    private void getPhoneNumber() {
        // Reads dictionary "10" from the sync server. The compose step moves the work to IO and
        // delivers the result on the main thread.
        RxHttp.getInstance().getSyncServer()
                .getDictionary("10")
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DicEntity>(this) {
                    @Override
                    public void onSuccess(DicEntity dicEntity) {
                        // Only the first dictionary entry's name is used. With a null or empty
                        // list the tip keeps its prefix and ends right after the colon.
                        if (!Utils.isListEmpty(dicEntity.getDictionaries())) {
                            updateInfoTips.setText(String.format("如需变更个人信息，请咨询：%s", dicEntity.getDictionaries().get(0).getName()));
                        } else {
                            updateInfoTips.setText(String.format("如需变更个人信息，请咨询：%s", ""));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure only the server message is shown, and the tip text stays as
                        // the layout had it.
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Each tap opens the image browser with the stored paths. The certificate opens alone, while
     * practice and badge share a two-image list, so the user can swipe between them.
     */
    @OnClick({R.id.my_info_iv_doctor_certificate, R.id.my_info_iv_doctor_practice, R.id.my_info_iv_doctor_work_badge})
    public void onViewClicked(View view) {
        Context context = view.getContext();
        switch (view.getId()) {
            // A one-element list, so position 0 is the only valid index.
            case R.id.my_info_iv_doctor_certificate: {
                ArrayList<String> list = new ArrayList<>();
                list.add(mCertificateImage);
                int position = 0;
                CommonUtils.showImagesBrowser(context, position, list, view);
                break;
            }
            // Opens the shared practice-and-badge list at index 0, the practice image.
            case R.id.my_info_iv_doctor_practice: {
                ArrayList<String> list = new ArrayList<>();
                list.add(mWorkPracticeImage);
                list.add(mWorkBadgeImage);
                int position = 0;
                CommonUtils.showImagesBrowser(context, position, list, view);
                break;
            }
            // Opens the same two-element list at index 1, so the badge is shown first.
            case R.id.my_info_iv_doctor_work_badge: {
                ArrayList<String> list = new ArrayList<>();
                list.add(mWorkPracticeImage);
                list.add(mWorkBadgeImage);
                int position = 1;
                CommonUtils.showImagesBrowser(context, position, list, view);
                break;
            }
        }
    }

    /**
     * 获取医生信息
     */
    private void getDoctorInfo(String doctorId) {
        // Fetches the doctor's record using the stored login token and the id from the intent.
        RxHttp.getInstance()
                .getSyncServer()
                .getDoctorInfo(CommonUtils.getToken(), doctorId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(DoctorInfoEntity entity) {
                        // A null entity or null info means the doctor no longer exists, so the
                        // screen shows a notice and closes itself. A network failure, by contrast,
                        // only shows a toast and keeps the screen open.
                        if (entity != null && entity.getInfo() != null) {
                            setContentText(entity);
                        } else {
                            toast("该医生信息不存在，请刷新后重试！");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Fills the three counters from the record nested in info. A null record leaves them
     * unchanged. String.valueOf renders each number directly, so a count of zero shows as "0".
     */
    private void setContentText(DoctorInfoEntity entity) {
        DoctorInfoEntity.InfoBean.DoctorRecordBean record = entity.getInfo().gethDoctorRecordEntity();
        if (record != null) {
            doctorDetailsTvBookingVolume.setText(String.valueOf(record.getAppointmentVolume()));
            doctorDetailsTvConsultationVolume.setText(String.valueOf(record.getConsultationVolume()));
            doctorDetailsTvAttentionVolume.setText(String.valueOf(record.getAttentionVolume()));
        }
    }
}
