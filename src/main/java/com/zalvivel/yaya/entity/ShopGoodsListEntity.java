/*
 * Wraps a single ShopEntity under the name store so it can be serialized as one object; store
 * stays null until set.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class ShopGoodsListEntity implements Serializable {
    private ShopEntity store;

    public ShopEntity getStore() {
        return store;
    }

    public void setStore(ShopEntity store) {
        this.store = store;
    }
}
