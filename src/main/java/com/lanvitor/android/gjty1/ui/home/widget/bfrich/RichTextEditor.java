package com.lanvitor.android.gjty1.ui.home.widget.bfrich;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An article's body: blocks of text with images between them. It starts with one text block; an
 * image goes after the focused block and is followed by a new one, which takes the focus so that
 * images inserted together keep their order. length counts the characters typed, as its user
 * keeps it.
 */
public class RichTextEditor extends LinearLayout {
    private final EditText editText;
    private EditText lastEditText;
    private int length;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = newEditText("请输入正文");
        lastEditText = editText;
        addView(editText);
    }

    private EditText newEditText(String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setBackground(null);
        return edit;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The text block made after the last image inserted.
     */
    public EditText getLastEditText() {
        return lastEditText;
    }

    /**
     * Puts the image of the path, width wide, after the focused text block, then a new focused block.
     */
    public void insertImage(String path, int width, boolean fromDraft) {
        View focused = findFocus();
        int index = focused instanceof EditText ? indexOfChild(focused) + 1 : getChildCount();
        ImageView image = new ImageView(getContext());
        image.setTag(path);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        addView(image, index, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastEditText = newEditText("");
        addView(lastEditText, index + 1);
        lastEditText.requestFocus();
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
