/*
 * Keeps only the boost part of a goods-detail reply: power_info holds the boost's fixed terms and
 * the goods display data, and power_start_info holds the progress of a boost already under way.
 * Field names are the JSON keys themselves, not camel case, so a renamed field no longer matches
 * its key. There are only getters, so values stay as parsed.
 */
package com.zendeza.petmall.Power.Bean;

/**
 * goods goods_detail as read by the power detail: only goods_info.power_info and
 * goods_info.power_start_info (null when no boost is started), named as in MyPowerBean.
 */
public class GoodsBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public static class GoodsInfoBean {

            private PowerInfoBean power_info;
            /**
             * Read only after a null check; the two nested beans are independent, so power_info
             * may be filled while this is not.
             */
            private PowerStartInfoBean power_start_info;

            public PowerInfoBean getPower_info() {
                return power_info;
            }

            public PowerStartInfoBean getPower_start_info() {
                return power_start_info;
            }

            public static class PowerInfoBean {

                /**
                 * All six values, prices and counts included, are text, so callers parse any
                 * number themselves and must allow for text that does not parse.
                 */
                private String power_goods_name;
                private String power_price;
                private String power_people_num;
                private String power_max_hour;
                private String goods_price;
                private String goods_image_url;

                public String getPower_goods_name() {
                    return power_goods_name;
                }

                public String getPower_price() {
                    return power_price;
                }

                public String getPower_people_num() {
                    return power_people_num;
                }

                public String getPower_max_hour() {
                    return power_max_hour;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }
            }

            public static class PowerStartInfoBean {

                /**
                 * The progress values are text as well, the time included.
                 */
                private String power_addtime;
                private String power_has_num;
                private String power_status;

                public String getPower_addtime() {
                    return power_addtime;
                }

                public String getPower_has_num() {
                    return power_has_num;
                }

                public String getPower_status() {
                    return power_status;
                }
            }
        }
    }
}
