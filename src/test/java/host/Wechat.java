/*
 * Builds the intent WeChat sends back with a response. The response writes its own fields into a
 * Bundle, and the intent then carries message extras for content, SDK version and app package. The
 * checksum extra is computed from those same three values, so all of them must stay consistent
 * with it.
 */
package host;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Plays WeChat's part: the intent WeChat sends back to the app with a response.
 */
public class Wechat {
    private static final String CONTENT = "weixin://sendresp", PACKAGE = "com.tencent.mm";
    private static final int VERSION = 0x28000000;

    public static Intent response(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response's fields travel as top-level extras next to the message ones.
        resp.toBundle(bundle);
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", CONTENT)
                .putExtra("_mmessage_sdkVersion", VERSION)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(CONTENT, VERSION, PACKAGE));
    }
}
