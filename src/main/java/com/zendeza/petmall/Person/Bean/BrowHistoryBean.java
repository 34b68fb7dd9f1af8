/*
 * Maps one page of browsing history: the top-level hasmore flag plus goodsbrowse_list, whose
 * entries describe a goods item and the day it was browsed. Each entry also carries xia, the only
 * field with a setter, so callers can mark an entry after parsing.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class BrowHistoryBean {

    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<GoodsbrowseListBean> goodsbrowse_list;

        public List<GoodsbrowseListBean> getGoodsbrowse_list() {
            return goodsbrowse_list;
        }

        public static class GoodsbrowseListBean {

            private String goods_id;
            private String goods_name;
            private String goods_promotion_price;
            private String goods_image_url;
            /**
             * Kept as the text sent; nothing here parses it or groups entries by it.
             */
            private String browsetime_day;
            /**
             * State and storage stay strings, so any check on them compares text or parses first,
             * and either can be null when its key is missing.
             */
            private String goods_state;
            private String goods_storage;
            // set on the phone, not sent by the server
            private boolean xia;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_promotion_price() {
                return goods_promotion_price;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getBrowsetime_day() {
                return browsetime_day;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public String getGoods_storage() {
                return goods_storage;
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
