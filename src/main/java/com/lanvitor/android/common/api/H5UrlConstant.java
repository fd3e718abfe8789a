package com.lanvitor.android.common.api;

import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The web pages the app links to, on the app server.
 */
public class H5UrlConstant {

    public static String getUserAgreementUrl() {
        return new BaseHttpApi().getBaseUrl() + IStringProcessorImpl.process("", "");
    }

    public static String getPrivacyPolicyUrl() {
        return new BaseHttpApi().getBaseUrl() + IStringProcessorImpl.process("", "");
    }
}
