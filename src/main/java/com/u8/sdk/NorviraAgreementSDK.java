package com.u8.sdk;

import com.toukagames.NorviraAgreement;
import com.u8.sdk.plugin.U8RemoteConfig;

/**
 * Hands the agreement and privacy URLs of the SDK parameters to the agreement dialog; an unset
 * parameter falls back to the remote config's URL, as TKGProxy.openAgreement / openPrivacy do.
 */
public class NorviraAgreementSDK {

    private static NorviraAgreementSDK instance;

    public static NorviraAgreementSDK getInstance() {
        if (instance == null) {
            instance = new NorviraAgreementSDK();
        }
        return instance;
    }

    public void initSDK() {
        SDKParams params = U8SDK.getInstance().getSDKParams();
        // Both remote values are read even when the parameter is set, as Java evaluates arguments
        // first; with no remote plugin registered, the fallback is null.
        NorviraAgreement.getInstance().setUrls(
                params.getString("TkA_Url_Agreement", U8RemoteConfig.getInstance().getString("URL_AGREEMENT")),
                params.getString("TkA_Url_Privacy", U8RemoteConfig.getInstance().getString("URL_PRIVACY")));
    }
}
