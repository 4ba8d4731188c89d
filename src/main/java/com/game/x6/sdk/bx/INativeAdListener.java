package com.game.x6.sdk.bx;

/**
 * Listener type of native ads, which the TopOn backend does not support.
 */
public interface INativeAdListener {
}
