package com.lanvitor.android.gjty3.ui.fragment;

import android.os.Bundle;

import com.lanvitor.android.gjty3.model.CompetetionTeamInfoBean;

import java.util.List;

/**
 * The profile tab of an esports team. It shows the rows of the list it is given, which its screen
 * fills once the team has loaded; each time the tab is shown it shows the list as it is then.
 */
public class CompetetionTeamInfoFragment extends ESportsRowsFragment {
    private List<CompetetionTeamInfoBean> teamInfoList;

    public static CompetetionTeamInfoFragment newInstance(int leagueId, int sportId, List<CompetetionTeamInfoBean> teamInfoList) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetetionTeamInfoFragment fragment = withArgs(new CompetetionTeamInfoFragment(), args);
        fragment.teamInfoList = teamInfoList;
        return fragment;
    }

    @Override
    protected String getPath() {
        return null;
    }

    @Override
    protected void initData() {
        adapter.setNewData(teamInfoList);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
