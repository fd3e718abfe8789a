/*
 * Lets a signed-in user replace the mobile number on their account. The caller's UserInfo arrives
 * in the Intent and is shown masked at the top. The user picks an area code in a popup, enters a
 * new number and taps the code button, which passes a Gee4Utils check before a code is sent.
 * Submitting sends number, code and areaCode to changePhone, then re-reads the user from the
 * server, updates LoginManager and posts KEY_UpdateUserInfo before closing. The fields phoneNumber
 * and areaCode carry values between these steps, so the Gee callback and onPhoneUpdated read
 * whatever the last click stored there.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.skin.support.content.res.SkinCompatResources;
import com.lanvitor.android.baselib.data.UserAreaNo;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.DefaultV;
import com.lanvitor.android.baselib.utils.SimpleTextWatcher;
import com.lanvitor.android.baselib.widget.CommonEditText;
import com.lanvitor.android.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.FormatUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.common.widget.SuperTextView;
import com.lanvitor.android.gee.Gee4Utils;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.UpdateUserInfo;
import com.lanvitor.android.user.service.UserHttpApi;
import com.lanvitor.android.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class EditVideoActivity extends SystemBarActivity {
    /**
     * Intent extra key read back in onActivityResult for request code 1001.
     */
    public static String AREA_CODE_KEY = "AREA_CODE";
    public static String COUNTRY_NAME_KEY = "AREA_COUNTTRY";

    private CommonTitleBar titleBar;
    private SuperTextView phoneView;
     private CommonEditText phoneNumberInput, authCodeInput;
    private Button sendButton;
     private LinearLayout areaCodeLayout;
    private TextView areaCodeText, countryText, authCodeText;
    /**
     * Area codes as compile-time constants so applyPhoneLengthFilter can use them as switch case
     * labels; they must stay final and initialised with literals for that to compile.
     */
    private final String chinaCode = "86",
            philippinesCode = "63",
            cambodiaCode = "855",
            malaysiaCode = "60",
            hongKongCode = "852";
    /**
     * Set from the input fields on each code request or submit and read later by asynchronous
     * callbacks, so they hold the last number the user acted on, without spaces.
     */
    private String phoneNumber = "", authCode = "";
    private UserLoginUtils loginUtils = new UserLoginUtils();
    private UserHttpApi userApi = new UserHttpApi();
    private Gee4Utils gee4Utils;
    /**
     * The number the screen opened with, without area code; checkAndRequestAuthCode refuses to
     * send a code for the same digits.
     */
    private String originalMobile;

    /**
     * Opens the screen with the account's current details stored under the "info" extra, which
     * initData reads back.
     */
    public static void start(Activity activity, UserInfo info) {
        Intent intent = new Intent(activity, EditVideoActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_video;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        sendButton = findViewById(R.id.btSend);
        authCodeText = findViewById(R.id.getAuthCode);
        titleBar = findViewById(R.id.commonTitleBar);
        phoneView = findViewById(R.id.stvPhone);
        phoneNumberInput = findViewById(R.id.cetPhoneNumber);
        authCodeInput = findViewById(R.id.cetAuthCode);
        areaCodeLayout = findViewById(R.id.lyAreaCode);
        areaCodeText = findViewById(R.id.tvAreaCode);
        countryText = findViewById(R.id.tvCountry);

        phoneNumberInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence src, int start, int before, int count) {

                // Each edit reformats the field in place, then the number is checked with spaces
                // removed, and only once isPhoneComplete says it is long enough for areaCode, so a
                // half-typed number is not flagged as an error.
                FormatUtil.formatPhoneInput(phoneNumberInput, src, start, before);
                if (FormatUtil.isPhoneComplete(areaCode, phoneNumberInput.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhone(areaCode, phoneNumberInput.getText().toString().replaceAll(" ", ""))) {
                        phoneNumberInput.setTextColor(ContextCompat.getColor(EditVideoActivity.this, R.color.color_ff5d5d));
                        ToastUtils.showShort(AppUtils.getString(R.string.phone_error));
                    } else {
                        phoneNumberInput.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_303744_F2F2F2));
                    }
                } else {
                    phoneNumberInput.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_303744_F2F2F2));
                }
                // Runs after every edit so the submit button follows the field even when it is
                // cleared by a new area code.
                updateSubmitButton();
            }
        });


        // 验证码输入监听
        authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        // Builds the picker here so it exists before any area code or country click reaches
        // processClick, which shows it without a null check.
        showCountryPicker();

        if (gee4Utils == null) {
            // After a successful check, the countdown starts and a code is sent to the phoneNumber
            // field, which checkAndRequestAuthCode filled just before verify.
            gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    loginUtils.startCountDown(authCodeText, phoneNumberInput, getResources());
                    requestAuthCode(phoneNumber);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Shows the current number as area code plus masked digits, e.g. area "86" and mobile
        // "13812345678" become "+86 138****5678"; an area already holding "+" is left as is.
        UserInfo info = getIntent().getParcelableExtra("info");
        if (info != null) {
            String phone = DefaultV.orEmpty(info.getMobile());
            String area = DefaultV.orEmpty(info.getAreaNo());
            if (!TextUtils.isEmpty(area) && !area.contains("+")) {
                 area = "+" + area;
             }
            String display = area + " " + maskPhone(phone);
            phoneView.setRightString(display);
            originalMobile = info.getMobile();
        }
    }


    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(this);
        authCodeText.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
        countryText.setOnClickListener(this);

        // When the field loses focus with a number that fails isValidPhone for the current
        // areaCode, it is recoloured and a toast shown; regaining focus restores the normal skin
        // colour.
        phoneNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!FormatUtil.isValidPhone(areaCode, phoneNumberInput.getText().toString().replaceAll(" ", ""))) {
                        phoneNumberInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colo_67B6FF));
                        ToastUtils.show(EditVideoActivity.this, AppUtils.getString(R.string.phone_error), 3);
                    }
                } else {
                    phoneNumberInput.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_303744_F2F2F2));
                }
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    /**
     * Caps the characters the field accepts by area code: 13 for 86 and 63, 12 for 60, 10 for 855
     * and 852, and 22 for any other code.
     */
    private void applyPhoneLengthFilter(String code) {
        switch (code) {
            case chinaCode:
                phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case philippinesCode:
                phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case malaysiaCode:
                phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case cambodiaCode:
            case hongKongCode:
                phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }

    /**
     * Enables submit only when both fields hold text; this checks raw text, so full validation
     * waits for onSubmitClicked. A disabled button is drawn at half opacity.
     */
    private void updateSubmitButton() {
        String phoneNumber = phoneNumberInput.getText().toString();
        String authCode = authCodeInput.getText().toString();
        boolean isEnableSubmit = !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(authCode);
        sendButton.setEnabled(isEnableSubmit);
        sendButton.setAlpha(isEnableSubmit ? 1.0f : 0.5f);
    }

    private CountryCodePickerPopWin countryPicker = null;
    /**
     * Area code used for validation, length and every server call; starts as "86" until the user
     * picks another.
     */
    private String areaCode = "86";

    private void showCountryPicker() {
         countryPicker = new CountryCodePickerPopWin
                 .Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
                     @Override
                     public void onCodePicked(UserAreaNo code) {
                         // A pick stores the numeric code as a string, applies its length limit,
                         // shows country name and "+code", and clears the number, because a number
                         // typed for the old code may no longer be valid or fit.
                         areaCode = code.getStateCode() + "";
                         applyPhoneLengthFilter(areaCode);
                         countryText.setText(code.getZhName());
                         areaCodeText.setText("+" + areaCode);
                         phoneNumberInput.setText("");
                     }
                 })
                 .cancelColor(ContextCompat.getColor(this, R.color.grey_99))
                 .confirmColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
                 .confirmText(getString(R.string.country_picker_confirm))
                 .cancelText(getString(R.string.country_picker_cancel))
                 .cancelable(false)
                 .build();
    }

    /**
     * Checks in order: empty number, same digits as originalMobile, then format for areaCode; the
     * first failure shows a toast and stops. A passing number goes through the Gee4Utils check,
     * whose listener starts the countdown and the request; without a Gee4Utils instance both
     * happen here directly.
     */
    private void checkAndRequestAuthCode() {

        phoneNumber = phoneNumberInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
           ToastUtils.showShort(AppUtils.getString(R.string.phone_empty));
            return;
        }
        if (phoneNumber.equals(originalMobile)) {
            ToastUtils.showShort(AppUtils.getString(R.string.phone_unchanged));
            return;
        }


        String phone = phoneNumberInput.getText().toString().replace(" ", "");
        if (!FormatUtil.isValidPhone(areaCode, phone)) {
            ToastUtils.showShort(getString(R.string.phone_invalid));
            return;
        }
        if (gee4Utils != null) {
            gee4Utils.verify();
        } else {
            loginUtils.startCountDown(authCodeText, phoneNumberInput, getResources());
            requestAuthCode(phoneNumber);
        }
    }

    /**
     * Checks the number is present, the code is well formed and the number is valid for areaCode,
     * in that order, showing a tip for the first failure; spaces are removed from both before
     * checking.
     */
    private void onSubmitClicked() {
        phoneNumber = phoneNumberInput.getText().toString().replace(" ", "");
        authCode = authCodeInput.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(phoneNumber)) {
                loginUtils.showTip(getLayoutInflater(), AppUtils.getString(R.string.phone_error), R.mipmap.ic_tip);
            return;
        }
        if (!FormatUtil.isValidAuthCode( authCode)) {
            loginUtils.showTip(getLayoutInflater(), AppUtils.getString(R.string.auth_code_invalid), R.mipmap.ic_tip);
            return;
        }
        if (!FormatUtil.isValidPhone(areaCode, phoneNumber)) {
            loginUtils.showTip(getLayoutInflater(), getString(R.string.phone_invalid), R.mipmap.ic_tip);
            return;
        }
        submitPhoneChange(phoneNumber, authCode);
    }


    @Override
    protected void processClick(View view) {
        // Each click vibrates first; the code link and the submit button then run their own
        // checks, while the area code and country labels open the picker built in initView.
        if (view.getId() == R.id.getAuthCode) {
            VibratorManager.INSTANCE.vibrate();
            checkAndRequestAuthCode();
        } else if (view.getId() == R.id.btSend) {
            VibratorManager.INSTANCE.vibrate();
            onSubmitClicked();

        } else if (view.getId() == R.id.tvAreaCode || view.getId() == R.id.tvCountry) {
            countryPicker.showPopWin(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the area code and country labels from the result's extras; any exception while
        // reading them is printed and the labels stay as they were.
        if (requestCode == 1001) {
            if (data != null) {
                try {
                    areaCode = String.valueOf(data.getIntegerArrayListExtra(AREA_CODE_KEY));
                    countryName = data.getStringExtra(COUNTRY_NAME_KEY);
                    areaCodeText.setText("+" + areaCode);
                    countryText.setText(countryName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Forwards configuration changes and destruction to Gee4Utils so its check view follows the
     * activity's lifecycle.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gee4Utils != null) {
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gee4Utils != null) {
            gee4Utils.destroy();
        }
    }

    /**
     * 手机号打码处理
     */
    public String maskPhone(String phoneNumber) {
        // Keeps the first three digits and everything from index 7 on, starring indices 3 to 6;
        // e.g. "1234567" gives "123****". Null, empty or up to six-character input is returned
        // unchanged.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() <= 6) {
            return phoneNumber;
        }
        StringBuilder maskedNumber = new StringBuilder();
        for (int i = 0; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            if (i >= 3 && i <= 6) {
                maskedNumber.append('*');
            } else {
                maskedNumber.append(c);
            }
        }
        return maskedNumber.toString();
    }

    /**
     * Re-reads the account after a successful change; on failure it shows the server message,
     * hides the loading dialog and closes the screen without updating local data.
     */
    public void fetchUserInfo() {
        userApi.getCurrentUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo info) {
                onPhoneUpdated(info);
            }

            @Override
            public void onFailed(int errorCode, String err) {
                ToastUtils.showShort(err);
                hideDialogLoading(); // 确保在错误时隐藏加载动画
                finish();
            }
        });
    }

    public void requestAuthCode(String phoneNumber) {
        // Requests a code for the given number under the current areaCode. On failure the server
        // message is shown, or a default text when it is empty, and the countdown is cancelled so
        // the user can ask again.
        userApi.getAuthCode(phoneNumber, areaCode, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String err) {
                String message;
                if (TextUtils.isEmpty(err)) {
                    message = AppUtils.getString(R.string.auth_code_failed);
                } else {
                    message = err;
                }
                EditVideoActivity.this.showToastMsgShort(message);
                loginUtils.cancelCountDown();
            }

            @Override
            public void onSuccess(String transparentData) {
                showToastMsgShort(AppUtils.getString(R.string.auth_code_sent));
            }
        });
    }

    public void submitPhoneChange(String phoneNumber, String authCode) {
        // Both results are ignored once the activity is finishing, so no new request or tip runs
        // against a closing screen; success continues to fetchUserInfo.
        userApi.changePhone(phoneNumber, authCode, areaCode, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    fetchUserInfo();
                }
            }
            @Override
            public void onFailed(int errorCode, String err) {
                if (!isFinishing()) {
                    showError(err);
                }
            }
        });
    }

    public void showError(String err) {
        loginUtils.showTip(getLayoutInflater(), err, R.mipmap.ic_tip);
    }

    /**
     * Stores the submitted number and the server's area code in the saved UserInfo, if one exists,
     * then posts an UpdateUserInfo carrying the new number on "KEY_UpdateUserInfo" and closes.
     */
    public void onPhoneUpdated(UserInfo info) {
        showToastMsgShort(getString(R.string.phone_updated));

        // 更新本地用户信息
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setMobile(phoneNumber);
            userInfo.setAreaNo(info.getAreaNo());
            LoginManager.saveUserInfo(userInfo);
        }
        // 发送更新事件
        UpdateUserInfo updateInfo =
                new UpdateUserInfo(2, phoneNumber, "", "", "", "");
        LiveEventBus.get("KEY_UpdateUserInfo").post(updateInfo);
        finish();
    }

    /**
     * Set only in onActivityResult and shown in the country label.
     */
    private String countryName;


}
