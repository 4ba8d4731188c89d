package com.norvira.tkg.util

import android.os.Handler
import android.os.Looper
import com.u8.sdk.U8UnityContext

object UIThread {
    private val handler = Handler(Looper.getMainLooper())

    /** Posts the block to the main thread. */
    fun runOnUiThread(block: () -> Unit) {
        // post always queues the block, so it runs later even when called on the main thread.
        handler.post(block)
    }

    /** Runs the block on the Unity activity's UI thread: at once when already on it. */
    fun runOnUnityUiThread(block: () -> Unit) {
        U8UnityContext.getCurrContext().runOnUiThread(block)
    }
}
