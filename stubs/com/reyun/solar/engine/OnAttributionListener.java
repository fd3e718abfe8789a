/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 * Its members keep the short names the app calls them by.
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    /** Attribution succeeded. */
    void a(JSONObject attribution);

    /** Attribution failed. */
    void b(int errorCode);
}
