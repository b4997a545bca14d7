/*
 * Lets a doctor edit an existing certification profile: it prefills the form from a serialized
 * doctor record passed in the launching intent, lets the user pick hospital, position and
 * department from server lists shown in bottom wheel dialogs, re-pick any of four images through
 * the picture selector, and request a verification code for the entered mobile number. On submit,
 * judgeEmpty validates the form and marks each image path without "http" as local. It then either
 * uploads those images first or goes straight to updateInfo. updateInfo maps the returned URLs
 * back onto the four image fields and posts a RegisterForm. The uploadType field carries the image
 * slot being picked across the picker round trip, and the needUpload flags carry the uploaded
 * slots from judgeEmpty to updateInfo.
 */
package com.zalvivel.yaya.my.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartmentListEntity;
import com.zalvivel.yaya.entity.DicEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.Verification;
import com.zalvivel.yaya.entity.form.ListForm;
import com.zalvivel.yaya.entity.form.RegisterForm;
import com.zalvivel.yaya.entity.form.VerifyCodeForm;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.my.doctor.entity.HospitalEntity;
import com.zalvivel.yaya.my.doctor.entity.OfficeEntity;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.ValidateCodeView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Keeps the edited profile in plain fields (ids, names, image paths). The prefill, the wheel
 * dialogs and the picker result write these fields, and updateInfo reads them when it builds the
 * submitted form.
 */
public class MyInfoEditActivity extends BaseActivity {
    /**
     * Gender code shared by the prefill, the radio group listener and the form: 0 female, 1 male,
     * 2 for the third radio button. The prefill also maps any other parsed value to the third
     * button.
     */
    private int mGender = 0;
    /**
     * Captcha id returned by the verification-code request. It stays empty until a code has been
     * requested, and updateInfo sends it together with the typed code.
     */
    private String mCodeId = "";
    private String mCode = "";
    private int mHosId;
    /**
     * Hospital, position and office ids and names start from the prefilled doctor record and are
     * replaced when the user confirms a wheel dialog. They are sent as-is, so an untouched field
     * keeps its prefilled value.
     */
    private String mHosName;
    private int mPosId;
    private String mPosName;
    private int mOfficeId;
    private String mOfficeName;
    private HospitalEntity.ListBean selectHosBean;
    private DicEntity.DictionariesBean selectPosBean;
    private OfficeEntity.ListBean selectOfficeBean;

