/*
 * Contract for a checkout screen. The getters hand over the key, voucher, ifcart flag, cart id,
 * address id and hash values. The void methods receive store lists, address data with free_price
 * and offpay hashes, the step-two result, and vat_hash with available_predeposit.
 */
package com.zendeza.petmall.Pay.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Pay.Bean.BuyTwoBean;
import com.zendeza.petmall.Pay.Bean.PayingBean;
import com.zendeza.petmall.Pay.Bean.StoreBean;

import java.util.List;

public interface PayingView extends BaseView {

    String getKey();

    String voucher();

    String offpay_hash();

    String offpay_hash_batch();

    String ifcart();

    String getCartId();

    String getAddressId();

    String vat_hash();

    void  storeInfo(List<StoreBean> list);

    void addressInfo(PayingBean.DatasBean. AddressInfoBean bean,String free_price,String offpay_hash,String offpay_hash_batch);

    void  buyStepTwoResult(BuyTwoBean bean);
    
    void   vat_hash(String vat_hash,String available_predeposit);

}
