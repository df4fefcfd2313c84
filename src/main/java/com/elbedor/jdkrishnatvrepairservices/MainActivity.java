package com.elbedor.jdkrishnatvrepairservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.common.utills;
import com.imageUpload.myActivityResults;
import com.jdMessaging.HTTPRequest;
import com.justdialpayui.DBHelper;
import com.justdialpayui.MyJavaScriptInterface;
import com.shared.sharedFiles;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MainActivity extends Activity {

    public static boolean paymentSuccessful = false;
    public static String storeId = "krishnatvrepairservices";
    public static String supplierId = "4321649";
    public static String domainName = "https://www.elbedor.com";
    public static String loadUrl = domainName + "/marketplace/static/php/web/common_api.php?action=appRedirect&storeId=" + storeId + "&isLogin=1&appType=Android";
    public static boolean readSMS = false;
    public static ProgressDialog paymentWaitDialog;
    public static Activity act = null;
    public static String deviceToken;
    public static checkAllPermissions permissionsCheck = new checkAllPermissions();
    public static WebView webView;
    public static DBHelper mydb;
    public static List<String> domainList = null;
    FrameLayout actMainRootObj;
    ImageView splash;
    LinearLayout circularLoaderLayout;
    private SMSBroadcastReceiver smsReceiver;

    public void connectionErrorAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog_light).create();
        alertDialog.setTitle("No Internet Error");
        alertDialog.setMessage("Please check Network Connectivity");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }


    private CookieManager cookieManager;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        act = this;

        actMainRootObj = (FrameLayout) findViewById(R.id.root_ele_act_main);
        splash = (ImageView) findViewById(R.id.splashImageView);
        circularLoaderLayout = (LinearLayout) findViewById(R.id.circular_loader_layout);

        sharedFiles.setApplicationContextVariables(MainActivity.this, null, null);
        if (!isNetworkAvailable()) {
            connectionErrorAlert();
        } else {

            new loadSplashAsync().execute();
            final Handler h = new Handler();
            h.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if(splash.getVisibility()  == View.VISIBLE)
                                circularLoaderLayout.setVisibility(View.VISIBLE);
                        }
                    }, 3000);

            HTTPRequest.fetchDomainList(storeId);
            Handler hd = new Handler();
            hd.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) act).initializeWebview(getIntent());
                        }
                    }, 1000);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri deeplinkUri = intent.getData();
        if (deeplinkUri != null) {
            splash.setVisibility(View.VISIBLE);
            circularLoaderLayout.setVisibility(View.VISIBLE);
            HTTPRequest.redirectWebViewAsync(storeId, deeplinkUri.toString());
        }
    }

    public static void changeWebView(String url) {
        loadUrl = url;
        if (webView != null) {
            webView.loadUrl(loadUrl);
        }
        System.out.println("*******************changeWebView called****************=" + loadUrl);
    }

    public void onNotificationClick(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionsCheck.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (webView != null)
            webView.loadUrl("javascript:onBackButtonClick();");
    }

    static boolean isExternalOrNot(String hostname) {
        boolean isUrlExternal = true;
        if (domainList == null || hostname == null) {
            return isUrlExternal;
        }
        for (String domain : domainList) {
            if (hostname.equals(domain) || hostname.endsWith("." + domain)) {
                isUrlExternal = false;
                break;
            }
        }
        return isUrlExternal;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initializeWebview(Intent intent) {
        webView = new WebView(MainActivity.this);
        actMainRootObj.addView(webView, 0);

        paymentWaitDialog = new ProgressDialog(this);
        paymentWaitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        paymentWaitDialog.setMessage("Loading. Please wait...");
        paymentWaitDialog.setIndeterminate(true);
        paymentWaitDialog.setCanceledOnTouchOutside(false);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new MyJavaScriptInterface(MainActivity.this, MainActivity.this, webView), "jdInterface");
        webView.addJavascriptInterface(new MyJavaScriptInterface(MainActivity.this, MainActivity.this, "", ""), "HtmlViewer");
        webView.addJavascriptInterface(new newWebInterface(MainActivity.this, MainActivity.this), "webInterface");

        permissionsCheck.init(MainActivity.this, MainActivity.this);
        mydb = new DBHelper(MainActivity.this);
        sharedFiles.setApplicationContextVariables(MainActivity.this, webView, mydb);
        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            String statusBarColorString = utills.getSharedPref("statusbarcolor");
            if (!statusBarColorString.equals("")) {
                MyJavaScriptInterface.updateStatusBarColor(statusBarColorString);
            }

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieSyncManager.createInstance(getApplicationContext());
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (smsReceiver == null) {
            smsReceiver = new SMSBroadcastReceiver();
            registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }

        cookieManager = CookieManager.getInstance();
        setCookie(domainName);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (newProgress > 70 && splash.getVisibility() == View.VISIBLE) {
                    hideSplashScreenAndShowWebview();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                myActivityResults.filePathCallback = filePathCallback;
                startActivityForResult(fileChooserParams.createIntent(), myActivityResults.FILE_CHOOSER_REQUEST);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            boolean isLoadError = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                paymentWaitDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isLoadError = true;
                connectionErrorAlert();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                System.out.println("urls : " + url);

                boolean isUrlExternal = false;

                try{
                    URL urlToRedirect = new URL(url);
                    isUrlExternal = isExternalOrNot(urlToRedirect.getHost());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(i);
                } else if (url.contains("forceIntent=true")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                } else if (url.contains("urlmobileapp=staticpage") || url.contains("load=loadInIOSExternalSafari") || isUrlExternal) {
                    Intent intent = new Intent(getApplicationContext(), ActivityForExternalUrls.class);
                    intent.putExtra("newurl", url);
                    startActivity(intent);
                } else if (!url.contains("jds://ptouch")) {
                    URL loadUrl = null;
                    try {
                        loadUrl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (loadUrl != null) {
                        String host = loadUrl.getHost();
                        String value = getCookie(host, "APP_TYPE");

                        if (value == null) {
                            setCookie(host);
                        }
                    }

                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    MyJavaScriptInterface.javaFnCall();
                }
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                if (sharedFiles.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file...");
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
                } else {
                    sharedFiles.setDownloadFileUrl(url);
                    sharedFiles.getPermission("STORAGE");
                }
            }
        });

        if (!isNetworkAvailable()) {
            connectionErrorAlert();
        } else {
            sharedFiles.initTextToSpeech();
            sharedFiles.setVoiceListener();
            MyJavaScriptInterface.enableLocationAPI();
            onNewIntent(intent);
        }
        webView.loadUrl(loadUrl);
    }

    public void setCookie(String url) {
        String cookieString_1 = "APP_TYPE=customer; domain=" + url;
        String cookieString_2 = "APP_PACKAGE=" + sharedFiles.mActivity.getPackageName() + "; domain=" + url;

        cookieManager.setCookie(url, cookieString_1);
        cookieManager.setCookie(url, cookieString_2);
        CookieSyncManager.createInstance(getApplicationContext()).sync();
    }

    public String getCookie(String siteName, String CookieName) {
        String CookieValue = null;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies != null) {
            String[] temp = cookies.split(";");
            for (String ar1 : temp) {
                if (ar1.contains(CookieName)) {
                    String[] temp1 = ar1.split("=");
                    if (temp1.length == 2) {
                        CookieValue = temp1[1];
                        break;
                    } else {
                        CookieValue = null;
                        break;
                    }
                }
            }
        }

        System.out.println("Cookies : " + CookieValue);

        return CookieValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        myActivityResults resultsFunc = new myActivityResults();
        resultsFunc.initialize(MainActivity.this, MainActivity.this);
        resultsFunc.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paymentSuccessful) {
            paymentSuccessful = false;
            MyJavaScriptInterface.javaFnCall();
        }
    }

    @Override
    public void onDestroy() {

        sharedFiles.destroyListeners();
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    public static Activity getActivity() {
        return act;
    }

    class loadSplashAsync extends AsyncTask<Void, Void, Bitmap> {

        protected Bitmap doInBackground(Void... param) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeResource(getResources(),
                    R.drawable.screen, options);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            splash.setImageBitmap(result);
        }
    }

    public static void hideSplashScreenAndShowWebview() {

        MainActivity mainActivityObj = (MainActivity) act;
        if (mainActivityObj.splash.getVisibility() == View.VISIBLE) {
            mainActivityObj.circularLoaderLayout.setVisibility(View.GONE);
            mainActivityObj.splash.setVisibility(View.GONE);
        }
    }
}
