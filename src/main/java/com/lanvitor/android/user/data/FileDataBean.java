package com.lanvitor.android.user.data;

/**
 * An uploaded file's address on the upload server.
 */
public class FileDataBean {
}
