/*
 * Configured through its setters before show, then builds a single-choice AlertDialog from the
 * bookmaker names when the fragment creates its dialog. A tap closes the dialog first and then
 * hands the chosen entry to the listener.
 */
package com.lanvitor.android.gjty.ui.match.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanvitor.android.gjty.data.CompanyWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one bookmaker of a list; the one selected before is checked.
 */
public class IndexCompanySelectDialog extends DialogFragment {
    /**
     * Starts empty, so a dialog shown without setCompanies lists nothing.
     */
    private List<CompanyWheel> companies = new ArrayList<>();
    private CompanyWheel selectedCompany;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(CompanyWheel company);
    }

    public IndexCompanySelectDialog setCompanies(List<CompanyWheel> companies) {
        this.companies = companies;
        return this;
    }

    public IndexCompanySelectDialog setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSelectedCompany(CompanyWheel selectedCompany) {
        this.selectedCompany = selectedCompany;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[companies.size()];
        // -1 checks no row, which stays so when no company was selected or none of the names match
        // it.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = companies.get(i).getBookName();
            // Matches by book name, not by id, and a later match overwrites an earlier one. So if
            // two entries share the selected name, the last of them is checked.
            if (selectedCompany != null && names[i].equals(selectedCompany.getBookName())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle("选择公司")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dismiss();
                    // The listener must be set before the user taps a row.
                    listener.onSelect(companies.get(which));
                }).create();
    }

    public void show(FragmentManager manager) {
        show(manager, "IndexCompanySelectDialog");
    }
}
