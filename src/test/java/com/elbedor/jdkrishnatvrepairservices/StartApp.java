package com.elbedor.jdkrishnatvrepairservices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app under Robolectric with the API stand-in (not a test): see README.md. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String deeplink = System.getProperty("deeplink", "");
        Intent intent = deeplink.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        AppStart.start(intent);
        AppStart.idle(2);

        ShadowWebView webView = shadowOf(MainActivity.webView);
        System.out.println("API stand-in: " + MainActivity.domainName);
        System.out.println("domain list: " + MainActivity.domainList);
        System.out.println("loaded in the WebView: " + webView.getLastLoadedUrl());
        for (String name : new String[]{"jdInterface", "HtmlViewer", "webInterface"}) {
            System.out.println("JS interface " + name + ": " + webView.getJavascriptInterface(name).getClass().getName());
        }
        System.out.println("cookies on the domain: " + CookieManager.getInstance().getCookie(MainActivity.domainName));
    }
}
