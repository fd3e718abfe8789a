/*
 * Holds typed views from activity_member_level: two lists, the level icon and value, a back image
 * and a detail button. The private constructor means callers obtain it only through inflate.
 */
package com.lanvitor.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.user.R;

/**
 * The views of layout activity_member_level, as view binding gives them.
 */
public final class ActivityMemberLevelBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvGallery;
    public final RecyclerView rvBenefits;
    public final ImageView ivLevelIcon;
    public final TextView tvLevelValue;
    public final ImageView ivBack;
    public final TextView btnLevelDetail;

    /**
     * Every field is resolved by findViewById under the root. These ids are camelCase, so they
     * must match the layout exactly. An id that is not found yields null.
     */
    private ActivityMemberLevelBinding(LinearLayout rootView) {
        this.rootView = rootView;
        rvGallery = rootView.findViewById(R.id.rvGallery);
        rvBenefits = rootView.findViewById(R.id.rvBenefits);
        ivLevelIcon = rootView.findViewById(R.id.ivLevelIcon);
        tvLevelValue = rootView.findViewById(R.id.tvLevelValue);
        ivBack = rootView.findViewById(R.id.ivBack);
        btnLevelDetail = rootView.findViewById(R.id.btnLevelDetail);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMemberLevelBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent and is not attached. The layout root must be a
        // LinearLayout or the cast fails.
        return new ActivityMemberLevelBinding((LinearLayout) inflater.inflate(R.layout.activity_member_level, null, false));
    }
}
