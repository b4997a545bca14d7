/*
 * Holds a read-only list of strings named urls, null until assigned.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class FileEntity implements Serializable {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
