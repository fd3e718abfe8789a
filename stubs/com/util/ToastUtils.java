/*
 * Stand-in for the toast helper under com.util (not served): shows a short toast.
 */
package com.util;

public class ToastUtils {

    public static void show(String message) {
        com.player.util.ToastUtils.show(message);
    }
}
