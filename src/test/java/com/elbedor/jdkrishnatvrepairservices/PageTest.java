package com.elbedor.jdkrishnatvrepairservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.common.myInterface;
import com.justdialpayui.MyJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

    private static ShadowWebView open(Class<? extends Activity> screen, Activity from) {
        Activity activity = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webview2));
    }

    @Test
    public void deepLinksLoadTheUrlTheApiAnswers() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.elbedor.com/tv/repair?id=5"));
        ActivityController<MainActivity> controller = AppStart.start(link);
        assertEquals("https://krishnatvrepairservices.elbedor.com/tv/repair?id=5", AppStart.shown());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.elbedor.com/offers")));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.splashImageView).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.circular_loader_layout).getVisibility());
        AppStart.idle(0);
        assertEquals("https://krishnatvrepairservices.elbedor.com/offers", AppStart.shown());

        MainActivity.domainName = "http://127.0.0.1:1";
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.elbedor.com/cart")));
        AppStart.idle(0);
        assertEquals("https://krishnatvrepairservices.elbedor.com/offers", AppStart.shown());
    }

    @Test
    public void pageOpensAndClosesTheSecondWebView() throws Exception {
        MainActivity activity = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        newWebInterface web = (newWebInterface) shadowOf(MainActivity.webView).getJavascriptInterface("webInterface");
        web.openNewWebview("https://www.elbedor.com/help");
        ShadowWebView help = open(secondWebview.class, activity);
        assertEquals("https://www.elbedor.com/help", help.getLastLoadedUrl());
        assertTrue(help.getJavascriptInterface("jdInterface") instanceof MyJavaScriptInterface);
        assertFalse(help.getWebViewClient().shouldOverrideUrlLoading(null, "https://www.elbedor.com/faq"));
        assertTrue(help.getWebViewClient().shouldOverrideUrlLoading(null, "https://maps.example.org/shop"));
        assertEquals("https://maps.example.org/shop",
                shadowOf(secondWebview.secondActivity).getNextStartedActivity().getStringExtra("newurl"));
        ((newWebInterface) help.getJavascriptInterface("webInterface")).endActivity();
        assertTrue(secondWebview.secondActivity.isFinishing());

        web.openNewWebview("https://www.elbedor.com/videoWalkthrough");
        ShadowWebView video = open(secondWebview.class, activity);
        assertNull(video.getJavascriptInterface("jdInterface"));
        secondWebview.secondActivity.onBackPressed();
        assertEquals("javascript:window.webInterface.hardwareBackPressed();", video.getLastLoadedUrl());
        assertFalse(secondWebview.secondActivity.isFinishing());
    }

    @Test
    public void paymentPageFinishesIntoTheMainWebView() throws Exception {
        ActivityController<MainActivity> controller = AppStart.start(new Intent(Intent.ACTION_MAIN));
        ((MyJavaScriptInterface) shadowOf(MainActivity.webView).getJavascriptInterface("jdInterface"))
                .openPaymentPage("https://pay.example.org/checkout");
        ShadowWebView payment = open(TransactionWebview.class, controller.get());
        assertEquals("https://pay.example.org/checkout", payment.getLastLoadedUrl());
        myInterface page = (myInterface) payment.getJavascriptInterface("myInterface");
        assertTrue(page.checkFunctions("closePaymentActivity"));
        assertFalse(page.checkFunctions("finishPayment"));

        page.finishPayment("https://www.elbedor.com/order/9");
        AppStart.idle(0);
        assertTrue(MainActivity.paymentWaitDialog.isShowing());
        assertEquals("https://www.elbedor.com/order/9", AppStart.shown());
        assertTrue(TransactionWebview.transactionWebviewAct.isFinishing());
        page.finishPayment(null);
        AppStart.idle(0);
        assertEquals(AppStart.STORE_URL, AppStart.shown());

        MainActivity.paymentSuccessful = true;
        controller.pause().resume();
        assertEquals("javascript:javaFnCall();", AppStart.shown());
        assertFalse(MainActivity.paymentSuccessful);
    }
}
