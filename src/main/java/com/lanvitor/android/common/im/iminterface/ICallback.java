package com.lanvitor.android.common.im.iminterface;

/**
 * A callback of an IM chat room.
 */
public interface ICallback {
}
