/*
 * Maps the cart reply as a list of stores, each holding its goods and its vouchers. It adds
 * selection state at two levels, isChecked on a store and on each item, plus state on each
 * voucher. Those flags start false after parsing and change only through their setters, so the
 * screen that owns the list must keep store and item checks in step itself. goods_num also has a
 * setter, so a changed quantity can be stored on the parsed item.
 */
package com.zendeza.petmall.ShopCar.Bean;

import java.util.List;

/**
 * member_cart cart_list: the cart grouped by store. The checked and state flags are client-side
 * only and are not in the JSON.
 */
public class ShopCarBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<CartListBean> cart_list;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public static class CartListBean {

            private String store_name;
            private List<GoodsBean> goods;
            private List<VoucherBean> voucher;
            /**
             * Starts false for every parsed store; nothing here links it to the checks of the
             * store's goods, so the caller must update both levels.
             */
            private boolean isChecked;

            public String getStore_name() {
                return store_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public List<VoucherBean> getVoucher() {
                return voucher;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public static class GoodsBean {

                private String cart_id;
                private String goods_id;
                private String goods_name;
                private String goods_price;
                /**
                 * Quantity is text. setGoods_num replaces it, so a caller storing a new count
                 * writes it back as a String, for example 2 becomes "2".
                 */
                private String goods_num;
                private String goods_image_url;
                /**
                 * Nothing here ties this flag to xianshi_info; a caller reading xianshi_info
                 * should still null-check it.
                 */
                private boolean ifxianshi;
                private XianshiInfoBean xianshi_info;
                /**
                 * Item selection, independent of the enclosing store's isChecked and false after
                 * parsing.
                 */
                private boolean isChecked;

                public String getCart_id() {
                    return cart_id;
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

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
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

                public boolean isChecked() {
                    return isChecked;
                }

                public void setChecked(boolean checked) {
                    isChecked = checked;
                }

                public static class XianshiInfoBean {

                    /**
                     * Both limit and price stay as the text the server sent.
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
            }

            public static class VoucherBean {

                private String voucher_t_id;
                private String voucher_t_price;
                private String voucher_t_limit;
                private String voucher_t_type_text;
                /**
                 * Per-voucher client flag, false after parsing and changed only through setState.
                 */
                private boolean state;

                public String getVoucher_t_id() {
                    return voucher_t_id;
                }

                public String getVoucher_t_price() {
                    return voucher_t_price;
                }

                public String getVoucher_t_limit() {
                    return voucher_t_limit;
                }

                public String getVoucher_t_type_text() {
                    return voucher_t_type_text;
                }

                public boolean isState() {
                    return state;
                }

                public void setState(boolean state) {
                    this.state = state;
                }
            }
        }
    }
}
