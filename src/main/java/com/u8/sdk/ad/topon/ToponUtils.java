package com.u8.sdk.ad.topon;

import com.anythink.core.api.ATAdInfo;
import com.game.x6.sdk.bx.ECPMData;

/**
 * Converts TopOn show info into the shared ECPMData format used by U8BX.onECPMCallback.
 */
public class ToponUtils {

    /**
     * Returns null when the SDK supplies no ad info, and callers pass that null straight to
     * onECPMCallback. adType is one of ECPMData's TYPE_AD_ codes.
     */
    public static ECPMData parseECPMData(int adType, String adID, ATAdInfo ATadInfo) {
        if (ATadInfo == null) {
            return null;
        }
        ECPMData data = new ECPMData();
        data.setAdPlatformType("topon");
        data.setAdType(adType);
        data.setAdPosID(adID);
        // Numeric fields are turned into strings by appending "". An ecpm of 1.5 becomes "1.5".
        data.setEcpm(ATadInfo.getEcpm() + "");
        data.setEcpmPrecision(ATadInfo.getEcpmPrecision());
        data.setEcpmLevel(ATadInfo.getEcpmLevel() + "");
        data.setCurrency(ATadInfo.getCurrency());

        data.id = ATadInfo.getShowId();
        data.publisher_revenue = ATadInfo.getPublisherRevenue() + "";
        data.country = ATadInfo.getCountry();
        data.adunit_id = ATadInfo.getTopOnPlacementId();
        data.adunit_format = ATadInfo.getTopOnAdFormat();
        data.precision = ATadInfo.getEcpmPrecision();
        data.network_type = ATadInfo.getAdNetworkType();
        data.network_placement_id = ATadInfo.getNetworkPlacementId();
        data.ecpm_level = ATadInfo.getEcpmLevel() + "";
        data.segment_id = "" + ATadInfo.getSegmentId();
        data.scenario_id = ATadInfo.getScenarioId();
        data.scenario_reward_name = ATadInfo.getScenarioRewardName();
        data.scenario_reward_number = ATadInfo.getScenarioRewardNumber() + "";
        data.channel = ATadInfo.getChannel();
        data.sub_channel = ATadInfo.getSubChannel();
        data.custom_rule = ATadInfo.getCustomRule();
        data.network_firm_id = ATadInfo.getNetworkFirmId() + "";
        data.adsource_id = ATadInfo.getAdsourceId();
        data.adsource_index = ATadInfo.getAdsourceIndex() + "";
        // adsource_price copies the same eCPM value as ecpm, not a separate price field.
        data.adsource_price = ATadInfo.getEcpm() + "";
        data.adsource_isheaderbidding = ATadInfo.isHeaderBiddingAdsource() + "";
        data.ext_info = ATadInfo.getExtInfoMap();
        // A fixed literal is sent, not data from the ad info.
        data.reward_custom_data = "user_custom_data";

        return data;
    }
}
