package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanvitor.android.common.base.TextActivity;

/**
 * The material experts one can follow.
 */
public class MaterialExpertListActivity extends TextActivity {

    /**
     * from is the tab of the list to show first.
     */
    public static void launch(Context context, int from) {
        context.startActivity(new Intent(context, MaterialExpertListActivity.class).putExtra("from", from));
    }

    @Override
    protected String getScreenTitle() {
        return "专家";
    }
}
