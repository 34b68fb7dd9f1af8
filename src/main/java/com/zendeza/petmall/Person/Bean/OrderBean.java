/*
 * Holds one page of an order list. Orders are nested in groups: each group carries pay_sn,
 * pay_amount and a cancel time above its orders, and each order lists its store, state, flags,
 * amount and goods. hasmore, a primitive that reads false when never set, tells whether another
 * page follows. All values are read-only.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class OrderBean {

    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<OrderGroupListBean> order_group_list;

        public List<OrderGroupListBean> getOrder_group_list() {
            return order_group_list;
        }

        public static class OrderGroupListBean {

            private String pay_sn;
            private String pay_amount;
            /**
             * An int, unlike the strings around it, so it reads 0 when never set; a 0 here can't
             * be told apart from a missing value.
             */
            private int order_cancel_time;
            /**
             * pay_sn and pay_amount belong to the group, not to one order, so every order in
             * order_list shares them; an order's own total is order_amount.
             */
            private List<OrderListBean> order_list;

            public String getPay_sn() {
                return pay_sn;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public int getOrder_cancel_time() {
                return order_cancel_time;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {

                private String order_id;
                private String store_name;
                /**
                 * order_state and state_desc are separate strings received side by side; nothing
                 * here derives one from the other.
                 */
                private String order_state;
                private String state_desc;
                /**
                 * Both flags are primitives and read false when never set, so an absent flag looks
                 * the same as an explicit false.
                 */
                private boolean if_lock;
                private boolean if_evaluation;
                private String order_amount;
                private List<ExtendOrderGoodsBean> extend_order_goods;

                public String getOrder_id() {
                    return order_id;
                }

                public String getStore_name() {
                    return store_name;
                }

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

                public String getOrder_amount() {
                    return order_amount;
                }

                public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                    return extend_order_goods;
                }

                public static class ExtendOrderGoodsBean {

                    private String goods_name;
                    private String goods_image_url;
                    /**
                     * Count and price stay strings, so a line total such as goods_num "2" times
                     * goods_price "10.00" has to be parsed and computed by the caller.
                     */
                    private String goods_num;
                    private String goods_price;

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_image_url() {
                        return goods_image_url;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }
                }
            }
        }
    }
}
