package com.norvira.tkg.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts for the ad revenue report.
 */
public class DeviceUtil {

    /**
     * The OAID comes from a device identifier service that is not in this SDK, so it stays empty.
     */
    public static String oaid = "";

    public static String getOaid() {
        return oaid;
    }

    /**
     * The advertising id comes from Google Play services, which are not in this SDK: empty.
     */
    public static String getGAID(Context context) {
        return "";
    }

    /**
     * Empty without the phone state permission or a telephony service.
     */
    public static String getIMSI(Context context) {
        // checkSelfPermission needs API 23. Without the grant, no telephony call is made.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            // getSubscriberId can throw SecurityException on newer Android even with the
            // permission; that case returns "".
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * The screen's width x height in pixels.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: "1080x2340". Width and height follow the current orientation.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * The connected network's type (e.g. WIFI, MOBILE), or NONE.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting gives NONE.
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public static String getLanguage() {
        // A language code such as "zh" or "en", without a region.
        return Locale.getDefault().getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getUserAgent() {
        // Null if the property is unset.
        return System.getProperty("http.agent");
    }
}
