/*
 * A themed dialog whose layout holds the friend info text and a close button that dismisses it.
 * setInfo replaces the text and can be called before or after the dialog is shown.
 */
package com.lanvitor.android.mission;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;

/**
 * Shows where to add the friend that a task asks for.
 */
public class MissionAddFriendDialog extends Dialog {
    private final TextView infoView;

    public MissionAddFriendDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_mission_add_friend);
        infoView = findViewById(R.id.add_friend_info);
        findViewById(R.id.add_friend_close).setOnClickListener(v -> dismiss());
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }
}
