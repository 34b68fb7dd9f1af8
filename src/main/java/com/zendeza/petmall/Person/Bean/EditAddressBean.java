/*
 * Wraps one address record under datas.address_info. Only the contact and location text fields and
 * the default flag have setters, so an edited copy can be changed in place while address_id,
 * city_id and area_id stay as received.
 */
package com.zendeza.petmall.Person.Bean;

public class EditAddressBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private AddressInfoBean address_info;

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public static class AddressInfoBean {

            /**
             * address_id, city_id and area_id have getters only, so nothing in this class can
             * change the ids of the record being edited.
             */
            private String address_id;
            private String true_name;
            private String mob_phone;
            /**
             * Setting area_info replaces only the text; city_id and area_id keep their old values,
             * so a caller that changes the area has to track the new ids elsewhere.
             */
            private String area_info;
            private String address;
            /**
             * A string, not a boolean, so callers compare its text rather than test it.
             */
            private String is_default;
            private String city_id;
            private String area_id;

            public String getAddress_id() {
                return address_id;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public void setMob_phone(String mob_phone) {
                this.mob_phone = mob_phone;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getArea_id() {
                return area_id;
            }
        }
    }
}
