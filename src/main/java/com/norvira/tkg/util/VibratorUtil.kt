package com.norvira.tkg.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.u8.sdk.U8SDK

/**
 * The system vibrator. Patterns alternate off and on durations in milliseconds; repeat -1 plays
 * the pattern once, an index of 0 or more loops from there until cancel().
 */
object VibratorUtil {
    private fun vibrator() =
        U8SDK.getInstance().application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun getHasVibrator() = vibrator().hasVibrator()

    fun vibrate(repeat: Int, pattern: LongArray) {
        // createWaveform throws unless repeat is -1 or an index inside the pattern.
        vibrator().vibrate(VibrationEffect.createWaveform(pattern, repeat))
    }

    /**
     * The same call with the arguments in the other order.
     */
    fun vibrateArray(pattern: LongArray, repeat: Int) = vibrate(repeat, pattern)

    fun cancel() {
        vibrator().cancel()
    }
}
