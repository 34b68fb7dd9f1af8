/*
 * Holds datas.express_list, where each entry pairs an express_id with its express_name; both are
 * strings read through getters.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class ShipFormBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<ExpressListBean> express_list;

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public static class ExpressListBean {

            /**
             * The id and name are separate strings, so a chosen name must be mapped back to its
             * id.
             */
            private String express_id;
            private String express_name;

            public String getExpress_id() {
                return express_id;
            }

            public String getExpress_name() {
                return express_name;
            }
        }
    }
}
