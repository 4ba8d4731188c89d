/*
 * Checks the real-name check that init runs once the user has agreed. The dialog rejects a bad
 * name or ID with a toast and stays open, while a valid pair closes it, shows the success dialog
 * and logs the passed result once. It also covers the remote switch that skips the check, and
 * RexCheckUtil's ID and age rules.
 */
package com.u8.sdk

import android.view.View
import android.widget.EditText
import com.u8.sdk.tkrealname.utils.RexCheckUtil.*
import com.u8.sdk.tkrealname.view.RealNameDialog
import com.u8.sdk.tkrealname.view.RealNameSuccessDialog
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class RealNameTest : SdkTestBase() {
    /**
     * The listener's log line that these tests take as a passed check.
     */
    private val passed = "onResult code:27 msg:18"

    @Test
    fun newUserIsVerifiedThroughTheDialogOnce() {
        launch()
        initTKG()
        val dialog = ShadowDialog.getLatestDialog() as RealNameDialog
        fun submit(name: String, id: String) {
            dialog.findViewById<EditText>("et_name").setText(name)
            dialog.findViewById<EditText>("et_identify").setText(id)
            dialog.findViewById<View>("bt_submit").performClick()
        }
        // An empty name with a valid ID, then a name with an ID that differs only in its last
        // character, so the first toast comes from the name check and the second from the ID
        // check.
        submit("", "11010519491231002X")
        assertEquals("请输入有效姓名信息！", ShadowToast.getTextOfLatestToast())
        submit("张三", "110105194912310021")
        assertEquals("请输入有效身份证信息！", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(passed in logs("TKGU8SDKListener"))
        submit("张三", "11010519491231002X")
        assertFalse(dialog.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() is RealNameSuccessDialog)
        assertEquals(listOf(passed), logs("TKGU8SDKListener"))

        // A second launch of a verified user shows no agreement, and init goes straight to the
        // success dialog and a second passed line.
        launch(agree = false)
        initTKG()
        assertTrue(ShadowDialog.getLatestDialog() is RealNameSuccessDialog)
        assertEquals(listOf(passed, passed), logs("TKGU8SDKListener"))
    }

    @Test
    fun checkIsSkippedWhenRemoteConfigTurnsItOff() {
        launch()
        params.put("UMENG_JSON_PARAM_KEY", "tkg_bundle_auth_off")
        initTKG()
        assertEquals(listOf(passed), logs("TKGU8SDKListener"))
        assertFalse(ShadowDialog.getLatestDialog() is RealNameDialog)
    }

    @Test
    fun idNumbersNeedTheirChecksumARealBirthDateAndTheirRegion() {
        assertTrue(checkIdentify("11010519491231002X"))
        assertFalse(checkIdentify("110105194912310021"))
        // A birth date on a leap day passes, the same day in a year without one fails, and a birth
        // year in the future fails.
        assertTrue(checkIdentify("110105200002290013"))
        assertFalse(checkIdentify("110105199902290013"))
        assertFalse(checkIdentify("110105209912310010"))
        // Changing the first two digits makes the same body fail; the ID starting 81 passes only
        // checkShareCode.
        assertFalse(checkIdentify("710105194912310021"))
        assertTrue(checkShareCode("810000199001011230"))
        assertFalse(checkIdentify("810000199001011230"))
        assertFalse(checkShareCode("11010519491231002X"))
    }

    @Test
    fun ageCountsWholeYearsToToday() {
        // Six region digits, the birth date as yyyyMMdd and four more digits make the 18
        // characters.
        fun id(birth: LocalDate) = "110105" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "0000"
        val eighteenToday = LocalDate.now().minusYears(18)
        assertEquals(18, getAgeFromIdentify(id(eighteenToday)))
        // A birth date one day later is still 17 today, so the age rises only on the birthday
        // itself.
        assertEquals(17, getAgeFromIdentify(id(eighteenToday.plusDays(1))))
    }
}
