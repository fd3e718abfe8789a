package com.lanvitor.android.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;


public class StringUtils {

    /**
     * The texts joined with the separator between them.
     */
    public static String join(String separator, List<String> texts) {
        return TextUtils.join(separator, texts);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }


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
