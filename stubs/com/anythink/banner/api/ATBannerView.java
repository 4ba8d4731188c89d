package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for TopOn's banner view: a load with a placement id puts a plain "AD" banner into this
 * view and reports it loaded and shown; a click on it reports a click. Callbacks come later, on
 * the main thread, as the real SDK's do.
 */
public class ATBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the extras here; TopOn's view keeps them for its loads.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onBannerFailed(AdError.noPlacement());
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId, "Banner");
            TextView ad = new TextView(getContext());
            ad.setText("AD");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.rgb(255, 204, 0));
            ad.setOnClickListener(v -> listener.onBannerClicked(info));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
