/*
 * Pairs an int resId with a name, both read back through getters only, and resId reads 0 until
 * filled.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class YaYaServicesEntity implements Serializable {
    private int resId;
    private String name;

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
