package com.norvira.tkg

import com.u8.sdk.IU8SDKListener
import com.u8.sdk.log.Log

/**
 * Logs the SDK's results, e.g. 27 when the real-name check has passed.
 */
class TKGU8SDKListener : IU8SDKListener {
    override fun onResult(code: Int, msg: String?) {
        // Only logs. No result code changes any state here.
        Log.d("TKGU8SDKListener", "onResult code:$code msg:$msg")
    }
}
