package com.lanvitor.android.mission;

/**
 * Told when a task row of a MissionListFragment is tapped.
 */
public interface MissionListDelegate {
    void onMissionItemClick(MissionAdapterUseDataBean missionItemBean);
}
