/*
 * Fixes PageEntity's record type, so getPage().getRecords() returns GoodsCommentEntity items.
 */
package com.zalvivel.yaya.entity;

public class GoodsCommentListEntity extends PageEntity<GoodsCommentEntity> {
}
