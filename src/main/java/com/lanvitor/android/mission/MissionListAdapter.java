/*
 * Binds each MissionAdapterUseDataBean to one item_mission row through convert. It starts with no
 * data and gets its rows through setNewData from the fragments.
 */
package com.lanvitor.android.mission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.R;

/**
 * Task rows: the task's name, its reward, its progress, and whether it is done.
 */
public class MissionListAdapter extends BaseQuickAdapter<MissionAdapterUseDataBean, BaseViewHolder> {

    public MissionListAdapter() {
        super(R.layout.item_mission, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MissionAdapterUseDataBean item) {
        // Only an exact match of step and step sum counts as done: 3/3 shows the done text and 2/3
        // the to-do one. The reward is shown with a plus sign, as in "+50".
        holder.setText(R.id.mission_name, item.getGroupName())
                .setText(R.id.mission_reward, "+" + item.getRewardAmount())
                .setText(R.id.mission_progress, item.getStep() + "/" + item.getStepSum())
                .setText(R.id.mission_action, mContext.getString(item.getStep() == item.getStepSum() ? R.string.mission_done : R.string.mission_to_do));
    }
}
