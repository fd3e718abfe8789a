package com.lanvitor.android.user.data;

/**
 * The ticket issued after a phone code check: the token the user's later requests carry.
 */
public class UserTk {
    private String token;

    public String getToken() {
        return token;
    }
}
