/*
 * Wraps a list of id and name string pairs; the list and its entries are read-only here, and the
 * list stays null until filled from outside.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class DicEntity implements Serializable {
    private List<DictionariesBean> dictionaries;

    public List<DictionariesBean> getDictionaries() {
        return dictionaries;
    }

    public static class DictionariesBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
