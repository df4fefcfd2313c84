package com.shared;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.elbedor.jdkrishnatvrepairservices.SpeechRecognitionListener;
import com.justdialpayui.DBHelper;

public class sharedFiles {
    public static Activity mActivity;
    public static WebView webView;
    public static DBHelper mydb;
    public static String downloadFileUrl;
    public static TextToSpeech textToSpeech;
    public static SpeechRecognizer speechRecognizer;

    public static void setApplicationContextVariables(Activity activity, WebView view, DBHelper db) {
        mActivity = activity;
        webView = view;
        mydb = db;
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setDownloadFileUrl(String url) {
        downloadFileUrl = url;
    }

    public static void getPermission(String type) {
        String permission = Manifest.permission.RECORD_AUDIO;
        if (type.equals("STORAGE")) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (type.equals("LOCATION")) {
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
        }
        ActivityCompat.requestPermissions(mActivity, new String[]{permission}, 1);
    }

    public static void initTextToSpeech() {
        textToSpeech = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
    }

    public static void setVoiceListener() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(mActivity);
        speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(mActivity, webView));
    }

    public static void destroyListeners() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }
}
