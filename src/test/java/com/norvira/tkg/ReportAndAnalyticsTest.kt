/*
 * Checks what leaves the SDK after an ad or a game event. A shown interstitial reaches the report
 * URL from the SDK parameters as one JSON post, which a real HTTP server on the loopback address
 * catches. Without that URL the report is dropped with a log line, and analytics events reach the
 * MobclickAgent log with their maps.
 */
package com.norvira.tkg

import com.game.x6.sdk.plugin.U8BX
import com.sun.net.httpserver.HttpServer
import com.u8.sdk.SdkTestBase
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

class ReportAndAnalyticsTest : SdkTestBase() {

    @Test
    fun shownAdIsReportedToTheReportServer() {
        val reports = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/report") {
            // Runs on a server thread, so each request goes into the blocking queue as its content
            // type, a newline and the body; the test thread splits them again at the first
            // newline.
            reports += it.requestHeaders.getFirst("Content-Type") + "\n" + String(it.requestBody.readBytes())
            it.sendResponseHeaders(200, -1)
            it.close()
        }
        server.start()
        try {
            launch()
            params.put("TKG_REPORT_URL", "http://127.0.0.1:${server.address.port}/report")
            // The play time is static and outlives earlier tests; zero keeps it from holding back
            // this show.
            InterAdRules.lastPlayTime = 0
            initTKG()
            idle()
            tkg.showInterstitialAd("shop", 1)
            idle()
            val report = reports.poll(10, SECONDS)
            assertTrue(report.startsWith("application/json"))
            val ad = JSONObject(report.substringAfter("\n")).getJSONObject("SDKCallbackData")
            assertEquals("b_sample_popup", ad.getString("adunit_id"))
            // 10.0 is the fixed eCPM of the ATAdInfo stub.
            assertEquals("10.0", ad.getString("ecpm"))
            assertEquals("TopOn Adx", ad.getString("network_name"))
            // A second report within a second would mean the one show was posted twice.
            assertNull(reports.poll(1, SECONDS))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun withoutReportUrlTheReportIsDropped() {
        launch()
        initTKG()
        U8BX.getInstance().onECPMCallback(null)
        assertEquals(listOf("no TKG_REPORT_URL, report dropped"), logs("ReportEventData"))
    }

    @Test
    fun eventsReachUmengWithTheirMaps() {
        launch()
        tkg.onEvent("buy", "item", "sword", "price", "10")
        tkg.onEvent("open", mapOf("from" to "menu"))
        tkg.levelEnd("3", false)
        assertEquals(listOf("onEventObject buy {item=sword, price=10}", "onEventObject open {from=menu}",
            "onEventObject level_end {level=3, success=false}", "onEvent pass_level"), logs("MobclickAgent"))
    }
}
