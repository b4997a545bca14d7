/*
 * Pages Message records, so getPage().getRecords() returns List<Message>.
 */
package com.zalvivel.yaya.entity;

public class MessageEntity extends PageEntity<Message> {
}
