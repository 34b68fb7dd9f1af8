/*
 * Holds one page of refunds: hasmore plus datas.refund_list. Each entry has its id, store, seller
 * and admin states, amount and a goods_list of items with count, image, name and spec. All values
 * are read-only through getters.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class RefundBean {

    /**
     * A primitive, so it reads false when never set, and a paging loop stops there.
     */
    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<RefundListBean> refund_list;

        public List<RefundListBean> getRefund_list() {
            return refund_list;
        }

        public static class RefundListBean {

            private String refund_id;
            private String store_name;
            /**
             * The seller and admin states are two separate strings; nothing here combines them
             * into one status, so callers decide which to show.
             */
            private String seller_state;
            private String admin_state;
            private String refund_amount;
            private List<GoodsListBean> goods_list;

            public String getRefund_id() {
                return refund_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getSeller_state() {
                return seller_state;
            }

            public String getAdmin_state() {
                return admin_state;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Nested in RefundListBean, so it is a different type from the other GoodsListBean
             * classes in this package despite the shared name, and references must name the outer
             * class.
             */
            public static class GoodsListBean {

                private String goods_num;
                private String goods_img_360;
                private String goods_name;
                private String goods_spec;

                public String getGoods_num() {
                    return goods_num;
                }

                public String getGoods_img_360() {
                    return goods_img_360;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_spec() {
                    return goods_spec;
                }
            }
        }
    }
}
