/*
 * A page of HospitalEntity records, held through PageEntity's generic page field.
 */
package com.zalvivel.yaya.entity;

public class HospitalListEntity extends PageEntity<HospitalEntity> {
}
