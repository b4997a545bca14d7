/*
 * Holds one patient's profile as plain fields that are read back through getters only. The fields
 * cover identity and contact data, body measures, sleep and diet codes with their display names,
 * and a province, city and preserve code, each paired with a name. The class has no constructor or
 * setter, so its own code never assigns the fields. Until something outside the class fills them,
 * String fields read null and int fields read 0.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class PatientInfoEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Gender, marital status, isDefault, sleep and diet are ints here, so an absent value reads 0
     * rather than null, and a reader cannot tell 0 from unset.
     */
    private int gender;
    private int age;
    private String idCard;
    private String phone;
    private int isDefault;
    private int maritalStatus;
    private String stature;
    private String weight;
    private int sleep;
    private String sleepName;
    private int diet;
    private String dietName;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String preserve;
    private String preserveName;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public String getStature() {
        return stature;
    }

    public String getWeight() {
        return weight;
    }

    public int getSleep() {
        return sleep;
    }

    public String getSleepName() {
        return sleepName;
    }

    public int getDiet() {
        return diet;
    }

    public String getDietName() {
        return dietName;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPreserve() {
        return preserve;
    }

    public String getPreserveName() {
        return preserveName;
    }

    public String getAddress() {
        return address;
    }
}
