/*
 * Maps the tracking reply for one shipment. It holds the carrier name and the shipping code, then
 * deliver_info with a sign status and the list of tracking steps, each step being a context text
 * and a time string.
 */
package com.zendeza.petmall.Logi.Bean;

import java.util.List;

/**
 * member_order search_deliver: the tracking of one shipment.
 */
public class LogiBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String express_name;
        private String shipping_code;
        private DeliverInfoBean deliver_info;

        public String getExpress_name() {
            return express_name;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public DeliverInfoBean getDeliver_info() {
            return deliver_info;
        }

        public static class DeliverInfoBean {

            /**
             * Kept as the raw string, so any test on it is a string comparison.
             */
            private String issign;
            /**
             * Steps keep the order the server sent; nothing here sorts them by time.
             */
            private List<ListBean> list;

            public String getIssign() {
                return issign;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String context;
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
