/*
 * Describes one shop: its identity and merchant code, display images, contact data, sales counts
 * and goods list. It also holds two nested records, pBankInfoEntity for bank details and
 * pMerchantAccountEntity for account totals. Only id, merchantCode and name have setters, so those
 * three are the fields that can change in place, and the rest are read through getters. The nested
 * objects and the list are returned as held, so a caller that changes the returned list changes
 * the shop's own list.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class ShopEntity implements Serializable {
    private String id;
    private String merchantCode;
    private String name;
    private String logo;
    private String image;
    private String remark;
    private String status;
    private String contacts;
    private String phone;
    private String handIdCard;
    private String certificate;
    /**
     * sales and evaluateCount are Strings, so counting or sorting by them needs parsing first.
     */
    private String sales;
    private String evaluateCount;
    /**
     * This field is typed as a list of GoodsEntity although it is named productEntityList, and it
     * stays null, not empty, until filled.
     */
    private List<GoodsEntity> productEntityList;
    private pBankInfoEntity pbankInfoEntity;
    private pMerchantAccountEntity pmerchantAccountEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getHandIdCard() {
        return handIdCard;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getSales() {
        return sales;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public List<GoodsEntity> getProductEntityList() {
        return productEntityList;
    }

    public pBankInfoEntity getPbankInfoEntity() {
        return pbankInfoEntity;
    }

    public pMerchantAccountEntity getPmerchantAccountEntity() {
        return pmerchantAccountEntity;
    }

    public static class pBankInfoEntity implements Serializable {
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

    public static class pMerchantAccountEntity implements Serializable {
        /**
         * These amounts are doubles, unlike the String fields elsewhere in the shop, so unset
         * values read 0.0 and any sums carry binary floating-point rounding.
         */
        private double totalAmount;
        private double waitSettleAmount;
        private double finishTettleAmount;

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getWaitSettleAmount() {
            return waitSettleAmount;
        }

        public double getFinishTettleAmount() {
            return finishTettleAmount;
        }
    }
}
