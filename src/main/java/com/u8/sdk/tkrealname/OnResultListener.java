package com.u8.sdk.tkrealname;

public interface OnResultListener {

    /**
     * AntiAddictionKit passes 500 when a stored real name passes at once.
     */
    void onResult(int type, String msg);
}