    /**
     * Each image path is either a remote URL (contains "http", from the prefill or a previous
     * upload) or a local compressed file path from the picker. An empty or null path means the
     * image is missing, and judgeEmpty rejects the submit.
     */
    private String mYourSelfImagePath = "";
    private String mCertificateImagePath = "";
    private String mFrontCardImagePath = "";
    private String mBackCardImagePath = "";
    /**
     * Names the image slot the picker was opened for ("yourself", "certificate", "front_id_card"
     * or "back_id_card"), so onActivityResult knows which path and ImageView to update.
     */
    private String uploadType;
    /**
     * Only set when the launching intent carries a "doctor" extra. updateInfo reads its id, so
     * submitting relies on this extra having been supplied.
     */
    private CertResultEntity.DoctorBean mDoctorInfo;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.register_et_good_at_one)
    EditText registerEtGoodAtOne;
    @BindView(R.id.register_et_good_at_one_desc)
    EditText registerEtGoodAtOneDesc;
    @BindView(R.id.register_et_good_at_one_max)
    EditText registerEtGoodAtOneMax;
    @BindView(R.id.register_et_good_at_one_min)
    EditText registerEtGoodAtOneMin;
    @BindView(R.id.register_et_good_at_three_max)
    EditText registerEtGoodAtThreeMax;
    @BindView(R.id.register_et_good_at_three_min)
    EditText registerEtGoodAtThreeMin;
    @BindView(R.id.register_et_good_at_two)
    EditText registerEtGoodAtTwo;
    @BindView(R.id.register_et_good_at_two_desc)
    EditText registerEtGoodAtTwoDesc;
    @BindView(R.id.register_et_good_at_two_max)
    EditText registerEtGoodAtTwoMax;
    @BindView(R.id.register_et_good_at_two_min)
    EditText registerEtGoodAtTwoMin;
    @BindView(R.id.register_et_mobile_no)
    EditText registerEtMobileNo;
    @BindView(R.id.register_et_name)
    EditText registerEtName;
    @BindView(R.id.register_et_registration_fee)
    EditText registerEtRegistrationFee;
    @BindView(R.id.register_iv_back_id_card)
    ImageView registerIvBackIdCard;
    @BindView(R.id.register_iv_certificate)
    ImageView registerIvCertificate;
    @BindView(R.id.register_iv_front_id_card)
    ImageView registerIvFrontIdCard;
    @BindView(R.id.register_iv_yourself)
    ImageView registerIvYourself;
    @BindView(R.id.register_rb_female)
    RadioButton registerRbFemale;
    @BindView(R.id.register_rb_group)
    RadioGroup registerRbGroup;
    @BindView(R.id.register_rb_male)
    RadioButton registerRbMale;
    @BindView(R.id.register_rb_secret)
    RadioButton registerRbSecret;
    @BindView(R.id.register_sp_department)
    AppCompatSpinner registerSpDepartment;
    @BindView(R.id.register_sp_hospital)
    AppCompatSpinner registerSpHospital;
    @BindView(R.id.register_sp_position)
    AppCompatSpinner registerSpPosition;
    @BindView(R.id.register_tv_code)
    EditText registerTvCode;
    @BindView(R.id.register_tv_department)
    TextView registerTvDepartment;
    @BindView(R.id.register_tv_get_code)
    ValidateCodeView registerTvGetCode;
    @BindView(R.id.register_tv_good_at_three)
    EditText registerTvGoodAtThree;
    @BindView(R.id.register_tv_good_at_three_desc)
    EditText registerTvGoodAtThreeDesc;
    @BindView(R.id.register_tv_hospital)
    TextView registerTvHospital;
    @BindView(R.id.register_tv_position)
    TextView registerTvPosition;
    @BindView(R.id.register_tv_upload_back_id_card)
    TextView registerTvUploadBackIdCard;
    @BindView(R.id.register_tv_upload_certificate)
    TextView registerTvUploadCertificate;
    @BindView(R.id.register_tv_upload_front_id_card)
    TextView registerTvUploadFrontIdCard;
    @BindView(R.id.register_tv_upload_yourself)
    TextView registerTvUploadYourself;

    /**
     * Prefill runs only when the intent has the "doctor" extra, and it runs here, so the bound
     * views must already exist when initMember is called.
     */
    @Override
    public void initMember() {
        if (getIntent().hasExtra("doctor")) {
            mDoctorInfo = (CertResultEntity.DoctorBean) getIntent().getSerializableExtra("doctor");
            setContentData();
        }
    }

    /**
     * Copies the doctor record into the views and the fields that updateInfo later reads back.
     * Gender, hospital, position and office ids come as strings and are parsed with
     * Integer.parseInt, which throws NumberFormatException on a null, empty or non-numeric value.
     */
    private void setContentData() {
        if (!TextUtils.isEmpty(mDoctorInfo.getName())) {
            registerEtName.setText(mDoctorInfo.getName());
            // Moves the cursor to the end of the prefilled name so typing appends instead of
            // inserting at the start.
            registerEtName.setSelection(mDoctorInfo.getName().length());
        }
        // The parsed code picks the radio button: 0 checks female, 1 checks male, and anything
        // else (for example 2 or 5) checks the third button while mGender keeps the parsed value.
        mGender = Integer.parseInt(mDoctorInfo.getGender());
        if (mGender == 0) {
            registerRbFemale.setChecked(true);
        } else if (mGender == 1) {
            registerRbMale.setChecked(true);
        } else {
            registerRbSecret.setChecked(true);
        }
        mHosId = Integer.parseInt(mDoctorInfo.getHosId());
        mHosName = mDoctorInfo.getHosName();
        registerTvHospital.setText(mHosName);

        mPosId = Integer.parseInt(mDoctorInfo.getPositionId());
        mPosName = mDoctorInfo.getPositionName();
        registerTvPosition.setText(mPosName);

        mOfficeId = Integer.parseInt(mDoctorInfo.getOffId());
        mOfficeName = mDoctorInfo.getOffName();
        registerTvDepartment.setText(mOfficeName);
        // The fee is formatted by Utils.keep2DecimalDigits before display, so the text the user
        // sees and resubmits is that formatted string.
        registerEtRegistrationFee.setText(Utils.keep2DecimalDigits(mDoctorInfo.getRegistrationFee()));

        // Only the first three skill entries have matching field groups. Index 0, 1 and 2 fill the
        // one, two and three groups, and any later entries are ignored; an empty list leaves every
        // skill field blank.
        List<CertResultEntity.DoctorBean.AdeptEntitiesBean> adeptEntities = mDoctorInfo.getAdeptEntities();
        for (int i = 0; i < adeptEntities.size(); i++) {
            CertResultEntity.DoctorBean.AdeptEntitiesBean adeptEntitiesBean = adeptEntities.get(i);
            if (i == 0) {
                registerEtGoodAtOne.setText(adeptEntitiesBean.getName());
                registerEtGoodAtOneDesc.setText(adeptEntitiesBean.getDescribe());
                registerEtGoodAtOneMin.setText(adeptEntitiesBean.getPriceMin());
                registerEtGoodAtOneMax.setText(adeptEntitiesBean.getPriceMax());
            } else if (i == 1) {
                registerEtGoodAtTwo.setText(adeptEntitiesBean.getName());
                registerEtGoodAtTwoDesc.setText(adeptEntitiesBean.getDescribe());
                registerEtGoodAtTwoMin.setText(adeptEntitiesBean.getPriceMin());
                registerEtGoodAtTwoMax.setText(adeptEntitiesBean.getPriceMax());
            } else if (i == 2) {
                registerTvGoodAtThree.setText(adeptEntitiesBean.getName());
                registerTvGoodAtThreeDesc.setText(adeptEntitiesBean.getDescribe());
                registerEtGoodAtThreeMin.setText(adeptEntitiesBean.getPriceMin());
                registerEtGoodAtThreeMax.setText(adeptEntitiesBean.getPriceMax());
            }
        }
        // Both the photo and the licence are shown from the stored value and kept as the current
        // path. Because these are server values, judgeEmpty treats them as already uploaded when
        // they contain "http".
        Utils.showImg(this,mDoctorInfo.getPhoto(),registerIvYourself);
        mYourSelfImagePath = mDoctorInfo.getPhoto();
        Utils.showImg(this,mDoctorInfo.getPhysicianLicence(),registerIvCertificate);
        mCertificateImagePath = mDoctorInfo.getPhysicianLicence();

        // The identity card value holds the front and back image joined by a comma, the same
        // format updateInfo writes. "a,b" gives front a and back b. A value with no comma gives
        // only a front image and a null back path, which judgeEmpty then reports as missing.
        List<String> strings = Arrays.asList(mDoctorInfo.getIdentityCard().split(","));
        Utils.showImg(this,strings.get(0),registerIvFrontIdCard);
        mFrontCardImagePath = strings.get(0);
        mBackCardImagePath = strings.size() > 1 ? strings.get(1) : null;
        if (mBackCardImagePath != null) {
            Utils.showImg(this,mBackCardImagePath,registerIvBackIdCard);
        }

        // The mobile number comes from the stored user phone rather than from the doctor record,
        // and it becomes the account in the submitted form.
        registerEtMobileNo.setText(CommonUtils.getUserPhone());
    }

    /**
     * Fetches the hospital list and, when it is non-empty, opens the wheel dialog. An empty list
     * returns silently with no dialog or toast; a failure shows the server's error message.
     */
    private void getHospital() {
        RxHttp.getInstance().getSyncServer()
                .getHospitalList()
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<HospitalEntity>(this) {
                    @Override
                    public void onSuccess(HospitalEntity hospitalEntity) {
                        List<String> nameList = new ArrayList<>();
                        // nameList is built in the same order as the entity list, so a wheel index
                        // picks the same hospital in both lists when the dialog is confirmed.
                        if (!Utils.isListEmpty(hospitalEntity.getList())) {
                            for (int i = 0; i < hospitalEntity.getList().size(); i++) {
                                nameList.add(hospitalEntity.getList().get(i).getName());
                            }
                        } else {
                            return;
                        }
                        showHosDialog(nameList, hospitalEntity.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Shows a bottom wheel dialog over nameList. The confirm button copies the hospital at the
     * wheel's current index into mHosId and mHosName and shows its name. Cancel only dismisses, so
     * the previous choice is kept.
     */
    private void showHosDialog(final List<String> nameList, final List<HospitalEntity.ListBean> list) {
        if (Utils.isListEmpty(list) || Utils.isListEmpty(nameList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择单位");
                final WheelView hourWheel = holder.getView(R.id.wheel_view);

                hourWheel.setCyclic(false);
                // The wheel is non-cyclic, so scrolling stops at the first and last name instead
                // of wrapping around.
                hourWheel.setAdapter(new ArrayWheelAdapter<>(nameList));
                hourWheel.setTextColorCenter(Color.parseColor("#4b5764"));
                hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                    }
                });
                holder.setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The hospital id arrives as a string and is parsed here, so a non-numeric
                        // id throws NumberFormatException on confirm.
                        mHosId = Integer.parseInt(list.get(hourWheel.getCurrentItem()).getId());
                        mHosName = list.get(hourWheel.getCurrentItem()).getName();
                        registerTvHospital.setText(nameList.get(hourWheel.getCurrentItem()));
                    }
                });
            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * Same fetch-then-dialog flow as getHospital, but for the dictionary entries requested with
     * "3". Again an empty list returns without showing anything.
     */
    private void getPositionList() {
        RxHttp.getInstance().getSyncServer()
                .getDictionary("3")
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DicEntity>(this) {
                    @Override
                    public void onSuccess(DicEntity dicEntity) {
                        List<String> nameList = new ArrayList<>();
                        if (!Utils.isListEmpty(dicEntity.getDictionaries())) {
                            for (int i = 0; i < dicEntity.getDictionaries().size(); i++) {
                                nameList.add(dicEntity.getDictionaries().get(i).getName());
                            }
                        } else {
                            return;
                        }
                        showPosDialog(nameList, dicEntity.getDictionaries());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Position counterpart of showHosDialog. The confirm button stores the entry at the wheel's
     * current index into mPosId and mPosName.
     */
    private void showPosDialog(final List<String> nameList, final List<DicEntity.DictionariesBean> list) {
        if (Utils.isListEmpty(list) || Utils.isListEmpty(nameList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择职位");
                final WheelView hourWheel = holder.getView(R.id.wheel_view);

                hourWheel.setCyclic(false);
                hourWheel.setAdapter(new ArrayWheelAdapter<>(nameList));
                hourWheel.setTextColorCenter(Color.parseColor("#4b5764"));
                hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                    }
                });
                holder.setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The dictionary id is a string and is parsed like the hospital id, with
                        // the same NumberFormatException on a non-numeric value.
                        mPosId = Integer.parseInt(list.get(hourWheel.getCurrentItem()).getId());
                        mPosName = list.get(hourWheel.getCurrentItem()).getName();
                        registerTvPosition.setText(nameList.get(hourWheel.getCurrentItem()));
                    }
                });
            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * Requests departments with the user's token and a ListForm(1, 10000), then shows the records
     * of the returned page in the wheel dialog. An empty record list returns without a dialog.
     */
    private void getOfficeList() {
        RxHttp.getInstance().getSyncServer()
                .getDepartment(CommonUtils.getToken(), new ListForm(1, 10000))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DepartmentListEntity>(this) {
                    @Override
                    public void onSuccess(DepartmentListEntity departmentListEntity) {
                        // The records are read through getPage(), so the response must carry a
                        // page object before the list is checked for emptiness.
                        List<DepartmentListEntity.PageBean.RecordsBean> list = departmentListEntity.getPage().getRecords();
                        List<String> nameList = new ArrayList<>();
                        if (!Utils.isListEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                nameList.add(list.get(i).getName());
                            }
                        } else {
                            return;
                        }
                        showOfficeDialog(nameList, list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Department counterpart of showHosDialog. Department ids are already ints, so no parsing
     * happens on confirm.
     */
    private void showOfficeDialog(final List<String> nameList, final List<DepartmentListEntity.PageBean.RecordsBean> list) {
        if (Utils.isListEmpty(list) || Utils.isListEmpty(nameList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择科室");
                final WheelView hourWheel = holder.getView(R.id.wheel_view);

                hourWheel.setCyclic(false);
                hourWheel.setAdapter(new ArrayWheelAdapter<>(nameList));
                hourWheel.setTextColorCenter(Color.parseColor("#4b5764"));
                hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                    }
                });
                holder.setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Stores the department at the wheel's current index. nameList and list
                        // are built in the same order, so the displayed name matches the stored
                        // id.
                        mOfficeId = list.get(hourWheel.getCurrentItem()).getId();
                        mOfficeName = list.get(hourWheel.getCurrentItem()).getName();
                        registerTvDepartment.setText(nameList.get(hourWheel.getCurrentItem()));
                    }
                });
            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    @Override
    public void setHandler() {
    }

    /**
     * The code button's onCreate is called here and its onDestroy in onDestroy, so the two calls
     * bracket the activity's lifetime.
     */
    @Override
    public void setLayout() {
        setTitle("编辑个人信息");
        setContentView(R.layout.activity_my_info_edit);
        registerTvGetCode.onCreate();
    }

    /**
     * Releases the code button after the base class has run its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        registerTvGetCode.onDestroy();
    }

    /**
     * Wires the three spinners, the gender radio group and the code button. The radio group
     * listener keeps mGender in step with the checked button, and form submission reads that
     * value.
     */
    @Override
    public void setListener() {
        registerSpHospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A String item is skipped and returns early. Any other item is cast to the
                // hospital bean and logged, so the adapter must hold only strings or hospital
                // beans.
                if (parent.getAdapter().getItem(position) instanceof String) {
                    return;
                }
                selectHosBean = (HospitalEntity.ListBean) parent.getAdapter().getItem(position);
                LogUtils.e(selectHosBean.getName() + " : " + selectHosBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        registerSpPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getAdapter().getItem(position) instanceof String) {
                    return;
                }
                selectPosBean = (DicEntity.DictionariesBean) parent.getAdapter().getItem(position);
                LogUtils.e(selectPosBean.getName() + " : " + selectPosBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        registerSpDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getAdapter().getItem(position) instanceof String) {
                    return;
                }
                selectOfficeBean = (OfficeEntity.ListBean) parent.getAdapter().getItem(position);
                LogUtils.e(selectOfficeBean.getName() + " : " + selectOfficeBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Maps each radio button id to the same 0/1/2 gender code that setContentData reads and
        // updateInfo sends as a string.
        registerRbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.register_rb_female:
                        mGender = 0;
                        break;
                    case R.id.register_rb_male:
                        mGender = 1;
                        break;
                    case R.id.register_rb_secret:
                        mGender = 2;
                        break;
                }
            }
        });
        // Tapping the code button only starts a request. The button's countdown starts later, in
        // the success callback of getRegisterCode.
        registerTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegisterCode();
            }
        });
    }

    /**
     * Checks that the trimmed mobile number is non-empty and passes RegexUtils.isMobileSimple;
     * either failure shows a toast and sends nothing. On success it starts the button countdown
     * and keeps the returned captcha id for updateInfo.
     */
    private void getRegisterCode() {
        if (TextUtils.isEmpty(registerEtMobileNo.getText().toString().trim())) {
            toast("请输入手机号");
            return;
        } else if (!RegexUtils.isMobileSimple(registerEtMobileNo.getText().toString().trim())) {
            toast("请输入正确的手机号码");
            return;
        }
        // The request carries the trimmed number through CommonUtils.getTextString together with
        // the two constants 2 and 1 that VerifyCodeForm takes.
        RxHttp.getInstance().getSyncServer()
                .getVerificationCode(new VerifyCodeForm(CommonUtils.getTextString(registerEtMobileNo), 2, 1))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Verification>(this) {
                    @Override
                    public void onSuccess(Verification verification) {
                        // The countdown starts only after the server answers with success, so a
                        // failed request leaves the button ready for another try.
                        registerTvGetCode.start();
                        mCode = verification.getVerificationCode();
                        mCodeId = verification.getCaptchaId();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * One handler serves the three selector labels, the four upload labels and the submit label,
     * choosing the action by view id.
     */
    @OnClick({R.id.register_tv_hospital, R.id.register_tv_department, R.id.register_tv_position, R.id.register_tv_register,
            R.id.register_tv_upload_front_id_card, R.id.register_tv_upload_back_id_card, R.id.register_tv_upload_yourself,
            R.id.register_tv_upload_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_hospital:
                // Each selector fetch runs only when Utils.isFastClick() returns true, which gates
                // repeated taps before a network request is made.
                if (Utils.isFastClick()) {
                    getHospital();
                }
                break;
            case R.id.register_tv_department:
                if (Utils.isFastClick()) {
                    getOfficeList();
                }
                break;
            case R.id.register_tv_position:
                if (Utils.isFastClick()) {
                    getPositionList();
                }
                break;
            case R.id.register_tv_upload_yourself:
                // uploadType must be set before the picker opens, because onActivityResult uses it
                // to decide which image the result replaces.
                uploadType = "yourself";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            case R.id.register_tv_upload_certificate:
                uploadType = "certificate";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            case R.id.register_tv_upload_front_id_card:
                uploadType = "front_id_card";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            case R.id.register_tv_upload_back_id_card:
                uploadType = "back_id_card";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            // Submit does not send anything directly. judgeEmpty validates the form, and only when
            // every check passes does the upload or update begin.
            case R.id.register_tv_register:
                judgeEmpty();
                break;
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast: name, fee,
     * skill slots, treatment prices, then the four images. When every check passes, it collects
     * the local image paths, shows the loading indicator and starts either the upload or the
     * update.
     */
    private void judgeEmpty() {
        if (CommonUtils.isTextEmpty(registerEtName)) {
            toast("请输入姓名");
            return;
        } else if (CommonUtils.isTextEmpty(registerEtRegistrationFee)) {
            toast("请输入预约费金额");
            return;
        }
        // Skill rule: every slot's name and description must be both filled or both empty, and at
        // least one slot must be complete. For example, slot one empty, slot two empty and slot
        // three filled passes; a slot with a name but no description fails.
        if (CommonUtils.isTextEmpty(registerEtGoodAtOne) && CommonUtils.isTextEmpty(registerEtGoodAtOneDesc)) {
            if (CommonUtils.isTextEmpty(registerEtGoodAtTwo) && CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc)) {
                if (CommonUtils.isTextEmpty(registerTvGoodAtThree) && CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc)) {
                    toast("请完善擅长内容");
                    return;
                } else if (CommonUtils.isTextEmpty(registerTvGoodAtThree) || CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc)) {
                    toast("请完善擅长内容");
                    return;
                }
            } else if (CommonUtils.isTextEmpty(registerEtGoodAtTwo) || CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc)) {
                toast("请完善擅长内容");
                return;
            } else if ((!CommonUtils.isTextEmpty(registerTvGoodAtThree) && CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc))
                    || (CommonUtils.isTextEmpty(registerTvGoodAtThree) && !CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc))) {
                toast("请完善擅长内容");
                return;
            }
        } else if (CommonUtils.isTextEmpty(registerEtGoodAtOne) || CommonUtils.isTextEmpty(registerEtGoodAtOneDesc)) {
            toast("请完善擅长内容");
            return;
        } else if ((!CommonUtils.isTextEmpty(registerEtGoodAtTwo) && CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc))
                || (CommonUtils.isTextEmpty(registerEtGoodAtTwo) && !CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc))) {
            toast("请完善擅长内容");
            return;
        } else if ((!CommonUtils.isTextEmpty(registerTvGoodAtThree) && CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc))
                || (CommonUtils.isTextEmpty(registerTvGoodAtThree) && !CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc))) {
            toast("请完善擅长内容");
            return;
        }

        // The price check is keyed on the skill name alone. A slot with a name needs both its min
        // and max price, while a slot with no name needs no prices at all.
        if (!CommonUtils.isTextEmpty(registerEtGoodAtOne) && (CommonUtils.isTextEmpty(registerEtGoodAtOneMin)
                || CommonUtils.isTextEmpty(registerEtGoodAtOneMax))) {
            toast("请输入治疗费");
            return;
        }
        if (!CommonUtils.isTextEmpty(registerEtGoodAtTwo) && (CommonUtils.isTextEmpty(registerEtGoodAtTwoMin)
                || CommonUtils.isTextEmpty(registerEtGoodAtTwoMax))) {
            toast("请输入治疗费");
            return;
        }
        if (!CommonUtils.isTextEmpty(registerTvGoodAtThree) && (CommonUtils.isTextEmpty(registerEtGoodAtThreeMin)
                || CommonUtils.isTextEmpty(registerEtGoodAtThreeMax))) {
            toast("请输入治疗费");
            return;
        }

        // An image path that is empty or null fails its check. A null back path, which the prefill
        // leaves when the stored card value has no comma, stops the submit here.
        if (TextUtils.isEmpty(mYourSelfImagePath)) {
            toast("请上传本人照片");
            return;
        }
        if (TextUtils.isEmpty(mCertificateImagePath)) {
            toast("请上传医生资格证");
            return;
        }
        if (TextUtils.isEmpty(mFrontCardImagePath)) {
            toast("请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(mBackCardImagePath)) {
            toast("请上传身份证反面照");
            return;
        }

        // Only local (not yet uploaded) images are sent to the server
        List<String> strings = new ArrayList<>();
        // The flags are cleared on every submit, so a slot uploaded in an earlier failed attempt
        // is not counted again. Only slots whose path still lacks "http" are set below.
        needUploadYourself = needUploadCertificate = needUploadFrontCard = needUploadBackCard = false;
        // Any path without "http" is treated as a local file that must be uploaded. The paths are
        // added in the fixed order yourself, certificate, front, back, which updateInfo relies on.
        if (!mYourSelfImagePath.contains("http")) {
            needUploadYourself = true;
            strings.add(mYourSelfImagePath);
        }
        if (!mCertificateImagePath.contains("http")) {
            needUploadCertificate=true;
            strings.add(mCertificateImagePath);
        }
        if (!mFrontCardImagePath.contains("http")) {
            needUploadFrontCard = true;
            strings.add(mFrontCardImagePath);
        }
        if (!mBackCardImagePath.contains("http")) {
            needUploadBackCard = true;
            strings.add(mBackCardImagePath);
        }

        // The loading indicator shown here is closed by finishLoading on an upload failure and on
        // either outcome of the update request.
        showLoading();

        // When every image is already remote there is nothing to upload, so updateInfo is called
        // with an empty list and reuses the stored paths.
        if (Utils.isListEmpty(strings)) {
            updateInfo(new ArrayList<>());
        } else {
            uploadImages(strings);
        }
    }

    /**
     * Written by judgeEmpty and read by updateInfo. Each flag is true when that slot's path was
     * sent for upload, which tells updateInfo which returned URL belongs to which image.
     */
    boolean needUploadYourself;
    boolean needUploadCertificate;
    boolean needUploadFrontCard;
    boolean needUploadBackCard;

    /**
     * Sends all local images in one multipart request. On success it clears the picker cache and
     * passes the returned URLs to updateInfo. On failure it closes the loading indicator and shows
     * the error, so the submit can be retried.
     */
    private void uploadImages(List<String> list) {
        if (Utils.isListEmpty(list)) {
            return;
        }
        // A LinkedHashMap keeps the parts in insertion order, which is the same order as the paths
        // list.
        Map<String, RequestBody> params = new LinkedHashMap<>();
        MediaType type = MediaType.parse("image/*");

        for (String url : list) {
            LogUtils.e(url);
            File file = new File(url);
            RequestBody requestBody = RequestBody.create(type, file);
            // The key closes the part name's quote and appends a filename attribute, so each part
            // carries its file's name. Two files with the same name produce the same key, and the
            // later one replaces the earlier.
            params.put("file\";filename=\"" + file.getName(), requestBody);
        }
        RxHttp.getInstance().getSyncServer()
                .uploadFile(params)
                .compose(RxSchedulers.observableIO2Main(MyInfoEditActivity.this))
                .subscribe(new ProgressObserver<FileEntity>(MyInfoEditActivity.this) {
                    @Override
                    public void onSuccess(FileEntity fileEntity) {
                        LogUtils.e(fileEntity.getUrls());
                        // The compressed picker copies are no longer needed once the server
                        // returns their URLs, so the picker's cache directory is cleared before
                        // the form is sent.
                        PictureFileUtils.deleteCacheDirFile(MyInfoEditActivity.this);
                        updateInfo(fileEntity.getUrls());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The loading indicator was opened in judgeEmpty, so it is closed here
                        // because the update request will not run.
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Reads every skill field, resolves the final image URLs and posts the whole profile as a
     * RegisterForm. An empty urls list means no upload happened, and the stored paths are sent
     * unchanged.
     */
    private void updateInfo(List<String> urls) {
        String one = CommonUtils.getTextString(registerEtGoodAtOne);
        String oneDesc = CommonUtils.getTextString(registerEtGoodAtOneDesc);
        String oneMin = CommonUtils.getTextString(registerEtGoodAtOneMin);
        String oneMax = CommonUtils.getTextString(registerEtGoodAtOneMax);

        String two = CommonUtils.getTextString(registerEtGoodAtTwo);
        String twoDesc = CommonUtils.getTextString(registerEtGoodAtTwoDesc);
        String twoMin = CommonUtils.getTextString(registerEtGoodAtTwoMin);
        String twoMax = CommonUtils.getTextString(registerEtGoodAtTwoMax);

        String three = CommonUtils.getTextString(registerTvGoodAtThree);
        String threeDesc = CommonUtils.getTextString(registerTvGoodAtThreeDesc);
        String threeMin = CommonUtils.getTextString(registerEtGoodAtThreeMin);
        String threeMax = CommonUtils.getTextString(registerEtGoodAtThreeMax);

        String yourSelf;
        String certificate;
        String idCard;

        // With no uploads, all four stored paths are already remote URLs. The card value is
        // rebuilt as "front,back", the same format that setContentData splits.
        if (Utils.isListEmpty(urls)) {
            yourSelf = mYourSelfImagePath;
            certificate = mCertificateImagePath;
            idCard = mFrontCardImagePath + "," + mBackCardImagePath;
        }else {
            // Urls come back in upload order: yourself, certificate, front, back, skipping the
            // images that were not re-picked.
            int i = 0;
            // For example, if only the certificate and the back card were re-picked, urls holds
            // two entries. The certificate gets urls[0] and the back card gets urls[1], while the
            // photo and front card keep their remote paths. The stored fields are overwritten, so
            // a retry after a failed update sees them as remote.
            if (needUploadYourself) mYourSelfImagePath = urls.get(i++);
            if (needUploadCertificate) mCertificateImagePath = urls.get(i++);
            if (needUploadFrontCard) mFrontCardImagePath = urls.get(i++);
            if (needUploadBackCard) mBackCardImagePath = urls.get(i++);

            yourSelf = mYourSelfImagePath;
            certificate = mCertificateImagePath;
            idCard = mFrontCardImagePath + "," + mBackCardImagePath;
        }

        // All three skill slots are always sent, so a slot left empty goes to the server with
        // empty name, description and prices.
        List<RegisterForm.AdeptsBean> adepts = new ArrayList<>();
        RegisterForm.AdeptsBean bean1 = new RegisterForm.AdeptsBean();
        RegisterForm.AdeptsBean bean2 = new RegisterForm.AdeptsBean();
        RegisterForm.AdeptsBean bean3 = new RegisterForm.AdeptsBean();
        bean1.setName(one);
        bean1.setDescribe(oneDesc);
        RegisterForm.TreatmentPrice treatmentPrice1 = new RegisterForm.TreatmentPrice();
        treatmentPrice1.setPriceMin(oneMin);
        treatmentPrice1.setPriceMax(oneMax);
        bean1.setTreatmentPrice(treatmentPrice1);
        bean2.setName(two);
        bean2.setDescribe(twoDesc);
        RegisterForm.TreatmentPrice treatmentPrice2 = new RegisterForm.TreatmentPrice();
        treatmentPrice2.setPriceMin(twoMin);
        treatmentPrice2.setPriceMax(twoMax);
        bean2.setTreatmentPrice(treatmentPrice2);
        bean3.setName(three);
        bean3.setDescribe(threeDesc);
        RegisterForm.TreatmentPrice treatmentPrice3 = new RegisterForm.TreatmentPrice();
        treatmentPrice3.setPriceMin(threeMin);
        treatmentPrice3.setPriceMax(threeMax);
        bean3.setTreatmentPrice(treatmentPrice3);
        adepts.add(bean1);
        adepts.add(bean2);
        adepts.add(bean3);

        RegisterForm form = new RegisterForm();
        // The form's id comes from the prefilled doctor record, so this is an update of that
        // record.
        form.setId(mDoctorInfo.getId());
        form.setAccount(CommonUtils.getTextString(registerEtMobileNo));
        // The typed code and mCodeId are sent together. If no code was requested, mCodeId is still
        // empty.
        form.setCaptchaCode(CommonUtils.getTextString(registerTvCode));
        form.setCaptchaId(mCodeId);
        form.setGender(String.valueOf(mGender));
        form.setHosId(String.valueOf(mHosId));
        form.setHosName(mHosName);
        form.setIdentityCard(idCard);
        form.setName(CommonUtils.getTextString(registerEtName));
        form.setOffId(String.valueOf(mOfficeId));
        form.setOffName(mOfficeName);
        form.setPhoto(yourSelf);
        form.setPhysicianLicence(certificate);
        form.setPositionId(String.valueOf(mPosId));
        form.setPositionName(mPosName);
        form.setRegistrationFee(CommonUtils.getTextString(registerEtRegistrationFee));
        form.setAdepts(adepts);

        // On success the loading indicator closes and any open CertificationPromptActivity is
        // finished. A "doctorCert" refresh broadcast is sent, and then a new
        // CertificationPromptActivity opens with a result entity whose status is "1" under the
        // "cert" key.
        RxHttp.getInstance().getSyncServer()
                .register(form)
                .compose(RxSchedulers.observableIO2Main(MyInfoEditActivity.this))
                .subscribe(new ProgressObserver<EmptyEntity>(MyInfoEditActivity.this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        finishLoading();
                        // Finishing the existing prompt screen first means only the one opened
                        // below remains after the update.
                        ActivityUtils.finishActivity(CertificationPromptActivity.class);
                        CertResultEntity entity = new CertResultEntity();
                        entity.setStatus("1");

                        // The refresh broadcast goes out before navigation, so its receivers can
                        // reload the certification state.
                        CommonUtils.sendRefreshBroadCast(MyInfoEditActivity.this,"doctorCert",new FreshEntity());

                        Utils.gotoActivity(MyInfoEditActivity.this, CertificationPromptActivity.class,
                                true, "cert", entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Saves uploadType so that, if the activity is recreated while the picker is open, the
     * returned image still goes to the right slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uploadType", uploadType);
    }

    /**
     * Restores the slot saved in onSaveInstanceState before onActivityResult runs.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        uploadType = savedInstanceState.getString("uploadType");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the forResult(1) call in showSingleCamera. Other results and
        // cancelled picks are ignored and leave every image unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Because the picker runs in single-selection mode, only the first result is used. Its
            // compressed path is local, so judgeEmpty will upload it on the next submit.
            switch (uploadType) {
                case "yourself":
                    mYourSelfImagePath = selectList.get(0).getCompressPath();
                    Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvYourself);
                    break;
                case "certificate":
                    mCertificateImagePath = selectList.get(0).getCompressPath();
                    Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvCertificate);
                    break;
                case "front_id_card":
                    mFrontCardImagePath = selectList.get(0).getCompressPath();
                    Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvFrontIdCard);
                    break;
                case "back_id_card":
                    mBackCardImagePath = selectList.get(0).getCompressPath();
                    Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvBackIdCard);
                    break;
            }
        }
    }

    /**
     * Opens the picture selector for one image with camera, crop and compression enabled. It
     * passes an empty list so nothing is preselected, and the result comes back to
     * onActivityResult with request code 1.
     */
    private void showSingleCamera(Activity activity, List<LocalMedia> list) {
        // The 3:2 crop ratio and compression mean the path read back is getCompressPath, a
        // compressed copy in the picker's cache, which is cleared after a successful upload.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(3, 2)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(0)
                .synOrAsy(false)// 异步压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(1);
    }
}
