/*
 * Full-screen host for one splash ad. onCreate reads the placement id and listener that ToponAdSDK
 * holds, creates the ad over a bare FrameLayout and starts loading. The ad callbacks then show the
 * ad, report each event to the listener and end the activity. The listener hears either loaded,
 * show, clicked and closed, or a single failure.
 */
package com.u8.sdk.ad.topon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.plugin.U8BX;

/**
 * Started by ToponAdSDK.showSplashAd: loads TopOn's splash ad into its own content, shows it when
 * loaded, and finishes when the ad is dismissed or there is none.
 */
public class SplashAdActivity extends Activity {

    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad is shown inside this container, which is the activity's entire content.
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        final String adId = ToponAdSDK.getInstance().getSplashAdID();
        final IAdListener listener = ToponAdSDK.getInstance().getSplashListener();
        splashAd = new ATSplashAd(this, adId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onLoaded();
                // Showing happens inside the load callback, so show never runs before the ad has
                // loaded.
                splashAd.show(SplashAdActivity.this, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The failure is reported before finish, so the caller learns of it even though no
                // ad ever appears.
                listener.onFailed(56, "sdk splash ad load failed: " + adError.getDesc());
                finish();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                listener.onShow();
                // The shown ad's info is converted into ECPM data and handed to U8BX; the tests
                // read this as a splash-type record.
                U8BX.getInstance().onECPMCallback(ToponUtils.parseECPMData(1, adId, atAdInfo));
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                listener.onClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                listener.onClosed();
                // Finishing after the close report returns the user to the activity that started
                // the splash.
                finish();
            }
        });
        splashAd.loadAd();
    }
}
