/*
 * Holds one page of return entries: hasmore plus datas.return_list. Each entry is flat and carries
 * its refund id, store, states, one item's image, count, name and spec, the amount and return_type
 * together. All values are read-only through getters.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class TuiHuoBean {

    /**
     * A primitive, so it reads false when never set, which ends a paging loop.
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

        private List<ReturnListBean> return_list;

        public List<ReturnListBean> getReturn_list() {
            return return_list;
        }

        public static class ReturnListBean {

            private String refund_id;
            private String store_name;
            /**
             * admin_state and seller_state sit beside goods_state_v and seller_state_v as four
             * independent strings; nothing here derives one from another, so callers pick which to
             * show.
             */
            private String admin_state;
            private String seller_state;
            private String goods_img_360;
            private String goods_num;
            private String refund_amount;
            private String goods_name;
            /**
             * Typed Object, so its runtime type depends on what was received and may be null;
             * check it before casting.
             */
            private Object goods_spec;
            private String return_type;
            private String goods_state_v;
            private String seller_state_v;

            public String getRefund_id() {
                return refund_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getAdmin_state() {
                return admin_state;
            }

            public String getSeller_state() {
                return seller_state;
            }

            public String getGoods_img_360() {
                return goods_img_360;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public Object getGoods_spec() {
                return goods_spec;
            }

            public String getReturn_type() {
                return return_type;
            }

            public String getGoods_state_v() {
                return goods_state_v;
            }

            public String getSeller_state_v() {
                return seller_state_v;
            }
        }
    }
}
