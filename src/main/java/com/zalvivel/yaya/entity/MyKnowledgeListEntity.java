/*
 * Another PageEntity of KnowledgeEntity items, adding no members and kept as a separate type from
 * KnowledgeListEntity.
 */
package com.zalvivel.yaya.entity;

public class MyKnowledgeListEntity extends PageEntity<KnowledgeEntity> {
}
