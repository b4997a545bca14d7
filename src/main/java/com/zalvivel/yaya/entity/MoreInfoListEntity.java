/*
 * Pages InfoListEntity records through PageEntity's generic page field.
 */
package com.zalvivel.yaya.entity;

public class MoreInfoListEntity extends PageEntity<InfoListEntity> {
}
