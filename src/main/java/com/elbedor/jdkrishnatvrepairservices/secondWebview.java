package com.elbedor.jdkrishnatvrepairservices;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.justdialpayui.MyJavaScriptInterface;

public class secondWebview extends Activity{
    public static Activity secondActivity;
    private WebView webview = null;
    private boolean isVideoWebview = false;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_webview);
        webview = (WebView) findViewById(R.id.webview2);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.addJavascriptInterface(new newWebInterface(this, this), "webInterface");
        secondActivity =this;
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isUrlExternal = MainActivity.isExternalOrNot(Uri.parse(url).getHost());
                if (isUrlExternal) {
                    startActivity(new Intent(secondWebview.this, ActivityForExternalUrls.class).putExtra("newurl", url));
                }
                return isUrlExternal;
            }
        });
        if(getIntent().getStringExtra("url").contains("videoWalkthrough"))
            isVideoWebview = true;
        else
            webview.addJavascriptInterface(new MyJavaScriptInterface(this, this, webview), "jdInterface");
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(isVideoWebview)
            webview.loadUrl( "javascript:window.webInterface.hardwareBackPressed();" );
        else
            super.onBackPressed();
    }
}
