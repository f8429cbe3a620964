/*
 * Immutable order record of eight strings, all set once by the constructor; VivoSign.createPayInfo
 * reads them through the getters to fill and sign the pay request, so the values, the amount
 * included, go out exactly as given here.
 */
package com.bean;

/**
 * One vivo order, as UnionManager.getVivoPay builds it.
 */
public class OrderBean {

    private final String cpOrderNumber;
    private final String extInfo;
    private final String notifyUrl;
    private final String orderAmount;
    private final String productName;
    private final String productDesc;
    private final String roleInfo;
    private final String extUid;

    /**
     * Arguments are stored as given, with no check for null or empty; VivoSign leaves null or
     * empty values out of the signature but still passes them to the pay info builder.
     */
    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount,
                     String productName, String productDesc, String roleInfo, String extUid) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleInfo = roleInfo;
        this.extUid = extUid;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getExtUid() {
        return extUid;
    }
}
