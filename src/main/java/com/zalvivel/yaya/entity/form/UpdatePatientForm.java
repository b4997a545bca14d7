/*
 * Collects a patient's profile for an update: id, accountId, identity and contact data, body and
 * lifestyle values, a province, city and preserve address with their names, and an isDefault flag.
 * Each value is set by its own setter after the no-arg constructor, and any string left unset
 * stays null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class UpdatePatientForm implements Serializable {
    private String id;
    private String accountId;
    private String name;
    /**
     * gender, age, stature, maritalStatus, sleep, diet and isDefault are ints, so one that is
     * never set reads 0, the same as an explicit 0.
     */
    private int gender;
    private int age;
    private String phone;
    private String idCard;
    private int stature;
    /**
     * weight is text while stature is an int; nothing here converts or checks either one.
     */
    private String weight;
    private int maritalStatus;
    private int sleep;
    private int diet;
    /**
     * Each code field sits beside a name field, and the setters store them separately, so nothing
     * keeps a code and its name in agreement.
     */
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String preserve;
    private String preserveName;
    private String address;
    private int isDefault;

    public UpdatePatientForm() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public void setDiet(int diet) {
        this.diet = diet;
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

    public void setPreserve(String preserve) {
        this.preserve = preserve;
    }

    public void setPreserveName(String preserveName) {
        this.preserveName = preserveName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
