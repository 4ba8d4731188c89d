package com.norvira.tkg.reportdata;

import android.text.TextUtils;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the ad revenue report to the report server (SDK parameter TKG_REPORT_URL).
 */
public class ReportEventData {

    /**
     * Posts the JSON off the main thread; with no URL, or when the post fails, the report is
     * logged and dropped.
     */
    public static void reportAdData(final String json) {
        // Read at each call, so a URL set later applies to the next report.
        final String url = U8SDK.getInstance().getSDKParams().getString("TKG_REPORT_URL");
        if (TextUtils.isEmpty(url)) {
            Log.d("ReportEventData", "no TKG_REPORT_URL, report dropped");
            return;
        }
        // A new thread per report, because network access on Android's main thread throws.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Connect and read are capped at 10 s each, which bounds how long a stalled server
                // holds the thread.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode sends the request and waits. Any HTTP status, errors included,
                // is logged as sent.
                Log.d("ReportEventData", "report sent, response code " + conn.getResponseCode());
                conn.disconnect();
            } catch (Exception e) {
                // There is no retry, so a failed report is lost.
                Log.d("ReportEventData", "report failed, dropped: " + e);
            }
        }, "tkg-report").start();
    }
}
