/*
 * Serializable pair of a ShopEntity under store and a GoodsEntity under product. Both are null
 * until set and are kept by reference.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class GoodsDetailsEntity implements Serializable {
    private ShopEntity store;
    private GoodsEntity product;

    public ShopEntity getStore() {
        return store;
    }

    public void setStore(ShopEntity store) {
        this.store = store;
    }

    public GoodsEntity getProduct() {
        return product;
    }

    public void setProduct(GoodsEntity product) {
        this.product = product;
    }
}
