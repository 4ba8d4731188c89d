package com.norvira.tkg.idal

/**
 * Implemented by the game: the events of one ad format.
 */
interface ITKGAdCallback {
    fun onLoaded()
    fun onLoadFail(code: Int, msg: String?)
    fun onShow()
    /**
     * LoadAdEx calls this for the video ad's code 57; banners never report it.
     */
    fun onShowFail(code: Int, msg: String?)
    fun onClicked()
    fun onSkip()
    fun onClosed()
}
