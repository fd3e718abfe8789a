package com.lanvitor.android.baselib.utils;

import java.util.ArrayList;
import java.util.List;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DefaultV {
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The list itself, or a new empty one for null.
     */
    public static <T> List<T> safeList(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    public static String nonNull(String value) {
        return orEmpty(value);
    }

    /**
     * A number for display: at most two decimals, without trailing zeros ("12.50" gives "12.5",
     * "3.0" gives "3"). Text that is not a number is given back as it is.
     */
    public static String formatNumber(String number) {
        try {
            return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
