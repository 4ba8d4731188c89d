package com.umeng.cconfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for Umeng's online config client (Umeng's jars fail verification under Robolectric).
 * The values published on Umeng's console are read from the classpath file
 * umeng_remote_config.properties when there is one; without it every key is unpublished (null).
 */
public class UMRemoteConfig {

    private static final String CONSOLE_FILE = "umeng_remote_config.properties";
    private static UMRemoteConfig instance;

    private final Properties published = new Properties();
    private RemoteConfigSettings settings;

    private UMRemoteConfig() {
        try (InputStream in = UMRemoteConfig.class.getClassLoader().getResourceAsStream(CONSOLE_FILE)) {
            if (in != null) {
                published.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.out.println("UMRemoteConfig: cannot read " + CONSOLE_FILE + ": " + e);
        }
    }

    public static synchronized UMRemoteConfig getInstance() {
        if (instance == null) {
            instance = new UMRemoteConfig();
        }
        return instance;
    }

    /**
     * Stored only; this stub never fetches, so auto-update mode changes nothing.
     */
    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public String getConfigValue(String key) {
        return published.getProperty(key);
    }
}
