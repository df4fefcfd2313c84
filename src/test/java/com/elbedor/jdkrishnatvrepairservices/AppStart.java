package com.elbedor.jdkrishnatvrepairservices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elbedor.stub.ElbedorApiServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Starts MainActivity as its host does, with the API stand-in from stubs/ behind MainActivity.domainName. */
public class AppStart {
    static final List<String> HOSTS = Arrays.asList("krishnatvrepairservices.elbedor.com", "www.elbedor.com");
    static final String STORE_URL = MainActivity.loadUrl;
    static ElbedorApiServer api;

    /** Launches MainActivity with the intent and runs the main looper past the 1 s delay. */
    static ActivityController<MainActivity> start(Intent intent) throws IOException {
        if (api == null) {
            api = new ElbedorApiServer(Collections.singletonMap(MainActivity.storeId, HOSTS));
        }
        MainActivity.domainName = api.url();
        MainActivity.loadUrl = STORE_URL;
        MainActivity.domainList = null;
        MainActivity.webView = null;
        // each AsyncTask runs when it is started, so its result is waiting on the main looper
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(1);
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    /** The URL last loaded in the main WebView. */
    static String shown() {
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }
}
