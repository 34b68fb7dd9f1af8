/*
 * Login screen with two routes. One is a phone number plus verification code through
 * LoginPersenter's phoneLogin. The other is WeChat authorization, whose code arrives as a
 * MessageWrap event and triggers wxLogin. The presenter calls take no arguments, so the phone,
 * authCode and code fields set before each call are what the getters return. The static
 * loginActivity field lets BPhoneActivity close this screen, and the EventBus registration lasts
 * from init to onDestroy.
 */
package com.zendeza.petmall.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyCountDownTimer;
import com.zendeza.petmall.Login.Bean.PhoneLoginBean;
import com.zendeza.petmall.Login.Persenter.LoginPersenter;
import com.zendeza.petmall.Login.View.LoginView;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPersenter> implements LoginView {
    @BindView(R.id.acLogin_back)
    ImageView acLoginBack;
    @BindView(R.id.acLogin_userPhone)
    EditText acLoginUserPhone;
    @BindView(R.id.acLogin_authCode)
    EditText acLoginAuthCode;
    @BindView(R.id.acLogin_getAuthCode)
    TextView acLoginGetAuthCode;
    @BindView(R.id.acLogin_checked)
    CheckBox acLoginChecked;
    @BindView(R.id.acLogin_agreement)
    TextView acLoginAgreement;
    @BindView(R.id.acLogin_privacy)
    TextView acLoginPrivacy;
    @BindView(R.id.acLogin_login)
    Button acLoginLogin;
    @BindView(R.id.acLogin_WX)
    ImageView acLoginWX;
    private MyCountDownTimer timer;

    private String phone;
    private String authCode;
    private String code;
    public static LoginActivity loginActivity;

    @Override
    public LoginPersenter initPsersenter() {
        return new LoginPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // Gives 60 one-second ticks on the get-code TextView, started only after a valid number is
        // entered.
        timer = new MyCountDownTimer(60000, 1000, acLoginGetAuthCode);
        // Registration must come before any WeChat result event is posted, and it is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // BPhoneActivity.loginResult finishes this instance through the static field, so the field
        // must be set before that screen opens.
        loginActivity = this;
    }

    @Override
    public void setClick() {
        acLoginGetAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(acLoginUserPhone.getText().toString())) {
                    toast("请输入手机号码");
                } else {
                    phone = acLoginUserPhone.getText().toString();
                    // Same rule as in BPhoneActivity: a 1, then 3 to 9, then nine digits. For
                    // example, 15912345678 passes and the ten-digit 1591234567 fails.
                    if (Pattern.matches("^1[3-9][0-9]\\d{8}$", phone) && phone.length() == 11) {
                        persenter.authCode();
                        timer.start();
                    } else {
                        toast("请输入正确的手机号码");
                    }
                }
            }
        });
        acLoginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = acLoginUserPhone.getText().toString();
                authCode = acLoginAuthCode.getText().toString();
                // All three conditions must hold before the code length is checked. The login
                // button does not rerun the phone pattern.
                if (!TextUtils.isEmpty(phone)
                        && !TextUtils.isEmpty(authCode)
                        && acLoginChecked.isChecked()) {
                    // Example: with the phone filled, the box ticked and code 12345, the length is
                    // 5, so the wrong-code toast shows and no request is sent.
                    if (authCode.length() == 6) {
                        authCode = acLoginAuthCode.getText().toString();
                        persenter.phoneLogin();
                    } else {
                        toast("请输入正确的验证码");
                    }

                } else {
                    // Only the first unmet condition is reported, in this order: phone, then code,
                    // then the agreement box.
                    if (TextUtils.isEmpty(phone)) {
                        toast("请输入手机号码");
                    } else if (TextUtils.isEmpty(authCode)) {
                        toast("请输入验证码");
                    } else if (!acLoginChecked.isChecked()) {
                        toast("请勾选用户协议");
                    }
                }
            }
        });

        acLoginAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The page address is passed to WebActivity under the key webUrl.
                bundle.putString("webUrl", "https://www.shop.example/wap/tmpl/member/document.html");

                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
        acLoginPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "https://www.shop.example/page/other/privacy.html");
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
        acLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        acLoginWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat sign-in is refused until the agreement box is ticked, the same as the
                // phone route.
                if (!acLoginChecked.isChecked()) {
                    toast("请勾选用户协议");
                } else {
                    // sendReq only starts the authorization with the user-info scope. This class
                    // receives a code only in onGetMessage and onNewIntent.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MyAPP.myWxApi.sendReq(req);
                }
            }
        });
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public void loginResult(PhoneLoginBean.DatasBean bean) {
        // Stores the session key, member name and member id under the same preference keys that
        // BPhoneActivity writes.
        SharePreferenceUtil.put(getActivity(), "key", bean.getKey());
        SharePreferenceUtil.put(getActivity(), "name", bean.getMember_name());
        SharePreferenceUtil.put(getActivity(), "ID", bean.getMember_id());
        getActivity().finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces code with its "code" extra; if that extra is absent, code becomes
        // null.
        code = intent.getStringExtra("code");
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void toBindPhone(String key) {
        // The key is saved under "key" because BPhoneActivity reads its session key from
        // preferences, not from the wxKey extra.
        SharePreferenceUtil.put(getActivity(), "key", key);
        Bundle bundle = new Bundle();
        bundle.putString("wxKey", key);
        openActivityWithBundle(BPhoneActivity.class, bundle);
    }

    @Override
    public void loginRe(String error) {
        toast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        // code is set before wxLogin so that getCode returns the WeChat code during that call.
        code = wrap.message;
        persenter.wxLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getKey() {
        // This screen always returns the empty string; only BPhoneActivity supplies a stored key.
        return "";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }
}
