/*
 * Holds a single IRemoteConfig plugin; a later registerPlugin replaces the earlier one. Each
 * answer is turned into a string before it is converted.
 */
package com.u8.sdk.plugin;

import android.text.TextUtils;

import com.u8.sdk.IRemoteConfig;

/**
 * Remote config facade: asks the registered plugin and converts its answer the way SDKParams
 * converts its strings; no plugin, or a value that does not convert, gives the default.
 */
public class U8RemoteConfig {

    private static U8RemoteConfig instance;
    private IRemoteConfig plugin;

    public static U8RemoteConfig getInstance() {
        if (instance == null) {
            instance = new U8RemoteConfig();
        }
        return instance;
    }

    public void registerPlugin(IRemoteConfig plugin) {
        this.plugin = plugin;
    }

    private String getValue(String key, Object defaultVal) {
        if (plugin == null) {
            return null;
        }
        // The default is passed to the plugin too, so the plugin may answer with it; a null answer
        // still falls back below.
        Object value = plugin.get(key, defaultVal);
        return value == null ? null : value.toString();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultVal) {
        String value = getValue(key, defaultVal);
        return value == null ? defaultVal : value;
    }

    public int getInt(String key, int defaultVal) {
        String value = getValue(key, defaultVal);
        try {
            // "12" gives 12. An empty string or null gives the default. "1.5" or "abc" make
            // parseInt throw, which also gives the default.
            return TextUtils.isEmpty(value) ? defaultVal : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    public boolean getBool(String key, boolean defaultVal) {
        String value = getValue(key, defaultVal);
        // Any non-empty text other than "true", in any letter case, gives false, so "yes" returns
        // false rather than the default.
        return TextUtils.isEmpty(value) ? defaultVal : Boolean.parseBoolean(value);
    }
}
