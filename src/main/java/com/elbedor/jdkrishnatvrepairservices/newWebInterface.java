package com.elbedor.jdkrishnatvrepairservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class newWebInterface {
    private Context mContext;
    private Activity mActivity;
    /** Instantiate the interface and set the context */
    public newWebInterface(Context ctx, Activity activity) {
        mContext = ctx;
        mActivity = activity;
    }

    @JavascriptInterface
    public void openNewWebview(String url) {
        Intent intent = new Intent(mContext, secondWebview.class);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void endActivity() {
        secondWebview.secondActivity.finish();
    }
}
