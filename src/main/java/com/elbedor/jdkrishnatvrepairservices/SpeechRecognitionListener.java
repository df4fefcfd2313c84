package com.elbedor.jdkrishnatvrepairservices;

import android.app.Activity;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.webkit.WebView;

import java.util.List;

public class SpeechRecognitionListener implements RecognitionListener{

    private Activity mActivity;
    private WebView view;
    private boolean isVoiceStarted;

    public SpeechRecognitionListener(Activity mActivity, WebView view){
        this.mActivity = mActivity;
        this.view = view;
        isVoiceStarted = false;
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i("speechListener", "beginning");
        isVoiceStarted = true;
        loadUrl("javascript:window.jdInterface.voiceSearchCB('start')");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {
        Log.i("speechListener", "enofspeech");
        loadUrl("javascript:window.jdInterface.voiceSearchCB('end')");
    }

    @Override
    public void onError(int error) {
        if(isVoiceStarted){
            Log.i("speechListener", "error");
            loadUrl("javascript:window.jdInterface.voiceSearchCB('fail')");
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        List<String> hypotheses = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (hypotheses == null || hypotheses.isEmpty()) {
            return;
        }
        String result = hypotheses.get(0);
        // escape for use inside a double-quoted JS string
        result = result.replace("\\", "\\\\").replace("\"", "\\\"");
        String webUrl ="javascript:window.jdInterface.voiceSearchCB('intermediateResult',\""+result+"\")";
        loadUrl(webUrl);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        isVoiceStarted = false;
        Log.i("speechListener", "ready");
        loadUrl("javascript:window.jdInterface.voiceSearchCB('ready')");
    }

    @Override
    public void onResults(Bundle results) {
        String result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0);
        // escape for use inside a double-quoted JS string
        result = result.replace("\\", "\\\\").replace("\"", "\\\"");
        String webUrl ="javascript:window.jdInterface.voiceSearchCB('success',\""+result+"\")";
        loadUrl(webUrl);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        String webUrl ="javascript:window.jdInterface.voiceSearchCB('pitchRate',\""+rmsdB+"\")";
        loadUrl(webUrl);
    }

    /* * * * * * * PRIVATE FUNCTIONS ******/
    private void loadUrl(final String webUrl){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(webUrl);
            }
        });
    }
}
