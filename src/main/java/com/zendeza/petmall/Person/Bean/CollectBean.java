/*
 * Maps one page of the member's favorites: the top-level hasmore flag, a total count, and
 * favorites_list, whose entries each carry a favorite id separate from the goods id. Entries also
 * hold two flags with setters, select and xia, so callers can change them after parsing.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class CollectBean {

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
         * An int, so it reads as 0 when absent; nothing here keeps it equal to the size of
         * favorites_list.
         */
        private int favorites_goods_count;
        private List<FavoritesListBean> favorites_list;

        public int getFavorites_goods_count() {
            return favorites_goods_count;
        }

        public List<FavoritesListBean> getFavorites_list() {
            return favorites_list;
        }

        public static class FavoritesListBean {

            /**
             * Stored apart from goods_id; the two are separate strings.
             */
            private String fav_id;
            private String goods_id;
            private String goods_name;
            /**
             * Price and sales number are strings as sent, so parse them before any arithmetic.
             */
            private String goods_price;
            private String goods_salenum;
            private String goods_image_url;
            private String goods_state;
            private String goods_storage;
            // set on the phone, not sent by the server
            private boolean select;
            /**
             * Like select, a plain boolean that starts false after parsing and changes only
             * through its setter.
             */
            private boolean xia;

            public String getFav_id() {
                return fav_id;
            }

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

            public String getGoods_state() {
                return goods_state;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isXia() {
                return xia;
            }

            public void setXia(boolean xia) {
                this.xia = xia;
            }
        }
    }
}
