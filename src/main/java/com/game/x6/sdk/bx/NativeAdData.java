package com.game.x6.sdk.bx;

/**
 * Data type of native ads, which the TopOn backend does not support.
 */
public class NativeAdData {
}
