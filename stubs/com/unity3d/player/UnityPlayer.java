package com.unity3d.player;

/**
 * Stand-in for the Unity engine's player (not available here). A real game receives the message
 * in the named game object's method; this stand-in prints it, so a run shows what reached the game.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("[Unity] " + gameObject + "." + method + "(" + message + ")");
    }
}
