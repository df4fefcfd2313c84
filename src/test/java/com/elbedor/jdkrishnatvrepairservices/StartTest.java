package com.elbedor.jdkrishnatvrepairservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSplashThenLoadsStoreWithDomainListAndCookies() throws Exception {
        MainActivity activity = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        View splash = activity.findViewById(R.id.splashImageView);
        View loader = activity.findViewById(R.id.circular_loader_layout);

        assertEquals(AppStart.HOSTS, MainActivity.domainList);
        ShadowWebView webView = shadowOf(MainActivity.webView);
        assertEquals(AppStart.STORE_URL, webView.getLastLoadedUrl());
        assertNotNull(webView.getJavascriptInterface("jdInterface"));
        assertNotNull(webView.getJavascriptInterface("HtmlViewer"));
        assertNotNull(webView.getJavascriptInterface("webInterface"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, MainActivity.webView.getSettings().getMixedContentMode());
        String cookies = CookieManager.getInstance().getCookie(MainActivity.domainName);
        assertTrue(cookies, cookies.contains("APP_TYPE=customer"));
        assertTrue(cookies, cookies.contains("APP_PACKAGE=com.elbedor.jdkrishnatvrepairservices"));

        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());
        AppStart.idle(2);
        assertEquals(View.VISIBLE, loader.getVisibility());

        webView.getWebChromeClient().onProgressChanged(MainActivity.webView, 71);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void noNetworkAlertFinishesTheApp() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = AppStart.start(new Intent(Intent.ACTION_MAIN));
        controller.get().onBackPressed();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Error", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.idle(0);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
