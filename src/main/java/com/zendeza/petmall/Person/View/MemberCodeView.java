package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;

public interface MemberCodeView extends BaseView {
    String getKey();

    /**
     * The member code arrives as an image URL, not as image data.
     */
    void memberCode(String img_url);//会员码
}
