/*
 * Holds the revenue details of one ad event as mutable fields and does nothing beyond storing
 * them. Seven private fields are reached through getters and setters; creativeIdentifier is public
 * but also has accessors; a larger group of snake_case public fields is read and written directly.
 * No setter validates or converts its input, so numeric values such as ecpm stay the strings they
 * were given.
 */
package com.game.x6.sdk.bx;

import java.util.Map;

public class ECPMData {

    /**
     * Codes for adType; setAdType accepts any int, so nothing here ties the field to one of these
     * five.
     */
    public static final int TYPE_AD_SPLASH     = 1;
    public static final int TYPE_AD_BANNER     = 2;
    public static final int TYPE_AD_POPUP      = 3;
    public static final int TYPE_AD_REWARD     = 4;
    public static final int TYPE_AD_NATIVE     = 5;

    /**
     * Defaults to 0, which matches none of the TYPE_AD_ codes until setAdType is called.
     */
    private int adType;

    // 广告平台
    private String adPlatformType;

    // 广告ID
    private String adPosID;

    // ecpm
    private String ecpm;

    private String ecpmPrecision;

    // ecpm等级
    private String ecpmLevel;

    // 货币类型
    private String currency;

    // 创意标识id
    public String creativeIdentifier = "";

    /**
     * Public fields with no accessors; they start null and toString leaves them out, so its output
     * never shows them.
     */
    public String id;
    public String scenario_id;
    public String channel;
    public String sub_channel;
    public String adsource_index;
    public String adunit_format;
    public String adunit_id;
    public String country;
    public String network_placement_id;
    public String custom_rule;
    public String precision;
    public String publisher_revenue;
    public String scenario_reward_number;
    public String scenario_reward_name;
    public String reward_custom_data;
    public String ecpm_level;
    public String network_type;
    public String adsource_isheaderbidding;
    public String adsource_price;
    public String network_firm_id;
    public String adsource_id;
    public String segment_id;
    public Map<String, Object> ext_info;


    public void setAdPlatformType(String adPlatformType) {
        this.adPlatformType = adPlatformType;
    }

    public void setAdPosID(String adPosID) {
        this.adPosID = adPosID;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmPrecision(String ecpmPrecision) {
        this.ecpmPrecision = ecpmPrecision;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public String getCurrency() {
        return currency;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPlatformType() {
        return adPlatformType;
    }

    public String getAdPosID() {
        return adPosID;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public String getCreativeIdentifier() {
        return creativeIdentifier;
    }

    public void setCreativeIdentifier(String creativeIdentifier) {
        this.creativeIdentifier = creativeIdentifier;
    }

    @Override
    public String toString() {
        // Unset strings print as null; for example adType 4 with only ecpm set to "1.5" gives
        // "ecpm info:
        // {adType:4,adPlatformType:null,adPosID:null,ecpm:1.5,ecpmPrecision:null,ecpmLevel:null,currency:null}",
        // the brace appended as a char.
        return "ecpm info: {adType:" + adType +
                ",adPlatformType:" + adPlatformType +
                ",adPosID:" + adPosID +
                ",ecpm:" + ecpm +
                ",ecpmPrecision:" + ecpmPrecision +
                ",ecpmLevel:" + ecpmLevel +
                ",currency:" + currency + '}';
    }
}
