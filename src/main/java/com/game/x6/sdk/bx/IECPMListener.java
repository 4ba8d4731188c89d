/*
 * Receives the revenue figures, as ECPMData, reported for a shown ad.
 */
package com.game.x6.sdk.bx;

public interface IECPMListener {

    void onECPMInfo(ECPMData ecpmData);
}
