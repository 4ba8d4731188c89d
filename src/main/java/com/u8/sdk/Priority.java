package com.u8.sdk;

/**
 * Start order of the application listeners: earlier constants start first.
 */
public enum Priority {
    /**
     * Sorted by ordinal: constants declared earlier start first.
     */
    NORMAL_PRIORITY
}
