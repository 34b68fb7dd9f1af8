/*
 * Holds one page of entries: hasmore plus datas.list, where each entry carries lg_type,
 * lg_av_amount, order_sn and lg_add_time_text as strings read through getters.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class TradReBean {

    /**
     * A primitive, so it reads false when never set, which ends paging.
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String lg_type;
            /**
             * Stays a string, so any sign or format arrives as received and the caller has to
             * parse it.
             */
            private String lg_av_amount;
            private String order_sn;
            private String lg_add_time_text;

            public String getLg_type() {
                return lg_type;
            }

            public String getLg_av_amount() {
                return lg_av_amount;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getLg_add_time_text() {
                return lg_add_time_text;
            }
        }
    }
}
