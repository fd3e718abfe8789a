package com.lanvitor.android.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvitor.android.baselib.data.EmojiDataProvider;

/**
 * A grid of emoji; a tap puts the emoji into the bound text field at its cursor.
 */
public class EmojiLayout extends GridView {

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EmojiDataProvider.providerEmoji()));
    }

    public void bindEditText(EditText editText) {
        setOnItemClickListener((parent, view, position, id) -> {
            String emoji = (String) getAdapter().getItem(position);
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
        });
    }
}
