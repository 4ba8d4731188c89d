package com.norvira.tkg.idal

/**
 * Implemented by the game: told when the SDK is initialised and when an ad pauses and resumes it.
 */
interface ITKGProxyCallback {
    fun onInitSuccess()
    fun pauseGame()
    fun resumeGame()
}
