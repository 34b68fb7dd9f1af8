/*
 * Holds a paged list response for started assistance records as plain getters and setters with no
 * logic. The nesting mirrors the data: a top-level code and paging fields, a DatasBean holding
 * power_start_list, and one PowerStartListBean per record, which MyPowerAdapter renders. Every
 * record value is a String except power_title, so any parsing of times, prices or counts is left
 * to the code that reads them.
 */
package com.zendeza.petmall.Power.Bean;

import java.util.List;

public class MyPowerBean {

    /**
     * Kept as an int; nothing in this class checks it against any success value.
     */
    private int code;
    /**
     * Paging flags are stored as received; this class does not use them to stop or continue
     * loading.
     */
    private boolean hasmore;
    private int page_total;
    /**
     * Stays null until set, so callers must check it before reaching power_start_list.
     */
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Wraps the record list one level below the top-level fields.
     */
    public static class DatasBean {
        /**
         * May be null or empty; the adapter is handed this list as its data.
         */
        private List<PowerStartListBean> power_start_list;

        public List<PowerStartListBean> getPower_start_list() {
            return power_start_list;
        }

        public void setPower_start_list(List<PowerStartListBean> power_start_list) {
            this.power_start_list = power_start_list;
        }

        /**
         * One started assistance record; MyPowerAdapter reads power_addtime, power_goods_name,
         * power_price, goods_image_url and power_status from it.
         */
        public static class PowerStartListBean {

            private String p_start_id;
            private String power_active_id;
            /**
             * Typed as Object rather than String, so readers must cast or convert it themselves.
             */
            private Object power_title;
            private String power_img;
            private String power_goods_id;
            private String power_goods_name;
            /**
             * Start and end times are held as raw strings, not parsed dates.
             */
            private String power_stime;
            private String power_etime;
            /**
             * Shown directly as row text, so its formatting comes from whoever sets it.
             */
            private String power_price;
            /**
             * The needed people count and the count reached so far are both strings; comparing
             * them needs parsing first.
             */
            private String power_people_num;
            private String power_max_hour;
            /**
             * MyPowerAdapter treats "0", "1", "2" and "3" as its four known states and sets no
             * label for any other value.
             */
            private String power_status;
            private String power_member_id;
            private String power_member_name;
            private String power_member_img;
            private String power_order_id;
            private String power_has_num;
            /**
             * Passed to Static.stampToDate for display, so it must be in whatever form that method
             * accepts.
             */
            private String power_addtime;
            private String goods_price;
            /**
             * Loaded into the row image through Static.GlideWithPlaceHolderFour.
             */
            private String goods_image_url;

            public String getP_start_id() {
                return p_start_id;
            }

            public void setP_start_id(String p_start_id) {
                this.p_start_id = p_start_id;
            }

            public String getPower_active_id() {
                return power_active_id;
            }

            public void setPower_active_id(String power_active_id) {
                this.power_active_id = power_active_id;
            }

            /**
             * Returns the untyped title exactly as stored.
             */
            public Object getPower_title() {
                return power_title;
            }

            public void setPower_title(Object power_title) {
                this.power_title = power_title;
            }

            public String getPower_img() {
                return power_img;
            }

            public void setPower_img(String power_img) {
                this.power_img = power_img;
            }

            public String getPower_goods_id() {
                return power_goods_id;
            }

            public void setPower_goods_id(String power_goods_id) {
                this.power_goods_id = power_goods_id;
            }

            public String getPower_goods_name() {
                return power_goods_name;
            }

            public void setPower_goods_name(String power_goods_name) {
                this.power_goods_name = power_goods_name;
            }

            public String getPower_stime() {
                return power_stime;
            }

            public void setPower_stime(String power_stime) {
                this.power_stime = power_stime;
            }

            public String getPower_etime() {
                return power_etime;
            }

            public void setPower_etime(String power_etime) {
                this.power_etime = power_etime;
            }

            public String getPower_price() {
                return power_price;
            }

            public void setPower_price(String power_price) {
                this.power_price = power_price;
            }

            public String getPower_people_num() {
                return power_people_num;
            }

            public void setPower_people_num(String power_people_num) {
                this.power_people_num = power_people_num;
            }

            public String getPower_max_hour() {
                return power_max_hour;
            }

            public void setPower_max_hour(String power_max_hour) {
                this.power_max_hour = power_max_hour;
            }

            /**
             * Returned as the raw string, with no check that it is one of the known codes.
             */
            public String getPower_status() {
                return power_status;
            }

            public void setPower_status(String power_status) {
                this.power_status = power_status;
            }

            public String getPower_member_id() {
                return power_member_id;
            }

            public void setPower_member_id(String power_member_id) {
                this.power_member_id = power_member_id;
            }

            public String getPower_member_name() {
                return power_member_name;
            }

            public void setPower_member_name(String power_member_name) {
                this.power_member_name = power_member_name;
            }

            public String getPower_member_img() {
                return power_member_img;
            }

            public void setPower_member_img(String power_member_img) {
                this.power_member_img = power_member_img;
            }

            public String getPower_order_id() {
                return power_order_id;
            }

            public void setPower_order_id(String power_order_id) {
                this.power_order_id = power_order_id;
            }

            public String getPower_has_num() {
                return power_has_num;
            }

            public void setPower_has_num(String power_has_num) {
                this.power_has_num = power_has_num;
            }

            public String getPower_addtime() {
                return power_addtime;
            }

            public void setPower_addtime(String power_addtime) {
                this.power_addtime = power_addtime;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }
        }
    }
}
