/*
 * Maps the login reply shared by the SMS-code path and the WeChat-scan path into key plus the
 * member's name, id and mobile.
 */
package com.zendeza.petmall.Login.Bean;

/**
 * connect_wx checkSmsCaptcha / getWxScanLoginInfo. member_mobile is an Object: a WeChat user with
 * no phone is sent as the number 0, which reads back as "0.0".
 */
public class PhoneLoginBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String key;
        private String member_name;
        private String member_id;
        private Object member_mobile;

        public String getKey() {
            return key;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_id() {
            return member_id;
        }

        /**
         * Returns whatever type was parsed, so test with instanceof before using it as text; a
         * mobile sent as a string stays a String.
         */
        public Object getMember_mobile() {
            return member_mobile;
        }
    }
}
