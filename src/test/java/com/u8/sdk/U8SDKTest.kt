/*
 * Checks the SDK's start-up from the manifest and the agreement flow, the typed getters of
 * SDKParams, and the two date rules behind the next-day login.
 */
package com.u8.sdk

import android.content.DialogInterface
import com.u8.sdk.utils.DateUtils
import com.u8.sdk.utils.StoreUtils
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

class U8SDKTest : SdkTestBase() {

    @Test
    fun appStartsFromTheManifestAndAsksForTheAgreementUntilAgreed() {
        // These hold before any launch, since the application starts before the test body runs.
        assertTrue(U8SDK.getInstance().application is U8Application)
        assertEquals(1001, U8SDK.getInstance().appID)
        assertTrue(logs("U8SDK").contains("ad sdk init success"))

        launch(agree = false)
        // Rejecting the agreement finishes the activity; the next launch asks again.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        launch()
        val agreed = ShadowDialog.getLatestDialog()
        // Once agreed, a new launch shows no dialog, so the latest is still the old one, while the
        // SDK context moves to the new activity.
        launch(agree = false)
        assertSame(agreed, ShadowDialog.getLatestDialog())
        assertSame(activity, U8SDK.getInstance().context)
    }

    @Test
    fun sdkParamsTypedGetters() {
        // "TRUE" reads as true, "yes" as false and an empty value as null; "4x" gives 0 from
        // getInt but null from getLong, and an empty string is returned as it is rather than
        // replaced by the default.
        val p = SDKParams(mapOf("b" to "TRUE", "x" to "yes", "e" to "", "i" to "42", "bad" to "4x", "d" to "1.5"))
        assertEquals(true, p.getBoolean("b"))
        assertEquals(false, p.getBoolean("x"))
        assertNull(p.getBoolean("e"))
        assertEquals(true, p.getBoolean("missing", true))
        assertEquals(42, p.getInt("i"))
        assertEquals(0, p.getInt("bad"))
        assertNull(p.getLong("bad"))
        assertEquals(1.5, p.getDouble("d")!!, 0.0)
        assertEquals("", p.getString("e", "dft"))
        assertEquals("dft", p.getString("missing", "dft"))
        p.put("f", 1.0)
        assertEquals("1.0", p.getString("f"))
    }

    @Test
    fun morrowDayCrossesMonthAndYearEnds() {
        val f = SimpleDateFormat("yyyy-MM-dd HH:mm")
        fun morrow(a: String, b: String) = DateUtils.isMorrowDay(f.parse(a).time, f.parse(b).time)
        // Calendar days, not hours: two minutes across a month end count, as do 39 hours across a
        // year end, but 40 hours spanning two date changes and a whole day on one date do not.
        assertTrue(morrow("2026-01-31 23:59", "2026-02-01 00:01"))
        assertTrue(morrow("2024-02-28 10:00", "2024-02-29 10:00"))
        assertTrue(morrow("2026-12-31 08:00", "2027-01-01 23:00"))
        assertFalse(morrow("2026-12-31 08:00", "2027-01-02 00:00"))
        assertFalse(morrow("2026-12-31 00:00", "2026-12-31 23:59"))
    }

    @Test
    fun morrowLoginIsTheFirstLaunchOnTheDayAfterTheLast() {
        val sdk = U8SDK.getInstance()
        val day = 24 * 3600 * 1000L
        // Reading isMorrowLogin changes the stored state, so a second read right after a true one
        // is false; with no stored time, or one two days back, it is false.
        assertFalse(sdk.isMorrowLogin)
        StoreUtils.putLong(sdk.application, "U8_LAST_LOGIN_TIME", System.currentTimeMillis() - day)
        assertTrue(sdk.isMorrowLogin)
        assertFalse(sdk.isMorrowLogin)
        StoreUtils.putLong(sdk.application, "U8_LAST_LOGIN_TIME", System.currentTimeMillis() - 2 * day)
        assertFalse(sdk.isMorrowLogin)
    }
}
