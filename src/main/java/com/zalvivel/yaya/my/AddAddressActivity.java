/*
 * Form screen that creates a delivery address or edits one passed in. initMember fills the fields
 * when the intent carries an "address" extra. The region picker stores its choice in mProvince,
 * mCity and mDistrict. Tapping tvNewAddress checks the inputs, builds an AddressUpdateForm and
 * sends it. On success the screen returns RESULT_OK and closes. The default flag maps true to "0"
 * and false to "1", both when it is read from the address and when it is sent.
 */
package com.zalvivel.yaya.my;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Address;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.AddressUpdateForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.tv_address_usr_name)
    TextView tvAddressUsrName;
    @BindView(R.id.et_address_usr_name)
    EditText etAddressUsrName;
    @BindView(R.id.tv_address_usr_phone)
    TextView tvAddressUsrPhone;
    @BindView(R.id.et_address_usr_phone)
    EditText etAddressUsrPhone;
    @BindView(R.id.tv_address_usr_address)
    TextView tvAddressUsrAddress;
    @BindView(R.id.et_address_usr_address)
    TextView etAddressUsrAddress;
    @BindView(R.id.tv_address_usr_address_details)
    TextView tvAddressUsrAddressDetails;
    @BindView(R.id.et_address_usr_address_details)
    EditText etAddressUsrAddressDetails;
    @BindView(R.id.tv_address_default)
    TextView tvAddressDefault;
    @BindView(R.id.switch_button)
    ImageView switchButton;
    @BindView(R.id.tv_new_address)
    TextView tvNewAddress;

    /**
     * Initialised through initCityPicker in initMember; getCity relies on that call having run.
     */
    private CityPickerView mPicker = new CityPickerView();

    private boolean mIsDefault;
    /**
     * Null until edit mode fills them or the picker returns a choice. The region-text check in
     * updateAddress guards the id reads, since only those two paths ever set that text.
     */
    private ProvinceBean mProvince;
    private CityBean mCity;
    private DistrictBean mDistrict;

    /**
     * 是否是编辑地址
     */
    private boolean mIsEdit;
    /**
     * Set only in edit mode; its id is added to the form only when mIsEdit is true.
     */
    private Address mAddress;

    @Override
    public void setLayout() {
        setTitle("新增地址");
        setContentView(R.layout.activity_update_address);
    }

    @Override
    public void initMember() {
        initCityPicker();

        // An "address" extra means edit mode and an "add" extra means add mode; with neither,
        // mIsEdit stays false and the title set in setLayout remains.
        if (getIntent().hasExtra("address")) {
            mIsEdit = true;
            setTitle("编辑地址");

            mProvince = new ProvinceBean();
            mCity = new CityBean();
            mDistrict = new DistrictBean();

            mAddress = (Address) getIntent().getSerializableExtra("address");
            etAddressUsrName.setText(mAddress.getName());
            etAddressUsrPhone.setText(mAddress.getPhone());

            mProvince.setName(mAddress.getProvince());
            mCity.setName(mAddress.getCity());
            mDistrict.setName(mAddress.getArea());

            // areaIds holds comma-separated ids in the order province, city, district: "p,c,d"
            // gives p, c and d. A value with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] areaIds = mAddress.getAreaIds().split(",");
            mProvince.setId(areaIds[0]);
            mCity.setId(areaIds[1]);
            mDistrict.setId(areaIds[2]);

            // The names are joined with no separator, the same format that onSelected writes.
            etAddressUsrAddress.setText(String.format("%s%s%s",
                    mAddress.getProvince(), mAddress.getCity(), mAddress.getArea()));

            etAddressUsrAddressDetails.setText(mAddress.getAddress());

            // "0" means the address is the default, so the switch starts on; any other value
            // leaves it off.
            mIsDefault = mAddress.getIsDefault().equals("0");
            if (mIsDefault) {
                switchButton.setImageResource(R.drawable.on);
            } else {
                switchButton.setImageResource(R.drawable.off);
            }
        } else if (getIntent().hasExtra("add")){
            mIsEdit = false;
            setTitle("新增地址");
        }
    }

    private void initCityPicker() {
        mPicker.init(this);
    }

    @Override
    public void setListener() {
        etAddressUsrAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCity();
            }
        });

        // The flag and the icon always change together, so the icon shows the value that will be
        // sent.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsDefault) {
                    mIsDefault = false;
                    switchButton.setImageResource(R.drawable.off);
                } else {
                    mIsDefault = true;
                    switchButton.setImageResource(R.drawable.on);
                }
            }
        });

        tvNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddress();
            }
        });
    }

    /**
     * Checks run in this order, and the first empty or invalid field shows its prompt and stops
     * the save. The phone number must also pass RegexUtils.isMobileSimple.
     */
    private void updateAddress() {
        if (TextUtils.isEmpty(CommonUtils.getTextString(etAddressUsrName))) {
            toast("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(etAddressUsrPhone))) {
            toast("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(CommonUtils.getTextString(etAddressUsrPhone))) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(etAddressUsrAddress))) {
            toast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(etAddressUsrAddressDetails))) {
            toast("请输入详细地址");
            return;
        }

        AddressUpdateForm addressUpdateForm = new AddressUpdateForm();
        addressUpdateForm.setName(CommonUtils.getTextString(etAddressUsrName));
        addressUpdateForm.setPhone(CommonUtils.getTextString(etAddressUsrPhone));

        addressUpdateForm.setProvince(mProvince.getId());
        addressUpdateForm.setProvinceName(mProvince.getName());
        addressUpdateForm.setCity(mCity.getId());
        addressUpdateForm.setCityName(mCity.getName());
        addressUpdateForm.setArea(mDistrict.getId());
        addressUpdateForm.setAreaName(mDistrict.getName());
        addressUpdateForm.setAddress(CommonUtils.getTextString(etAddressUsrAddressDetails));

        // Reverses the mapping used when the address was loaded: a default address is sent as "0".
        addressUpdateForm.setIsDefault(mIsDefault ? "0" : "1");
        addressUpdateForm.setUserAccount(CommonUtils.getUserAccountId());

        // Only an edited address carries its id; a new address is sent with no id set.
        if (mIsEdit) {
            addressUpdateForm.setId(mAddress.getId());
        }

        updateAddress(addressUpdateForm);
    }

    private void updateAddress(AddressUpdateForm addressUpdateForm) {
        RxHttp.getInstance().getSyncServer()
                .addressUpdate(CommonUtils.getToken(), addressUpdateForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Tells the activity that started this one for a result that the save
                        // succeeded.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String s) {
                        toast(s);
                    }
                });
    }

    /**
     * Rebuilds the picker settings on every tap so the wheels open on the current choice. Until a
     * choice exists, they open on 北京市 / 北京市 / 东城区.
     */
    private void getCity() {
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

        // A selection replaces all three region fields and the displayed text; cancelling keeps
        // the earlier choice.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mProvince = province;
                mCity = city;
                mDistrict = district;

                etAddressUsrAddress.setText(String.format("%s%s%s",
                        province.getName(), city.getName(), district.getName()));
            }

            @Override
            public void onCancel() {
            }
        });

        mPicker.showCityPicker();
    }

    @Override
    public void setHandler() {

    }
}
