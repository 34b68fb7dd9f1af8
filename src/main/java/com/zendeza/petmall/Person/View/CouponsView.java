/*
 * Contract for the coupon list: it gives the key, page, voucher state and title index, and
 * receives a page of vouchers with a has-more flag.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.CouponsBean;

import java.util.List;

/**
 * 优惠卷
 */

public interface CouponsView extends BaseView {
    String getKey();//key值

    String getCurpage();//当前页

    String getVoucher_state();//优惠卷的状态

    String getTitleIndex();

    void couponsList(List<CouponsBean.DatasBean.VoucherListBean> voucherList, boolean hasMore);//优惠卷列表
}
