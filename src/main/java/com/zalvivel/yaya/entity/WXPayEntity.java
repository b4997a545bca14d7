/*
 * Holds payment parameters as a String-to-String map, which is returned as held and is null until
 * filled.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.Map;

public class WXPayEntity implements Serializable {
    private Map<String,String> payParam;

    public Map<String,String> getPayParam() {
        return payParam;
    }
}
