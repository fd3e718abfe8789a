package com.lanvitor.android.gjty.common.utils;

/**
 * The odds types. An ods type is the play category (1 handicap, 2 European odds or win/lose,
 * 3 over/under or total, 9 corners) with "_half" for half-time odds. Odds type ids of 100 and up
 * are in-play odds, the ones below pre-match odds.
 */
public class MatchIndexUtil {

    /**
     * The ods type of a category; half counts only when withHalf is true.
     */
    public static String getOdsType(int category, boolean half, boolean withHalf) {
        return category + (half && withHalf ? "_half" : "");
    }

    public static boolean isOdsType(String odsType, int category) {
        if (odsType == null) {
            return false;
        }
        int end = odsType.indexOf('_');
        return odsType.substring(0, end < 0 ? odsType.length() : end).equals(String.valueOf(category));
    }

    /**
     * The digits of an original type id, e.g. "t7" gives "7".
     */
    public static String getTypeCode(String typeIdOri) {
        return typeIdOri == null ? "" : typeIdOri.replaceAll("\\D", "");
    }

    public static boolean isHighlightType(int typeId) {
        return typeId >= 100;
    }
}
