/*
 * Contract for editing an address: it gives the key, address id, region-picker bean and the
 * address being edited, and receives the loaded address, the new id after adding, and edit
 * success.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Person.Bean.AdInfoBean;
import com.zendeza.petmall.Person.Bean.EditAddressBean;

public interface EditAddressView extends BaseView {
    String getKey();//key值

    AdInfoBean getAdInfoBean();//地址选择网络通讯bean

    EditAddressBean.DatasBean.AddressInfoBean getAddressBean();//地址信息

    String getAddressID();//地址id

    void addressAddSuccessId(String address_id);

    void getAddressInfo(EditAddressBean.DatasBean.AddressInfoBean addressInfo);//获取的地址数据展示

    void editAddressSuccess();//编辑地址成功
}
