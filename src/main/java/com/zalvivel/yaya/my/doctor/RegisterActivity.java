/*
 * Drives a doctor certification form. The user types a name, picks a hospital, a position and a
 * department from server lists shown in bottom wheel dialogs, enters a registration fee and up to
 * three specialties with price ranges, attaches four photos through an image picker, and confirms
 * a phone number with an SMS code. Submission runs in a fixed chain: judgeEmpty validates every
 * field, uploadImages sends the four files in one multipart request, and its success handler calls
 * userRegister with the returned URLs. Picker dialogs and network callbacks write their results
 * into the m-prefixed fields, which userRegister reads to build the RegisterForm. uploadType
 * carries the chosen photo slot from the click that opens the picker to onActivityResult.
 */
package com.zalvivel.yaya.my.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 医生注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Bound to the same view id that initMember looks up again into nestedScrollView; the focus
     * and touch setup in setListener works through that second reference.
     */
    @BindView(R.id.nest_scroll_view)
    NestedScrollView nestScrollView;
    /**
     * Assigned by findViewById in initMember. setListener dereferences it, so it must already be
     * set when setListener runs.
     */
    private NestedScrollView nestedScrollView;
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
    @BindView(R.id.register_iv_yourself)
    ImageView registerIvYourself;
    @BindView(R.id.register_iv_certificate)
    ImageView registerIvCertificate;
    @BindView(R.id.register_iv_front_id_card)
    ImageView registerIvFrontIdCard;
    @BindView(R.id.register_iv_back_id_card)
    ImageView registerIvBackIdCard;
    @BindView(R.id.register_rb_female)
    RadioButton registerRbFemale;
    @BindView(R.id.register_rb_group)
    RadioGroup registerRbGroup;
    @BindView(R.id.register_rb_male)
    RadioButton registerRbMale;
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
    @BindView(R.id.register_tv_login)
    TextView registerTvLogin;
    @BindView(R.id.register_tv_position)
    TextView registerTvPosition;
    @BindView(R.id.register_tv_register)
    TextView registerTvRegister;
    @BindView(R.id.register_tv_upload_back_id_card)
    TextView registerTvUploadBackIdCard;
    @BindView(R.id.register_tv_upload_certificate)
    TextView registerTvUploadCertificate;
    @BindView(R.id.register_tv_upload_front_id_card)
    TextView registerTvUploadFrontIdCard;
    @BindView(R.id.register_tv_upload_yourself)
    TextView registerTvUploadYourself;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The three select fields are set only by the spinner listeners in setListener. The submitted
     * form reads the mHos, mPos and mOffice fields written by the wheel dialogs instead.
     */
    private HospitalEntity.ListBean selectHosBean;
    private OfficeEntity.ListBean selectOfficeBean;
    private DicEntity.DictionariesBean selectPosBean;
    /**
     * Names the photo slot the picker was opened for: yourself, certificate, front_id_card or
     * back_id_card. onViewClicked sets it and onActivityResult reads it, and it is kept across
     * recreation through the saved instance state.
     */
    private String uploadType;
    /**
     * Gender code sent as text in the form: 1 for male, 0 for female, 2 for the third radio
     * option. The radio group listener updates it.
     */
    private int mGender = 1; // 默认是男性
    /**
     * Each of the four image paths starts empty and is filled with the compressed file path
     * returned by the picker. judgeEmpty refuses to submit while any of them is still empty.
     */
    private String mYourSelfImagePath = "";
    private String mCertificateImagePath = "";
    private String mFrontCardImagePath = "";
    private String mBackCardImagePath = "";
    /**
     * Hospital id and name from the wheel dialog. getHospital first presets them to the first list
     * entry, and the dialog's OK button overwrites them with the wheel position.
     */
    private int mHosId;
    private String mHosName;
    /**
     * Position id and name, preset by getPositionList and overwritten by the OK button in
     * showPosDialog.
     */
    private int mPosId;
    private String mPosName;
    /**
     * Department id and name, preset by getOfficeList and overwritten by the OK button in
     * showOfficeDialog.
     */
    private int mOfficeId;
    private String mOfficeName;

    /**
     * Starts the countdown view's lifecycle right after the layout is set. onDestroy stops it with
     * the matching registerTvGetCode.onDestroy call.
     */
    @Override
    public void setLayout() {
        setTitle("医生认证");
        setContentView(R.layout.activity_register);
        registerTvGetCode.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerTvGetCode.onDestroy();
    }

    /**
     * Only uploadType is saved. If the activity is rebuilt while the picker is open, the returning
     * result can still be routed to the right photo slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uploadType", uploadType);
    }

    /**
     * Restores the slot tag before onActivityResult needs it for a result delivered after
     * recreation.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        uploadType = savedInstanceState.getString("uploadType");
    }


    @Override
    public void setListener() {
        // Each spinner listener ignores items that are plain Strings, so a text placeholder entry
        // in the adapter leaves the earlier selection in place. Any other item is cast to that
        // spinner's bean type and logged with its name and id.
        registerSpHospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getAdapter().getItem(i) instanceof String) {
                    return;
                }
                selectHosBean = (HospitalEntity.ListBean) adapterView.getAdapter().getItem(i);
                LogUtils.e(selectHosBean.getName() + " : " + selectHosBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same placeholder rule as the hospital spinner; a real item is stored as a dictionary
        // bean.
        registerSpPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getAdapter().getItem(i) instanceof String) {
                    return;
                }
                selectPosBean = (DicEntity.DictionariesBean) adapterView.getAdapter().getItem(i);
                LogUtils.e(selectPosBean.getName() + " : " + selectPosBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same placeholder rule; a real item is stored as an office bean.
        registerSpDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getAdapter().getItem(i) instanceof String) {
                    return;
                }
                selectOfficeBean = (OfficeEntity.ListBean) adapterView.getAdapter().getItem(i);
                LogUtils.e(selectOfficeBean.getName() + " : " + selectOfficeBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the code view sends the SMS request. The countdown starts only after the server
        // replies with success, so a failed request leaves the view clickable.
        registerTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegisterCode();
            }
        });

        // Maps the checked radio id to the gender code. An id not listed leaves mGender unchanged.
        registerRbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.register_rb_male:
                        mGender = 1;
                        break;
                    case R.id.register_rb_female:
                        mGender = 0;
                        break;
                    case R.id.register_rb_secret:
                        mGender = 2;
                        break;
                }
            }
        });

        // The scroll container takes focus before its children and requests focus on every touch.
        // This pulls focus away from an EditText when the user touches elsewhere on the page.
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        nestedScrollView.setFocusableInTouchMode(true);
        nestedScrollView.setFocusable(true);

        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void initMember() {
        // Fills the field that setListener depends on. The phone field is prefilled from the
        // stored user phone and stays editable.
        nestedScrollView = findViewById(R.id.nest_scroll_view);
        registerEtMobileNo.setText(CommonUtils.getUserPhone());
    }

    /**
     * Validates the phone number in two steps, first that it is not empty and then against a
     * simple mobile pattern, before asking the server for a code. On success it starts the
     * countdown and stores the captcha id that userRegister later submits through setCaptchaId.
     */
    private void getRegisterCode() {
        if (TextUtils.isEmpty(registerEtMobileNo.getText().toString().trim())) {
            toast("请输入手机号");
            return;
        }

        // 验证手机号码是否符合标准
        if (!RegexUtils.isMobileSimple(registerEtMobileNo.getText().toString().trim())) {
            toast("请输入正确的手机号码");
            return;
        }

        // The request carries the phone text together with two fixed integer arguments of
        // VerifyCodeForm. A failure reaches the user only as a toast of the server's error
        // message.
        RxHttp.getInstance()
                .getSyncServer()
                .getVerificationCode(new VerifyCodeForm(CommonUtils.getTextString(registerEtMobileNo), 2, 1))
                .compose(RxSchedulers.<Verification>observableIO2Main(this))
                .subscribe(new ProgressObserver<Verification>(this) {
                    @Override
                    public void onSuccess(Verification verification) {
                        registerTvGetCode.start();
                        LogUtils.e(verification.getCaptchaId() + "\n");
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
     * Fetches the hospital list each time the hospital row is tapped and opens the wheel dialog
     * with it. An empty or missing list opens nothing and shows no message.
     */
    private void getHospital() {
        RxHttp.getInstance()
                .getSyncServer()
                .getHospitalList()
                .compose(RxSchedulers.<HospitalEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<HospitalEntity>(this) {
                    @Override
                    public void onSuccess(final HospitalEntity entity) {
                        // nameList is built in the same order as entity.getList(), so one wheel
                        // index selects the same entry in both lists.
                        final List<String> nameList = new ArrayList<>();
                        if (!Utils.isListEmpty(entity.getList())) {
                            for (int i = 0; i < entity.getList().size(); i++) {
                                nameList.add(entity.getList().get(i).getName());
                            }

                            // Presets the choice to the first entry before the dialog opens. If
                            // the user cancels, these fields keep that entry but the hospital text
                            // is unchanged, and judgeEmpty checks the text. The id string must
                            // parse as an int, or Integer.parseInt throws inside this callback.
                            mHosName = nameList.get(0);
                            mHosId = Integer.parseInt(entity.getList().get(0).getId());
                            showHosDialog(nameList, entity.getList());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Shows a non-cyclic single wheel from the bottom at full width over a dimmed background. Only
     * OK commits the wheel's current index: with entries A (id "7") and B (id "12") and the wheel
     * on index 1, mHosId becomes 12, mHosName becomes B and the row shows B.
     */
    private void showHosDialog(final List<String> nameList, final List<HospitalEntity.ListBean> list) {
        if (Utils.isListEmpty(list) || Utils.isListEmpty(nameList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(final DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择单位");
                final WheelView hourWheel = (WheelView) holder.getView(R.id.wheel_view);
                hourWheel.setCyclic(false);
                hourWheel.setAdapter(new ArrayWheelAdapter<>(nameList));
                hourWheel.setTextColorCenter(Color.parseColor("#4b5764"));
                // Scrolling the wheel commits nothing; the current item is read only when OK is
                // pressed.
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
                        // The same wheel index gives the id and name from list and the shown text
                        // from nameList, which relies on both lists having the same order.
                        dismiss();
                        mHosId = Integer.parseInt(list.get(hourWheel.getCurrentItem()).getId());
                        mHosName = list.get(hourWheel.getCurrentItem()).getName();
                        registerTvHospital.setText(nameList.get(hourWheel.getCurrentItem()));
                    }
                });
            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * Loads position options from the dictionary endpoint with a fixed type argument and shows
     * them in the same kind of wheel dialog. The first entry is preset as the choice, and its
     * string id is parsed to int.
     */
    private void getPositionList() {
        RxHttp.getInstance()
                .getSyncServer()
                .getDictionary("3")
                .compose(RxSchedulers.<DicEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<DicEntity>(this) {
                    @Override
                    public void onSuccess(final DicEntity entity) {
                        final List<String> nameList = new ArrayList<>();
                        if (!Utils.isListEmpty(entity.getDictionaries())) {
                            for (int i = 0; i < entity.getDictionaries().size(); i++) {
                                nameList.add(entity.getDictionaries().get(i).getName());
                            }

                            // Preset applied before the dialog opens; cancelling keeps it while
                            // the position text stays as it was.
                            mPosName = nameList.get(0);
                            mPosId = Integer.parseInt(entity.getDictionaries().get(0).getId());
                            showPosDialog(nameList, entity.getDictionaries());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Same wheel dialog as showHosDialog, but OK commits to mPosId, mPosName and the position row.
     * A non-numeric id makes parseInt throw on OK.
     */
    private void showPosDialog(final List<String> nameList, final List<DicEntity.DictionariesBean> list) {
        if (Utils.isListEmpty(list) || Utils.isListEmpty(nameList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(final DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择职位");
                final WheelView hourWheel = (WheelView) holder.getView(R.id.wheel_view);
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
                        mPosId = Integer.parseInt(list.get(hourWheel.getCurrentItem()).getId());
                        mPosName = list.get(hourWheel.getCurrentItem()).getName();
                        registerTvPosition.setText(nameList.get(hourWheel.getCurrentItem()));
                    }
                });

            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * Requests the department list with the user token and a ListForm built from two fixed
     * numbers, then reads the records from the page wrapper. Here the ids are already ints, so
     * nothing is parsed.
     */
    private void getOfficeList() {
        RxHttp.getInstance()
                .getSyncServer()
                .getDepartment(CommonUtils.getToken(), new ListForm(1, 10000))
                .compose(RxSchedulers.<DepartmentListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<DepartmentListEntity>(this) {
                    @Override
                    public void onSuccess(final DepartmentListEntity entity) {
                        // getPage() is dereferenced before the empty check, so the response must
                        // contain a page object for this line to succeed.
                        final List<DepartmentListEntity.PageBean.RecordsBean> list = entity.getPage().getRecords();
                        final List<String> nameList = new ArrayList<>();
                        if (!Utils.isListEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                nameList.add(list.get(i).getName());
                            }

                            // Presets the first record as the department choice before the dialog
                            // opens.
                            mOfficeName = nameList.get(0);
                            mOfficeId = list.get(0).getId();
                            showOfficeDialog(nameList, list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On OK, commits the wheel's index to mOfficeId, mOfficeName and the department row; cancel
     * only closes the dialog.
     */
    private void showOfficeDialog(final List<String> nameList, final List<DepartmentListEntity.PageBean.RecordsBean> list) {
        if (Utils.isListEmpty(list) || Utils.isListEmpty(nameList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(final DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择科室");
                final WheelView hourWheel = (WheelView) holder.getView(R.id.wheel_view);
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
                        mOfficeId = list.get(hourWheel.getCurrentItem()).getId();
                        mOfficeName = list.get(hourWheel.getCurrentItem()).getName();
                        registerTvDepartment.setText(nameList.get(hourWheel.getCurrentItem()));
                    }
                });

            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * 显示单拍照
     *
     * @param act      当前页面
     * @param selected 选中的图片
     */
    private void showSingleCamera(Activity act, List<LocalMedia> selected) {
        // Opens the gallery with a camera entry, crops freely from an initial 3:2 frame, and
        // compresses the result. The result returns under request code 1, which onActivityResult
        // matches, and only the first selected item is used. Callers pass an empty list, so
        // nothing is preselected.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(3, 2)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selected)
                .previewEggs(true)
                .minimumCompressSize(0)
                .synOrAsy(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(1);
    }

    /**
     * Routes taps. Register runs validation and then submission. The three picker rows load their
     * lists only when Utils.isFastClick returns true. Login closes this screen. Each upload row
     * records its slot in uploadType before opening the picker, so the result can be matched to
     * it.
     */
    @OnClick({R.id.register_tv_register, R.id.register_tv_hospital, R.id.register_tv_position, R.id.register_tv_department,
            R.id.register_ll_upload_yourself, R.id.register_ll_upload_certificate, R.id.register_ll_upload_front_id_card,
            R.id.register_ll_upload_back_id_card, R.id.register_tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_register:
                judgeEmpty();
                break;
            case R.id.register_tv_hospital:
                if (Utils.isFastClick()) {
                    getHospital();
                }
                break;
            case R.id.register_tv_position:
                if (Utils.isFastClick()) {
                    getPositionList();
                }
                break;
            case R.id.register_tv_department:
                if (Utils.isFastClick()) {
                    getOfficeList();
                }
                break;
            case R.id.register_tv_login:
                finish();
                break;
            case R.id.register_ll_upload_yourself:
                uploadType = "yourself";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            case R.id.register_ll_upload_certificate:
                uploadType = "certificate";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            case R.id.register_ll_upload_front_id_card:
                uploadType = "front_id_card";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
            case R.id.register_ll_upload_back_id_card:
                uploadType = "back_id_card";
                showSingleCamera(this, new ArrayList<LocalMedia>());
                break;
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure with a toast, so the user
     * sees one message at a time. Only when everything passes does it show the loading state and
     * start the upload; this is the only path to upload and registration.
     */
    private void judgeEmpty() {
        if (CommonUtils.isTextEmpty(registerEtName)) {
            toast("请输入姓名");
            return;
        }

        if (CommonUtils.isTextEmpty(registerTvHospital)) {
            toast("请选择单位");
            return;
        }

        if (CommonUtils.isTextEmpty(registerTvPosition)) {
            toast("请选择职位");
            return;
        }

        if (CommonUtils.isTextEmpty(registerTvDepartment)) {
            toast("请选择科室");
            return;
        }

        if (CommonUtils.isTextEmpty(registerEtRegistrationFee)) {
            toast("请输入预约费金额");
            return;
        }

        // For each of the three specialty rows, name and description must be both filled or both
        // empty, and at least one row must be complete. For example, with row one empty, row two
        // filled and row three holding only a name, the check fails at the row three test in the
        // else branch below.
        if (CommonUtils.isTextEmpty(registerEtGoodAtOne) && CommonUtils.isTextEmpty(registerEtGoodAtOneDesc)) {
            if (CommonUtils.isTextEmpty(registerEtGoodAtTwo) && CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc)) {
                if (CommonUtils.isTextEmpty(registerTvGoodAtThree) && CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc)) {
                    toast("请完善擅长内容");
                    return;
                } else {
                    if (CommonUtils.isTextEmpty(registerTvGoodAtThree) || CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc)) {
                        toast("请完善擅长内容");
                        return;
                    }
                }
            } else {
                if (CommonUtils.isTextEmpty(registerEtGoodAtTwo) || CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc)) {
                    toast("请完善擅长内容");
                    return;
                } else if (!CommonUtils.isTextEmpty(registerTvGoodAtThree) && CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc)
                        || (CommonUtils.isTextEmpty(registerTvGoodAtThree) && !CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc))) {
                    toast("请完善擅长内容");
                    return;
                }
            }
        } else {
            if (CommonUtils.isTextEmpty(registerEtGoodAtOne) || CommonUtils.isTextEmpty(registerEtGoodAtOneDesc)) {
                toast("请完善擅长内容");
                return;
            } else if (!CommonUtils.isTextEmpty(registerEtGoodAtTwo) && CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc)
                    || (CommonUtils.isTextEmpty(registerEtGoodAtTwo) && !CommonUtils.isTextEmpty(registerEtGoodAtTwoDesc))) {
                toast("请完善擅长内容");
                return;
            } else if (!CommonUtils.isTextEmpty(registerTvGoodAtThree) && CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc)
                    || (CommonUtils.isTextEmpty(registerTvGoodAtThree) && !CommonUtils.isTextEmpty(registerTvGoodAtThreeDesc))) {
                toast("请完善擅长内容");
                return;
            }
        }

        // Any row with a filled specialty name needs both a minimum and a maximum treatment fee. A
        // row with an empty name needs no fee.
        if (!CommonUtils.isTextEmpty(registerEtGoodAtOne) && (CommonUtils.isTextEmpty(registerEtGoodAtOneMin) || CommonUtils.isTextEmpty(registerEtGoodAtOneMax))) {
            toast("请输入治疗费");
            return;
        }
        if (!CommonUtils.isTextEmpty(registerEtGoodAtTwo) && (CommonUtils.isTextEmpty(registerEtGoodAtTwoMin) || CommonUtils.isTextEmpty(registerEtGoodAtTwoMax))) {
            toast("请输入治疗费");
            return;
        }
        if (!CommonUtils.isTextEmpty(registerTvGoodAtThree) && (CommonUtils.isTextEmpty(registerEtGoodAtThreeMin) || CommonUtils.isTextEmpty(registerEtGoodAtThreeMax))) {
            toast("请输入治疗费");
            return;
        }

        // The four photos are checked in the same order as the upload rows. These paths are set
        // only by onActivityResult.
        if (TextUtils.isEmpty(mYourSelfImagePath)) {
            toast("请上传本人照片");
            return;
        }

        if (TextUtils.isEmpty(mCertificateImagePath)) {
            toast("请上传医生资格证");
            return;
        }

        if (TextUtils.isEmpty(mFrontCardImagePath)) {
            toast("请上传医师执业证书");
            return;
        }

        if (TextUtils.isEmpty(mBackCardImagePath)) {
            toast("请上传工牌");
            return;
        }

        if (CommonUtils.isTextEmpty(registerEtMobileNo)) {
            toast("请输入手机号");
            return;
        }

        // 验证手机号码是否符合标准
        if (!RegexUtils.isMobileSimple(registerEtMobileNo.getText().toString().trim())) {
            toast("请输入正确的手机号码");
            return;
        }

        // The SMS code is only checked for presence here. userRegister sends it to the server
        // together with mCodeId.
        if (CommonUtils.isTextEmpty(registerTvCode)) {
            toast("请输入短信验证码");
            return;
        }

        // userRegister relies on this order (own photo, certificate, front, back) and reads the
        // returned URLs by index 0 to 3. The loading state shown here is closed by finishLoading
        // in the upload failure handler or in either registration callback.
        List<String> pathList = new ArrayList<>();
        pathList.add(mYourSelfImagePath);
        pathList.add(mCertificateImagePath);
        pathList.add(mFrontCardImagePath);
        pathList.add(mBackCardImagePath);
        showLoading();
        uploadImages(pathList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    switch (uploadType) {
                        case "yourself":
                            mYourSelfImagePath = selectList.get(0).getCompressPath();
                            LogUtils.e("mYourSelfImagePath: " + mYourSelfImagePath);
                            Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvYourself);
                            break;
                        case "certificate":
                            mCertificateImagePath = selectList.get(0).getCompressPath();
                            LogUtils.e("mCertificateImagePath: " + mCertificateImagePath);
                            Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvCertificate);
                            break;
                        case "front_id_card":
                            mFrontCardImagePath = selectList.get(0).getCompressPath();
                            LogUtils.e("mFrontCardImagePath: " + mFrontCardImagePath);
                            Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvFrontIdCard);
                            break;
                        case "back_id_card":
                            mBackCardImagePath = selectList.get(0).getCompressPath();
                            LogUtils.e("mBackCardImagePath: " + mBackCardImagePath);
                            Utils.showImg(this, selectList.get(0).getCompressPath(), registerIvBackIdCard);
                            break;

                    }
                }
                break;
        }
    }

    /**
     * Builds one multipart map in insertion order, with one image part per path, and uploads all
     * files in a single request. An empty list sends nothing.
     */
    private void uploadImages(List<String> imagePathList) {
        if (!Utils.isListEmpty(imagePathList)) {
            Map<String, RequestBody> params = new LinkedHashMap<>();
            for (String imagePath: imagePathList) {
                LogUtils.e(imagePath);
                File file = new File(imagePath);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                // The key closes the part name's quote and appends a filename attribute. Used as a
                // multipart part name, it yields a part named file that carries the image's own
                // file name.
                params.put("file\";filename=\"" + file.getName(), body);
            }
            RxHttp.getInstance()
                    .getSyncServer()
                    .uploadFile(params)
                    .compose(RxSchedulers.<FileEntity>observableIO2Main(this))
                    .subscribe(new ProgressObserver<FileEntity>(this) {
                        @Override
                        public void onSuccess(final FileEntity entity) {
                            LogUtils.e(entity.getUrls());
                            // The picker's cache directory is cleared only after the upload
                            // succeeds. Registration then starts while the loading state is still
                            // shown.
                            PictureFileUtils.deleteCacheDirFile(RegisterActivity.this);
                            userRegister(entity.getUrls());

                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // Ends the loading state begun in judgeEmpty, so the form can be
                            // submitted again.
                            finishLoading();
                            toast(errorMsg);
                        }
                    });
        }
    }

    /**
     * Captcha id and code received by getRegisterCode; only mCodeId is copied into the
     * registration form.
     */
    private String mCodeId = "";
    private String mCode = "";
    /**
     * Builds the RegisterForm from the text fields, the wheel choices and the uploaded URLs, then
     * posts it. urls must hold at least four entries in upload order: for u0 to u3, the photo is
     * u0, the licence u1 and the identity card "u2,u3".
     */
    private void userRegister(List<String> urls) {
        List<RegisterForm.AdeptsBean> adepts = new ArrayList<>();

        RegisterForm.AdeptsBean adeptsBeanOne = new RegisterForm.AdeptsBean();
        RegisterForm.AdeptsBean adeptsBeanTwo = new RegisterForm.AdeptsBean();
        RegisterForm.AdeptsBean adeptsBeanThree = new RegisterForm.AdeptsBean();

        adeptsBeanOne.setName(CommonUtils.getTextString(registerEtGoodAtOne));
        adeptsBeanOne.setDescribe(CommonUtils.getTextString(registerEtGoodAtOneDesc));
        RegisterForm.TreatmentPrice priceOne = new RegisterForm.TreatmentPrice();
        priceOne.setPriceMin(CommonUtils.getTextString(registerEtGoodAtOneMin));
        priceOne.setPriceMax(CommonUtils.getTextString(registerEtGoodAtOneMax));
        adeptsBeanOne.setTreatmentPrice(priceOne);

        adeptsBeanTwo.setName(CommonUtils.getTextString(registerEtGoodAtTwo));
        adeptsBeanTwo.setDescribe(CommonUtils.getTextString(registerEtGoodAtTwoDesc));
        RegisterForm.TreatmentPrice priceTwo = new RegisterForm.TreatmentPrice();
        priceTwo.setPriceMin(CommonUtils.getTextString(registerEtGoodAtTwoMin));
        priceTwo.setPriceMax(CommonUtils.getTextString(registerEtGoodAtTwoMax));
        adeptsBeanTwo.setTreatmentPrice(priceTwo);

        adeptsBeanThree.setName(CommonUtils.getTextString(registerTvGoodAtThree));
        adeptsBeanThree.setDescribe(CommonUtils.getTextString(registerTvGoodAtThreeDesc));
        RegisterForm.TreatmentPrice priceThree = new RegisterForm.TreatmentPrice();
        priceThree.setPriceMin(CommonUtils.getTextString(registerEtGoodAtThreeMin));
        priceThree.setPriceMax(CommonUtils.getTextString(registerEtGoodAtThreeMax));
        adeptsBeanThree.setTreatmentPrice(priceThree);

        // All three specialty beans are always added, including rows the user left empty, which
        // carry whatever getTextString returns for those fields.
        adepts.add(adeptsBeanOne);
        adepts.add(adeptsBeanTwo);
        adepts.add(adeptsBeanThree);

        RegisterForm registerForm = new RegisterForm();
        registerForm.setAccount(CommonUtils.getTextString(registerEtMobileNo));
        registerForm.setCaptchaCode(CommonUtils.getTextString(registerTvCode));
        registerForm.setCaptchaId(mCodeId);
        // Ids and the gender code are sent as strings, so for example String.valueOf(12) gives
        // "12".
        registerForm.setGender(String.valueOf(mGender));
        registerForm.setHosId(String.valueOf(mHosId));
        registerForm.setHosName(mHosName);
        registerForm.setIdentityCard(urls.get(2) + "," + urls.get(3));
        registerForm.setName(CommonUtils.getTextString(registerEtName));
        registerForm.setOffId(String.valueOf(mOfficeId));
        registerForm.setOffName(mOfficeName);
        registerForm.setPhoto(urls.get(0));
        registerForm.setPhysicianLicence(urls.get(1));
        registerForm.setPositionId(String.valueOf(mPosId));
        registerForm.setPositionName(mPosName);
        registerForm.setRegistrationFee(CommonUtils.getTextString(registerEtRegistrationFee));
        registerForm.setAdepts(adepts);

        RxHttp.getInstance()
                .getSyncServer()
                .register(registerForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // On success, the local account status is set to "1" in the account
                        // preferences and a doctorCert refresh broadcast is sent. The prompt
                        // screen then opens with a CertResultEntity whose status is also "1",
                        // under the extra key cert.
                        finishLoading();
                        CertResultEntity entity = new CertResultEntity();
                        entity.setStatus("1");
                        SPUtils.getInstance("account").put("status", "1");
                        CommonUtils.sendRefreshBroadCast(RegisterActivity.this, "doctorCert", new FreshEntity());
                        Utils.gotoActivity(RegisterActivity.this, CertificationPromptActivity.class,
                                true, "cert", entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Ends the loading state and shows the server message; the form keeps its
                        // values for another attempt.
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

}
