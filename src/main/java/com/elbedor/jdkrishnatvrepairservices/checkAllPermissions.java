package com.elbedor.jdkrishnatvrepairservices;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.shared.sharedFiles;

public class checkAllPermissions {
    private Context mContext;
    private Activity mActivity;

    public void init(Context ctx, Activity act) {
        mContext = ctx;
        mActivity = act;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED && sharedFiles.downloadFileUrl != null) {
                MainActivity.webView.loadUrl(sharedFiles.downloadFileUrl);
                sharedFiles.downloadFileUrl = null;
            }
        }
    }
}
