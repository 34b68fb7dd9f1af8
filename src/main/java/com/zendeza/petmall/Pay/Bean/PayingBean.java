/*
 * Maps the order confirmation step. DatasBean carries hash strings, the available_predeposit
 * value, address data and the per-store totals. AddressApiBean holds the freight content and two
 * offpay hash strings, and AddressInfoBean holds the address fields.
 */
package com.zendeza.petmall.Pay.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * member_buy buy_step1. store_cart_list is read with org.json by the presenter; only the keys of
 * store_final_total_list are used, so it stays a plain Object (a Map after parsing).
 */
public class PayingBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        /**
         * Kept as the string sent; nothing here derives or checks it.
         */
        private String vat_hash;
        /**
         * Typed Object because Gson yields whatever JSON type arrives: a number becomes a Double
         * and a string stays a String, so callers must test the type before using it.
         */
        private Object available_predeposit;
        private AddressApiBean address_api;
        private AddressInfoBean address_info;
        private Object store_final_total_list;

        public String getVat_hash() {
            return vat_hash;
        }

        public Object getAvailable_predeposit() {
            return available_predeposit;
        }

        public AddressApiBean getAddress_api() {
            return address_api;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public Object getStore_final_total_list() {
            return store_final_total_list;
        }

        public static class AddressApiBean {

            /**
             * Only the entry under key "1" is mapped; other keys in content are not kept.
             */
            private ContentBean content;
            private String offpay_hash;
            private String offpay_hash_batch;

            public ContentBean getContent() {
                return content;
            }

            public String getOffpay_hash() {
                return offpay_hash;
            }

            public String getOffpay_hash_batch() {
                return offpay_hash_batch;
            }

            public static class ContentBean {

                /**
                 * Needed because a Java field name cannot begin with a digit; the annotation binds
                 * the JSON key "1" to _$1.
                 */
                @SerializedName("1")
                private String _$1;//店铺1的运费

                public String get_$1() {
                    return _$1;
                }
            }
        }

        public static class AddressInfoBean {

            /**
             * The same five fields as AddressBean's list entries, without is_default.
             */
            private String address_id;
            private String true_name;
            private String mob_phone;
            private String area_info;
            private String address;

            public String getAddress_id() {
                return address_id;
            }

            public String getTrue_name() {
                return true_name;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public String getArea_info() {
                return area_info;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
