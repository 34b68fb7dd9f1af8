package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;

public interface UserInfoView extends BaseView {
    String getKey();//获取key

    String getImg();//获取图片

    String getName();//获取名字

    String getSex();//获取性别

    String getBir();//获取生日

    /**
     * Every profile field is read as a String, and the outcome comes back as a message.
     */
    void result(String msg);//修改的结果

}
