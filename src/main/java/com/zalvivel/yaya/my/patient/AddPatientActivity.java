/*
 * Lets the user create, view or edit a patient record and send it to the server. initMember picks
 * the mode from whichever intent extra is present ("add", "view" or "edit"). For view and edit it
 * copies the passed PatientInfoEntity into the selection fields (region beans, the sleep, diet and
 * marital ids, and gender) and then fills the form. Region, marital status, diet and sleep are
 * chosen in dialogs that store an id in a field and the matching name in a label, so each label
 * and its id must change together. Saving checks the visible fields in order, builds an
 * UpdatePatientForm from the text fields and the stored ids, and on success returns RESULT_OK and
 * finishes.
 */
package com.zalvivel.yaya.my.patient;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.zalvivel.yaya.entity.DicEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.MaritalHis;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.form.UpdatePatientForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.IdentityUtils;
import com.zalvivel.yaya.util.Utils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建或修改用户
 */
public class AddPatientActivity extends BaseActivity {

    /**
     * The views below are bound by ButterKnife from activity_update_patient. The sex TextView
     * takes the radio group's place in view mode, and the address field is a TextView filled only
     * by the region picker.
     */
    @BindView(R.id.update_patient_tv_usr_name)
    TextView updatePatientTvUsrName;
    @BindView(R.id.update_patient_et_usr_name)
    EditText updatePatientEtUsrName;
    @BindView(R.id.update_patient_tv_usr_age)
    TextView updatePatientTvUsrAge;
    @BindView(R.id.update_patient_et_usr_age)
    EditText updatePatientEtUsrAge;
    @BindView(R.id.update_patient_tv_sex)
    TextView updatePatientTvSex;
    @BindView(R.id.sex_rb_male)
    RadioButton sexRbMale;
    @BindView(R.id.sex_rb_female)
    RadioButton sexRbFemale;
    @BindView(R.id.update_patient_sex_radio_group)
    RadioGroup updatePatientSexRadioGroup;
    @BindView(R.id.update_patient_tv_usr_identity)
    TextView updatePatientTvUsrIdentity;
    @BindView(R.id.update_patient_et_usr_identity)
    EditText updatePatientEtUsrIdentity;
    @BindView(R.id.update_patient_tv_usr_phone)
    TextView updatePatientTvUsrPhone;
    @BindView(R.id.update_patient_et_usr_phone)
    EditText updatePatientEtUsrPhone;
    @BindView(R.id.update_patient_tv_select_marital_status)
    TextView updatePatientTvSelectMaritalStatus;
    @BindView(R.id.update_patient_et_body_height)
    EditText updatePatientEtBodyHeight;
    @BindView(R.id.update_patient_et_body_weight)
    EditText updatePatientEtBodyWeight;
    @BindView(R.id.update_patient_tv_select_diet)
    TextView updatePatientTvSelectDiet;
    @BindView(R.id.update_patient_tv_select_sleep)
    TextView updatePatientTvSelectSleep;
    @BindView(R.id.update_patient_tv_usr_address)
    TextView updatePatientTvUsrAddress;
    @BindView(R.id.update_patient_et_usr_address)
    TextView updatePatientEtUsrAddress;
    @BindView(R.id.update_patient_tv_usr_address_details)
    TextView updatePatientTvUsrAddressDetails;
    @BindView(R.id.update_patient_et_usr_address_details)
    EditText updatePatientEtUsrAddressDetails;
    @BindView(R.id.update_patient_tv_save)
    TextView updatePatientTvSave;
    @BindView(R.id.update_patient_switch_button)
    ImageView updatePatientSwitchButton;
    @BindView(R.id.update_patient_tv_default)
    TextView updatePatientTvDefault;
    @BindView(R.id.update_patient_tv_kg)
    TextView updatePatientTvKg;
    @BindView(R.id.update_patient_tv_cm)
    TextView updatePatientTvCm;
    /**
     * True only in edit mode, where verifyInfo copies the existing record id into the form.
     */
    private boolean mIsEdit;
    /**
     * Record passed in through the "view" or "edit" extra. It stays null in add mode, so it is
     * read only in those two branches and when mIsEdit is true.
     */
    PatientInfoEntity patientInfoEntity;
    /**
     * True means this patient is the default, which the entity and the form encode as isDefault 0,
     * and 1 otherwise. For example, entity isDefault 0 gives true here, and saving without
     * touching the switch sends 0 again.
     */
    private boolean mIsDefault;
    /**
     * These ids come from the picker dialogs or are copied from the entity in setUpdateInfo. In
     * add mode they stay 0 until a dialog's OK is pressed, and verifyInfo reaches the form only
     * once the matching labels are non-empty, which only OK or setInfo fills.
     */
    private int mMaritalId;
    private int mSleepId;
    private int mDietId;
    /**
     * 1 for male and 0 for female, the same codes used by the radio group listener and by setInfo.
     * It starts at 1 for a new record.
     */
    private int mGender = 1;
    /**
     * Region chosen in the city picker or rebuilt from the entity. In add mode these stay null
     * until the picker's onSelected runs, and getCity falls back to default names while they are
     * null.
     */
    private ProvinceBean mProvince;
    private CityBean mCity;
    private DistrictBean mDistrict;
    /**
     * Dictionary entries fetched from the server, each with a list of display names. Each names
     * list is rebuilt in the same order as its entries list, so one wheel index addresses both.
     */
    private List<DicEntity.DictionariesBean> mSleepList;
    private List<String> mSleeps = new ArrayList<>();
    private List<DicEntity.DictionariesBean> mDietsList;
    private List<String> mDiets = new ArrayList<>();
    /**
     * Marital names, built once by createData in the same order as maritalHisList.
     */
    private List<String> mMaritals = new ArrayList<>();
    private List<MaritalHis> maritalHisList;
    /**
     * One picker instance, initialised with this activity in initCityPicker and given a new config
     * on every getCity call.
     */
    private CityPickerView mPicker = new CityPickerView();

