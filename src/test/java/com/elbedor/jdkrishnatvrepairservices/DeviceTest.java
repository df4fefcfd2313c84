package com.elbedor.jdkrishnatvrepairservices;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.elbedor.stub.WebViewProvider;
import com.justdialpayui.MyJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private static final Intent MAIN = new Intent(Intent.ACTION_MAIN);

    @Test
    public void downloadWaitsForTheStoragePermission() throws Exception {
        MainActivity activity = AppStart.start(MAIN).get();
        DownloadListener listener = shadowOf(MainActivity.webView).getDownloadListener();
        String url = "https://www.elbedor.com/invoice?id=7";
        listener.onDownloadStart(url, "TestAgent", "attachment; filename=invoice.pdf", "application/pdf", 10);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(AppStart.STORE_URL, AppStart.shown());

        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(url, AppStart.shown());
        CookieManager.getInstance().setCookie(url, "session=42");
        listener.onDownloadStart(url, "TestAgent", "attachment; filename=invoice.pdf", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("invoice.pdf", request.getTitle());
        assertTrue(request.getRequestHeaders().contains(Pair.create("cookie", "session=42")));
        assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", "TestAgent")));
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileChooserResultReachesThePage() throws Exception {
        WebViewProvider.install();
        MainActivity activity = AppStart.start(MAIN).get();
        final Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        final Uri[][] chosen = new Uri[2][];
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return chooser; }
        };
        Uri photo = Uri.parse("content://media/external/images/1");
        for (final int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            shadowOf(MainActivity.webView).getWebChromeClient().onShowFileChooser(MainActivity.webView, new ValueCallback<Uri[]>() {
                public void onReceiveValue(Uri[] value) { chosen[result == Activity.RESULT_OK ? 0 : 1] = value; }
            }, params);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertSame(chooser, started.intent);
            shadowOf(activity).receiveResult(started.intent, result, new Intent().setData(photo));
        }
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
        assertNull(chosen[1]);
    }

    @Test
    public void locationIsAskedAndGeolocationOnAtStart() throws Exception {
        MainActivity activity = AppStart.start(MAIN).get();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(((RoboWebSettings) MainActivity.webView.getSettings()).getGeolocationEnabled());
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        assertNull(shadowOf(AppStart.start(MAIN).get()).getLastRequestedPermission());
    }

    @Test
    public void statusBarColourIsSetAndRestored() throws Exception {
        ActivityController<MainActivity> first = AppStart.start(MAIN);
        MyJavaScriptInterface.updateStatusBarColor("#336699");
        assertEquals(Color.parseColor("#336699"), first.get().getWindow().getStatusBarColor());
        Thread page = new Thread(() -> MyJavaScriptInterface.updateStatusBarColor("navy blue"));
        page.start();
        page.join();
        AppStart.idle(0);
        first.pause().stop().destroy();
        assertEquals(Color.parseColor("#336699"), AppStart.start(MAIN).get().getWindow().getStatusBarColor());
    }
}
