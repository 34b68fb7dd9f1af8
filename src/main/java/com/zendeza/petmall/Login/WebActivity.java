/*
 * Shows a web page. The URL arrives in the launching intent's webUrl extra and loads into a
 * WebView with JavaScript enabled. Each page title the WebView reports replaces the header text,
 * and the back image closes the activity.
 */
package com.zendeza.petmall.Login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.StatusBarUtil;

public class WebActivity extends Activity {
    private WebView webView;
    private ImageView back;
    private TextView webTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_login);
        StatusBarUtil.setStatusBarMode(this,false, R.color.white);
        webView = findViewById(R.id.loginWeb);
        back=findViewById(R.id.webBack);
        webTitle=findViewById(R.id.webTitle);
        // getExtras() returns null when the intent has no extras, so whoever starts this activity
        // must always put webUrl in.
        String url=getIntent().getExtras().getString("webUrl");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onReceivedTitle is called again as titles change, so the header follows navigation
        // inside the WebView.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("zhu","标题"+title);
                webTitle.setText(title);

            }
        });
    }
}
