/*
 * Binds each MatchLibGroup to the group card: the name, starred when getIsFollow() is 1, and one
 * line per competition, starred when followed.
 */
package com.lanvitor.android.baselib.api;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.baselib.entity.MatchLibGroup;

/**
 * The match library's right column: each group with its competitions, the followed ones marked.
 */
public class MatchLibChildTabAdapter extends BaseQuickAdapter<MatchLibGroup, BaseViewHolder> {

    public MatchLibChildTabAdapter() {
        super(R.layout.item_match_lib_group_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibGroup item) {
        StringBuilder leagues = new StringBuilder();
        if (item.getList() != null) {
            // Example: competitions A (followed) and B build "★ A\nB\n", and trim below drops the
            // last newline. A null list gives empty text.
            for (MatchLib lib : item.getList()) {
                leagues.append(lib.isFollow() ? "★ " : "").append(lib.getCnName()).append('\n');
            }
        }
        helper.setText(R.id.tv_match_lib_group_name, (item.getIsFollow() == 1 ? "★ " : "") + item.getName())
                .setText(R.id.tv_match_lib_group_leagues, leagues.toString().trim());
    }
}
