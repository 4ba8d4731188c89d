package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity, where Unity's player activity runs in a real game. Messages for the
 * game go to Unity's callback object through UnityPlayer.UnitySendMessage.
 */
public class U8UnityContext extends Activity {

    public static final String CALLBACK_GAME_OBJECT = "U8SDKCallback";

    /**
     * Replaced by each newly created instance and never cleared.
     */
    private static U8UnityContext currContext;

    public static U8UnityContext getCurrContext() {
        return currContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before U8SDK.init, so code run from init can already reach this activity through
        // getCurrContext.
        currContext = this;
        U8SDK.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SDK.getInstance().onPause();
    }

    public void sendCallback(String method, String json) {
        // Delivered by object name: the scene must hold a game object named U8SDKCallback.
        UnityPlayer.UnitySendMessage(CALLBACK_GAME_OBJECT, method, json);
    }
}
