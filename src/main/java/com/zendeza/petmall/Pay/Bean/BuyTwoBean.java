/*
 * Maps the order-creation reply. Both identifiers stay strings exactly as sent, and each is null
 * when its key is absent.
 */
package com.zendeza.petmall.Pay.Bean;

/**
 * member_buy buy_step2: the new order's pay_sn and order_id.
 */
public class BuyTwoBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String pay_sn;
        private String order_id;

        public String getPay_sn() {
            return pay_sn;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
