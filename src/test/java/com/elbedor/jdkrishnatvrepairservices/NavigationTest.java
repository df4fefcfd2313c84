package com.elbedor.jdkrishnatvrepairservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private MainActivity activity;

    private Intent open(String url, boolean handled) {
        WebViewClient client = shadowOf(MainActivity.webView).getWebViewClient();
        assertEquals(url, handled, client.shouldOverrideUrlLoading(MainActivity.webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenOutsideOrStayInTheWebView() throws Exception {
        activity = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(Intent.ACTION_DIAL, open("tel:12345", true).getAction());
        assertEquals(Intent.ACTION_SENDTO, open("mailto:shop@elbedor.com", true).getAction());
        assertEquals(Intent.ACTION_VIEW, open("https://www.elbedor.com/a?forceIntent=true", true).getAction());
        for (String url : new String[]{"https://www.elbedor.com/a?urlmobileapp=staticpage",
                "https://www.elbedor.com/a?load=loadInIOSExternalSafari", "https://maps.example.org/shop",
                "https://www.elbedor.com.example.org/shop"}) {
            Intent external = open(url, true);
            assertEquals(ActivityForExternalUrls.class.getName(), external.getComponent().getClassName());
            assertEquals(url, external.getStringExtra("newurl"));
        }

        CookieManager.getInstance().setCookie("www.elbedor.com", "APP_TYPE=vendor");
        assertNull(open("https://www.elbedor.com/cart", false));
        assertNull(open("https://krishnatvrepairservices.elbedor.com/cart", false));
        assertEquals("APP_TYPE=vendor", CookieManager.getInstance().getCookie("www.elbedor.com"));
        String cookies = CookieManager.getInstance().getCookie("krishnatvrepairservices.elbedor.com");
        assertTrue(cookies, cookies.contains("APP_TYPE=customer") && cookies.contains("APP_PACKAGE="));

        assertNull(open("jds://ptouch", true));
        assertEquals("javascript:javaFnCall();", AppStart.shown());
        MainActivity.domainList = null;
        assertNull(open("jds://ptouch", true));
        open("https://www.elbedor.com/cart", true);
    }

    @Test
    public void externalPageShowsHostTitleAndProgressAndGoesBack() throws Exception {
        activity = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        Intent intent = open("https://maps.example.org/shop?id=3", true);
        ActivityForExternalUrls external = Robolectric.buildActivity(ActivityForExternalUrls.class, intent).setup().get();
        TextView title = (TextView) external.findViewById(R.id.exturl_toolbar_title);
        ShadowWebView page = shadowOf(external.webView);
        assertEquals("https://maps.example.org/shop?id=3", page.getLastLoadedUrl());
        assertEquals("maps.example.org", title.getText().toString());
        page.getWebViewClient().onPageFinished(external.webView, "https://maps.example.org/shop?id=3");
        assertEquals(external.webView.getTitle() + "\nmaps.example.org", title.getText().toString());

        page.getWebChromeClient().onProgressChanged(external.webView, 40);
        assertEquals(40, external.progressBar.getProgress());
        assertEquals(View.VISIBLE, external.progressBar.getVisibility());
        page.getWebChromeClient().onProgressChanged(external.webView, 100);
        assertEquals(View.GONE, external.progressBar.getVisibility());

        page.setCanGoBack(true);
        assertTrue(external.onSupportNavigateUp());
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(external.isFinishing());
        page.setCanGoBack(false);
        external.onBackPressed();
        assertTrue(external.isFinishing());
    }

    @Test
    public void backKeyAndNotificationsReachThePage() throws Exception {
        activity = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        activity.onBackPressed();
        assertEquals("javascript:onBackButtonClick();", AppStart.shown());
        activity.onNotificationClick("https://www.elbedor.com/orders");
        assertEquals("https://www.elbedor.com/orders", AppStart.shown());
        MainActivity.changeWebView("https://www.elbedor.com/offers");
        assertEquals("https://www.elbedor.com/offers", AppStart.shown());
    }
}
