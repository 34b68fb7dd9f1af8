/*
 * Holds one page of a voucher list: a hasmore flag beside a datas wrapper whose voucher_list gives
 * each voucher's price, limit, type info and validity dates, all read-only through getters.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class CouponsBean {

    /**
     * A primitive, so it reads false whenever it is never assigned, and a paging loop driven by it
     * stops there.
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

        private List<VoucherListBean> voucher_list;

        public List<VoucherListBean> getVoucher_list() {
            return voucher_list;
        }

        public static class VoucherListBean {

            /**
             * Amounts and dates stay as the strings received; nothing here parses or checks them,
             * so callers convert them and handle null.
             */
            private String voucher_price;
            private String voucher_limit;
            private String voucher_t_mobile_type_info;
            private String voucher_start_date;
            private String voucher_end_date;

            public String getVoucher_price() {
                return voucher_price;
            }

            public String getVoucher_limit() {
                return voucher_limit;
            }

            public String getVoucher_t_mobile_type_info() {
                return voucher_t_mobile_type_info;
            }

            public String getVoucher_start_date() {
                return voucher_start_date;
            }

            public String getVoucher_end_date() {
                return voucher_end_date;
            }
        }
    }
}
