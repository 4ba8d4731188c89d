/*
 * Holds one ad revenue event as twenty-two string fields. Gson writes them under the keys in each
 * @SerializedName. The no-argument constructor leaves every field as an empty string; the full
 * constructor sets all twenty-two by position.
 */
package com.norvira.tkg.reportdata;

import com.google.gson.annotations.SerializedName;

/**
 * The ad revenue event in the attribution service's form, part of ReportData; each field holds the
 * value that ReportDataJson.reportTopon passes in its position.
 */
public class TenjinDataDTO {
    /**
     * The timestamp is carried as text; its unit and format are whatever the caller passes.
     */
    @SerializedName("event_timestamp")
    public String eventTimestamp = "";
    @SerializedName("mediation_name")
    public String mediationName = "";
    @SerializedName("app_id")
    public String appId = "";
    @SerializedName("bundle_id")
    public String bundleId = "";
    @SerializedName("platform")
    public String platform = "";
    @SerializedName("ad_unit_id")
    public String adUnitId = "";
    @SerializedName("ad_unit_name")
    public String adUnitName = "";
    @SerializedName("ad_format")
    public String adFormat = "";
    /**
     * impressions and sessions are counts, but like every field here they travel as strings.
     */
    @SerializedName("impressions")
    public String impressions = "";
    @SerializedName("network_name")
    public String networkName = "";
    @SerializedName("country")
    public String country = "";
    /**
     * gaid through imei are separate identifier fields; any the caller does not fill are written
     * as "" rather than dropped.
     */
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
    @SerializedName("user_id")
    public String userId = "";
    @SerializedName("sessions")
    public String sessions = "";
    @SerializedName("placement")
    public String placement = "";
    /**
     * ecpm, revenue and currency are read together by the receiver, so a revenue without its
     * currency is ambiguous.
     */
    @SerializedName("ecpm")
    public String ecpm = "";
    @SerializedName("revenue")
    public String revenue = "";
    @SerializedName("currency")
    public String currency = "";

    /**
     * Gson can build instances through this constructor, leaving every field at its "" default.
     */
    public TenjinDataDTO() {
    }

    /**
     * Twenty-two String parameters in declaration order: a swapped pair compiles and silently
     * mislabels the report, and a null argument replaces the "" default and is left out by Gson's
     * default settings.
     */
    public TenjinDataDTO(String eventTimestamp, String mediationName, String appId, String bundleId, String platform, String adUnitId, String adUnitName, String adFormat, String impressions, String networkName, String country, String gaid, String idfa, String idfv, String oaid, String imei, String userId, String sessions, String placement, String ecpm, String revenue, String currency) {
        this.eventTimestamp = eventTimestamp;
        this.mediationName = mediationName;
        this.appId = appId;
        this.bundleId = bundleId;
        this.platform = platform;
        this.adUnitId = adUnitId;
        this.adUnitName = adUnitName;
        this.adFormat = adFormat;
        this.impressions = impressions;
        this.networkName = networkName;
        this.country = country;
        this.gaid = gaid;
        this.idfa = idfa;
        this.idfv = idfv;
        this.oaid = oaid;
        this.imei = imei;
        this.userId = userId;
        this.sessions = sessions;
        this.placement = placement;
        this.ecpm = ecpm;
        this.revenue = revenue;
        this.currency = currency;
    }
}
