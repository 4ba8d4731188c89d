/*
 * Receives the result codes and messages that U8SDK.onResult forwards.
 */
package com.u8.sdk;

public interface IU8SDKListener {

    void onResult(int code, String msg);
}
