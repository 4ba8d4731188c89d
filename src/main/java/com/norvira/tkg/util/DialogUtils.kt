package com.norvira.tkg.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import com.norvira.tkg.TKGProxy
import com.u8.sdk.U8ActivityStackManager

/**
 * The tip, privacy and web dialogs, shown on the current activity.
 */
object DialogUtils {
    /**
     * Dialogs need an activity context; this takes the activity on top at call time.
     */
    private fun activity() = U8ActivityStackManager.getAppManager().currentActivity()

    /** A tip with its detail and an OK button. */
    fun showTipsDialog(content: String, desc: String): Dialog =
        AlertDialog.Builder(activity())
            .setTitle(content)
            .setMessage(desc)
            .setPositiveButton("确定", null)
            .show()

    /** The same tip, closing by itself after timeMill ms. */
    fun showTipsDialog(content: String, desc: String, timeMill: Long) {
        val dialog = showTipsDialog(content, desc)
        // Dismisses after timeMill ms even if the user already closed it. Dismissing a closed
        // dialog does nothing.
        Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, timeMill)
    }

    /** Offers the user agreement and the privacy policy. */
    fun showPrivacyDialog() {
        AlertDialog.Builder(activity())
            .setTitle("用户协议与隐私政策")
            .setMessage("请查看我们的用户协议与隐私政策")
            .setPositiveButton("用户协议") { _, _ -> TKGProxy.openAgreement() }
            .setNegativeButton("隐私政策") { _, _ -> TKGProxy.openPrivacy() }
            .setNeutralButton("关闭", null)
            .show()
    }

    /** A dialog with a WebView that loads the URL, and a button that closes it. */
    fun showWebview(activity: Activity, url: String) {
        val dialog = Dialog(activity)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        val webView = WebView(activity)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        val close = Button(activity)
        close.text = "关闭"
        close.setOnClickListener { dialog.dismiss() }
        layout.addView(close)
        // Height 0 with weight 1 lets the WebView fill the space left under the close button.
        layout.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        dialog.setContentView(layout)
        dialog.show()
    }
}
