/*
 * Maps one page of the boost goods list: a paging flag plus that page's goods, each with its id,
 * name, helper count, boost and normal price, and image. Field names are the JSON keys themselves
 * and only getters exist.
 */
package com.zendeza.petmall.Power.Bean;

import java.util.List;

/**
 * power getPowerGoodsList: hasmore sits beside datas at the top level.
 */
public class PowerActiviBean {

    /**
     * A boolean field defaults to false, so a reply without this key reads as the last page.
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

        /**
         * Not initialised here, so it is null unless the parser fills it; check before iterating.
         */
        private List<PowerGoodsListBean> power_goods_list;

        public List<PowerGoodsListBean> getPower_goods_list() {
            return power_goods_list;
        }

        public static class PowerGoodsListBean {

            private String goods_id;
            private String goods_name;
            /**
             * The helper count and both prices are kept as text, not numbers.
             */
            private String goods_help_num;
            private String active_goods_price;
            private String goods_price;
            private String goods_image_url;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_help_num() {
                return goods_help_num;
            }

            public String getActive_goods_price() {
                return active_goods_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }
        }
    }
}
