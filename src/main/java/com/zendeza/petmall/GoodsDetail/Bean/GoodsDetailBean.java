/*
 * Models the goods detail response. Under datas are the image gallery, the video path, the goods
 * info with its spec and promotion fields, the favourite flag, the evaluations with a good-rate
 * summary, and the vouchers. Nearly everything is read-only. The exceptions are XianshiInfoBean,
 * whose fields all have setters, and the voucher state flag, which is set locally after parsing.
 */
package com.zendeza.petmall.GoodsDetail.Bean;

import java.util.List;

/**
 * goods goods_detail. The spec maps (spec_list, goods_spec, spec_name, spec_value) and video_path
 * are kept as Object: the presenter casts them to Map and String.
 */
public class GoodsDetailBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        /**
         * Each gallery entry carries only the _big image url.
         */
        private List<ImageListBean> image_list;
        /**
         * Kept as Object, so a response may hold either a string or some other value here. Callers
         * check its type before using it.
         */
        private Object video_path;
        private GoodsInfoBean goods_info;
        /**
         * The favourite flag is parsed as a boolean.
         */
        private boolean is_favorate;
        /**
         * Like video_path, this is untyped until the presenter converts it.
         */
        private Object spec_list;
        private String goods_image;
        private List<GoodsEvalListBean> goods_eval_list;
        private GoodsEvaluateInfoBean goods_evaluate_info;
        /**
         * Null when the response has no voucher list.
         */
        private List<VoucherBean> voucher;

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public Object getVideo_path() {
            return video_path;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public boolean isIs_favorate() {
            return is_favorate;
        }

        public Object getSpec_list() {
            return spec_list;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public List<GoodsEvalListBean> getGoods_eval_list() {
            return goods_eval_list;
        }

        public GoodsEvaluateInfoBean getGoods_evaluate_info() {
            return goods_evaluate_info;
        }

        public List<VoucherBean> getVoucher() {
            return voucher;
        }

        public static class ImageListBean {

            /**
             * The leading underscore matches the response key.
             */
            private String _big;

            public String get_big() {
                return _big;
            }
        }

        public static class GoodsInfoBean {

            private Object goods_spec;
            private Object spec_name;
            private Object spec_value;
            /**
             * Promotion type and price are strings, so any comparison or calculation must parse
             * them first.
             */
            private String goods_promotion_type;
            private String goods_promotion_price;
            private String goods_price;
            private String goods_marketprice;
            /**
             * An int, unlike the price fields, so it can be shown or compared directly.
             */
            private int goods_salenum;
            private String goods_name;
            /**
             * A string flag, not a boolean, so callers compare its text.
             */
            private String is_own_shop;
            /**
             * The top-level category id as a string.
             */
            private String gc_id_1;

            public Object getGoods_spec() {
                return goods_spec;
            }

            public Object getSpec_name() {
                return spec_name;
            }

            public Object getSpec_value() {
                return spec_value;
            }

            public String getGoods_promotion_type() {
                return goods_promotion_type;
            }

            public String getGoods_promotion_price() {
                return goods_promotion_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public int getGoods_salenum() {
                return goods_salenum;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getIs_own_shop() {
                return is_own_shop;
            }

            public String getGc_id_1() {
                return gc_id_1;
            }

            // 由presenter从原始json的xianshi_info填入
            public static class XianshiInfoBean {

                /**
                 * GoodsInfoBean has no field of this type, so parsing never fills it. Values reach
                 * it only through these setters.
                 */
                private String goods_price;
                private String end_time;
                private String promotion_price;

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }

                public void setPromotion_price(String promotion_price) {
                    this.promotion_price = promotion_price;
                }
            }
        }

        public static class GoodsEvalListBean {

            private String member_avatar;
            private String geval_frommembername;
            private String geval_content;

            public String getMember_avatar() {
                return member_avatar;
            }

            public String getGeval_frommembername() {
                return geval_frommembername;
            }

            public String getGeval_content() {
                return geval_content;
            }
        }

        public static class GoodsEvaluateInfoBean {

            /**
             * The good-rating share, kept as text.
             */
            private String good_percent;

            public String getGood_percent() {
                return good_percent;
            }
        }

        public static class VoucherBean {

            private String voucher_t_id;
            /**
             * Price and limit are strings, and any threshold check must parse them.
             */
            private String voucher_t_price;
            private String voucher_t_limit;
            private String voucher_t_type_text;
            private String voucher_day_text;
            /**
             * False until setState is called, because the response does not supply it.
             */
            private boolean state;//本地：是否可领取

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

            public String getVoucher_day_text() {
                return voucher_day_text;
            }

            public boolean isState() {
                return state;
            }

            /**
             * The only setter on this bean. It lets local code mark the voucher's availability
             * after parsing.
             */
            public void setState(boolean state) {
                this.state = state;
            }
        }
    }
}
