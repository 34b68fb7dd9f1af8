package com.zendeza.petmall.Power.Bean;

/**
 * goods goods_detail as read by the power detail: only goods_info.power_info and
 * goods_info.power_start_info (null when no boost is started). Their members are not read yet.
 */
public class GoodsBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public static class GoodsInfoBean {

            private PowerInfoBean power_info;
            private PowerStartInfoBean power_start_info;

            public PowerInfoBean getPower_info() {
                return power_info;
            }

            public PowerStartInfoBean getPower_start_info() {
                return power_start_info;
            }

            public static class PowerInfoBean {
            }

            public static class PowerStartInfoBean {
            }
        }
    }
}
