package com.lanvitor.android.gjty1.ui.auth.utils;

public class DigitUtil {

    /**
     * The phone number with all but its first 3 and last 4 digits as '*', "138****8000"; numbers
     * of 7 digits or fewer are kept as they are.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        StringBuilder masked = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(phone.length() - 4)).toString();
    }
}