    /**
     * Wheel positions kept from the last scroll until OK is pressed. Each one indexes both the
     * names list and the entries list for its picker.
     */
    int selectedSleepPosition;
    int selectedDietsPosition;
    int selectedMaritalPosition;

    @Override
    public void setLayout() {
        // Sets the add title first; initMember replaces it in view and edit modes.
        setTitle("新增用户");
        setContentView(R.layout.activity_update_patient);
    }

    @Override
    public void initMember() {
        // createData must run before any marital dialog opens, because showMaritalDialog returns
        // early when mMaritals is empty.
        createData();
        initCityPicker();
        // Only the first matching extra is used. With none of the three present, the screen keeps
        // the add title and mIsEdit stays false, just as in add mode.
        if (getIntent().hasExtra("add")) {
            setTitle("新增用户");
            mIsEdit = false;
        } else if (getIntent().hasExtra("view")) {
            setTitle("查看用户");
            // The entity must have been put into the intent as a Serializable; a null here fails
            // on the next line.
            patientInfoEntity = (PatientInfoEntity) getIntent().getSerializableExtra("view");
            int isDefault = patientInfoEntity.getIsDefault();
            // setUpdateInfo runs before setInfo so the stored ids and region beans match what the
            // form shows. Without it, saving an unchanged edit would send 0 ids and null region
            // beans.
            setUpdateInfo();
            mIsDefault = isDefault == 0;
            mIsEdit = false;
            //查看
            setInfo(false);
        } else if (getIntent().hasExtra("edit")) {
            setTitle("编辑用户");
            patientInfoEntity = (PatientInfoEntity) getIntent().getSerializableExtra("edit");
            int isDefault = patientInfoEntity.getIsDefault();
            setUpdateInfo();
            mIsDefault = isDefault == 0;
            mIsEdit = true;
            //编辑
            setInfo(true);
        }
    }

    /**
     * 更新信息
     */
    private void setUpdateInfo() {

        // The region beans are rebuilt from the entity's ids and names. getCity can then preselect
        // them, and verifyInfo can send them unchanged if the picker is never opened.
        mProvince = new ProvinceBean();
        mProvince.setId(patientInfoEntity.getProvince());
        mProvince.setName(patientInfoEntity.getProvinceName());
        mCity = new CityBean();
        mCity.setId(patientInfoEntity.getCity());
        mCity.setName(patientInfoEntity.getCityName());
        mDistrict = new DistrictBean();
        // The district is stored in the entity's preserve fields.
        mDistrict.setId(patientInfoEntity.getPreserve());
        mDistrict.setName(patientInfoEntity.getPreserveName());
        // Copying the ids here keeps them paired with the names that setInfo puts into the diet,
        // sleep and marital labels.
        mSleepId = patientInfoEntity.getSleep();
        mDietId = patientInfoEntity.getDiet();
        mMaritalId = patientInfoEntity.getMaritalStatus();
        mGender = patientInfoEntity.getGender();
    }

