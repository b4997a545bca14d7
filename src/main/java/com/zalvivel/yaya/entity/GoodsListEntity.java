/*
 * A page of GoodsEntity records; getPage().getRecords() yields List<GoodsEntity> without casts.
 */
package com.zalvivel.yaya.entity;

public class GoodsListEntity extends PageEntity<GoodsEntity> {
}
