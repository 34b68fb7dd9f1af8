/*
 * Models the brand recommendation response: datas.brand_list, where each entry has a brand name
 * and picture. It is read-only, with getters and no setters.
 */
package com.zendeza.petmall.Classify.Bean;

import java.util.List;

/**
 * brand recommend_list.
 */
public class PinPaiBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<BrandListBean> brand_list;

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public static class BrandListBean {

            private String brand_name;
            /**
             * The brand's picture, kept as a string value.
             */
            private String brand_pic;

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrand_pic() {
                return brand_pic;
            }
        }
    }
}