    /**
     * 编辑或查看信息
     *
     * @param canEdit
     */
    private void setInfo(boolean canEdit) {
        // Fills every field from the entity. The sex and marital labels come from the codes:
        // gender 1 shows "男" and any other value "女", while marital status 1 shows "已婚" and any
        // other value "未婚".
        updatePatientEtUsrName.setText(patientInfoEntity.getName());
        updatePatientEtUsrAge.setText(String.valueOf(patientInfoEntity.getAge()));
        if (patientInfoEntity.getGender() == 1) {
            sexRbMale.setChecked(true);
            updatePatientTvSex.setText("男");
        } else {
            sexRbFemale.setChecked(true);
            updatePatientTvSex.setText("女");
        }
        updatePatientEtUsrIdentity.setText(patientInfoEntity.getIdCard());
        updatePatientEtUsrPhone.setText(patientInfoEntity.getPhone());
        updatePatientTvSelectMaritalStatus.setText(patientInfoEntity.getMaritalStatus() == 1 ? "已婚" : "未婚");
        updatePatientEtBodyHeight.setText(String.valueOf(patientInfoEntity.getStature()));
        updatePatientEtBodyWeight.setText(patientInfoEntity.getWeight());
        updatePatientTvSelectDiet.setText(patientInfoEntity.getDietName());
        updatePatientTvSelectSleep.setText(patientInfoEntity.getSleepName());
        // The region label joins the three names with no separator. For example, "北京市" + "北京市" +
        // "东城区" gives "北京市北京市东城区", the same format that the picker's onSelected writes.
        updatePatientEtUsrAddress.setText(String.format("%s%s%s", patientInfoEntity.getProvinceName(), patientInfoEntity.getCityName(), patientInfoEntity.getPreserveName()));
        updatePatientEtUsrAddressDetails.setText(patientInfoEntity.getAddress());
        //是否默认
        if (!mIsDefault) {
            updatePatientSwitchButton.setImageResource(R.drawable.off);
        } else {
            updatePatientSwitchButton.setImageResource(R.drawable.on);
        }

        //初始状态是查看
        if (!canEdit) {
            updatePatientEtUsrName.setEnabled(false);
            updatePatientEtUsrAge.setEnabled(false);
            updatePatientTvSex.setVisibility(View.VISIBLE);
            updatePatientSexRadioGroup.setVisibility(View.GONE);
            updatePatientEtUsrIdentity.setEnabled(false);
            updatePatientEtUsrPhone.setEnabled(false);
            updatePatientTvSelectMaritalStatus.setEnabled(false);
            updatePatientEtBodyHeight.setEnabled(false);
            updatePatientEtBodyWeight.setEnabled(false);
            updatePatientTvSelectDiet.setEnabled(false);
            updatePatientTvSelectSleep.setEnabled(false);
            updatePatientEtUsrAddress.setEnabled(false);
            updatePatientEtUsrAddressDetails.setEnabled(false);
            updatePatientSwitchButton.setVisibility(View.GONE);
            updatePatientTvSave.setVisibility(View.GONE);
            if (mIsDefault) {
                updatePatientTvDefault.setText("已设置为默认");
            } else {
                updatePatientTvDefault.setText("未设置为默认");
            }
        }
    }

    /**
     * 初始化城市选择框
     */
    private void initCityPicker() {
        // Must run before getCity calls showCityPicker.
        mPicker.init(this);
    }

    /**
     * 生成婚否选项
     */
    private void createData() {
        // Flags are strings that OK parses to int. Index 0 is "0" (未婚) and index 1 is "1" (已婚),
        // which matches the marital code check in setInfo.
        maritalHisList = new ArrayList<>();
        MaritalHis maritalHis;
        maritalHis = new MaritalHis();
        maritalHis.setFlag("0");
        maritalHis.setText("未婚");
        MaritalHis maritalHis1 = new MaritalHis();
        maritalHis1.setFlag("1");
        maritalHis1.setText("已婚");
        maritalHisList.add(maritalHis);
        maritalHisList.add(maritalHis1);

        // Copies the texts in list order, so wheel index i in mMaritals refers to item i of
        // maritalHisList.
        for (MaritalHis maritalHis2 : maritalHisList) {
            mMaritals.add(maritalHis2.getText());
        }
    }

