package com.elbedor.jdkrishnatvrepairservices;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.justdialpayui.MyJavaScriptInterface;
import com.shared.sharedFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceSmsTest {
    private static final String CB = "javascript:window.jdInterface.voiceSearchCB(";

    @Test
    public void voiceSearchEventsReachThePage() throws Exception {
        MainActivity activity = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        MyJavaScriptInterface page = (MyJavaScriptInterface) shadowOf(MainActivity.webView).getJavascriptInterface("jdInterface");
        page.startVoiceSearch();
        assertArrayEquals(new String[]{RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        page.startVoiceSearch();
        Intent listening = shadowOf(sharedFiles.speechRecognizer).getLastRecognizerIntent();
        assertTrue(listening.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));

        RecognitionListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(shadowOf(sharedFiles.speechRecognizer), "getState"), "recognitionListener");
        listener.onReadyForSpeech(null);
        listener.onError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(CB + "'ready')", AppStart.shown());
        listener.onBeginningOfSpeech();
        listener.onPartialResults(new Bundle());
        assertEquals(CB + "'start')", AppStart.shown());
        Bundle words = new Bundle();
        words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("4k \"tv\\")));
        listener.onPartialResults(words);
        assertEquals(CB + "'intermediateResult',\"4k \\\"tv\\\\\")", AppStart.shown());
        listener.onResults(words);
        assertEquals(CB + "'success',\"4k \\\"tv\\\\\")", AppStart.shown());
        listener.onRmsChanged(2.5f);
        assertEquals(CB + "'pitchRate',\"2.5\")", AppStart.shown());
        listener.onEndOfSpeech();
        assertEquals(CB + "'end')", AppStart.shown());
        listener.onError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(CB + "'fail')", AppStart.shown());
    }

    @Test
    public void smsReachesThePageWhileReadSmsIsOn() throws Exception {
        ActivityController<MainActivity> controller = AppStart.start(new Intent(Intent.ACTION_MAIN));
        // an SMS-DELIVER PDU whose text is: OTP "48%21"
        byte[] pdu = new java.math.BigInteger("0100040a8121436587090000622111010000000b4f2a1424a2e14ab29808", 16).toByteArray();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{Arrays.copyOfRange(pdu, 1, pdu.length)}).putExtra("format", "3gpp");
        for (boolean on : new boolean[]{false, true}) {
            MainActivity.readSMS = on;
            controller.get().sendBroadcast(sms);
            AppStart.idle(0);
        }
        assertEquals("javascript:window.jdInterface.readSMSCB(\"OTP \\\"48%2521\\\"\")", AppStart.shown());

        controller.pause().stop().destroy();
        assertTrue(shadowOf(controller.get().getApplication()).getReceiversForIntent(sms).isEmpty());
        assertTrue(shadowOf(sharedFiles.textToSpeech).isShutdown());
        assertTrue(shadowOf(sharedFiles.speechRecognizer).isDestroyed());
    }
}
