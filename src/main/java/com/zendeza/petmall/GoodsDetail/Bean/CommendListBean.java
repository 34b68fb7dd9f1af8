/*
 * Models the recommendation response: datas.goods_list, where each entry has an id, name, price
 * and image url. The paged grid adapter reads the name and image url from these entries.
 */
package com.zendeza.petmall.GoodsDetail.Bean;

import java.util.List;

/**
 * goods getGoodsCommendList: the "猜你喜欢" goods of a category.
 */
public class CommendListBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        /**
         * Null when the response has no goods_list.
         */
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            /**
             * The price is a string, so it must be parsed before any arithmetic.
             */
            private String goods_price;
            private String goods_image_url;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            /**
             * A url string that the grid passes to Glide.
             */
            public String getGoods_image_url() {
                return goods_image_url;
            }
        }
    }
}
