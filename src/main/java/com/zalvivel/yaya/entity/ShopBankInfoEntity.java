/*
 * Wraps a shop's bank details in a single data field: account holder, id card, bank type, account
 * number and phone, all Strings with getters only. The same five fields appear in
 * ShopEntity.pBankInfoEntity, but the two are separate types, so one cannot stand in for the other
 * without copying.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class ShopBankInfoEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bankUser;
        private String idCard;
        private String bankType;
        private String bankAccount;
        private String phone;

        public String getBankUser() {
            return bankUser;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getBankType() {
            return bankType;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getPhone() {
            return phone;
        }
    }
}
