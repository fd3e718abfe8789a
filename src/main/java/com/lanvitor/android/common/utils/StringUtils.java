package com.lanvitor.android.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * An amount with two decimals, "123.45"; anything that is no number gives "0.00".
     */
    public static String formatAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
