/*
 * Receives WeChat responses through the shared API object, the same way the login callback screen
 * does. Only a successful pay response leads anywhere; every other response just closes the
 * screen.
 */
package com.zendeza.petmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Pay.PayMentActivity;

/**
 * WeChat's pay callback screen: a paid order brings PayMentActivity back through onNewIntent,
 * which treats any new intent as a finished payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAPP.myWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyAPP.myWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Checks the command type as well as errCode, so a success of another kind is not taken as
        // a payment.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, PayMentActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing PayMentActivity and
            // delivers this intent to it rather than creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
