/*
 * Declares an empty class that holds no constants, fields or methods.
 */
package com.lanvitor.android.config;

public class SpConstant {
}
