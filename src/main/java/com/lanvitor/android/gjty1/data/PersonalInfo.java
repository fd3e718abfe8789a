package com.lanvitor.android.gjty1.data;

/**
 * A user's public profile.
 */
public class PersonalInfo {
}
