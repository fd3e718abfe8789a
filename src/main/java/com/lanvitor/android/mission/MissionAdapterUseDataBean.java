/*
 * Gson model of one mission row in a main or sub list, with setters for building rows outside JSON
 * parsing. DoTActivity routes clicks by businessTypeId, groupId and taskTypeId, which are compared
 * as strings such as "1" to "6". It treats a row as finished when step equals stepSum.
 */
package com.lanvitor.android.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionAdapterUseDataBean {
    /**
     * Kept as a string. DoTActivity compares it with literals using equals on the returned value.
     */
    @SerializedName("businessTypeId")
    private String businessTypeId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("rewardAmount")
    private String rewardAmount;

    @SerializedName("rewardTypeId")
    private String rewardTypeId;

    /**
     * Defaults to 0 when the key is absent. A row missing both step and stepSum gives 0 == 0 and
     * is treated as finished, so clicks on it are ignored.
     */
    @SerializedName("step")
    private int step;

    @SerializedName("stepSum")
    private int stepSum;

    @SerializedName("taskTypeId")
    private String taskTypeId;

    /**
     * Nested items carried with the row.
     */
    @SerializedName("useList")
    private List<MissionItemBean> useList;

    public String getBusinessTypeId() { return businessTypeId; }

    public String getGroupId() { return groupId; }

    public String getGroupName() { return groupName; }

    public String getRewardAmount() { return rewardAmount; }

    public String getRewardTypeId() { return rewardTypeId; }

    public int getStep() { return step; }

    public int getStepSum() { return stepSum; }

    public String getTaskTypeId() { return taskTypeId; }

    public List<MissionItemBean> getUseList() { return useList; }

    public void setBusinessTypeId(String businessTypeId) { this.businessTypeId = businessTypeId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public void setRewardAmount(String rewardAmount) { this.rewardAmount = rewardAmount; }

    public void setRewardTypeId(String rewardTypeId) { this.rewardTypeId = rewardTypeId; }

    public void setStep(int step) { this.step = step; }

    public void setStepSum(int stepSum) { this.stepSum = stepSum; }

    public void setTaskTypeId(String taskTypeId) { this.taskTypeId = taskTypeId; }

    public void setUseList(List<MissionItemBean> useList) { this.useList = useList; }
}
