package com.lanvitor.android.user.data;

/**
 * A report on a user or a message.
 */
public class SendReportBean {
}
