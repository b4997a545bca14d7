/*
 * A key paired with both a string value and a boolean value, with plain getters and setters. The
 * boolean starts false and the strings start null until set.
 */
package com.zalvivel.yaya.news.messages;

import java.io.Serializable;

public class FreshEntity implements Serializable {
    private String dataKey;
    private String dataValue;
    private boolean dataBooleanValue;

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public boolean isDataBooleanValue() {
        return dataBooleanValue;
    }

    public void setDataBooleanValue(boolean dataBooleanValue) {
        this.dataBooleanValue = dataBooleanValue;
    }
}
