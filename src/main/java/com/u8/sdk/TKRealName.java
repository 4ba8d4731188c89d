/*
 * Runs the real-name check as a side effect of construction. When the remote config isShowAuthView
 * is "1", which is also the default when unset, it initialises AntiAddictionKit and logs in with a
 * locally stored user id. Otherwise it reports onResult(27,"18") to U8SDK at once.
 */
package com.u8.sdk;

import android.text.TextUtils;

import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.tkrealname.AntiAddictionKit;
import com.u8.sdk.utils.StoreUtils;

public class TKRealName implements IPlugin {

    /**
     * 构建
     */
    public TKRealName() {
        // The string must be exactly "1"; any other value, "true" included, skips the check.
        if("1".equals(U8RemoteConfig.getInstance().getString("isShowAuthView", "1"))){
            String userId = StoreUtils.getString(U8SDK.getInstance().getContext(), "RN_USER_ID");
            // The id is built from the current time only when none is stored, then saved. Later
            // launches log in as the same user until the stored value is removed.
            if(TextUtils.isEmpty(userId)){
                userId = "Norvira_User_" + System.currentTimeMillis();
                StoreUtils.putString(U8SDK.getInstance().getContext(), "RN_USER_ID", userId);
            }
            AntiAddictionKit.init(U8SDK.getInstance().getContext(), new AntiAddictionKit.AntiAddictionCallback() {
                @Override
                public void onAntiAddictionResult(int resultCode, String msg) {
                    // Only codes 500 and 1010 lead to the same onResult(27,"18") as the skipped
                    // branch; every other code is ignored here.
                    switch (resultCode) {
                        case 500:
                        case 1010:
                            U8SDK.getInstance().onResult(27,"18");
                            break;
                    }
                }
            });
            // Login follows init so the callback registered above is already in place to receive
            // its results.
            AntiAddictionKit.login(userId, 0);
        }
        else {
            U8SDK.getInstance().onResult(27,"18");
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports every method name as supported.
        return true;
    }


}
