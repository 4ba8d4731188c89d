package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for TopOn's info on one shown ad. Each show gets its own show id; the figures are the
 * stand-in's plain values (an eCPM of 10 CNY from TopOn's own network, firm id 66).
 */
public class ATAdInfo {

    private static final AtomicInteger SHOWS = new AtomicInteger();
    private static final double ECPM = 10.0;

    private final String placementId;
    private final String format;
    private final String showId;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
        this.showId = "stub-show-" + SHOWS.incrementAndGet();
    }

    /**
     * Fixed at 10.0 for every ad in this stub, unlike TopOn, which gives the eCPM of the ad source
     * that filled the show; getPublisherRevenue follows as 10.0 / 1000 = 0.01.
     */
    public double getEcpm() {
        return ECPM;
    }

    public String getEcpmPrecision() {
        return "publisher_defined";
    }

    public int getEcpmLevel() {
        return 1;
    }

    public String getCurrency() {
        return "CNY";
    }

    public String getShowId() {
        return showId;
    }

    public Double getPublisherRevenue() {
        return ECPM / 1000;
    }

    public String getCountry() {
        return "CN";
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getTopOnAdFormat() {
        return format;
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public String getNetworkPlacementId() {
        return placementId + "_network";
    }

    public int getSegmentId() {
        return 0;
    }

    public String getScenarioId() {
        return "";
    }

    public String getScenarioRewardName() {
        return "";
    }

    public int getScenarioRewardNumber() {
        return 0;
    }

    public String getChannel() {
        return ATSDK.channel;
    }

    public String getSubChannel() {
        return ATSDK.subChannel;
    }

    public String getCustomRule() {
        return "";
    }

    public int getNetworkFirmId() {
        return 66;
    }

    public String getAdsourceId() {
        return placementId + "_source";
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public Map<String, Object> getExtInfoMap() {
        return new HashMap<>();
    }
}
