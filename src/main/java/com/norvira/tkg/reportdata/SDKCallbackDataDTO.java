/*
 * Carries one ad impression's mediation figures as strings. Gson writes them under the snake_case
 * keys in each @SerializedName. The no-argument constructor leaves all eighteen fields as empty
 * strings; the full constructor sets all eighteen in declaration order.
 */
package com.norvira.tkg.reportdata;

import com.google.gson.annotations.SerializedName;

/**
 * The mediation SDK's figures on one shown ad, part of ReportData; each field holds the value that
 * ReportDataJson.reportTopon passes in its position.
 */
public class SDKCallbackDataDTO {
    /**
     * The Java field name can change freely; the key in the annotation is what the report server
     * receives.
     */
    @SerializedName("network_firm_id")
    public String networkFirmId = "";
    @SerializedName("adsource_id")
    public String adsourceId = "";
    @SerializedName("adsource_isheaderbidding")
    public String adsourceIsheaderbidding = "";
    @SerializedName("adsource_index")
    public String adsourceIndex = "";
    /**
     * Numbers such as ecpm and publisher_revenue travel as text, so their format is whatever the
     * caller's string conversion produced.
     */
    @SerializedName("ecpm")
    public String ecpm = "";
    @SerializedName("adunit_format")
    public String adunitFormat = "";
    @SerializedName("adunit_id")
    public String adunitId = "";
    @SerializedName("country")
    public String country = "";
    @SerializedName("currency")
    public String currency = "";
    @SerializedName("ecpm_level")
    public String ecpmLevel = "";
    @SerializedName("id")
    public String id = "";
    @SerializedName("network_name")
    public String networkName = "";
    @SerializedName("network_placement_id")
    public String networkPlacementId = "";
    @SerializedName("network_type")
    public String networkType = "";
    @SerializedName("precision")
    public String precision = "";
    @SerializedName("publisher_revenue")
    public String publisherRevenue = "";
    @SerializedName("segment_id")
    public String segmentId = "";
    @SerializedName("creative_id")
    public String creativeId = "";

    /**
     * Gson can build instances through this constructor; the "" defaults mean a field never set is
     * written as an empty string rather than left out.
     */
    public SDKCallbackDataDTO() {
    }

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments. A null
     * argument replaces the "" default, and Gson by default leaves that key out of the JSON.
     */
    public SDKCallbackDataDTO(String networkFirmId, String adsourceId, String adsourceIsheaderbidding, String adsourceIndex, String ecpm, String adunitFormat, String adunitId, String country, String currency, String ecpmLevel, String id, String networkName, String networkPlacementId, String networkType, String precision, String publisherRevenue, String segmentId, String creativeId) {
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
        this.adsourceIsheaderbidding = adsourceIsheaderbidding;
        this.adsourceIndex = adsourceIndex;
        this.ecpm = ecpm;
        this.adunitFormat = adunitFormat;
        this.adunitId = adunitId;
        this.country = country;
        this.currency = currency;
        this.ecpmLevel = ecpmLevel;
        this.id = id;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
        this.networkType = networkType;
        this.precision = precision;
        this.publisherRevenue = publisherRevenue;
        this.segmentId = segmentId;
        this.creativeId = creativeId;
    }
}
