/*
 * Holds string constants, each computed by IStringProcessorImpl.process when the class first
 * initializes. Other classes join them into request paths and labels; CircleApi and BaseHttpApi,
 * for instance, put textUpperR0 in front of their paths. Because a method call is not a
 * compile-time constant expression, callers read these fields at run time rather than having the
 * values inlined. Touching any one field initializes all of them.
 */
package com.lanvitor.android.common.api.encrypt;

import com.lanvitor.android1.IStringProcessorImpl;

/**
 * Pieces of the request paths and keys, kept as hidden strings.
 */
public class StringChartEncrypt {
    /**
     * The prefix of CircleApi's paths and of BaseHttpApi.APP_GET_PAY_SWITH_INFO; changing it moves
     * all of them.
     */
    public static final String textUpperR0 = IStringProcessorImpl.process("", "");
    public static final String textUpperC1 = IStringProcessorImpl.process("", "");
    public static final String textUpperD1 = IStringProcessorImpl.process("", "");
    public static final String textLowerD1 = IStringProcessorImpl.process("", "");
    public static final String textLowerN1 = IStringProcessorImpl.process("", "");
    public static final String textLowerO1 = IStringProcessorImpl.process("", "");
    public static final String textLowerP1 = IStringProcessorImpl.process("", "");
    public static final String textLowerB0 = IStringProcessorImpl.process("", "");
    public static final String textLowerB2 = IStringProcessorImpl.process("", "");
    public static final String textLowerJ = IStringProcessorImpl.process("", "");
    public static final String textLowerT = IStringProcessorImpl.process("", "");
    public static final String textLowerU = IStringProcessorImpl.process("", "");
    public static final String textUpperX = IStringProcessorImpl.process("", "");
    public static final String chuPanLabel = IStringProcessorImpl.process("", "");
    public static final String typeNameSuffix = IStringProcessorImpl.process("", "");
    public static final String indexTabTitle = IStringProcessorImpl.process("", "");
    public static final String RANG_QIU = IStringProcessorImpl.process("", "");
    public static final String OU_ZHI = IStringProcessorImpl.process("", "");
    public static final String DA_XIAO = IStringProcessorImpl.process("", "");
    public static final String FOOTBALL_SECOND_TAB = IStringProcessorImpl.process("", "");
    public static final String OTHER_SPORT_FIRST_TAB = IStringProcessorImpl.process("", "");

    /**
     * Each field calls process on its own and none reads another, so their order here does not
     * matter.
     */
    public static final String textLowerG0 = IStringProcessorImpl.process("", "");
    public static final String WITHDRAW_TEXT = IStringProcessorImpl.process("", "");
    public static final String oddsTabTitle = IStringProcessorImpl.process("", "");
    public static final String extraTabTitle = IStringProcessorImpl.process("", "");
    public static final String rewardTitle = IStringProcessorImpl.process("", "");
    public static final String earningsLabel = IStringProcessorImpl.process("", "");
    public static final String textUpperY0 = IStringProcessorImpl.process("", "");
}
