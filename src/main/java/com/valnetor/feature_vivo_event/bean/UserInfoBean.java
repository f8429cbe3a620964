/*
 * Mutable data model for a user-attribute report: top-level page, package and source fields plus a
 * list of entries. Each entry carries creative, conversion and user fields and an optional nested
 * pair of payment amount and union id. Nothing is validated, so every string and the list may be
 * null, and cvTime is 0 until set. toString renders the whole tree for logging, with each level
 * calling the toString of the level below.
 */
package com.valnetor.feature_vivo_event.bean;

import java.util.List;

/**
 *   用户属性上报结构体信息
 */
public class UserInfoBean {

    private String pageUrl;
    private String pkgName;
    private String srcId;
    private String srcType;
    /**
     * The list is stored and returned by reference, so changes a caller makes to it after
     * setDataList also show up in this bean.
     */
    private List<DataListBean> dataList;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so an unset pageUrl prints as
        // pageUrl='null', while dataList prints without quotes through List.toString.
        return "UserInfoBean{" +
                "pageUrl='" + pageUrl + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", srcId='" + srcId + '\'' +
                ", srcType='" + srcType + '\'' +
                ", dataList=" + dataList +
                '}';
    }

    /**
     * One report entry; several can sit in a single UserInfoBean's dataList.
     */
    public static class DataListBean {

        private String creativeId;
        private String cvParam;
        /**
         * Primitive long, so unlike the string fields it cannot be null and reads 0 until
         * setCvTime is called.
         */
        private long cvTime;
        private String cvType;
        private String userId;
        private String dlrSrc;
        private String userIdType;
        private String requestId;
        private String CvCustom;
        /**
         * Null when no extra parameters are set; toString then prints extParam=null.
         */
        private ExtParamBean extParam;

        @Override
        public String toString() {
            // Uses the same quoting as the outer toString. extParam is printed through
            // ExtParamBean.toString, giving nested braces such as
            // extParam=ExtParamBean{payAmount='10', unionId='null'}.
            return "DataListBean{" +
                    "creativeId='" + creativeId + '\'' +
                    ", cvParam='" + cvParam + '\'' +
                    ", cvTime=" + cvTime +
                    ", cvType='" + cvType + '\'' +
                    ", userId='" + userId + '\'' +
                    ", dlrSrc='" + dlrSrc + '\'' +
                    ", userIdType='" + userIdType + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", CvCustom='" + CvCustom + '\'' +
                    ", extParam=" + extParam +
                    '}';
        }

        public String getCreativeId() {
            return creativeId;
        }

        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }

        public String getCvParam() {
            return cvParam;
        }

        public void setCvParam(String cvParam) {
            this.cvParam = cvParam;
        }

        public long getCvTime() {
            return cvTime;
        }

        public void setCvTime(long cvTime) {
            this.cvTime = cvTime;
        }

        public String getCvType() {
            return cvType;
        }

        public void setCvType(String cvType) {
            this.cvType = cvType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDlrSrc() {
            return dlrSrc;
        }

        public void setDlrSrc(String dlrSrc) {
            this.dlrSrc = dlrSrc;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getCvCustom() {
            return CvCustom;
        }

        public void setCvCustom(String CvCustom) {
            this.CvCustom = CvCustom;
        }

        public ExtParamBean getExtParam() {
            return extParam;
        }

        public void setExtParam(ExtParamBean extParam) {
            this.extParam = extParam;
        }

        /**
         * Extra parameters for one entry; payAmount is kept as a string, so no number format or
         * rounding is applied here.
         */
        public static class ExtParamBean {

            private String payAmount;
            private String unionId;

            @Override
            public String toString() {
                return "ExtParamBean{" +
                        "payAmount='" + payAmount + '\'' +
                        ", unionId='" + unionId + '\'' +
                        '}';
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getUnionId() {
                return unionId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }
        }
    }
}
