/*
 * Every value, timestamp included, stays a string, so it can be copied to the request as sent.
 */
package com.zendeza.petmall.Pay.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * member_payment wx_app_pay3: the fields of the WeChat PayReq.
 */
public class WxInfoBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String partnerid;
        private String prepayid;
        /**
         * Needed because package is a Java keyword and cannot name a field; the JSON key "package"
         * lands in packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        /**
         * Taken as sent; nothing here computes or checks it.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
