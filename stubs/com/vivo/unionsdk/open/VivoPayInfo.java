/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): payment request data. */
package com.vivo.unionsdk.open;

/**
 * A payment request filled through the nested Builder, whose setters write straight into one
 * instance; build returns that same object, so later setter calls on the builder change a request
 * already handed out.
 */
public class VivoPayInfo {

    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String notifyUrl;
    private String extInfo;
    private String extUid;
    private String vivoSignature;

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getExtUid() {
        return extUid;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public static class Builder {

        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
