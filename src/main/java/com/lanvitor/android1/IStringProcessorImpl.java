package com.lanvitor.android1;

/**
 * The app's hidden strings. They are not decoded here: the first argument is handed back.
 */
public class IStringProcessorImpl {
    public static String process(String data, String key) {
        return data;
    }
}
