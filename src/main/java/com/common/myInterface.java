package com.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.elbedor.jdkrishnatvrepairservices.MainActivity;
import com.elbedor.jdkrishnatvrepairservices.TransactionWebview;

import java.util.Arrays;
import java.util.List;

public class myInterface {
    Context mContext;
    Activity mActivity;
    private static List<String> myFunctions = Arrays.asList("closePaymentActivity");

    /**
     * Instantiate the interface and set the context
     */
    public myInterface(Context ctx, Activity act) {
        mContext = ctx;
        mActivity = act;
    }

    @JavascriptInterface
    public boolean checkFunctions(String value) {
        return myFunctions.contains(value);
    }

    @JavascriptInterface
    public void finishPayment(String url) {

        System.out.println("Order conifrmation url : " + url);
        MainActivity.act.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                MainActivity.paymentWaitDialog.show();
            }});

        if(url != null){
            System.out.println("redirect success");
        }
        else{
            url = MainActivity.loadUrl;
        }

        final String redirectUrl = url;
        MainActivity.webView.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.webView.loadUrl(redirectUrl);
            }
        });
        TransactionWebview.transactionWebviewAct.finish();
    }
}
