package com.lanvitor.android.user.data;

/**
 * Whether the nickname may be changed now.
 */
public class UserNameAlterData {
}
