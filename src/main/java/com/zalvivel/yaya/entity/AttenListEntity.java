/*
 * Page of AttentionsEntity records; it fixes PageEntity's type parameter and adds no members.
 */
package com.zalvivel.yaya.entity;

public class AttenListEntity extends PageEntity<AttentionsEntity> {
}
