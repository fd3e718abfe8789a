/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 * Its members keep the short names the app calls them by.
 */
package com.reyun.solar.engine.utils;

public class Objects {
    /** Is null. */
    public static boolean d(Object object) {
        return object == null;
    }

    /** Is not null. */
    public static boolean c(Object object) {
        return object != null;
    }
}
