package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;

public interface MemberCodeView extends BaseView {
    String getKey();

    /**
     * The member code arrives as text (vip_sn_key), from which the screen draws both codes.
     */
    void memberCode(String vipSnKey);//会员码
}
