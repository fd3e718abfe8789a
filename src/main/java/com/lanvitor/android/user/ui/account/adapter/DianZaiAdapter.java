package com.lanvitor.android.user.ui.account.adapter;

import android.content.Context;

import com.lanvitor.android.user.data.MesTypeListBeen;

import java.util.List;

/**
 * Likes and replies, shown as the system messages are: who (the title), what (the text), when.
 */
public class DianZaiAdapter extends SystemMesListAdapter {

    public DianZaiAdapter(Context context, List<MesTypeListBeen> data) {
        super(data);
    }
}
