package com.zendeza.petmall.Classify.Bean;

import java.util.List;

/**
 * goods goods_list: hasmore sits beside datas at the top level.
 */
public class ClassifyRightBean {

    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_salenum;
            private String goods_image_url;
            private boolean group_flag;
            private boolean sole_flag;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public boolean isGroup_flag() {
                return group_flag;
            }

            public boolean isSole_flag() {
                return sole_flag;
            }
        }
    }
}
