/*
 * Page of NewsEntity records; it only fixes PageEntity's type parameter.
 */
package com.zalvivel.yaya.entity;

public class CollectListEntity extends PageEntity<NewsEntity> {
}
