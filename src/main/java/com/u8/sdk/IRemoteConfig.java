/*
 * Source of remote config values that U8RemoteConfig asks through registerPlugin.
 */
package com.u8.sdk;

public interface IRemoteConfig {

    Object get(String key, Object defaultVal);
}
