package com.lanvitor.android.user.data;

import com.lanvitor.android.baselib.data.PageResponse;

/**
 * A page of the wallet's recharges: what, how much and when.
 */
public class WallRechargeData extends PageResponse<WallRechargeData.Record> {

    public static class Record {
        public String title;
        public String amount;
        public String createTime;
    }
}
