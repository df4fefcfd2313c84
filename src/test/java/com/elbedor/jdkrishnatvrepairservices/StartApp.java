package com.elbedor.jdkrishnatvrepairservices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric with the API stand-in (not a test): see README.md. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String link = System.getProperty("deeplink", "");
        AppStart.start(link.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        AppStart.idle(2);
        System.out.println("domain list: " + MainActivity.domainList + "\nloaded: " + AppStart.shown());
        for (String name : new String[]{"jdInterface", "HtmlViewer", "webInterface"}) {
            System.out.println(name + ": " + shadowOf(MainActivity.webView).getJavascriptInterface(name));
        }
        System.out.println("cookies on " + MainActivity.domainName + ": " + CookieManager.getInstance().getCookie(MainActivity.domainName));
    }
}
