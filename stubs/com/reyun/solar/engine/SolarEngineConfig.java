/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 */
package com.reyun.solar.engine;

public class SolarEngineConfig {
    private boolean imeiEnabled;
    private boolean logEnabled;
    private OnAttributionListener attributionListener;

    public void setOnAttributionListener(OnAttributionListener listener) {
        this.attributionListener = listener;
    }

    /** Whether the SDK may read the IMEI. */
    public boolean isImeiEnabled() {
        return imeiEnabled;
    }

    public static class Builder {
        private final SolarEngineConfig config = new SolarEngineConfig();

        /** Lets the SDK read the IMEI, or not. */
        public Builder setImeiEnabled(boolean imeiEnabled) {
            config.imeiEnabled = imeiEnabled;
            return this;
        }

        /** Turns the SDK's log on. */
        public Builder logEnabled() {
            config.logEnabled = true;
            return this;
        }

        /** Builds the config. */
        public SolarEngineConfig build() {
            return config;
        }
    }
}
