/*
 * Implements IAgreement by initialising NorviraAgreementSDK on each show, opening the
 * NorviraAgreement dialog, and relaying its agree or reject button to the caller's listener.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.toukagames.NorviraAgreement;

public class NorviraAgreementAgent implements IAgreement {

    @Override
    public void show(Activity activity, SDKParams params, IOnAgreementBtnClick onClickListener) {
        Log.d("U8SDK", "NorviraAgreementAgent  show()");
        // params.toString() is called without a null check, so params must not be null.
        Log.d("U8SDK", "NorviraAgreementAgent  show() params: " + params.toString());
        NorviraAgreementSDK.getInstance().initSDK();
        NorviraAgreement.getInstance().showAgreementDialog(activity,new NorviraAgreement.OnBtnClick() {
            @Override
            public void onReject() {
                // A null listener is allowed; the button press then only closes the dialog flow
                // without notifying anyone.
                if(onClickListener != null) {
                    onClickListener.onReject();
                }
            }
            @Override
            public void onAgree() {
                if(onClickListener != null) {
                    onClickListener.onAgree();
                }
            }
        });
    }

    @Override
    public void dismiss() {
    }

    @Override
    public boolean isSupportMethod(String funcName) {
        // Only "show" is reported as supported; dismiss does nothing.
        return "show".equals(funcName);
    }

    @Override
    public boolean isCustomAgreement() {
        // Reports that this agent presents its own agreement dialog.
        return true;
    }


}
