package com.lanvitor.android.user.data;

import com.lanvitor.android.baselib.data.PageResponse;
import com.lanvitor.android.baselib.data.UserInfo;

/**
 * The user's follow lists: a page of the users followed, or of the fans.
 */
public class AttentionResponseData extends PageResponse<UserInfo> {
}
