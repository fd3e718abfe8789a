/*
 * Checks how BasePayEntryActivity reacts when it is started with the intent that host.Wechat
 * builds from a response. A pay response makes the screen finish and log its extData under the
 * "WechatPay" tag. A SendAuth response leaves the screen open.
 */
package com.pelrorex;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import host.Wechat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasePayEntryActivityTest {

    @Test
    public void payResponseIsHandedOnAndFinishesTheScreen() {
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        resp.extData = "order-42";
        BasePayEntryActivity activity = Robolectric.buildActivity(BasePayEntryActivity.class, Wechat.response(resp)).setup().get();

        assertTrue(activity.isFinishing());
        // Only the first entry logged under the tag is checked, so the line carrying extData must
        // be the first one logged.
        assertTrue(ShadowLog.getLogsForTag("WechatPay").get(0).msg.contains("extData=order-42"));
    }

    @Test
    public void otherResponsesLeaveTheScreenOpen() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        BasePayEntryActivity activity = Robolectric.buildActivity(BasePayEntryActivity.class, Wechat.response(resp)).setup().get();

        // An ERR_OK SendAuth response shows that the screen tells responses apart by type and not
        // just by their error code.
        assertFalse(activity.isFinishing());
    }
}
