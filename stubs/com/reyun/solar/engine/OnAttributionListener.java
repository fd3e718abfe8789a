/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    /** Attribution succeeded. */
    void onAttributionSuccess(JSONObject attribution);

    /** Attribution failed. */
    void onAttributionFail(int errorCode);
}
