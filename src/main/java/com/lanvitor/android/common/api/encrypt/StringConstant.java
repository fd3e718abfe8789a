package com.lanvitor.android.common.api.encrypt;

import com.lanvitor.android1.IStringProcessorImpl;

/**
 * Analytics app keys, kept as hidden strings.
 */
public class StringConstant {
    public static final String appIdA = IStringProcessorImpl.process("", "");
    public static final String appIdB = IStringProcessorImpl.process("", "");
}
