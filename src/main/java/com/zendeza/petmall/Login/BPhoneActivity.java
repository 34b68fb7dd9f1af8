/*
 * Phone-binding screen, opened from LoginActivity.toBindPhone, that works with a session key read
 * from shared preferences. The user requests a verification code, then submits the number and code
 * through LoginPersenter's phoneLogin. The presenter calls take no arguments, so the phone,
 * authCode and key fields set here are what the getters return. A result stores the account data
 * and closes both this screen and the LoginActivity held in its static field.
 */
package com.zendeza.petmall.Login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyCountDownTimer;
import com.zendeza.petmall.Login.Bean.PhoneLoginBean;
import com.zendeza.petmall.Login.Persenter.LoginPersenter;
import com.zendeza.petmall.Login.View.LoginView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.regex.Pattern;

public class BPhoneActivity extends BaseMvpActivity<LoginPersenter> implements LoginView {
    @BindView(R.id.bindPhoneBack)
    ImageView bindPhoneBack;
    @BindView(R.id.bindPhoneCode)
    EditText bindPhoneCode;
    @BindView(R.id.bindPhoneAuth)
    EditText bindPhoneAuth;
    @BindView(R.id.bindPhoneGetAuth)
    TextView bindPhoneGetAuth;
    @BindView(R.id.bindPhone)
    Button bindPhone;
    private MyCountDownTimer timer;
    private String phone, authCode, key;

    @Override
    public LoginPersenter initPsersenter() {
        return new LoginPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // A 60,000 ms countdown with 1,000 ms ticks gives 60 ticks on the get-code TextView. It
        // starts only after the number passes validation.
        timer = new MyCountDownTimer(60000, 1000, bindPhoneGetAuth);
    }

    @Override
    public void initData() {
        // Reads the value that LoginActivity.toBindPhone saved under "key"; the empty-string
        // default applies when nothing was saved.
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public void setClick() {
        bindPhoneGetAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(bindPhoneCode.getText().toString())) {
                    toast("请输入手机号码");
                } else {
                    phone = bindPhoneCode.getText().toString();
                    // The pattern needs a 1, then a digit from 3 to 9, then nine more digits. For
                    // example, 13812345678 passes and 12812345678 fails on its second digit.
                    if (Pattern.matches("^1[3-9][0-9]\\d{8}$", phone) && phone.length() == 11) {
                        // phone is set before this call, so getPhone already returns the validated
                        // number while authCode runs.
                        persenter.authCode();
                        timer.start();
                    } else {
                        toast("请输入正确的手机号码");
                    }
                }
            }
        });
        bindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = bindPhoneCode.getText().toString();
                authCode = bindPhoneAuth.getText().toString();
                // Unlike LoginActivity, this screen requires no agreement checkbox and no
                // six-digit code length, only two non-empty fields.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(authCode)) {
                    authCode = bindPhoneAuth.getText().toString();
                    persenter.phoneLogin();
                } else {
                    // The checks run in order, so when both fields are empty only the phone prompt
                    // is shown.
                    if (TextUtils.isEmpty(phone)) {
                        toast("请输入手机号码");
                    } else if (TextUtils.isEmpty(authCode)) {
                        toast("请输入验证码");
                    }
                }
            }
        });
        bindPhoneBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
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
        // A null bean skips saving, but both screens still close.
        if (bean != null) {
            SharePreferenceUtil.put(getActivity(), "key", bean.getKey());
            SharePreferenceUtil.put(getActivity(), "name", bean.getMember_name());
            SharePreferenceUtil.put(getActivity(), "ID", bean.getMember_id());
        }
        // Relies on LoginActivity having set its static loginActivity field in initData.
        LoginActivity.loginActivity.finish();
        getActivity().finish();
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void loginRe(String error) {
        toast(error);
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void toBindPhone(String key) {

    }
}
