/*
 * Stand-in for the device's WebView provider (the WebView package), which the Robolectric host lacks.
 * It answers only what the app reaches through it, WebChromeClient.FileChooserParams.parseResult:
 * the chosen file's Uri for an OK result that carries one, else null.
 */
package com.elbedor.stub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WebViewProvider implements InvocationHandler {

    public static void install() throws Exception {
        Field instance = WebViewFactory.class.getDeclaredField("sProviderInstance");
        instance.setAccessible(true);
        instance.set(null, proxy(WebViewFactoryProvider.class));
    }

    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new WebViewProvider());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("getStatics")) {
            return proxy(WebViewFactoryProvider.Statics.class);
        }
        if (method.getName().equals("parseFileChooserResult")) {
            Intent data = (Intent) args[1];
            boolean chosen = (Integer) args[0] == Activity.RESULT_OK && data != null && data.getData() != null;
            return chosen ? new Uri[]{data.getData()} : null;
        }
        throw new UnsupportedOperationException(method.getName());
    }
}
