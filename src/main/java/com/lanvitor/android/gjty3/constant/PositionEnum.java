package com.lanvitor.android.gjty3.constant;

/**
 * The positions a player plays, by number: LOL's lanes, or the numbered roles of the other games.
 */
public enum PositionEnum {
    TOP(1, "上单", "1号位"),
    JUNGLE(2, "打野", "2号位"),
    MID(3, "中单", "3号位"),
    ADC(4, "ADC", "4号位"),
    SUPPORT(5, "辅助", "5号位");

    private final int value;
    private final String lolName;
    private final String name;

    PositionEnum(int value, String lolName, String name) {
        this.value = value;
        this.lolName = lolName;
        this.name = name;
    }

    /** The position's name, empty for an unknown number. */
    public static String typeOfValue(int value, boolean isLol) {
        for (PositionEnum position : values()) {
            if (position.value == value) {
                return isLol ? position.lolName : position.name;
            }
        }
        return "";
    }
}
