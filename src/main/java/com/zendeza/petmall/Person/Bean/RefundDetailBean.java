/*
 * Holds one refund's detail under datas. return_info has the refund and order numbers, reason,
 * amount, add time, seller and admin states, their messages and return_type. goods_list has the
 * returned items, and store_address sits alongside them. All values are read-only through getters.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class RefundDetailBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private ReturnInfoBean return_info;
        private List<GoodsListBean> goods_list;
        /**
         * store_address lives on datas next to return_info, not inside it, so it is read as
         * getDatas().getStore_address().
         */
        private String store_address;

        public ReturnInfoBean getReturn_info() {
            return return_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getStore_address() {
            return store_address;
        }

        public static class ReturnInfoBean {

            private String refund_sn;
            private String order_sn;
            private String reason_info;
            private String refund_amount;
            private String add_time;
            private String seller_state;
            private String admin_state;
            /**
             * Both messages are typed Object, so their runtime type depends on what was received
             * and may be null; callers check it before casting or showing it.
             */
            private Object seller_message;
            private Object admin_message;
            /**
             * return_type is a raw string; nothing here maps it to a meaning.
             */
            private String return_type;

            public String getRefund_sn() {
                return refund_sn;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getReason_info() {
                return reason_info;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSeller_state() {
                return seller_state;
            }

            public String getAdmin_state() {
                return admin_state;
            }

            public Object getSeller_message() {
                return seller_message;
            }

            public Object getAdmin_message() {
                return admin_message;
            }

            public String getReturn_type() {
                return return_type;
            }
        }

        public static class GoodsListBean {

            private String goods_image;
            private String goods_name;
            /**
             * goods_spec is also Object while the other goods fields are strings; goods_num stays
             * a string and must be parsed for arithmetic.
             */
            private Object goods_spec;
            private String goods_num;

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public Object getGoods_spec() {
                return goods_spec;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
