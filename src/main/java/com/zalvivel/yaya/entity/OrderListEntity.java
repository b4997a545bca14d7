/*
 * Pages Order records, so getPage().getRecords() returns List<Order>.
 */
package com.zalvivel.yaya.entity;

public class OrderListEntity extends PageEntity<Order> {
}
