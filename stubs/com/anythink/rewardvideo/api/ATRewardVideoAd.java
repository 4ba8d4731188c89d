package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's rewarded video: a load with a placement id succeeds, an empty one fails; a
 * loaded ad is ready until shown. A show starts the video and puts a close button on the
 * activity; a video played to its end (VIDEO_MILLIS) gives the reward and closes, while the close
 * button closes it earlier without a reward. Callbacks come on the main thread.
 */
public class ATRewardVideoAd {

    public static final long VIDEO_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onRewardedVideoAdFailed(AdError.noPlacement());
                return;
            }
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        // The real SDK plays the video in its own full-screen screen; this stub only adds a button
        // to the caller's activity.
        Button close = new Button(activity);
        close.setText("关闭广告");
        activity.addContentView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Runnable closed = () -> {
            ((ViewGroup) close.getParent()).removeView(close);
            listener.onRewardedVideoAdClosed(info);
        };
        Runnable played = () -> {
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            closed.run();
        };
        close.setOnClickListener(v -> {
            handler.removeCallbacks(played);
            closed.run();
        });
        handler.post(() -> listener.onRewardedVideoAdPlayStart(info));
        handler.postDelayed(played, VIDEO_MILLIS);
    }
}
