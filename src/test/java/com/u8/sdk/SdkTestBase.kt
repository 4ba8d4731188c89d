/*
 * Base for the Robolectric tests: launches U8UnityContext as the host app starts it, optionally
 * accepts the agreement, and offers helpers to run the main looper, read Log output by tag and
 * find dialogs and web views. initTKG wires recording callbacks into TKGProxyJava, so each test
 * compares the events list, one string per callback, against the order it expects. Tests usually
 * call launch, then initTKG, then the SDK calls followed by idle.
 */
package com.u8.sdk

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.norvira.tkg.TKGProxyJava
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/** Starts the app as the host does and records what the SDK hands back to the game. */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTestBase {
    /**
     * Filled by the callbacks below; JUnit makes a new instance for each test, so the list starts
     * empty every time.
     */
    val events = mutableListOf<String>()
    /**
     * Getters, so each use reads the current singleton.
     */
    val tkg: TKGProxyJava get() = TKGProxyJava.getInstance()
    val params: SDKParams get() = U8SDK.getInstance().sdkParams
    lateinit var controller: ActivityController<U8UnityContext>
    val activity: U8UnityContext get() = controller.get()

    /**
     * setup takes the activity through create, start and resume; with agree the latest dialog,
     * taken to be the agreement, is accepted. Once agreed no new agreement appears, so later
     * launches pass agree = false.
     */
    fun launch(agree: Boolean = true): U8UnityContext {
        controller = Robolectric.buildActivity(U8UnityContext::class.java).setup()
        if (agree) latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return activity
    }

    fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Posted work runs only when the test idles: idle() runs what is already due, and idle(1000)
     * also moves the clock one second, firing delays up to that point.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun logs(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Each event is the ad name and method, plus the code for failures and the three reward
     * values; onLoadFail(56, msg) on "iv" gives "iv onLoadFail 56", and messages are dropped.
     */
    fun callback(ad: String) = object : ITKGRewardADCallback {
        override fun onLoaded() { events += "$ad onLoaded" }
        override fun onLoadFail(code: Int, msg: String?) { events += "$ad onLoadFail $code" }
        override fun onShow() { events += "$ad onShow" }
        override fun onShowFail(code: Int, msg: String?) { events += "$ad onShowFail $code" }
        override fun onClicked() { events += "$ad onClicked" }
        override fun onSkip() { events += "$ad onSkip" }
        override fun onClosed() { events += "$ad onClosed" }
        override fun onReward(itemName: String, count: Int, isReward: Boolean) {
            events += "$ad onReward $itemName $count $isReward"
        }
    }

    /** The game's init, with callbacks that record each event. */
    fun initTKG() {
        // The ad callbacks are set before init, so the preloads that init starts have somewhere to
        // report.
        tkg.setInterstitalAdCallback(callback("iv"))
        tkg.setRewardAdCallback(callback("rv"))
        tkg.setVideoAdCallback(callback("video"))
        tkg.setBannerAdCallback(callback("banner"))
        tkg.init(object : ITKGProxyCallback {
            override fun onInitSuccess() { events += "initSuccess" }
            override fun pauseGame() { events += "pause" }
            override fun resumeGame() { events += "resume" }
        })
    }

    /** The messages that reached Unity while the block ran. */
    fun unityMessages(block: () -> Unit): List<String> {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        // Autoflush so each line reaches the buffer; the original stream comes back even if the
        // block throws, and only lines starting with "[Unity] " are kept.
        System.setOut(PrintStream(buffer, true))
        try { block() } finally { System.setOut(out) }
        return buffer.toString().lines().filter { it.startsWith("[Unity] ") }
    }

    /**
     * Reads the URL last loaded by the first WebView in the latest dialog's view tree.
     */
    fun webUrl() = shadowOf(find(ShadowDialog.getLatestDialog().window!!.decorView, WebView::class.java)).lastLoadedUrl

    /**
     * Depth first: the view itself, then each child in order, returning the first match or null.
     */
    fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /**
     * Last child of a view group; the reward test clicks it as the view added last to the content.
     */
    fun View?.last(): View = (this as ViewGroup).getChildAt(childCount - 1)
}
