/*
 * Runs the SDK from start to finish as a Unity game uses it, printing each step and callback to
 * standard output instead of asserting. A local HTTP server receives the reports. The launcher
 * activity starts, the agreement and real-name dialogs are filled in, and the game calls init,
 * shows an interstitial, a reward video and a banner, sends analytics events, reads remote config
 * and goes through GameAdWrapper. Robolectric's main looper moves only when run is called, so each
 * call is followed by looper time for its callbacks to arrive.
 */
package com.u8.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.norvira.tkg.TKGProxyJava;
import com.norvira.tkg.idal.ITKGAdCallback;
import com.norvira.tkg.idal.ITKGProxyCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;
import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.tkrealname.view.RealNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the SDK the way a Unity game does, under Robolectric, and prints what comes
 * back. Run with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * Game callbacks print with "[game]", the report server with "[report server]" and the steps
     * with "==", so the output reads as one log.
     */
    private static void say(String line) {
        System.out.println(line);
    }

    private static void run(Duration time) {
        // Moves the main looper's clock by time and runs what falls due, which is where the stub
        // ads' callbacks arrive.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Prints every callback of one ad type under its name; failures also show code and message,
     * and rewards the item, count and whether it was granted.
     */
    private static ITKGRewardADCallback callback(final String ad) {
        return new ITKGRewardADCallback() {
            public void onLoaded() { say("[game] " + ad + " onLoaded"); }
            public void onLoadFail(int code, String msg) { say("[game] " + ad + " onLoadFail " + code + " " + msg); }
            public void onShow() { say("[game] " + ad + " onShow"); }
            public void onShowFail(int code, String msg) { say("[game] " + ad + " onShowFail " + code + " " + msg); }
            public void onClicked() { say("[game] " + ad + " onClicked"); }
            public void onSkip() { say("[game] " + ad + " onSkip"); }
            public void onClosed() { say("[game] " + ad + " onClosed"); }
            public void onReward(String itemName, int count, boolean isReward) {
                say("[game] " + ad + " onReward " + itemName + " x" + count + " rewarded:" + isReward);
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port; the handler runs on the server's own thread,
        // prints each request body as UTF-8 text and answers 200 with no body.
        HttpServer reportServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reportServer.createContext("/report", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            say("[report server] " + body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        reportServer.start();
        // The report URL goes into the SDK parameters before the activity starts and before init,
        // so the interstitial shown later has somewhere to post.
        U8SDK.getInstance().getSDKParams().put("TKG_REPORT_URL",
                "http://127.0.0.1:" + reportServer.getAddress().getPort() + "/report");

        say("== host: start the launcher activity " + U8UnityContext.class.getSimpleName());
        Robolectric.buildActivity(U8UnityContext.class).setup();
        // After setup the latest dialog is the agreement, as for a new user; the cast fails if
        // another dialog is on top.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        say("== user: agree to \"" + shadowOf(agreement).getTitle() + "\"");
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(Duration.ofMillis(100));

        say("== game: TKGProxyJava.init");
        // Callbacks are set before init so the loads it starts report through them.
        TKGProxyJava tkg = TKGProxyJava.getInstance();
        tkg.setInterstitalAdCallback(callback("interstitial"));
        tkg.setRewardAdCallback(callback("reward"));
        tkg.setBannerAdCallback(callback("banner"));
        tkg.setVideoAdCallback(callback("video"));
        tkg.init(new ITKGProxyCallback() {
            public void onInitSuccess() { say("[game] onInitSuccess"); }
            public void pauseGame() { say("[game] pauseGame"); }
            public void resumeGame() { say("[game] resumeGame"); }
        });
        run(Duration.ofMillis(100));

        // For a user without a passed check, init opens the real-name dialog; a name and a valid
        // ID are typed in and submitted.
        RealNameDialog realName = (RealNameDialog) ShadowDialog.getLatestDialog();
        say("== user: real-name dialog shown: " + realName.isShowing() + "; fill it in");
        ((EditText) realName.findViewById("et_name")).setText("张三");
        ((EditText) realName.findViewById("et_identify")).setText("11010519491231002X");
        realName.findViewById("bt_submit").performClick();
        run(Duration.ofMillis(100));
        // Prints the listener's log lines, which include the result of the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TKGU8SDKListener")) {
            say("[sdk] " + item.msg);
        }

        say("== game: showInterstitialAd(\"level_1\", 1)");
        tkg.showInterstitialAd("level_1", 1);
        run(Duration.ofSeconds(1));

        say("== game: showRewardAd(\"double_coins\", 2)");
        tkg.showRewardAd("double_coins", 2);
        // Runs the looper six seconds after the show so the reward video's later callbacks are
        // printed.
        run(Duration.ofSeconds(6));

        say("== game: showBannerAd(2)");
        tkg.showBannerAd(2);
        run(Duration.ofSeconds(1));
        say("== game: isBannerAdReady() = " + tkg.isBannerAdReady());

        say("== game: onEvent(\"shop_open\", \"from\", \"menu\"), levelEnd(\"1\", true)");
        tkg.onEvent("shop_open", "from", "menu");
        tkg.levelEnd("1", true);
        // Prints all MobclickAgent lines logged so far, not only those of these two calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            say("[umeng] " + item.msg);
        }

        // A missing key prints the defaults "none" and -1.
        say("== game: getConfigString(\"umeng_key\") = " + tkg.getConfigString("umeng_key", "none")
                + ", getConfigInt(\"IV2_Interval\") = " + tkg.getConfigInt("IV2_Interval", -1));

        say("== game: GameAdWrapper.initAd(), showRewardVideoAd()");
        // A second route into the reward video, through GameAdWrapper rather than TKGProxyJava.
        GameAdWrapper.getInstance().initAd();
        GameAdWrapper.getInstance().showRewardVideoAd();
        run(Duration.ofSeconds(6));

        // Real time, which the looper clock does not cover, so requests still reaching the server
        // thread can print before stop(0) closes it at once.
        Thread.sleep(1000);
        reportServer.stop(0);
    }
}
