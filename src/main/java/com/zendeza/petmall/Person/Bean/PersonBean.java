/*
 * Holds the member profile under datas.member_info: names and avatars, phone, balance, counts of
 * favorites, browsed goods, vouchers and orders in each state, the return value, sex, birthday and
 * vip level. Every value is read-only through getters. Under Gson's default naming each field
 * takes the JSON key of the same name, except where an annotation sets the key.
 */
package com.zendeza.petmall.Person.Bean;

import com.google.gson.annotations.SerializedName;

public class PersonBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private MemberInfoBean member_info;

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class MemberInfoBean {

            private String user_name;
            private String member_wx_name;
            private String avatar;
            private String member_wx_img;
            private String buyer_phone;
            /**
             * The balance and every count are strings, so a count such as "3" must be parsed
             * before it is compared or added. Each is null when its key is absent or null.
             */
            private String available_predeposit;
            private String favorites_goods;
            private String goods_browse;
            private String voucher_count;
            private String order_nopay_count;
            private String order_noeval_count;
            private String order_noreceipt_count;
            private String order_notakes_count;
            private String order_pay_count;
            /**
             * return is a Java keyword and can't name a field, so the field is returnX and the
             * annotation pins its JSON key to return under any naming policy Gson uses.
             */
            @SerializedName("return")
            private String returnX;
            /**
             * Typed Object, so Gson fills these with whatever JSON type arrives, such as a String,
             * a Double, a map or null; callers check the runtime type before casting.
             */
            private Object member_sex;
            private Object member_birthday;
            private String vip_level;

            public String getUser_name() {
                return user_name;
            }

            public String getMember_wx_name() {
                return member_wx_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMember_wx_img() {
                return member_wx_img;
            }

            public String getBuyer_phone() {
                return buyer_phone;
            }

            public String getAvailable_predeposit() {
                return available_predeposit;
            }

            public String getFavorites_goods() {
                return favorites_goods;
            }

            public String getGoods_browse() {
                return goods_browse;
            }

            public String getVoucher_count() {
                return voucher_count;
            }

            public String getOrder_nopay_count() {
                return order_nopay_count;
            }

            public String getOrder_noeval_count() {
                return order_noeval_count;
            }

            public String getOrder_noreceipt_count() {
                return order_noreceipt_count;
            }

            public String getOrder_notakes_count() {
                return order_notakes_count;
            }

            public String getOrder_pay_count() {
                return order_pay_count;
            }

            public String getReturnX() {
                return returnX;
            }

            public Object getMember_sex() {
                return member_sex;
            }

            public Object getMember_birthday() {
                return member_birthday;
            }

            public String getVip_level() {
                return vip_level;
            }
        }
    }
}
