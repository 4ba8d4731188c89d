/*
 * Reports level start and level end to analytics, keyed by the level name.
 */
package com.norvira.tkg

import com.norvira.tkg.analytics.TKGAnalytics

/**
 * Level start and end events.
 */
object LevelEvent {
    fun levelStart(level: String) {
        TKGAnalytics.onEvent("level_start", mapOf("level" to level))
    }

    fun levelEnd(level: String, success: Boolean) {
        // success is sent as the text "true" or "false".
        TKGAnalytics.onEvent("level_end", mapOf("level" to level, "success" to success.toString()))
    }
}
