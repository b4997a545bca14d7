/*
 * Read-only record of one address: recipient name, phone, province, city, area, an areaIds string,
 * the street address, a default marker and an id. Every field is a String, isDefault included, so
 * callers compare it as text rather than as a boolean.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class Address implements Serializable {
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String areaIds;
    private String address;
    private String isDefault;
    private String id;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public String getAddress() {
        return address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getId() {
        return id;
    }
}
