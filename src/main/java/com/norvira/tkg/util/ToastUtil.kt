/*
 * Shows a toast with the message on the activity on top of the stack.
 */
package com.norvira.tkg.util

import com.u8.sdk.U8ActivityStackManager

object ToastUtil {
    fun show(msg: String) {
        com.toukagames.common.ToastUtil.show(U8ActivityStackManager.getAppManager().currentActivity(), msg)
    }
}
