/*
 * Same single-store wrapper as ShopGoodsListEntity, but its field has package access, so classes
 * in this package can read it directly.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class ShopStore implements Serializable {
    ShopEntity store;

    public ShopEntity getStore() {
        return store;
    }

    public void setStore(ShopEntity store) {
        this.store = store;
    }
}
