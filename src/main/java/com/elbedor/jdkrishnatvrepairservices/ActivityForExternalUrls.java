package com.elbedor.jdkrishnatvrepairservices;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;

public class ActivityForExternalUrls extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.externalurls_webview);

        webView = (WebView) findViewById(R.id.exturls_webview);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.exturl_toolbar);
        progressBar = (ProgressBar) findViewById(R.id.exturl_progressBar);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_IN);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        progressBar.setProgress(0);

        String urlToOpen = getIntent().getStringExtra("newurl");

        final TextView toolbarTextView = (TextView) findViewById(R.id.exturl_toolbar_title);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress){

                progressBar.setProgress(newProgress);
                if( newProgress == 100)
                    progressBar.setVisibility(View.GONE);
                else
                    progressBar.setVisibility(View.VISIBLE);

                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (title != null){
                    try {
                        String headerText = title + "\n" + new URL(url).getHost();
                        toolbarTextView.setText(headerText);
                    }catch(MalformedURLException e){
                        e.printStackTrace();
                    }
                }
            }
        });

        try{
            toolbarTextView.setText(new URL(urlToOpen).getHost());
        }catch(MalformedURLException e){
            e.printStackTrace();
        }
        webView.loadUrl(urlToOpen);
    }

    @Override
    public void onBackPressed(){
        if(webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
