/*
 * An eight-column GridView filled with emoji strings from EmojiDataProvider, with a delete key
 * appended last. Every tap goes through onKey. onKey prefers whichever listener is set and
 * otherwise edits the bound EditText directly, so the grid works with either a listener or a bound
 * field.
 */
package com.lanvitor.android.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvitor.android.baselib.data.EmojiDataProvider;

import java.util.List;

/**
 * A grid of emoji ending in a delete key. A tap on an emoji goes to the emoji listener, or else
 * into the bound text field at its cursor; the delete key goes to its listener, or else removes
 * the character before the bound field's cursor.
 */
public class EmojiLayout extends GridView {
    /**
     * Added as the last key; onKey recognises it by string equality.
     */
    public static final String DELETE_KEY = "⌫";
    private EditText editText;
    private OnEmojiClickListener emojiListener;
    private OnClickListener deleteListener;

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        List<String> keys = EmojiDataProvider.providerEmoji();
        // The provider's list itself is extended with the delete key before it is handed to the
        // adapter.
        keys.add(DELETE_KEY);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, keys));
        setOnItemClickListener((parent, view, position, id) -> onKey((String) getAdapter().getItem(position)));
    }

    public void bindEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        emojiListener = listener;
    }

    public void setOnEmojiDeleteClickListener(OnClickListener listener) {
        deleteListener = listener;
    }

    private void onKey(String key) {
        if (DELETE_KEY.equals(key)) {
            if (deleteListener != null) {
                deleteListener.onClick(this);
            } else if (editText != null) {
                // A negative selection start or end is clamped to 0. The selection may run
                // backwards, so min and max put it in order.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                if (start != end) {
                    editText.getText().delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    // Steps back one code point rather than one char, so a surrogate-pair emoji is
                    // removed whole. For example, with the cursor at 5 after a pair at chars 3–4,
                    // the range 3..5 is deleted.
                    int before = Character.offsetByCodePoints(editText.getText(), start, -1);
                    editText.getText().delete(before, start);
                }
            }
        } else if (emojiListener != null) {
            emojiListener.onEmojiClick(key);
        } else if (editText != null) {
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            // Replaces the selected range, or simply inserts at the cursor when start equals end.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
