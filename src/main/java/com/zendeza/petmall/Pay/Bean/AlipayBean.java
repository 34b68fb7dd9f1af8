/*
 * Maps the Alipay payment reply down to the single pay_url string, which is null when the key is
 * absent.
 */
package com.zendeza.petmall.Pay.Bean;

/**
 * member_payment alipay: pay_url is the signed order string handed to PayTask.payV2.
 */
public class AlipayBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String pay_url;

        public String getPay_url() {
            return pay_url;
        }
    }
}
