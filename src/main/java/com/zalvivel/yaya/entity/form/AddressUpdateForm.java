/*
 * Builds an address update through a no-argument constructor and one setter per field. The fields
 * are id, name, phone, province, city and area (each a code with its display name), the street
 * address, isDefault and userAccount. There are no getters, and any setter that is never called
 * leaves its field null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AddressUpdateForm implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String area;
    private String areaName;
    private String address;
    /**
     * isDefault is a String here, while PatientInfoEntity keeps its isDefault as an int, so a
     * value moved between the two needs conversion.
     */
    private String isDefault;
    private String userAccount;

    /**
     * The constructor is empty, so every field starts null, and an object on which no setter is
     * called carries nothing.
     */
    public AddressUpdateForm() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
