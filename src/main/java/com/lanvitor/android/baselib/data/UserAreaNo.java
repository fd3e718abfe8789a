package com.lanvitor.android.baselib.data;

/**
 * A country or region with its phone area code.
 */
public class UserAreaNo {
    private final int stateCode;
    private final String zhName;

    public UserAreaNo(int stateCode, String zhName) {
        this.stateCode = stateCode;
        this.zhName = zhName;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getZhName() {
        return zhName;
    }
}
