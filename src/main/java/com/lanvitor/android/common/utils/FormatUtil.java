package com.lanvitor.android.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks and formats of what users type: names, phone numbers and verification codes.
 */
public class FormatUtil {
    private static final Pattern NAME = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$");
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER_PHONE = Pattern.compile("^\\d{6,15}$");
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * The length as it is shown: a Chinese character counts 2, any other character 1.
     */
    public static int getTextLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            length += c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1;
        }
        return length;
    }

    /**
     * Letters, digits, underscores and Chinese characters only.
     */
    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && NAME.matcher(name).matches();
    }

    /**
     * Groups the digits typed as "138 0013 8000" and keeps the cursor at the end.
     */
    public static void formatPhoneInput(EditText editText, CharSequence src, int start, int before) {
        if (src == null) {
            return;
        }
        String digits = src.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(src.toString())) {
            editText.setText(formatted);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * A Chinese (86) number is complete at 11 digits, others at 8.
     */
    public static boolean isPhoneComplete(String areaCode, String phone) {
        return phone != null && phone.length() >= ("86".equals(areaCode) ? 11 : 8);
    }

    public static boolean isValidPhone(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return ("86".equals(areaCode) ? CHINA_PHONE : OTHER_PHONE).matcher(phone).matches();
    }

    public static boolean isValidAuthCode(String code) {
        return !TextUtils.isEmpty(code) && AUTH_CODE.matcher(code).matches();
    }
}
