package com.zalvivel.yaya.my.doctor.entity;

import com.zalvivel.yaya.entity.DiagnoseEntity;

/**
 * The doctor's own visiting days, in the shape of the patients' DiagnoseEntity.
 */
public class DiagnoseDateListEntity extends DiagnoseEntity {
}