    @Override
    public void setListener() {
        // Maps the checked button's text to the gender code. Any other text leaves mGender
        // unchanged.
        updatePatientSexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                String result = radioButton.getText().toString();
                switch (result) {
                    case "男":
                        mGender = 1;
                        break;
                    case "女":
                        mGender = 0;
                        break;
                }
            }
        });
    }

    @Override
    public void setHandler() {

    }


    @OnClick({R.id.update_patient_et_usr_address, R.id.update_patient_switch_button, R.id.update_patient_tv_save,
            R.id.update_patient_tv_select_marital_status, R.id.update_patient_tv_select_diet, R.id.update_patient_tv_select_sleep})
    public void onViewClicked(View view) {
        // One handler serves every clickable view. The marital, diet and sleep pickers open only
        // when Utils.isFastClick() returns true, while the address, the default switch and save
        // react to every click.
        switch (view.getId()) {
            case R.id.update_patient_et_usr_address:
                getCity();
                break;
            case R.id.update_patient_switch_button:
                // Flips the default flag and swaps the image. The new value reaches the server
                // only when a save succeeds.
                if (mIsDefault) {
                    mIsDefault = false;
                    updatePatientSwitchButton.setImageResource(R.drawable.off);
                } else {
                    mIsDefault = true;
                    updatePatientSwitchButton.setImageResource(R.drawable.on);
                }
                break;
            case R.id.update_patient_tv_save:
                verifyInfo();
                break;
            case R.id.update_patient_tv_select_marital_status:
                if (Utils.isFastClick()) {
                    showMaritalDialog();
                }
                break;
            case R.id.update_patient_tv_select_diet:
                if (Utils.isFastClick()) {
                    getDietDictionary();
                }
                break;
            case R.id.update_patient_tv_select_sleep:
                if (Utils.isFastClick()) {
                    getSleepDictionary();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认信息
     */
    private void verifyInfo() {
        // The checks run top to bottom and stop at the first failure with a toast, so each tap
        // shows at most one message. Every field is read through CommonUtils.getTextString.
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtUsrName))) {
            toast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtUsrAge))) {
            toast("请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtUsrIdentity))) {
            toast("请输入身份证号");
            return;
        }
        // After the empty check, IdentityUtils.check validates the ID number, and the phone is
        // later checked with RegexUtils.isMobileSimple.
        if (!IdentityUtils.check(CommonUtils.getTextString(updatePatientEtUsrIdentity))) {
            toast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtUsrPhone))) {
            toast("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple((CommonUtils.getTextString(updatePatientEtUsrPhone)))) {
            toast("请输入正确的手机号码");
            return;
        }
        // Picker fields are validated by their label text. Each label is filled only together with
        // its id or region beans, so a non-empty label means the matching value is set.
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientTvSelectMaritalStatus))) {
            toast("请选择婚否");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtBodyHeight))) {
            toast("请输入身高");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtBodyWeight))) {
            toast("请输入体重");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientTvSelectDiet))) {
            toast("请选择饮食");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientTvSelectSleep))) {
            toast("请选择睡眠");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtUsrAddress))) {
            toast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(updatePatientEtUsrAddressDetails))) {
            toast("请输入详细地址");
            return;
        }
        // Age and height are parsed with Integer.parseInt below, while weight is sent as the raw
        // string.
        UpdatePatientForm form = new UpdatePatientForm();
        form.setAccountId(CommonUtils.getUserAccountId());
        form.setAddress(CommonUtils.getTextString(updatePatientEtUsrAddressDetails));
        form.setAge(Integer.parseInt(CommonUtils.getTextString(updatePatientEtUsrAge)));
        form.setCity(mCity.getId());
        form.setCityName(mCity.getName());
        form.setDiet(mDietId);
        form.setGender(mGender);
        form.setIdCard(CommonUtils.getTextString(updatePatientEtUsrIdentity));
        // The reverse of the mapping in initMember: default true is sent as 0 and false as 1.
        form.setIsDefault(mIsDefault ? 0 : 1);
        form.setMaritalStatus(mMaritalId);
        form.setName(CommonUtils.getTextString(updatePatientEtUsrName));
        form.setPhone(CommonUtils.getTextString(updatePatientEtUsrPhone));
        form.setPreserve(mDistrict.getId());
        form.setPreserveName(mDistrict.getName());
        form.setProvince(mProvince.getId());
        form.setProvinceName(mProvince.getName());
        form.setSleep(mSleepId);
        form.setStature(Integer.parseInt(CommonUtils.getTextString(updatePatientEtBodyHeight)));
        form.setWeight(CommonUtils.getTextString(updatePatientEtBodyWeight));
        // Without the id the form describes a new patient. View mode never gets here because its
        // save button is hidden.
        if (mIsEdit) {
            form.setId(patientInfoEntity.getId());
        }
        createAndUpdatePatient(form);
    }

    /**
     * 新增或编辑用户
     *
     * @param form
     */
    private void createAndUpdatePatient(UpdatePatientForm form) {
        // Create and update use the same endpoint. The token comes from CommonUtils, and the call
        // goes through RxSchedulers.observableIO2Main with a ProgressObserver bound to this
        // activity.
        RxHttp.getInstance().getSyncServer()
                .saveOrUpdatePatient(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // On success the activity reports RESULT_OK to the screen that started it
                        // and closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the screen stays open with the server's message, so the user
                        // can retry with the same input.
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 自定义地址选择框
     */
    private void getCity() {
        // Preselects the current region, or fixed default names when nothing has been chosen yet.
        // It shows three non-cyclic wheels for province, city and district, with seven visible
        // items each.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("请选择地区")
                .titleTextSize(18)
                .titleTextColor("#6b6b6b")
                .confirTextColor("#464646")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#464646")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province(mProvince == null ? "北京市" : mProvince.getName())
                .city(mCity == null ? "北京市" : mCity.getName())
                .district(mDistrict == null ? "东城区" : mDistrict.getName())
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(false)
                .setLineColor("#c3c3c3")
                .setLineHeigh(5)
                .setShowGAT(false)
                .build();
        mPicker.setConfig(cityConfig);
        // Each open sets a new listener that replaces the previous one. Cancel does nothing, so
        // the old selection is kept.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mProvince = province;
                mCity = city;
                mDistrict = district;
                // All three beans are stored before the label changes, so verifyInfo always sends
                // the region that the label shows.
                updatePatientEtUsrAddress.setText(String.format("%s%s%s",
                        province.getName(), city.getName(), district.getName()));
            }

            @Override
            public void onCancel() {

            }
        });
        // Shows the picker with the config and listener set just above.
        mPicker.showCityPicker();
    }

    /**
     * 睡眠字典
     */
    private void getSleepDictionary() {
        // Dictionary type "1" is requested for sleep and "2" for diet. Each accepted tap fetches
        // the list again before the dialog opens.
        RxHttp.getInstance().getSyncServer()
                .getDictionary("1")
                .compose(RxSchedulers.<DicEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<DicEntity>(this) {
                    @Override
                    public void onSuccess(DicEntity entity) {
                        // An empty list returns without opening a dialog, and the previous
                        // selection stays.
                        if (Utils.isListEmpty(entity.getDictionaries())) {
                            return;
                        }
                        mSleepList = entity.getDictionaries();
                        // The wheel opens on index 0, so the position is reset to the first
                        // entry. The id is only taken from that position when OK is pressed, so
                        // confirming without scrolling keeps the shown name and the sent id on the
                        // same item. Ids arrive as strings and must parse as integers.
                        selectedSleepPosition = 0;
                        mSleeps = new ArrayList<>();
                        for (DicEntity.DictionariesBean dreamsInfoBean : entity.getDictionaries()) {
                            mSleeps.add(dreamsInfoBean.getName());
                        }
                        showSleepDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 饮食字典
     */
    private void getDietDictionary() {
        // Same flow as getSleepDictionary but with type "2", and it fills the diet lists.
        RxHttp.getInstance().getSyncServer()
                .getDictionary("2")
                .compose(RxSchedulers.<DicEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<DicEntity>(this) {
                    @Override
                    public void onSuccess(DicEntity entity) {
                        if (Utils.isListEmpty(entity.getDictionaries())) {
                            return;
                        }
                        mDietsList = entity.getDictionaries();
                        // Same reset as for sleep: position 0 is used until the wheel is scrolled.
                        selectedDietsPosition = 0;
                        mDiets = new ArrayList<>();
                        for (DicEntity.DictionariesBean dicEntity : entity.getDictionaries()) {
                            mDiets.add(dicEntity.getName());
                        }
                        showDietDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 睡眠
     */
    private void showSleepDialog() {
        // Returns without a dialog unless a fetch has filled the sleep entries.
        if (Utils.isListEmpty(mSleepList)) {
            return;
        }
        // The XXDialog's convert fills the shared dialog_one_wheel layout. The diet and marital
        // dialogs repeat the same setup with their own lists and fields.
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择睡眠");
                WheelView wheelView = (WheelView) holder.getView(R.id.wheel_view);
                wheelView.setCyclic(false);
                // The wheel shows mSleeps, whose indexes line up with mSleepList.
                wheelView.setAdapter(new ArrayWheelAdapter<>(mSleeps));
                wheelView.setTextColorCenter(Color.parseColor("#4b5764"));
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The position drives both the label and the saved id on OK, so they
                        // name the same entry.
                        selectedSleepPosition = index;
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
                        // Cancel only dismisses the dialog. OK also writes the name at the last
                        // selected position into the label and takes the id from that position.
                        dismiss();
                        mSleepId = Integer.parseInt(mSleepList.get(selectedSleepPosition).getId());
                        updatePatientTvSelectSleep.setText(mSleeps.get(selectedSleepPosition));
                    }
                });
            }
        }.fromBottom().backgroundLight(.2).fullWidth().showDialog();
    }

    /**
     * 饮食
     */
    private void showDietDialog() {
        // Same guard as in showSleepDialog, applied to the diet entries.
        if (Utils.isListEmpty(mDietsList)) {
            return;
        }
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择饮食");
                WheelView wheelView = (WheelView) holder.getView(R.id.wheel_view);
                wheelView.setCyclic(false);
                wheelView.setAdapter(new ArrayWheelAdapter<>(mDiets));
                wheelView.setTextColorCenter(Color.parseColor("#4b5764"));
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Same pairing as for sleep: the position feeds both the label and the
                        // form on OK.
                        selectedDietsPosition = index;
                        // Logs the id of the entry under the wheel each time the selection
                        // changes.
                        LogUtils.e(mDietsList.get(index).getId());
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
                        // Reads the id and name at the stored position. For example, position 2
                        // sends the id of mDietsList.get(2) parsed to int and shows mDiets.get(2).
                        mDietId = Integer.parseInt(mDietsList.get(selectedDietsPosition).getId());
                        updatePatientTvSelectDiet.setText(mDiets.get(selectedDietsPosition));
                    }
                });
            }
        }.fromBottom().backgroundLight(.2).fullWidth().showDialog();
    }

    /**
     * 婚否
     */
    private void showMaritalDialog() {
        // mMaritals is filled once in createData, so this check passes after initMember has run.
        if (Utils.isListEmpty(mMaritals)) {
            return;
        }
        // No server fetch is needed here, because the marital choices are the two fixed entries
        // from createData.
        new XXDialog(this, R.layout.dialog_one_wheel) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, "选择婚否");
                WheelView wheelView = (WheelView) holder.getView(R.id.wheel_view);
                wheelView.setCyclic(false);
                wheelView.setAdapter(new ArrayWheelAdapter<>(mMaritals));
                wheelView.setTextColorCenter(Color.parseColor("#4b5764"));
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        selectedMaritalPosition = index;
                        // The wheel index maps to maritalHisList because mMaritals was built from
                        // it in the same order. For example, index 1 gives flag "1", so OK sets
                        // mMaritalId to 1.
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
                        // The flag strings "0" and "1" become the marital codes 0 and 1 sent by
                        // verifyInfo.
                        mMaritalId = Integer.parseInt(maritalHisList.get(selectedMaritalPosition).getFlag());
                        updatePatientTvSelectMaritalStatus.setText(mMaritals.get(selectedMaritalPosition));
                    }
                });
            }
        }.fromBottom().backgroundLight(.2).fullWidth().showDialog();
    }
}
