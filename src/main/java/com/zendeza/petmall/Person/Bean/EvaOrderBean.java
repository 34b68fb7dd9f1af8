/*
 * Models the goods of one order that is being evaluated. datas.order_goods lists each item's
 * rec_id, name and image as received, along with the score, anonymity flag, comment and photo
 * lists that the phone fills in.
 */
package com.zendeza.petmall.Person.Bean;

import java.util.ArrayList;
import java.util.List;

public class EvaOrderBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<OrderGoodsBean> order_goods;

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public static class OrderGoodsBean {

            private String rec_id;
            private String goods_name;
            private String goods_image_url;
            // set on the phone, not sent by the server
            private String score;
            /**
             * anony and comment, like score, start null and stay null until their setters run.
             */
            private String anony;
            private String comment;
            // this goods' picked photos (local paths) and, at the same index, their uploaded names
            // (null until the upload succeeds)
            private List<String> photoList = new ArrayList<>();
            private List<String> bitmapList = new ArrayList<>();

            public String getRec_id() {
                return rec_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getAnony() {
                return anony;
            }

            public void setAnony(String anony) {
                this.anony = anony;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getPhotoList() {
                return photoList;
            }

            public List<String> getBitmapList() {
                return bitmapList;
            }
        }
    }
}
