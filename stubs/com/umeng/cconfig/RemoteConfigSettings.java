package com.umeng.cconfig;

/**
 * Stand-in for Umeng's online config settings (Umeng's jars fail verification under Robolectric).
 */
public class RemoteConfigSettings {

    /**
     * Nothing reads this flag: UMRemoteConfig here never fetches, so auto-update changes nothing.
     */
    private final boolean autoUpdateModeEnabled;

    private RemoteConfigSettings(boolean autoUpdateModeEnabled) {
        this.autoUpdateModeEnabled = autoUpdateModeEnabled;
    }

    public static class Builder {
        private boolean autoUpdateModeEnabled;

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            this.autoUpdateModeEnabled = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(autoUpdateModeEnabled);
        }
    }
}
