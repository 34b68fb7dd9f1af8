/*
 * Holds one order's full detail under datas.order_info: state text and flags, the cancel time, the
 * add, payment, shipping and finish times, payment and receiver details, the money figures and the
 * order number, plus goods_list with one entry per line item. Only GoodsListBean is Serializable,
 * so a single goods entry can go through Java serialization without its enclosing order.
 * ZengPinListBean is a separate settable holder of a name and a count.
 */
package com.zendeza.petmall.Person.Bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {

            private String order_state;
            private String state_desc;
            /**
             * The primitive flags read false when never set and order_cancel_time reads 0, so
             * absent values can't be told apart from explicit ones.
             */
            private boolean if_lock;
            private boolean if_evaluation;
            private int order_cancel_time;
            /**
             * Times stay as the strings received; nothing here parses or orders them, so callers
             * handle null before formatting.
             */
            private String add_time;
            private String payment_time;
            private String shipping_time;
            private String finnshed_time;
            private String payment_name;
            private String reciver_name;
            private String reciver_phone;
            private String reciver_addr;
            /**
             * Each money figure is its own string. Nothing here derives real_pay_amount from
             * order_amount, shipping_fee or promotion_total, so callers read each one as given and
             * parse it themselves.
             */
            private String order_amount;
            private String shipping_fee;
            private String real_pay_amount;
            private String promotion_total;
            private String order_sn;
            private List<GoodsListBean> goods_list;

            public String getOrder_state() {
                return order_state;
            }

            public String getState_desc() {
                return state_desc;
            }

            public boolean isIf_lock() {
                return if_lock;
            }

            public boolean isIf_evaluation() {
                return if_evaluation;
            }

            public int getOrder_cancel_time() {
                return order_cancel_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getPayment_time() {
                return payment_time;
            }

            public String getShipping_time() {
                return shipping_time;
            }

            public String getFinnshed_time() {
                return finnshed_time;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public String getReciver_name() {
                return reciver_name;
            }

            public String getReciver_phone() {
                return reciver_phone;
            }

            public String getReciver_addr() {
                return reciver_addr;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public String getReal_pay_amount() {
                return real_pay_amount;
            }

            public String getPromotion_total() {
                return promotion_total;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * As a static nested class it serializes without its enclosing OrderInfoBean, and its
             * fields are all strings or an int. No serialVersionUID is declared, so the id is
             * computed from the class shape, and changing its fields stops anything written before
             * the change from reading back.
             */
            public static class GoodsListBean implements Serializable {

                private String goods_id;
                private String rec_id;
                private String goods_name;
                private String goods_price;
                private String goods_num;
                private String goods_image_url;
                /**
                 * refund is the only number in this class and reads 0 when never set; refund_id is
                 * kept apart as a string.
                 */
                private int refund;
                private String refund_id;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getRec_id() {
                    return rec_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }

                public int getRefund() {
                    return refund;
                }

                public String getRefund_id() {
                    return refund_id;
                }
            }

            /**
             * Unlike the classes around it, its fields are camelCase and have setters, so
             * instances can be filled in code, not only read.
             */
            public static class ZengPinListBean {

                private String goodsName;
                private String goodsNum;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(String goodsNum) {
                    this.goodsNum = goodsNum;
                }
            }
        }
    }
}
