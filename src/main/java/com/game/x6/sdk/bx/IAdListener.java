/*
 * Receives one ad's events: loaded or failed, shown, clicked, skipped, closed.
 */
package com.game.x6.sdk.bx;

public interface IAdListener {

    void onLoaded();

    void onFailed(int code, String msg);

    void onShow();

    void onClicked();

    void onSkip();

    void onClosed();
}
