package com.zendeza.petmall.Classify.Bean;

/**
 * act=goods_class: the top categories, in the same shape as the sub-categories (datas.class_list).
 */
public class ClassifyLeftBean extends ClassifyLeftDataBean {
}
