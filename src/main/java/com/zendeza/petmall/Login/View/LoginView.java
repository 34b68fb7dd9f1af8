/*
 * Contract that LoginPersenter relies on to read the phone, captcha, key and code inputs and to
 * report login results or a bind-phone step.
 */
package com.zendeza.petmall.Login.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Login.Bean.PhoneLoginBean;

public interface LoginView extends BaseView {
    String getPhone();
    String getAuthCode();
    String getKey();
    void loginResult(PhoneLoginBean.DatasBean datas);
    void loginRe(String message);
    String getCode();
    void toBindPhone(String key);
}
