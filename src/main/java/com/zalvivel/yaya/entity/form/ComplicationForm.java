/*
 * Query holder pairing a key id with free search text; both start null and are set only through
 * setters, without validation.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ComplicationForm implements Serializable {
    private String keyId;
    private String search;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
