/*
 * Maps one page of a goods item's evaluations. GoodsEvaBean holds the paging flag and a DatasBean,
 * which pairs the list of single reviews (GoodsEvalListBean) with the aggregate counts
 * (GoodsEvaluateInfoBean). Every class here has only getters, so values arrive only through
 * deserialization, and a key the response omits keeps its Java default.
 */
package com.zendeza.petmall.GoodsDetail.Bean;

import java.util.List;

/**
 * goods goods_evaluate: hasmore sits beside datas at the top level.
 */
public class GoodsEvaBean {

    /**
     * Reads as false when the response omits it, which looks the same as "no further page".
     */
    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<GoodsEvalListBean> goods_eval_list;
        private GoodsEvaluateInfoBean goods_evaluate_info;

        public List<GoodsEvalListBean> getGoods_eval_list() {
            return goods_eval_list;
        }

        public GoodsEvaluateInfoBean getGoods_evaluate_info() {
            return goods_evaluate_info;
        }

        public static class GoodsEvalListBean {

            private String member_avatar;
            private String geval_frommembername;
            private String geval_content;
            private String goods_name_title;
            /**
             * Kept as the string sent, so a caller that needs a number must parse it first;
             * parsing fails on null or non-numeric text.
             */
            private String geval_scores;
            private String geval_addtime_date;
            /**
             * Image addresses as strings; null when the key is absent, so check before iterating.
             */
            private List<String> geval_image_1024;

            public String getMember_avatar() {
                return member_avatar;
            }

            public String getGeval_frommembername() {
                return geval_frommembername;
            }

            public String getGeval_content() {
                return geval_content;
            }

            public String getGoods_name_title() {
                return goods_name_title;
            }

            public String getGeval_scores() {
                return geval_scores;
            }

            public String getGeval_addtime_date() {
                return geval_addtime_date;
            }

            public List<String> getGeval_image_1024() {
                return geval_image_1024;
            }
        }

        public static class GoodsEvaluateInfoBean {

            /**
             * The int counts read as 0 when their keys are absent, which cannot be told apart from
             * a real zero; good_percent is a String, shown as sent.
             */
            private int all;
            private String good_percent;
            private int img;
            private int good;
            private int bad;
            private int normal;

            public int getAll() {
                return all;
            }

            public String getGood_percent() {
                return good_percent;
            }

            public int getImg() {
                return img;
            }

            public int getGood() {
                return good;
            }

            public int getBad() {
                return bad;
            }

            public int getNormal() {
                return normal;
            }
        }
    }
}
