/*
 * Page of Address records; it fixes PageEntity's type parameter and adds nothing else.
 */
package com.zalvivel.yaya.entity;

public class AddressListEntity extends PageEntity<Address> {
}
