package com.zendeza.petmall.Classify.Bean;

import java.util.List;

/**
 * act=goods_class: the top categories.
 */
public class ClassifyLeftBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<ClassListBean> class_list;

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public static class ClassListBean {

            private String gc_id;
            private String gc_name;

            public String getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }
        }
    }
}
