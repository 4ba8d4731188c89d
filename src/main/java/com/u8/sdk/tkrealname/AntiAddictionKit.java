package com.u8.sdk.tkrealname;

import android.content.Context;

import com.u8.sdk.tkrealname.view.RealNameDialog;

/**
 * The real-name check: a user whose real name is stored passes at once (500); any other user gets
 * the real-name dialog, whose success (1010) reaches the callback.
 */
public class AntiAddictionKit {

    private static final int RESULT_PASSED = 500;

    /** How strict the real-name dialog is. */
    private static final int STRICT = 2;

    /**
     * One shared instance for every dialog.
     */
    private static final CommonConfig commonConfig = new CommonConfig();

    public static void init(Context context, AntiAddictionCallback callback) {
        AntiAddictionCore.init(context, callback);
    }

    public static void login(String userId, int userType) {
        AntiAddictionCore.setUserId(userId);
        // Only a stored ID counts; a stored name alone still opens the dialog.
        if (AntiAddictionCore.hasUserInfo()) {
            // Goes through getCallBack, the same path as the dialog's results.
            AntiAddictionCore.getCallBack().onResult(RESULT_PASSED, "");
        } else {
            RealNameDialog.openRealNameDialog(STRICT, AntiAddictionCore.getCallBack());
        }
    }

    public static CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public interface AntiAddictionCallback {

        void onAntiAddictionResult(int resultCode, String msg);
    }

    /**
     * The real-name dialog's text colours.
     */
    public static class CommonConfig {

        public String getDialogEditTextColor() {
            // "#RRGGBB" strings, the form Color.parseColor takes.
            return "#333333";
        }

        public String getDialogContentTextColor() {
            return "#26CC94";
        }
    }
}
