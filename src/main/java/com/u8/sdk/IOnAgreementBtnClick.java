/*
 * Receives the agreement dialog's two button taps; U8SDK.init implements it.
 */
package com.u8.sdk;

public interface IOnAgreementBtnClick {

    void onReject();

    void onAgree();
}
