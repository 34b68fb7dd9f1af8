/*
 * Holds what a refund form is built from, under datas: the goods, an order object and reason_list
 * of id and text pairs. GoodsBean has setters, so its values can be replaced after it is received.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.List;

public class RefundTypeBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private GoodsBean goods;
        /**
         * Inside RefundTypeBean this nested OrderBean shadows the top-level OrderBean of the same
         * package, so code here that needs the order list type must qualify its name.
         */
        private OrderBean order;
        private List<ReasonListBean> reason_list;

        public GoodsBean getGoods() {
            return goods;
        }

        public OrderBean getOrder() {
            return order;
        }

        public List<ReasonListBean> getReason_list() {
            return reason_list;
        }

        public static class GoodsBean {

            private String goods_img_360;
            private String goods_name;
            private String goods_price;
            private String goods_num;

            public String getGoods_img_360() {
                return goods_img_360;
            }

            public void setGoods_img_360(String goods_img_360) {
                this.goods_img_360 = goods_img_360;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }
        }

        /**
         * Declares no fields, so an instance carries nothing beyond the fact that it exists.
         */
        public static class OrderBean {
        }

        /**
         * Each reason pairs a reason_id string with its reason_info text; ids compare as text, not
         * as numbers.
         */
        public static class ReasonListBean {

            private String reason_id;
            private String reason_info;

            public String getReason_id() {
                return reason_id;
            }

            public String getReason_info() {
                return reason_info;
            }
        }
    }
}
