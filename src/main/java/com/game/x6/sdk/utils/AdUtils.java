/*
 * Helps place ad views: it adds a banner container over the activity's content and removes a view
 * from its parent.
 */
package com.game.x6.sdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class AdUtils {

    public static final int POS_TOP = 1;

    /**
     * A container laid over the activity's content: at the top for position 1, at the bottom
     * otherwise (the callers pass 2).
     */
    public static ViewGroup generateBannerViewContainer(Activity activity, int position) {
        FrameLayout container = new FrameLayout(activity);
        // Position 1 gives TOP|CENTER_HORIZONTAL; 2 or any other value gives
        // BOTTOM|CENTER_HORIZONTAL.
        int gravity = (position == POS_TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        // addContentView layers the container over the existing content instead of replacing it;
        // the container is full width and wraps the banner's height.
        activity.addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup.
     */
    public static void destroySelf(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
