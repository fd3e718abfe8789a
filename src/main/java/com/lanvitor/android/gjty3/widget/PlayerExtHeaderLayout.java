package com.lanvitor.android.gjty3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lanvitor.android.gjty3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter above a player's matches: "全部" (all tournaments) and a tournament picker. A tap
 * on "全部" selects item 0; a tap on the picker first asks with index -1 (the listener fills the
 * list with setDataList and picks the first), then offers the list. The picker shows a choice the
 * listener accepted.
 */
public class PlayerExtHeaderLayout extends LinearLayout {
    private final TextView allView;
    private final TextView tournamentView;
    private final List<String> dataList = new ArrayList<>();
    private OnSelectListener listener;

    public interface OnSelectListener {
        /**
         * @param isItem true for "全部", false for a tournament
         * @return whether the choice was taken
         */
        boolean onSelect(boolean isItem, int index, String text);
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_player_ext_header, this, true);
        allView = findViewById(R.id.tv_ext_all);
        tournamentView = findViewById(R.id.tv_ext_tournament);
        allView.setOnClickListener(v -> {
            if (listener != null && listener.onSelect(true, 0, allView.getText().toString())) {
                tournamentView.setText(R.string.player_ext_tournament);
            }
        });
        tournamentView.setOnClickListener(v -> pickTournament());
    }

    private void pickTournament() {
        if (listener == null) {
            return;
        }
        if (dataList.isEmpty()) {
            if (listener.onSelect(false, -1, null) && !dataList.isEmpty()) {
                tournamentView.setText(dataList.get(0));
            }
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(tournamentView);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dataList));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (listener.onSelect(false, position, dataList.get(position))) {
                tournamentView.setText(dataList.get(position));
            }
        });
        popup.show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> names) {
        dataList.clear();
        dataList.addAll(names);
    }
}
