/*
 * Shows the creator tasks in a vertical list backed by one MissionListAdapter. setAuthorList
 * replaces the rows and toggles the empty note; it needs initView to have run, since the note's
 * view is found there.
 */
package com.lanvitor.android.mission;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.base.BaseFragment;

import java.util.List;

/**
 * The creator tasks; with none, or when they could not be loaded, a note says so.
 */
public class MissionAuthorFragment extends BaseFragment {
    private final MissionListAdapter adapter = new MissionListAdapter();
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_author;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.mission_author_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = findView(R.id.mission_author_empty);
    }

    public void setAuthorList(List<MissionAdapterUseDataBean> authorList) {
        adapter.setNewData(authorList);
        // The check reads the adapter after replacement, so a null list, which the adapter turns
        // into an empty one, also shows the note.
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
