/*
 * Converts the ad SDK's ATAdInfo for one shown ad into an ECPMData record, which callers in
 * ToponAdSDK hand to U8BX.onECPMCallback.
 */
package com.u8.sdk.ad.topon;

import com.anythink.core.api.ATAdInfo;
import com.game.x6.sdk.bx.ECPMData;

public class ToponUtils {

    /**
     * Returns null when the SDK supplies no ad info, and callers pass that null straight to
     * onECPMCallback. adType is one of ECPMData's TYPE_AD_ codes.
     */
    public static ECPMData parseECPMData(int adType, String adID, ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            return null;
        }
        // Numeric values are turned into strings by concatenating them with an empty string; for
        // example, an ecpm of 1.5 becomes "1.5".
        ECPMData data = new ECPMData();
        // The platform type is the fixed string topon for every record.
        data.setAdPlatformType("topon");
        data.setAdType(adType);
        data.setAdPosID(adID);
        data.setEcpm(atAdInfo.getEcpm() + "");
        data.setEcpmPrecision(atAdInfo.getEcpmPrecision());
        data.setEcpmLevel(atAdInfo.getEcpmLevel() + "");
        data.setCurrency(atAdInfo.getCurrency());

        // The fields below copy ad info a second time into ECPMData's public snake_case fields, so
        // precision and ecpm_level repeat values already set through the setters above, and
        // adsource_price repeats the ecpm.
        data.id = atAdInfo.getShowId();
        data.publisher_revenue = atAdInfo.getPublisherRevenue() + "";
        data.country = atAdInfo.getCountry();
        data.adunit_id = atAdInfo.getTopOnPlacementId();
        data.adunit_format = atAdInfo.getTopOnAdFormat();
        data.precision = atAdInfo.getEcpmPrecision();
        data.network_type = atAdInfo.getAdNetworkType();
        data.network_placement_id = atAdInfo.getNetworkPlacementId();
        data.ecpm_level = atAdInfo.getEcpmLevel() + "";
        data.segment_id = "" + atAdInfo.getSegmentId();
        data.scenario_id = atAdInfo.getScenarioId();
        data.scenario_reward_name = atAdInfo.getScenarioRewardName();
        data.scenario_reward_number = atAdInfo.getScenarioRewardNumber() + "";
        data.channel = atAdInfo.getChannel();
        data.sub_channel = atAdInfo.getSubChannel();
        data.custom_rule = atAdInfo.getCustomRule();
        data.network_firm_id = atAdInfo.getNetworkFirmId() + "";
        data.adsource_id = atAdInfo.getAdsourceId();
        data.adsource_index = atAdInfo.getAdsourceIndex() + "";
        data.adsource_price = atAdInfo.getEcpm() + "";
        data.adsource_isheaderbidding = atAdInfo.isHeaderBiddingAdsource() + "";
        data.ext_info = atAdInfo.getExtInfoMap();
        // Always the literal string user_custom_data; it is not taken from atAdInfo.
        data.reward_custom_data = "user_custom_data";

        return data;
    }
}
