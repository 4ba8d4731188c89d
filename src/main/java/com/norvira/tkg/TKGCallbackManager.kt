/*
 * Holds the callbacks the game has registered: one for the proxy and one per ad format. They live
 * in a single instance created with the companion. Each starts null, and the listeners shown read
 * them with ?. so an unset callback gets nothing.
 */
package com.norvira.tkg

import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback

/**
 * The callbacks the game has handed in.
 */
class TKGCallbackManager private constructor() {
    var mTKGProxyCallback: ITKGProxyCallback? = null
    var mInterstitalAdCallback: ITKGAdCallback? = null
    var mRewardAdCallback: ITKGRewardADCallback? = null
    var mBannerAdCallback: ITKGAdCallback? = null
    var mVideoAdCallback: ITKGAdCallback? = null

    companion object {
        val instance = TKGCallbackManager()
    }
}
