/*
 * Drives the login screen. Each public method reads its inputs from the LoginView, asks LoginModel
 * to send the request, and handles the raw JSON reply in an anonymous Observer. A reply counts as
 * success only when its code is 200; its datas part is then mapped to PhoneLoginBean with the
 * tolerant Gson factory and passed back through loginResult. Both login methods show loading
 * before the call, hide it in the success and failure callbacks, and hand their Disposable to
 * SubscriptionManager.
 */
package com.zendeza.petmall.Login.Persenter;

import android.util.Log;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Login.Bean.PhoneLoginBean;
import com.zendeza.petmall.Login.Model.LoginModel;
import com.zendeza.petmall.Login.View.LoginView;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPersenter extends BasePersenter<LoginView> {
    LoginModel loginModel;
    LoginView loginView;

    public LoginPersenter(LoginView loginView) {
        this.loginView=loginView;
        loginModel=new LoginModel();
    }

    /**
     * 获取验证码
     */
    public void authCode(){
        // Reads the phone through the view field inherited from BasePersenter. The outcome is
        // ignored, because every callback here is empty.
        loginModel.getAuth(view.getPhone(), new Observer<String>() {
            @Override
            public void OnSuccess(String data) {

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 验证码登陆
     */
    public void phoneLogin(){
        loginView.showLoading();
        loginModel.phoneAuthLogin(loginView.getPhone(), loginView.getAuthCode(), loginView.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String data) {
                view.hideLoading();
                try {
                    JSONObject object=new JSONObject(data);
                    Log.e("zhu","登录返回的参数"+object.opt("code"));
                    // getInt throws JSONException when code is missing or not a number, and the
                    // catch below only prints the trace. Loading is already hidden at that point,
                    // but the view gets no message.
                    if(200==object.getInt("code")){
                        Gson gson=new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        PhoneLoginBean bean=gson.fromJson(data,PhoneLoginBean.class);
                        PhoneLoginBean.DatasBean userData=bean.getDatas();
                        loginView.loginResult(userData);
                        loginView.loginRe("登录成功");
                    }else {
                        // Any other code shows the server's datas text as the message, for example
                        // a code of 400 together with an error text. If datas is absent, getString
                        // throws and nothing is shown.
                        loginView.loginRe(object.getString("datas"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.hideLoading();
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Hands the subscription's Disposable to the SubscriptionManager singleton, so it
                // is held there rather than by this presenter.
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 微信登录
     */
    public void wxLogin(){
        loginView.showLoading();
        loginModel.wxLogin(loginView.getCode(), new Observer<String>() {
            @Override
            public void OnSuccess(String data) {
                loginView.hideLoading();
                try {
                    JSONObject object=new JSONObject(data);
                    // A reply whose code is not 200 ends here with only the loading indicator
                    // hidden. Unlike phoneLogin, no message reaches the view.
                    if(200==object.getInt("code")){
                        // The tolerant factory makes a field that fails to parse come back as null
                        // instead of throwing; a reply without usable datas logs nobody in.
                        Gson gson=new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        PhoneLoginBean bean=gson.fromJson(data,PhoneLoginBean.class);
                        PhoneLoginBean.DatasBean userData=bean.getDatas();
                        if(userData==null){
                            return;
                        }
                        String mobile=""+userData.getMember_mobile();
                        // The mobile number is compared as text. When member_mobile turns into
                        // exactly "0.0", the account's key goes to toBindPhone instead of a login.
                        // Any other string takes the loginResult path.
                        if("0.0".equals(mobile)){
                            loginView.toBindPhone(userData.getKey());
                        }else {
                            loginView.loginResult(userData);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                loginView.hideLoading();
                loginView.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable d) {
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
