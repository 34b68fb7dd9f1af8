package com.zendeza.petmall.Classify.Bean;

import com.zendeza.petmall.Home.Bean.RecoBean;

/**
 * goods goods_list: the same shape as recomGoods (hasmore beside datas, datas.goods_list).
 */
public class ClassifyRightBean extends RecoBean {
}
