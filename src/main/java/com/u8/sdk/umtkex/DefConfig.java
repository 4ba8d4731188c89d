package com.u8.sdk.umtkex;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * The local default config that ships with the app (assets/default_config.properties), used when
 * remote config has no value for a key.
 */
public class DefConfig {

    private static final String CONFIG_FILE = "default_config.properties";
    private static DefConfig instance;
    private final Properties props = new Properties();

    private DefConfig() {
        // Needs U8SDK.onAppCreate to have run, as getApplication is null before it.
        try (InputStream in = U8SDK.getInstance().getApplication().getAssets().open(CONFIG_FILE)) {
            props.load(in);
        } catch (Exception e) {
            Log.d("U8SDK", "load " + CONFIG_FILE + " failed: " + e);
        }
    }

    public static DefConfig getInstance() {
        if (instance == null) {
            instance = new DefConfig();
        }
        return instance;
    }

    public String getString(String key) {
        // null when the key is absent.
        return props.getProperty(key);
    }
}
