/*
 * Holds one store's part of the order confirmation: freight, a message, the store total and the
 * name as strings, plus its goods lines and its store vouchers. Unlike the response beans, it has
 * setters, and the two lists are set whole. GoodsListBean, with its nested XianshiInfoBean and
 * GiftListBean, describes each goods line, and StoreVoucherListBean describes each voucher.
 */
package com.zendeza.petmall.Pay.Bean;

import java.util.List;

/**
 * One store of buy_step1's store_cart_list, filled by the presenter: the scalar fields through the
 * setters, goods_list and store_voucher_list parsed with Gson.
 */
public class StoreBean {

    /**
     * Freight and the store total are strings, so any sum must parse them first; null or
     * non-numeric text fails at that parse.
     */
    private String freight;
    private String freight_message;
    private List<GoodsListBean> goods_list;
    private List<StoreVoucherListBean> store_voucher_list;
    private String store_goods_total;
    private String store_name;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreight_message() {
        return freight_message;
    }

    public void setFreight_message(String freight_message) {
        this.freight_message = freight_message;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * The list is stored as passed, not copied, so later changes the caller makes show through.
     */
    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<StoreVoucherListBean> getStore_voucher_list() {
        return store_voucher_list;
    }

    public void setStore_voucher_list(List<StoreVoucherListBean> store_voucher_list) {
        this.store_voucher_list = store_voucher_list;
    }

    public String getStore_goods_total() {
        return store_goods_total;
    }

    public void setStore_goods_total(String store_goods_total) {
        this.store_goods_total = store_goods_total;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public static class GoodsListBean {

        private String goods_name;
        private String goods_spec;
        private String goods_price;
        /**
         * The quantity is a string like the price, so a line total needs both parsed first; for
         * example, "2" and "9.90" give 19.80.
         */
        private String goods_num;
        private String goods_image_url;
        /**
         * Nothing here ties this flag to xianshi_info; either can be set without the other.
         */
        private boolean ifxianshi;
        private XianshiInfoBean xianshi_info;
        /**
         * A string, not a boolean, so testing it means comparing text; gift_list may be null or
         * empty whatever its value.
         */
        private String have_gift;
        private List<GiftListBean> gift_list;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public boolean isIfxianshi() {
            return ifxianshi;
        }

        public XianshiInfoBean getXianshi_info() {
            return xianshi_info;
        }

        public String getHave_gift() {
            return have_gift;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public static class XianshiInfoBean {

            /**
             * max_limit and xianshi_price are strings as sent, so numeric checks against them need
             * parsing first.
             */
            private String max_limit;
            private String xianshi_price;

            public String getMax_limit() {
                return max_limit;
            }

            public String getXianshi_price() {
                return xianshi_price;
            }
        }

        public static class GiftListBean {

            /**
             * gift_amount is a string, so a count shown from it is the text as sent.
             */
            private String gift_goodsname;
            private String gift_amount;

            public String getGift_goodsname() {
                return gift_goodsname;
            }

            public String getGift_amount() {
                return gift_amount;
            }
        }
    }

    /**
     * One voucher a store offers. All server fields are strings, including both dates, which are
     * kept unparsed.
     */
    public static class StoreVoucherListBean {

        private String voucher_t_id;
        private String voucher_title;
        private String voucher_price;
        /**
         * A string like the price; parse it before any numeric comparison.
         */
        private String voucher_limit;
        private String voucher_start_date;
        private String voucher_end_date;
        private String voucher_store_id;
        private String voucher_t_type_text;
        private boolean select;//本地：是否选中

        public String getVoucher_t_id() {
            return voucher_t_id;
        }

        public String getVoucher_title() {
            return voucher_title;
        }

        public String getVoucher_price() {
            return voucher_price;
        }

        public String getVoucher_limit() {
            return voucher_limit;
        }

        public String getVoucher_start_date() {
            return voucher_start_date;
        }

        public String getVoucher_end_date() {
            return voucher_end_date;
        }

        public String getVoucher_store_id() {
            return voucher_store_id;
        }

        public String getVoucher_t_type_text() {
            return voucher_t_type_text;
        }

        /**
         * Parsed vouchers start with select false, the field default.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
