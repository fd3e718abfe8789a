package com.lanvitor.android.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One task list: its main and sub rows, and the cash earned so far, in cents.
 */
public class MissionListBean {
    @SerializedName("mainList")
    private List<MissionAdapterUseDataBean> mainList;

    @SerializedName("subList")
    private List<MissionAdapterUseDataBean> subList;

    @SerializedName("totalAmount")
    private String totalAmount;

    public List<MissionAdapterUseDataBean> getMainList() { return mainList; }

    public List<MissionAdapterUseDataBean> getSubList() { return subList; }

    public String getTotalAmount() { return totalAmount; }
}
