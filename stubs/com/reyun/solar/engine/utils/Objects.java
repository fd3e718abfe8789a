/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 */
package com.reyun.solar.engine.utils;

public class Objects {
    /** Is null. */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /** Is not null. */
    public static boolean nonNull(Object object) {
        return object != null;
    }
}
