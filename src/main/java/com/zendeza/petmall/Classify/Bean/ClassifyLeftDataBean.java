/*
 * Models the category response: datas.class_list, where each entry has a gc_id and gc_name. Only
 * the name has a setter, so it is the one field that can be changed after parsing.
 */
package com.zendeza.petmall.Classify.Bean;

import java.util.List;

/**
 * goods_class get_child_all: the sub-categories of one top category.
 */
public class ClassifyLeftDataBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        /**
         * Null if the response has no class_list.
         */
        private List<ClassListBean> class_list;

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public static class ClassListBean {

            /**
             * Ids are kept as strings, as in the response.
             */
            private String gc_id;
            private String gc_name;

            public String getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }

            public void setGc_name(String gc_name) {
                this.gc_name = gc_name;
            }
        }
    }
}
