package com.lanvitor.android.common.api.encrypt;

import com.lanvitor.android1.IStringProcessorImpl;

/**
 * Pieces of the request paths and keys, kept as hidden strings.
 */
public class StringChartEncrypt {
    public static final String textUpperR0 = IStringProcessorImpl.process("", "");
    public static final String textUpperC1 = IStringProcessorImpl.process("", "");
    public static final String textUpperD1 = IStringProcessorImpl.process("", "");
    public static final String textLowerD1 = IStringProcessorImpl.process("", "");
    public static final String textLowerN1 = IStringProcessorImpl.process("", "");
    public static final String textLowerO1 = IStringProcessorImpl.process("", "");
    public static final String textLowerP1 = IStringProcessorImpl.process("", "");
    public static final String textLowerG0 = IStringProcessorImpl.process("", "");
    public static final String WITHDRAW_TEXT = IStringProcessorImpl.process("", "");
    public static final String oddsTabTitle = IStringProcessorImpl.process("", "");
    public static final String extraTabTitle = IStringProcessorImpl.process("", "");
    public static final String textLowerU = IStringProcessorImpl.process("", "");
    public static final String rewardTitle = IStringProcessorImpl.process("", "");
    public static final String earningsLabel = IStringProcessorImpl.process("", "");
    public static final String textUpperY0 = IStringProcessorImpl.process("", "");
}
