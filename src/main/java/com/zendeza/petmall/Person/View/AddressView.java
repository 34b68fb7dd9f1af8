/*
 * Contract for the address list screen: it supplies the key and an address id, and receives the
 * loaded addresses and the delete outcome.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.AddressBean;

import java.util.List;

/*
   地址接口
 */
public interface AddressView extends BaseView {

    String getKey();//key

    String getAddressId();//地址id

    void getAddressData(List<AddressBean.DatasBean.AddressListBean> addressList);//地址数据

    void delAddressResult();//删除地址结果
}
