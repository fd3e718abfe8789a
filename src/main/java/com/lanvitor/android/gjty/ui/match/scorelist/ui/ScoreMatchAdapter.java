/*
 * Binds each score row from the MatchScheduleListItemBean inside a MatchScheduleScoreBean, so
 * every item handed in must be of that type, as buildScoreItems produces.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui;

import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.MatchScheduleScoreBean;

import java.util.List;

/**
 * The rows of a score list: league and time, the teams with the score, and the follow star.
 */
public class ScoreMatchAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ScoreMatchAdapter(List<MultiItemEntity> data) {
        super(R.layout.item_score_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();
        // A null host score shows VS; otherwise a host score of 2 and a guest score of 1 show "2 -
        // 1".
        String score = match.hostScore == null ? "VS" : match.hostScore + " - " + match.guestScore;
        // The star is registered for child clicks, so its taps go to the adapter's child-click
        // handling rather than to the row.
        helper.setText(R.id.tv_score_league, match.leagueName)
                .setText(R.id.tv_score_time, DateFormat.format("HH:mm", match.matchTime))
                .setText(R.id.tv_score_host, match.hostTeamName)
                .setText(R.id.tv_score_value, score)
                .setText(R.id.tv_score_guest, match.guestTeamName)
                .addOnClickListener(R.id.hisfrStarIv);
        // Set on every bind so that a recycled row never keeps another match's star state.
        helper.getView(R.id.hisfrStarIv).setSelected(match.focus == 1);
    }
}
