/*
 * Builds and sends one ad revenue report per call. reportTopon copies an ECPMData's fields into
 * two DTOs as strings and gathers app and device details from AppUtils, DeviceUtil and the U8SDK
 * singleton. It wraps everything in a ReportData and hands the Gson JSON to
 * ReportEventData.reportAdData. getNetWorkName turns a numeric network id into the display name
 * used in both DTOs. Every report reads U8SDK.getInstance()'s application and SDK params, so the
 * SDK must already be set up.
 */
package com.norvira.tkg.reportdata;

import com.game.x6.sdk.bx.ECPMData;
import com.google.gson.Gson;
import com.norvira.tkg.util.AppUtils;
import com.norvira.tkg.util.DeviceUtil;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

//广告上报代码

public class ReportDataJson {
    /**
     * Maps a numeric ad network id to its display name. Ids not listed, such as 18, 20 or 27,
     * return "" rather than null, so callers that concatenate the result never get the text
     * "null".
     */
    private static String getNetWorkName(int network_firm_id) {
        switch (network_firm_id) {
            case 1:
                return "Facebook";
            case 2:
                return "Admob";
            case 3:
                return "Inmobi";
            case 4:
                return "Flurry";
            case 5:
                return "Applovin";
            case 6:
                return "Mintegral";
            case 7:
                return "Mopub";
            case 8:
                return "腾讯广告";
            case 9:
                return "Chartboost";
            case 10:
                return "Tapjoy";
            case 11:
                return "Ironsource";
            case 12:
                return "UnityAds";
            case 13:
                return "Vungle";
            case 14:
                return "Adcolony";
            case 15:
                return "穿山甲";
            case 16:
                return "聚量传媒";
            case 17:
                return "Oneway";
            case 19:
                return "金山云";
            case 21:
                return "Appnext";
            case 22:
                return "百度";
            case 23:
                return "Nend";
            case 24:
                return "Maio";
            case 25:
                return "StartApp";
            case 26:
                return "SuperAwesome";
            case 28:
                return "快手";
            case 29:
                return "Sigmob";
            case 32:
                return "myTarget";
            case 35:
                return "MyOffer";
            case 36:
                return "Ogury";
            case 37:
                return "Fyber";
            case 39:
                return "Huawei";
            case 40:
                return "Helium";
            case 45:
                return "Kidoz";
            case 49:
                return "米盟";
            case 50:
                return "Pangle";
            case 51:
                return "Klevin";
            case 66:
                return "TopOn Adx";
            default:
                return "";
        }
    }

    /**
     * String overload for ids held as text. For example, "5" parses to 5 and yields "Applovin".
     * Null, "", " 5" or "abc" make parseInt throw, and the catch returns "".
     */
    private static String getNetWorkName(String network_firm_id) {
        try {
            return getNetWorkName(Integer.parseInt(network_firm_id));
        } catch (Exception e) {
            return "";
        }
    }

    public static void reportTopon(ECPMData ecpmData) {
        // Read once so the same millisecond value lands both in the tenjinData block and in the
        // top-level eventTimestamp.
        long event_timestamp = System.currentTimeMillis();
        // Starts from no-argument DTOs, so a null ecpmData still produces and sends a report that
        // carries the app and device fields.
        SDKCallbackDataDTO sdkCallbackDataDTO = new SDKCallbackDataDTO();
        TenjinDataDTO tenjinDataDTO = new TenjinDataDTO();
        if (ecpmData != null) {
            // The "" prefix turns each value into a String. Numbers become their decimal text, and
            // a null reference becomes the text "null". All arguments are strings, so their order
            // must match the constructor exactly.
            sdkCallbackDataDTO = new SDKCallbackDataDTO(
                    "" + ecpmData.network_firm_id,
                    "" + ecpmData.adsource_id,
                    "" + ecpmData.adsource_isheaderbidding,
                    "" + ecpmData.adsource_index,
                    "" + ecpmData.getEcpm(),
                    "" + ecpmData.adunit_format,
                    "" + ecpmData.adunit_id,
                    "" + ecpmData.country,
                    "" + ecpmData.getCurrency(),
                    "" + ecpmData.ecpm_level,
                    "" + ecpmData.id,
                    "" + getNetWorkName(ecpmData.network_firm_id),
                    "" + ecpmData.network_placement_id,
                    "" + ecpmData.network_type,
                    "" + ecpmData.getEcpmPrecision(),
                    "" + ecpmData.publisher_revenue,
                    "" + ecpmData.segment_id,
                    "" + ecpmData.creativeIdentifier
            );
            // Repeats the ad unit, format, network name, country, revenue and currency next to the
            // device ids. The fixed strings "Topon", "Android" and "1" and the empty slots are
            // sent exactly as written.
            tenjinDataDTO = new TenjinDataDTO(
                    "" + event_timestamp,
                    "Topon",
                    "" + U8SDK.getInstance().getSDKParams().getString("TA_APP_ID", ""),
                    "" + AppUtils.getPackage(U8SDK.getInstance().getApplication()),
                    "Android",
                    "" + ecpmData.adunit_id,
                    "",
                    "" + ecpmData.adunit_format,
                    "1",
                    "" + getNetWorkName(ecpmData.network_firm_id),
                    "" + ecpmData.country,
                    "" + DeviceUtil.getGAID(U8SDK.getInstance().getApplication()),
                    "",
                    "",
                    "" + DeviceUtil.oaid,
                    "" + DeviceUtil.getIMSI(U8SDK.getInstance().getApplication()),
                    "",
                    "1",
                    "",
                    "" + ecpmData.getEcpm(),
                    "" + ecpmData.publisher_revenue,
                    "" + ecpmData.getCurrency()
            );
        }
        // The top-level fields are read fresh from the U8SDK application and params on every call.
        // UM_CHANNEL becomes "" when it is not configured.
        ReportData reportData = new ReportData(
                "" + U8SDK.getInstance().getSDKParams().getString("UM_CHANNEL", ""),
                "" + U8SDK.getInstance().getAppID(),
                "" + AppUtils.getAppName(U8SDK.getInstance().getApplication()),
                "" + AppUtils.getAppVersionName(U8SDK.getInstance().getApplication()),
                "" + AppUtils.getAppVersionCode(U8SDK.getInstance().getApplication()),
                "" + DeviceUtil.getPhoneModel(),
                "" + DeviceUtil.getPhoneBrand(),
                "" + DeviceUtil.getScreenSize(U8SDK.getInstance().getApplication()),
                "" + DeviceUtil.getNetworkState(U8SDK.getInstance().getApplication()),
                "" + DeviceUtil.getLanguage(),
                "" + DeviceUtil.getTimeZone(),
                "" + DeviceUtil.getUserAgent(),
                "" + DeviceUtil.getGAID(U8SDK.getInstance().getApplication()),
                "",
                "",
                "" + DeviceUtil.oaid,
                "" + DeviceUtil.getIMSI(U8SDK.getInstance().getApplication()),
                "" + AppUtils.getPackage(U8SDK.getInstance().getApplication()),
                "" + event_timestamp,
                sdkCallbackDataDTO,
                tenjinDataDTO
        );
        Log.d("上报广告数据: \n" + new Gson().toJson(reportData));
        // The object is serialised a second time here; the log line above used its own Gson call.
        // Both calls run on the same unchanged object.
        ReportEventData.reportAdData(new Gson().toJson(reportData));

    }
}
