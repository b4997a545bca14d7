/*
 * Read-only id, name and icon of a department; the id is a string here, unlike the int id in
 * DepartmentListEntity records.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class DepartmentEntity implements Serializable {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
