/*
 * Maps only the package part of an order's details. order_info holds order_package, a list with
 * one entry per package, and each entry names its carrier, its shipping code and the images of the
 * goods it holds.
 */
package com.zendeza.petmall.Logi.Bean;

import java.util.List;

/**
 * member_order order_info, read only for the order's packages.
 */
public class LogiListBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {

            private List<OrderPackageBean> order_package;

            public List<OrderPackageBean> getOrder_package() {
                return order_package;
            }

            public static class OrderPackageBean {

                /**
                 * These fields have the same names as the fields in LogiBean.DatasBean.
                 */
                private String express_name;
                private String shipping_code;
                private List<GoodsInfoBean> goods_info;

                public String getExpress_name() {
                    return express_name;
                }

                public String getShipping_code() {
                    return shipping_code;
                }

                public List<GoodsInfoBean> getGoods_info() {
                    return goods_info;
                }

                public static class GoodsInfoBean {

                    /**
                     * Only the image is mapped; no other goods field is kept.
                     */
                    private String goods_image;

                    public String getGoods_image() {
                        return goods_image;
                    }
                }
            }
        }
    }
}
