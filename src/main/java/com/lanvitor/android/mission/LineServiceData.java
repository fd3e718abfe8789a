/*
 * Gson model of the line-service response. In the code shown, DoTActivity reads only the jump type
 * and URL to choose between the browser and WebActivity. Some getters pass their field through
 * DefaultV.nonNull; the rest return the raw field.
 */
package com.lanvitor.android.mission;

import com.google.gson.annotations.SerializedName;
import com.lanvitor.android.baselib.utils.DefaultV;

public class LineServiceData {
    @SerializedName("anchorApplyAnchorUrl")
    private String anchorApplyAnchorUrl;
    @SerializedName("androidAbnormalDeviceReportEnable")
    private boolean androidAbnormalDeviceReportEnable;
    @SerializedName("echatJumpType")
    private String echatJumpType;
    @SerializedName("echatUrl")
    private String echatUrl;
    @SerializedName("geeTestFourId")
    private String geeTestFourId;
    @SerializedName("h5Url")
    private String h5Url;
    @SerializedName("historyFlag")
    private String historyFlag;
    @SerializedName("isRechargeEntrance")
    private String isRechargeEntrance;
    @SerializedName("skinSwitch")
    private String skinSwitch;
    @SerializedName("ssrUrl")
    private String ssrUrl;
    @SerializedName("staticResourceUrl")
    private String staticResourceUrl;
    @SerializedName("weightFlag")
    private boolean weightFlag;

    public String getAnchorApplyAnchorUrl() { return anchorApplyAnchorUrl; }

    /**
     * DoTActivity calls equals on this result directly when comparing it with "1".
     */
    public String getEchatJumpType() { return DefaultV.nonNull(echatJumpType); }

    /**
     * Wrapped like the jump type. By contrast, getAnchorApplyAnchorUrl, getGeeTestFourId, getH5Url
     * and getSsrUrl return the raw field.
     */
    public String getEchatUrl() { return DefaultV.nonNull(echatUrl); }

    public String getGeeTestFourId() { return geeTestFourId; }

    public String getH5Url() { return h5Url; }

    public String getHistoryFlag() { return DefaultV.nonNull(historyFlag); }

    public String getIsRechargeEntrance() { return DefaultV.nonNull(isRechargeEntrance); }

    public String getSsrUrl() { return ssrUrl; }

    public String getStaticResourceUrl() { return DefaultV.nonNull(staticResourceUrl); }

    public boolean isAndroidAbnormalDeviceReportEnable() { return androidAbnormalDeviceReportEnable; }

    public boolean isWeightFlag() { return weightFlag; }
}
