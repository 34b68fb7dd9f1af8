/*
 * Sets up process-wide state when the application starts: the context that getAppContext returns,
 * the default crash handler and the shared WeChat API object.
 */
package com.zendeza.petmall;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendeza.petmall.MVP.Error.MyCrash;

public class MyAPP extends Application {
    public static IWXAPI myWxApi;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run by the later steps can already use getAppContext.
        context = getApplicationContext();
        // Tab switches replace fragments: the old one is torn down (BaseFragment cancels its own
        // requests there) before the new one starts, as fragment versions before 1.3 did.
        FragmentManager.enableNewStateManager(false);
        Thread.setDefaultUncaughtExceptionHandler(MyCrash.getInstance(this));
        String appId = getString(R.string.wx_app_id);
        // The true argument makes the SDK check the app's signature. myWxApi is static, so every
        // caller shares this one instance.
        myWxApi = WXAPIFactory.createWXAPI(this, appId, true);
        myWxApi.registerApp(appId);
    }

    public static Context getAppContext() {
        return context;
    }
}
