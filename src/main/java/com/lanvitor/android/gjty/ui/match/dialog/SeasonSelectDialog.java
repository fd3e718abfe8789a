/*
 * Configured through chained setters before showDialog, then builds a single-choice AlertDialog of
 * season names when the fragment creates its dialog. A tap closes the dialog and then passes the
 * chosen season to the listener.
 */
package com.lanvitor.android.gjty.ui.match.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanvitor.android.baselib.api.data.MatchLibSeason;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one season of a league; the one selected before is checked.
 */
public class SeasonSelectDialog extends DialogFragment {
    /**
     * Starts empty, so a dialog shown without setSeasonList lists nothing.
     */
    private List<MatchLibSeason> seasons = new ArrayList<>();
    private MatchLibSeason selectedSeason;
    private OnSeasonSelectedListener listener;

    public interface OnSeasonSelectedListener {
        void onSeasonSelected(MatchLibSeason season);
    }

    public SeasonSelectDialog setSeasonList(List<MatchLibSeason> seasons) {
        this.seasons = seasons;
        return this;
    }

    public SeasonSelectDialog setSelectedSeason(MatchLibSeason selectedSeason) {
        this.selectedSeason = selectedSeason;
        return this;
    }

    public SeasonSelectDialog setOnSeasonSelectedListener(OnSeasonSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[seasons.size()];
        // -1 checks no row, which stays so when no season was selected or no id matches it.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = seasons.get(i).getSeasonName();
            // TextUtils.equals treats two nulls as equal and a null against a value as unequal. A
            // later match overwrites an earlier one, so with duplicate ids the last of them is
            // checked.
            if (selectedSeason != null && TextUtils.equals(seasons.get(i).getSeasonId(), selectedSeason.getSeasonId())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle("选择赛季")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dismiss();
                    // The listener must be set before a tap, and it receives the list entry at the
                    // tapped position.
                    listener.onSeasonSelected(seasons.get(which));
                }).create();
    }

    /**
     * Uses a fixed tag, the same one for every instance.
     */
    public void showDialog(FragmentManager manager) {
        show(manager, "SeasonSelectDialog");
    }
}
