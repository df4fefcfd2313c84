package com.elbedor.jdkrishnatvrepairservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MainActivity.readSMS) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // escape for use inside a double-quoted JS string in a javascript: URL, which is percent-decoded first
            String text = message.getMessageBody().replace("\\", "\\\\").replace("\"", "\\\"").replace("%", "%25");
            MainActivity.webView.loadUrl("javascript:window.jdInterface.readSMSCB(\"" + text + "\")");
        }
    }
}
