package com.norvira.tkg

import android.content.Context
import android.content.res.Configuration
import com.u8.sdk.IApplicationListener
import com.u8.sdk.Priority

/**
 * TKG's application hook; TKG has no work to do in the application's lifecycle.
 */
class TKGApplicationListener : IApplicationListener {
    /**
     * Normal priority. Every hook is empty, so ordering among listeners has no effect here.
     */
    override fun priority() = Priority.NORMAL_PRIORITY

    override fun onProxyCreate() {}

    override fun onProxyTerminate() {}

    override fun onProxyAttachBaseContext(base: Context?) {}

    override fun onProxyConfigurationChanged(config: Configuration?) {}
}
