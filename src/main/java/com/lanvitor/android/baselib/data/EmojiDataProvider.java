/*
 * Builds the emoji list for the panels, one string per code point of Unicode's Emoticons block.
 */
package com.lanvitor.android.baselib.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji the app's emoji panels offer.
 */
public class EmojiDataProvider {

    public static List<String> providerEmoji() {
        List<String> emoji = new ArrayList<>();
        // The bounds are inclusive, so the list has 80 entries; each code point lies above 0xFFFF,
        // so toChars yields a two-char surrogate pair.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emoji.add(new String(Character.toChars(codePoint)));
        }
        return emoji;
    }
}
