/*
 * Has no screen of its own: each incoming intent goes to the shared WeChat API object, which calls
 * back onReq or onResp. Both callbacks finish the activity, so it closes right after one event.
 */
package com.zendeza.petmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zendeza.petmall.Login.MessageWrap;
import com.zendeza.petmall.MyAPP;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: a granted login sends its code to LoginActivity through EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAPP.myWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent now being handled.
        setIntent(intent);
        MyAPP.myWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth response posts its code; errors, cancels and other response
        // types just close the screen.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(MessageWrap.getInstance(((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
