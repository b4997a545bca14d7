/*
 * Specialises PageEntity to KnowledgeEntity items and adds no members of its own.
 */
package com.zalvivel.yaya.entity;

public class KnowledgeListEntity extends PageEntity<KnowledgeEntity> {
}
