package com.lanvitor.android.main.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.main.R;

/**
 * The scan history a code that is not the app's leads to; it holds nothing yet. The title bar's
 * back button closes it.
 */
public class ComBlockHisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_block_his);
        ((CommonTitleBar) findViewById(R.id.tb_block_his)).setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        ((PlaceholderView) findViewById(R.id.pv_block_his)).showEmpty("");
    }
}
