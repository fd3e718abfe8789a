/*
 * Holds typed views from activity_member_level_detail: a title bar and a FrameLayout into which
 * the host places its fragment. Callers obtain it only through inflate.
 */
package com.lanvitor.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

/**
 * The views of layout activity_member_level_detail, as view binding gives them.
 */
public final class ActivityMemberLevelDetailBinding {
    private final LinearLayout rootView;
    public final CommonTitleBar titleBar;
    public final FrameLayout fragmentContainer;

    /**
     * Both fields are looked up by id under the root, and a missing id leaves its field null.
     */
    private ActivityMemberLevelDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMemberLevelDetailBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent and is not attached. The root must be a
        // LinearLayout for the cast to succeed.
        return new ActivityMemberLevelDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_member_level_detail, null, false));
    }
}
