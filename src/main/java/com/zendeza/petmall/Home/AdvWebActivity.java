/*
 * Shows an advert page named by the "webUrl" intent extra in a WebView and offers this activity to
 * page scripts as "android". Through it a page can open a goods detail screen, add goods to the
 * cart, or read a small JSON describing the platform. Link handling always cancels the WebView's
 * own navigation. Same-host links are then loaded explicitly, and a callback URL is only decoded.
 * The header shows each page title, and the back button closes the activity.
 */
package com.zendeza.petmall.Home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Model.CollectModel;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvWebActivity extends Activity {
    WebView webView;
    TextView advTitle;
    ImageView back;
    /**
     * The start URL, kept because its host is the reference that later links are compared with.
     */
    public String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_web);
        webView = findViewById(R.id.advWeb);
        advTitle = findViewById(R.id.webAdvTitle);
        back = findViewById(R.id.advBack);
        StatusBarUtil.setStatusBarMode(AdvWebActivity.this,true,R.color.white);

        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry a "webUrl" extra.
        mUrl = bundle.getString("webUrl");

        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 渲染的优先级
        webSettings.setSupportMultipleWindows(true);// 多窗口
        webSettings.setJavaScriptEnabled(true);// 支持JS
        webSettings.setSavePassword(false);// 设置保存密码不提示
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size 8 points above the WebView's default.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false); // 禁止访问文件数据
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 设置文本的大小
        // Every load goes to the network and ignores the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollbarOverlay(true);
        // Exposes every @JavascriptInterface method below to page script as window.android.
        webView.addJavascriptInterface(this, "android");
        
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("http://callback")) {
                    try {

                        Log.i("zhu",url);

                        // Turns percent-escapes back into characters before the query is read,
                        // e.g. "%2C" becomes ",".
                        url = URLDecoder.decode(url, "UTF-8");
                        Log.i("zhu",url);
                        Uri.parse(url).getQueryParameter("latng");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                } else if (Uri.parse(mUrl).getHost().equals(Uri.parse(url).getHost())) {
                    // Only pages of the advert's own site load here, where the bridge is offered.
                    view.loadUrl(url);
                }
                return true;
            }

        });
        
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("zhu","标题" + title);
                // Each title the page reports replaces the header text.
                advTitle.setText(title);
            }
        });

        webView.loadUrl(mUrl);
    
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the goods detail screen, passing the id from the page under the "goods_id" extra.
     */
    @JavascriptInterface
    public void goodsDetails(String goodsId) {
        Toast.makeText(AdvWebActivity.this, "点击了商品详情", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        Intent intent = new Intent(AdvWebActivity.this, GoodsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @JavascriptInterface
    public void addShopCar(String goodsId){
        // Sends the saved "key" preference with the goods id to the cart request.
        String key = (String) SharePreferenceUtil.get(this,"key","");
        new CollectModel().addShopCar(key, goodsId, new Observer<String>(){
            @Override
            public void OnSuccess(String data) {
                try {
                    JSONObject resultData = new JSONObject(data);
                    // The add counts as done only when code is 200 and datas is "1". Code 200 with
                    // any other datas shows a plain failure, and any other code shows the failure
                    // with datas appended.
                    if(200 == resultData.getInt("code")){
                        //请求成功
                        if("1".equals(resultData.getString("datas"))){
                            Toast.makeText(AdvWebActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AdvWebActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AdvWebActivity.this, "添加失败" + resultData.getString("datas"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request failures show nothing to the user.
            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }
        });
    }

    @JavascriptInterface
    public String from() {
        JSONObject json = new JSONObject();
        try {
            json.put("key","token");
            json.put("platform","android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
