/*
 * Gson model of a second line-service configuration. Most fields are boxed Boolean or Integer, so
 * a key missing from the JSON stays null rather than taking a default. Callers must therefore
 * null-check before unboxing or comparing. Every getter returns its field unchanged, with no
 * defaulting.
 */
package com.lanvitor.android.mission;

import com.google.gson.annotations.SerializedName;

public class LineServiceData2 {

    /**
     * A boxed Boolean: null when the key is absent, which is distinct from false.
     */
    @SerializedName("activeUserSwitch")
    private Boolean activeUserSwitch;

    @SerializedName("channel")
    private String channel;

    /**
     * A boxed Integer, so auto-unboxing a null from getClientType would throw.
     */
    @SerializedName("clientType")
    private Integer clientType;

    /**
     * Returned raw by getEchatUrl, unlike LineServiceData, which wraps its echatUrl with
     * DefaultV.nonNull.
     */
    @SerializedName("echatUrl")
    private String echatUrl;

    @SerializedName("emailService")
    private String emailService;

    @SerializedName("forceLoginSwitch")
    private Boolean forceLoginSwitch;

    @SerializedName("imAppCopywriter")
    private String imAppCopywriter;

    @SerializedName("imAppDisplayLocation")
    private String imAppDisplayLocation;

    @SerializedName("imDownloadUrl")
    private String imDownloadUrl;

    @SerializedName("markLogo")
    private String markLogo;

    @SerializedName("qqService")
    private String qqService;

    @SerializedName("riskFlag")
    private Boolean riskFlag;

    /**
     * Also boxed; getServiceType may return null.
     */
    @SerializedName("serviceType")
    private Integer serviceType;

    @SerializedName("showGiftExchange")
    private Boolean showGiftExchange;

    @SerializedName("showLive")
    private Boolean showLive;

    @SerializedName("showLiveCover")
    private Boolean showLiveCover;

    @SerializedName("version")
    private String version;


    @SerializedName("anchorNum")
    private Integer anchorNum;


    @SerializedName("leagueNum")
    private Integer leagueNum;


    /**
     * The key strings must match the JSON exactly, including this spelling, or Gson leaves the
     * field null.
     */
    @SerializedName("lableNames")
    private String lableNames;
    @SerializedName("lableIds")
    private String lableIds;


    @SerializedName("id")
    private Integer id;


    @SerializedName("showAnimation")
    private Boolean showAnimation;

    @SerializedName("showVideo")
    private Boolean showVideo;

    @SerializedName("imAppLogoUrl")
    private String imAppLogoUrl;

    /**
     * The only primitive field, so an absent key yields false instead of null.
     */
    @SerializedName("showRecharge")
    private boolean showRecharge;


    public String getChannel() {
        return channel;
    }

    public Boolean getShowLiveCover() {
        return showLiveCover;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public Integer getClientType() {
        return clientType;
    }

    public Boolean getShowGiftExchange() {
        return showGiftExchange;
    }

    public Boolean getForceLoginSwitch() {
        return forceLoginSwitch;
    }

    public Boolean getRiskFlag() {
        return riskFlag;
    }

    public Boolean getActiveUserSwitch() {
        return activeUserSwitch;
    }

    public String getQqService() {
        return qqService;
    }

    public String getMarkLogo() {
        return markLogo;
    }

    public String getImAppDisplayLocation() {
        return imAppDisplayLocation;
    }

    public String getImAppCopywriter() {
        return imAppCopywriter;
    }

    public String getImAppLogoUrl() {
        return imAppLogoUrl;
    }

    public String getImDownloadUrl() {
        return imDownloadUrl;
    }

    public String getEmailService() {
        return emailService;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public String getVersion() {
        return version;
    }

}
