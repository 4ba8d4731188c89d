/*
 * Checks where TKGProxyJava's config getters find a value: Umeng remote values first, then the
 * bundles named in UMENG_JSON_PARAM_KEY, then the default config, then the caller's default. It
 * also checks which source the agreement and privacy pages come from.
 */
package com.u8.sdk.plugin

import com.u8.sdk.SdkTestBase
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test

/** Values come from test resources' umeng_remote_config.properties and assets' default_config.properties. */
class RemoteConfigTest : SdkTestBase() {

    @Before
    fun start() {
        launch()
    }

    @Test
    fun lookupGoesUmengThenBundlesThenDefaultsThenTheCallersDefault() {
        // Bundle names are separated by a bar; this trailing bar and its absence below give the
        // same lookups.
        params.put("UMENG_JSON_PARAM_KEY", "tkg_bundle_local|")
        assertEquals("from_umeng", tkg.getConfigString("umeng_key", "d"))
        assertEquals("from_local_bundle", tkg.getConfigString("bundle_key", "d"))
        assertEquals("from_bundle_b", tkg.getConfigString("skipped_key", "d"))
        assertEquals(60, tkg.getConfigInt("IV2_Interval", 0))
        assertEquals("d", tkg.getConfigString("nowhere", "d"))
        params.put("UMENG_JSON_PARAM_KEY", "tkg_bundle_local")
        assertEquals("from_local_bundle", tkg.getConfigString("local_key", "d"))
        assertEquals("from_bundle_b", tkg.getConfigString("skipped_key", "d"))
        assertTrue(tkg.getConfigBool("umeng_flag", false))
        assertTrue(tkg.getConfigBool("nowhere", true))
    }

    @Test
    fun bundleThatUmengHasNotDeliveredIsSkipped() {
        // The first listed bundle is not delivered, so lookup moves on to the next one.
        params.put("UMENG_JSON_PARAM_KEY", "tkg_bundle_unpublished|tkg_bundle_local")
        assertEquals("from_local_bundle", tkg.getConfigString("local_key", "d"))
    }

    @Test
    fun valueThatDoesNotConvertGivesTheDefault() {
        assertEquals(7, tkg.getConfigInt("bad_int", 7))
        // A non-numeric string also gives the caller's default.
        assertEquals(7, tkg.getConfigInt("umeng_key", 7))
    }

    @Test
    fun agreementOpensTheSdkParameterUrlAndPrivacyTheRemoteOne() {
        tkg.openAgreement()
        idle()
        assertEquals("https://example.com/u8/agreement.html", webUrl())
        tkg.openPrivacy()
        idle()
        assertEquals("https://example.com/remote/privacy.html", webUrl())
    }
}
