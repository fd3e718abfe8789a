package com.lanvitor.android.user.data;

import java.util.List;

/**
 * A page of withdrawal records and the number of pages.
 */
public class RemittanceRecord {
    private List<RecordsBean> records;
    private String pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getPages() {
        return pages;
    }

    /**
     * One withdrawal: its amount in cents, when it was asked for and its state.
     */
    public static class RecordsBean {
        private int money;
        private String createTime;
        private String status;

        public int getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
