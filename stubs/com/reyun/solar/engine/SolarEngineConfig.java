/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 * Its members keep the short names the app calls them by.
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
    public boolean o() {
        return imeiEnabled;
    }

    public static class Builder {
        private final SolarEngineConfig config = new SolarEngineConfig();

        /** Lets the SDK read the IMEI, or not. */
        public Builder s(boolean imeiEnabled) {
            config.imeiEnabled = imeiEnabled;
            return this;
        }

        /** Turns the SDK's log on. */
        public Builder t() {
            config.logEnabled = true;
            return this;
        }

        /** Builds the config. */
        public SolarEngineConfig r() {
            return config;
        }
    }
}
