/*
 * Holds one ad revenue report as a flat object for Gson, where each field's @SerializedName fixes
 * its JSON key. Two nested DTO objects sit under the keys SDKCallbackData and TenjinData.
 * ReportDataJson fills an instance through the all-arguments constructor and sends the Gson text
 * to ReportEventData.
 */
package com.norvira.tkg.reportdata;

import com.google.gson.annotations.SerializedName;

public class ReportData {
    @SerializedName("channel")
    public String channel = "";
    @SerializedName("app_id")
    public String appId = "";
    @SerializedName("appName")
    public String appName = "";
    @SerializedName("appVersion")
    public String appVersion = "";
    @SerializedName("appVersionCode")
    public String appVersionCode = "";
    @SerializedName("model")
    public String model = "";
    @SerializedName("brand")
    public String brand = "";
    @SerializedName("screenSize")
    public String screenSize = "";
    @SerializedName("networkType")
    public String networkType = "";
    @SerializedName("language")
    public String language = "";
    @SerializedName("timeZone")
    public String timeZone = "";
    @SerializedName("ua")
    public String ua = "";
    @SerializedName("gaid")
    public String gaid = "";
    @SerializedName("idfa")
    public String idfa = "";
    @SerializedName("idfv")
    public String idfv = "";
    @SerializedName("oaid")
    public String oaid = "";
    @SerializedName("imei")
    public String imei = "";
    @SerializedName("package_name")
    public String packageName = "";
    @SerializedName("event_timestamp")
    public String eventTimestamp = "";
    @SerializedName("SDKCallbackData")
    public SDKCallbackDataDTO sDKCallbackData;
    @SerializedName("TenjinData")
    public TenjinDataDTO tenjinData;


    /**
     * Arguments map one-to-one onto fields in declaration order. Every parameter except the last
     * two is a String, so swapping two neighbours still compiles and silently puts values under
     * the wrong JSON keys. Callers must keep the order shown.
     */
    public ReportData(String channel, String appId, String appName, String appVersion, String appVersionCode, String model, String brand,
                      String screenSize, String networkType, String language, String timeZone, String ua, String gaid, String idfa, String idfv, String oaid, String imei, String packageName,
                      String eventTimestamp, SDKCallbackDataDTO sdkCallbackData, TenjinDataDTO tenjinData) {
        this.channel = channel;
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.model = model;
        this.brand = brand;
        this.screenSize = screenSize;
        this.networkType = networkType;
        this.language = language;
        this.timeZone = timeZone;
        this.ua = ua;
        this.gaid = gaid;
        this.idfa = idfa;
        this.idfv = idfv;
        this.oaid = oaid;
        this.imei = imei;
        this.packageName = packageName;
        this.eventTimestamp = eventTimestamp;
        this.sDKCallbackData = sdkCallbackData;
        this.tenjinData = tenjinData;
    }


}
