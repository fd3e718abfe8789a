package com.lanvitor.android.gjty1.ui.home.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvitor.android.gjty1.ui.home.widget.bfrich.RichTextEditor;

import java.util.HashMap;
import java.util.Map;

/**
 * An article body as HTML: a paragraph per text block, an img per image (its src the image's
 * path or URL).
 */
public class EditDataUtil {

    public static String getEditContent(RichTextEditor editor) {
        return replaceImageUrls(editor, new HashMap<>());
    }

    /**
     * The body with each local image path that the map holds replaced by its URL.
     */
    public static String replaceImageUrls(RichTextEditor editor, Map<String, String> imgUrlMap) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < editor.getChildCount(); i++) {
            View child = editor.getChildAt(i);
            if (child instanceof EditText && ((EditText) child).length() > 0) {
                content.append("<p>").append(TextUtils.htmlEncode(((EditText) child).getText().toString())).append("</p>");
            } else if (child instanceof ImageView) {
                String path = (String) child.getTag();
                String url = imgUrlMap.get(path);
                content.append("<img src=\"").append(url != null ? url : path).append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * Whether the body has any text or image.
     */
    public static boolean hasContent(String content) {
        return !TextUtils.isEmpty(content);
    }

    public static String getPlainText(RichTextEditor editor) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < editor.getChildCount(); i++) {
            if (editor.getChildAt(i) instanceof EditText) {
                text.append(((EditText) editor.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }
}
