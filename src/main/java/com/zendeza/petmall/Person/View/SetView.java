/*
 * Settings contract: it gives the key and receives the logout result message.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;

public interface SetView extends BaseView {
    String getKey();//key值

    void memberCacelResult(String msg);//退出结果
}
