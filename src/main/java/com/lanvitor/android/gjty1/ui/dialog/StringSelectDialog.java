/*
 * Shows a titled list of texts in an AlertDialog and reports the tapped text and its index to the
 * listener. The setters return the dialog, so they can be chained before showDialog.
 */
package com.lanvitor.android.gjty1.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one text of a list; the pick closes the dialog.
 */
public class StringSelectDialog extends DialogFragment {
    /**
     * Starts empty, so a dialog shown without setItems lists nothing; setItems keeps the caller's
     * list rather than a copy.
     */
    private List<String> items = new ArrayList<>();
    private String title;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String text, int position);
    }

    public StringSelectDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public StringSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public StringSelectDialog setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is called without a null check, so setOnSelectListener must be called
        // before an item is tapped; the AlertDialog closes itself after the tap.
        return new AlertDialog.Builder(requireContext()).setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> listener.onSelect(items.get(which), which))
                .create();
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "StringSelectDialog");
    }
}
