/*
 * Maps the home screen response into an ordered list of sections. Each DatasBean has all four
 * section getters, and the sections not present return null, so a consumer checks them in turn to
 * decide how to render that entry. ItemBean, ItemBeanX and ItemBeanXX are distinct classes with
 * different fields, one for the items of adv_list, of home11 and of goods.
 */
package com.zendeza.petmall.Home.Bean;

import java.util.List;

/**
 * act=index: datas is an array of sections, each entry carrying one of adv_list, home10, goods or
 * home11.
 */
public class HomeBean {

    /**
     * Entries keep the order of the response array; null if datas is absent.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * If an entry carries more than one section key, all of them are filled; nothing here enforces
     * a single section per entry.
     */
    public static class DatasBean {

        private AdvListBean adv_list;
        private Home10Bean home10;
        private GoodsBean goods;
        private Home11Bean home11;

        public AdvListBean getAdv_list() {
            return adv_list;
        }

        public Home10Bean getHome10() {
            return home10;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public Home11Bean getHome11() {
            return home11;
        }

        public static class AdvListBean {

            /**
             * Items of the adv_list section, each an image with its app_url.
             */
            private List<ItemBean> item;

            public List<ItemBean> getItem() {
                return item;
            }

            public static class ItemBean {

                private String image;
                private String app_url;

                public String getImage() {
                    return image;
                }

                public String getApp_url() {
                    return app_url;
                }
            }
        }

        /**
         * Unlike the other sections, home10 is a single image and app_url, not a list.
         */
        public static class Home10Bean {

            private String image;
            private String app_url;

            public String getImage() {
                return image;
            }

            public String getApp_url() {
                return app_url;
            }
        }

        public static class GoodsBean {

            private String title;
            private List<ItemBeanXX> item;

            public String getTitle() {
                return title;
            }

            public List<ItemBeanXX> getItem() {
                return item;
            }

            /**
             * Both prices are strings as sent, and goods_id is a string too, so comparing ids
             * means string equality.
             */
            public static class ItemBeanXX {

                private String goods_id;
                private String goods_name;
                private String goods_image;
                private String goods_promotion_price;
                private String goods_marketprice;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public String getGoods_promotion_price() {
                    return goods_promotion_price;
                }

                public String getGoods_marketprice() {
                    return goods_marketprice;
                }
            }
        }

        public static class Home11Bean {

            /**
             * div_image belongs to the section as a whole and is separate from the image of each
             * item.
             */
            private String div_image;
            private List<ItemBeanX> item;

            public String getDiv_image() {
                return div_image;
            }

            public List<ItemBeanX> getItem() {
                return item;
            }

            public static class ItemBeanX {

                private String image;
                private String data;//如 gc_id=12

                public String getImage() {
                    return image;
                }

                public String getData() {
                    return data;
                }
            }
        }
    }
}
