/*
 * Describes one order: status, merchant, a single Product, payment amount and type, receipt
 * contact, an address split into province, city, area and an address line, timestamps, an optional
 * refund and a list of comments. All values are read-only strings or nested objects, so an order
 * changes only by being replaced. OrderEntity wraps one order, and OrderListEntity pages many.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    private String id;
    private String status;
    private String merchantId;
    private String merchantName;
    private String merchantCode;
    /**
     * One Product, not a list, so an order holds a single product entry, read through
     * getPorderInfoEntity.
     */
    private Product porderInfoEntity;
    /**
     * Amount as text; parsing "19.90" with BigDecimal keeps both decimals exact.
     */
    private String payAmount;
    private String paymentType;
    private String receiptUserName;
    private String receiptPhone;
    private String receiptProvince;
    private String receiptCity;
    private String receiptArea;
    private String receiptAddress;
    private String createTime;
    /**
     * Time strings stay unparsed, and payTime and deliveryTime may be null when unset.
     */
    private String payTime;
    private String deliveryTime;
    private String gmtModified;
    /**
     * Null unless refund data is present. It is read through getpRefundEntity, whose lowercase p
     * follows the field name.
     */
    private RefundBean pRefundEntity;
    private List<GoodsCommentEntity> pevaluateEntityList;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public Product getPorderInfoEntity() {
        return porderInfoEntity;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getReceiptUserName() {
        return receiptUserName;
    }

    public String getReceiptPhone() {
        return receiptPhone;
    }

    public String getReceiptProvince() {
        return receiptProvince;
    }

    public String getReceiptCity() {
        return receiptCity;
    }

    public String getReceiptArea() {
        return receiptArea;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public RefundBean getpRefundEntity() {
        return pRefundEntity;
    }

    public List<GoodsCommentEntity> getPevaluateEntityList() {
        return pevaluateEntityList;
    }

    /**
     * Holds the refund reason, the amount as a string, and start and end times, all read-only.
     */
    public static class RefundBean implements Serializable {
        private String backReason;
        private String backMoney;
        private String createTime;
        private String endTime;

        public String getBackReason() {
            return backReason;
        }

        public String getBackMoney() {
            return backMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
