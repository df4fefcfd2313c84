package com.jdMessaging;

import android.os.AsyncTask;

import com.elbedor.jdkrishnatvrepairservices.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class HTTPRequest extends AsyncTask<String, Void, String> {
    private static final String API_PATH = "/marketplace/static/php/web/common_api.php?action=";
    private final boolean isRedirect;

    private HTTPRequest(boolean isRedirect) {
        this.isRedirect = isRedirect;
    }

    public static void fetchDomainList(String storeId) {
        new HTTPRequest(false).execute(MainActivity.domainName + API_PATH + "getDomainList&storeId=" + storeId);
    }

    public static void redirectWebViewAsync(String storeId, String url) {
        try {
            new HTTPRequest(true).execute(MainActivity.domainName + API_PATH + "deepLinkRedirect&storeId=" + storeId
                    + "&url=" + URLEncoder.encode(url, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            InputStream in = new URL(urls[0]).openStream();
            Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String text = body.hasNext() ? body.next() : "";
            in.close();
            return text;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        System.out.println("HTTPRequest response : " + body);
        if (body == null) {
            return;
        }
        try {
            if (isRedirect) {
                MainActivity.changeWebView(new JSONObject(body).getString("url"));
            } else {
                JSONArray domains = new JSONArray(body);
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < domains.length(); i++) {
                    list.add(domains.getString(i));
                }
                MainActivity.domainList = list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
