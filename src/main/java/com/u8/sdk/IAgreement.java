package com.u8.sdk;

import android.app.Activity;

/**
 * A provider of the user agreement dialog shown on the first launch.
 */
public interface IAgreement extends IPlugin {

    /**
     * U8SDK hands the params loaded from the developer config.
     */
    void show(Activity activity, SDKParams params, IOnAgreementBtnClick onClickListener);

    void dismiss();

    boolean isCustomAgreement();
}
