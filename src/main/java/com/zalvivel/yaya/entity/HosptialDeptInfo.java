/*
 * Serializable wrapper around one list of DepartmentEntity under deptInfo, kept by reference and
 * null until its setter runs.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class HosptialDeptInfo implements Serializable {
    private List<DepartmentEntity> deptInfo;

    public List<DepartmentEntity> getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(List<DepartmentEntity> deptInfo) {
        this.deptInfo = deptInfo;
    }
}
