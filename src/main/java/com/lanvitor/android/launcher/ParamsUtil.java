package com.lanvitor.android.launcher;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads the parameters a part was opened with, kept under "params".
 */
public class ParamsUtil {

    /** The parameters, or null when there are none of that type. */
    public static <T> T getParams(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Serializable params = bundle.getSerializable("params");
        return type.isInstance(params) ? type.cast(params) : null;
    }
}
