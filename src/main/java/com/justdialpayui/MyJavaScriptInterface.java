package com.justdialpayui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.utills;
import com.elbedor.jdkrishnatvrepairservices.MainActivity;
import com.elbedor.jdkrishnatvrepairservices.TransactionWebview;
import com.shared.sharedFiles;

public class MyJavaScriptInterface {
    private Context mContext;
    private Activity mActivity;

    public MyJavaScriptInterface(Context ctx, Activity act, WebView view) {
        mContext = ctx;
        mActivity = act;
    }

    public MyJavaScriptInterface(Context ctx, Activity act, String type, String data) {
        mContext = ctx;
        mActivity = act;
    }

    public static void javaFnCall() {
        MainActivity.webView.loadUrl("javascript:javaFnCall();");
    }

    @JavascriptInterface
    public static void updateStatusBarColor(final String colour) {
        final int color = Color.parseColor(colour);
        MainActivity.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.act.getWindow().setStatusBarColor(color);
            }
        });
        utills.setSharedPref("statusbarcolor", colour);
    }

    public static void enableLocationAPI() {
        MainActivity.webView.getSettings().setGeolocationEnabled(true);
        if (!sharedFiles.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            sharedFiles.getPermission("LOCATION");
        }
    }

    @JavascriptInterface
    public void startVoiceSearch() {
        if (!sharedFiles.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            sharedFiles.getPermission("AUDIO");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
                sharedFiles.speechRecognizer.startListening(intent);
            }
        });
    }

    @JavascriptInterface
    public void openPaymentPage(String url) {
        Intent intent = new Intent(mContext, TransactionWebview.class);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }
}
