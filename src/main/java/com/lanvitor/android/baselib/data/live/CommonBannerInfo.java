package com.lanvitor.android.baselib.data.live;

/**
 * One banner of a banner list.
 */
public class CommonBannerInfo {
}
