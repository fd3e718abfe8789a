/*
 * Runs an about screen that shows the app name with a version suffix built from the manifest's
 * CURRENT_TIME meta-data, the version name, a customer-service QQ number and an owner line, and
 * links to the user agreement and privacy policy web pages. The QQ number is first taken from two
 * preference stores and then refreshed from server config list 3, while the owner text comes from
 * config list 17. Tapping the QQ text copies it to the clipboard, or fetches it again while only
 * the hint is shown. bindEvent and initData both use the views that initView looks up, so initView
 * has to run before them.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.android.baselib.data.ConfigData;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.web.WebActivity;
import com.lanvitor.android.common.api.H5UrlConstant;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.utils.AndroidSpUtils;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.service.UserHttpApi;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 关于
 */
public class AudienceListActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView appNameVersionText;
    private TextView versionText;
    private TextView versionLabelText;
    private TextView serverQqText;
    private TextView ownerText;
    private View checkUpdateLayout;
    private View checkUpdateProgress;
    private ImageView appIcon;
    private View upLogLayout;
    private View upLogProgress;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Placeholder shown when no QQ number is known; both QQ listeners compare the displayed text
     * with it to tell a real number from the hint, so changing it here changes that test as well.
     */
    private String defaultQqHint = "点击获取QQ号";
    private Handler handler = new Handler();

    /**
     * Taps on the app icon so far; it is only ever incremented, never reset, while this screen is
     * open.
     */
    private int clickCount = 0;



    /**
     * Opens this screen from any Context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AudienceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        checkUpdateLayout.setOnClickListener((view) -> {
        });
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setAntiAlias(true);
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setAntiAlias(true);
        // Each link opens its page in WebActivity with its own URL and title; the two link texts
        // were underlined and anti-aliased through their Paint just above.
        findViewById(R.id.tvBtn01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), "示例应用用户协议", true, 0);
            }
        });
        findViewById(R.id.tvBtn02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), "示例应用隐私政策", true, 0);

            }
        });
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickCount is read before it is incremented: after three taps it is 3, so the
                // fourth tap is the first to pass this check, and every later tap passes too.
                if (clickCount > 2) {
                    RxHttp.setDebug(true);
                }
                clickCount++;
            }
        });
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        versionLabelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Reads the CURRENT_TIME value from this app's manifest meta-data and strips every underscore,
     * so "ab_cd" becomes "abcd". Any exception, including a missing metaData bundle, is printed
     * and yields an empty string, but a bundle without the key gives null, which is passed on
     * unchanged to AppUtils.buildVersionSuffix.
     */
    private String readCurrentTimeMeta() {
        try {
            PackageManager packageManager = this.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String time = applicationInfo.metaData.getString("CURRENT_TIME");
            if (!TextUtils.isEmpty(time)) {
                time = time.replace("_", "");
            }
            return time;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    protected void initView() {
        appNameVersionText = findViewById(R.id.fauAppNameVersion);
        versionText = findViewById(R.id.tvVersions);
        versionLabelText = findViewById(R.id.tvVersionLable);
        serverQqText = findViewById(R.id.tvServerQQ);
        ownerText = findView(R.id.tv_owner);
        titleBar = findViewById(R.id.commonTitleBar);
        checkUpdateLayout = findViewById(R.id.rlAccountCheckUpdate);
        checkUpdateProgress = findViewById(R.id.progressBar_CheckUpdate);
        appIcon = findViewById(R.id.fauAppIcon);
        upLogLayout = findViewById(R.id.rlAccountUpLog);
        upLogProgress = findViewById(R.id.progressBar_upLog);
    }

    @Override
    protected void initData() {
        // The QQ number is chosen in order: SP_QQ_SERVICE from AndroidSpUtils, then the cached
        // CUSTOMER_CONTRACT_QQ from SpUtil, then the hint; loadCustomerQq applies the same order
        // when the server answers.
        String toServerQQ = AndroidSpUtils.getString("SP_QQ_SERVICE", "");//客服的qqhaoma
        if (!TextUtils.isEmpty(toServerQQ)) {
            serverQqText.setText(toServerQQ);
        } else {
            toServerQQ = SpUtil.getString("CUSTOMER_CONTRACT_QQ");
            if (TextUtils.isEmpty(toServerQQ)) {
                serverQqText.setText(defaultQqHint);
            } else {
                serverQqText.setText(toServerQQ);
            }
        }
        String currentTime = readCurrentTimeMeta();

        // The header reads the app name plus the suffix AppUtils builds from the meta-data time,
        // while the separate version field shows "V " followed by the version name.
        StringBuilder appNameVersion = new StringBuilder(getString(R.string.app_name_str));
        appNameVersion.append(AppUtils.buildVersionSuffix(false, currentTime));
        appNameVersionText.setText(appNameVersion.toString());
        versionText.setText("V " + AppUtils.getVersionName());
        serverQqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A real number is copied trimmed and confirmed with a toast; an empty text or the
                // hint instead sends another server request, so tapping the hint retries the
                // lookup.
                if (!TextUtils.isEmpty(serverQqText.getText()) && !defaultQqHint.equals(serverQqText.getText())) {
                    ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(serverQqText.getText().toString().trim());
                    AudienceListActivity.this.showToastMsgLong("已经复制");
                } else {
                    loadCustomerQq();
                }

            }
        });

        serverQqText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same choice as a single tap.
                if (!TextUtils.isEmpty(serverQqText.getText()) && !defaultQqHint.equals(serverQqText.getText())) {
                    ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(serverQqText.getText().toString().trim());
                    AudienceListActivity.this.showToastMsgLong("已经复制");

                } else {
                    loadCustomerQq();

                }
                // Consumed, so the click listener does not run too when the finger lifts.
                return true;
            }
        });

        // Both requests start on every initData; until they answer, the views keep what was set
        // above or what the layout holds.
        loadCustomerQq();
        loadOwnerConfig();
    }

    /**
     * Requests config list 17 and shows the value of its first entry as the owner text; a null or
     * empty list, a null first entry or an empty value leaves the text unchanged, and failures are
     * ignored.
     */
    private void loadOwnerConfig() {
        //加载所有者信息
        userHttpApi.getConfigList(17, new LifecycleCallback<List<ConfigData>>(AudienceListActivity.this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data != null && data.size() != 0 && data.get(0) != null && !TextUtils.isEmpty(data.get(0).value)) {
                    ownerText.setText(data.get(0).value);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }

        });
    }

    /**
     * Requests config list 3 and caches the first entry's value under CUSTOMER_CONTRACT_QQ. The
     * cache is written before the isFinishing check, so it is kept even when the screen is
     * closing; the text is then set with the same priority as initData, so a non-empty
     * SP_QQ_SERVICE still wins over the fresh value. An unusable answer or a failure leaves both
     * cache and text as they were.
     */
    private void loadCustomerQq() {
        //加载客服qq
        userHttpApi.getConfigList(3, new LifecycleCallback<List<ConfigData>>(AudienceListActivity.this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data != null && data.size() != 0 && data.get(0) != null && !TextUtils.isEmpty(data.get(0).value)) {
                    //保存起来
                    SpUtil.putString("CUSTOMER_CONTRACT_QQ", data.get(0).value);
                    if (isFinishing()) {
                        return;
                    }
                    String toServerQQ = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
                    if (!TextUtils.isEmpty(toServerQQ)) {
                        serverQqText.setText(toServerQQ);
                    } else {
                        toServerQQ = SpUtil.getString("CUSTOMER_CONTRACT_QQ");
                        serverQqText.setText(toServerQQ);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }

        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.f2g;
    }
}
