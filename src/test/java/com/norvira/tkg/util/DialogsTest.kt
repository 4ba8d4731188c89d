/*
 * Checks the toast, tip dialogs, web dialog and vibration that TKGProxyJava drives for the game,
 * and the agreement dialog's buttons, reading each result back through Robolectric shadows. Each
 * test starts from a launched, agreed activity.
 */
package com.norvira.tkg.util

import android.content.Context
import android.content.DialogInterface
import android.os.Vibrator
import com.u8.sdk.IOnAgreementBtnClick
import com.u8.sdk.NorviraAgreementAgent
import com.u8.sdk.SdkTestBase
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class DialogsTest : SdkTestBase() {

    @Before
    fun start() {
        launch()
    }

    @Test
    fun toastShowsItsText() {
        tkg.toast("saved")
        idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun timedTipClosesByItselfAndUntimedTipStays() {
        tkg.dialogTips("saved", 1000L)
        idle()
        // Taken before the second tip opens, since getLatestDialog would then return that one.
        val timed = ShadowDialog.getLatestDialog()
        tkg.dialogTips("title", "detail")
        idle()
        val untimed = latestAlert()
        assertEquals("detail", shadowOf(untimed).message)
        // One second on the looper closes the timed tip only.
        idle(1000)
        assertFalse(timed.isShowing)
        assertTrue(untimed.isShowing)
    }

    @Test
    fun webUrlLoadsInTheWebDialog() {
        tkg.openWebUrl("https://example.com/news")
        idle()
        assertEquals("https://example.com/news", webUrl())
    }

    @Test
    fun shakeReachesTheVibratorAndCancelStopsIt() {
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        tkg.shake(200L)
        // A single length becomes a pattern with no initial delay, and -1 means it plays once.
        assertArrayEquals(longArrayOf(0, 200), vibrator.pattern)
        assertEquals(-1, vibrator.repeat)
        // The first argument is the repeat index, so after one pass the pattern repeats from its
        // second entry, the 50 ms pause.
        tkg.shake(1, 100, 50, 100)
        assertArrayEquals(longArrayOf(100, 50, 100), vibrator.pattern)
        assertEquals(1, vibrator.repeat)
        tkg.cancelShake()
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun privacyDialogOpensTheAgreement() {
        tkg.openPrivacyDialog()
        idle()
        // The positive button of the privacy dialog opens the agreement page in the web dialog.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://example.com/u8/agreement.html", webUrl())
    }

    @Test
    fun agreementButtonsReachTheAgentListener() {
        val listener = object : IOnAgreementBtnClick {
            override fun onReject() { events += "reject" }
            override fun onAgree() { events += "agree" }
        }
        // The listener records into events, so agree then reject must match the order of the two
        // clicks; the positive click also dismisses the dialog.
        NorviraAgreementAgent().show(activity, params, listener)
        val dialog = latestAlert()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        NorviraAgreementAgent().show(activity, params, listener)
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("agree", "reject"), events)
    }
}
