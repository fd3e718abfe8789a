/*
 * Lets the user change their nickname. initData shows the current nickname from the UserInfo extra
 * and asks the server, through checkNickNameUpdate(false), whether a change is allowed; a refusal
 * with a prompt hides the input and send button and sets promptShown. Pressing send validates the
 * text, then either updates directly when promptShown is set or runs the same check with
 * updateNickname true, which goes on to updateNickName. A successful update stores the new name in
 * the saved user info, posts it on the KEY_UpdateUserInfo event and closes the screen.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitor.android.base.utils.TextTinter;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.widget.CommonEditText;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.FormatUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.common.widget.SuperTextView;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.UpdateUserInfo;
import com.lanvitor.android.user.data.UserNameAlterData;
import com.lanvitor.android.user.service.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class AuthRealNameActivity extends SystemBarActivity {
    private Button sendButton;
    private CommonEditText nameEdit;
    private View newNameLine;
    private TextView noAlterText;
    private SuperTextView nickNameView;
    private CommonTitleBar titleBar;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Text taken from the input on the last send press; onNickNameUpdated copies it into
     * currentNickName and publishes it.
     */
    private String newNickName = "";
    /**
     * Nickname the screen opened with, or empty when the extra is missing; sending an identical
     * name is refused.
     */
    private String currentNickName = "";

    /**
     * Set once the server has refused changes with a prompt, and cleared again by a failed check;
     * while set, sending skips the server check.
     */
    private boolean promptShown = false;

    /**
     * True until the first check answers, so a failure of the opening check shows no error prompt.
     */
    private boolean initialLoad = true;
    /**
     * 输入名称监听
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            noAlterText.setText("");
            sendButton.setEnabled(!TextUtils.isEmpty(editable));
            if (TextUtils.isEmpty(editable)) {
                sendButton.setAlpha(0.5f);
            } else {
                sendButton.setAlpha(1.0f);
            }
            selectionStart = nameEdit.getSelectionStart();
            selectionEnd = nameEdit.getSelectionEnd();
            // The listener is removed while deleting, because each delete would otherwise call
            // afterTextChanged again from inside itself.
            nameEdit.removeTextChangedListener(nameWatcher);
            // With no selection, each pass deletes the one character before the cursor and moves
            // the cursor back: typing a character at the end of a name that already measures 24
            // deletes exactly that character.
            while (FormatUtil.getTextLength(editable.toString()) > 24) {
                editable.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            nameEdit.addTextChangedListener(nameWatcher);
        }
    };

    @Override
    protected void processClick(View v) {
        // Checks run in order: name format, a measured length of 2 to 24, and difference from the
        // current name; each failure shows its message and stops before any request.
        if (v.getId() == R.id.btSend) {
            VibratorManager.INSTANCE.vibrate();
            newNickName = nameEdit.getText().toString();
            if (!FormatUtil.isValidName(newNickName)) {
                showPrompt(getString(R.string.t2));
                return;
            }
            int nicknameLen = FormatUtil.getTextLength(newNickName);
            if (nicknameLen > 24 || nicknameLen < 2) {
                showToastMsgShort(getString(R.string.zw));
                return;
            }
            if (currentNickName.equals(newNickName)) {
                showPrompt(AppUtils.getString(R.string.go));
                return;
            }

            if (promptShown) { // 已经获取限制修改结果,直接发起修改昵称请求
                updateNickName(newNickName);
                return;
            }
            checkNickNameUpdate(true);
        }
    }

    /**
     * Asks the server whether the nickname may be changed. With updateNickname false, as in
     * initData, a permitted answer does nothing; with true, as from the send button, it goes on to
     * send newNickName.
     */
    private void checkNickNameUpdate(boolean updateNickname) {
        userHttpApi.getUserNameAlter(new LifecycleCallback<UserNameAlterData>(AuthRealNameActivity.this) {
            @Override
            public void onSuccess(UserNameAlterData result) {
                initialLoad = false;
                // A refusal is only acted on when the server gives a non-empty prompt; a refusal
                // without one is treated as permitted.
                if (result != null && !result.isUpdatedNickname() && !TextUtils.isEmpty(result.getUpdateNicknamePrompt())) { // 后台返回是提示信息
                    sendButton.setVisibility(View.GONE);
                    newNameLine.setVisibility(View.GONE);
                    nameEdit.setVisibility(View.GONE);
                    showPrompt(result.getUpdateNicknamePrompt());
                    promptShown = true;
                } else if (updateNickname) {
                    updateNickName(newNickName);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                promptShown = false;
                // Shows the server's message, or the generic error when it is empty, while the
                // screen is alive and this is not the first load.
                if (!isFinishing() && !initialLoad) {
                    String errMsg = TextUtils.isEmpty(message) ? AppUtils.getString(R.string.yj) : message;
                    showPrompt("*" + errMsg);
                }
                initialLoad = false;
            }
        });
    }

    /**
     * Passes the user info as the parcelable "info" extra that initData reads back.
     */
    public static void start(Activity activity, UserInfo info) {
        Intent intent = new Intent(activity, AuthRealNameActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    /**
     * Colours a prompt in one of three ways. Text with a full-width colon is split after it, so
     * "limit：3" gives "limit：" in color_a5a5a5 and "3" in the theme colour. Otherwise, text longer
     * than 10 characters whose last 10 parse strictly as yyyy/MM/dd gets the same two colours for
     * prefix and date. Everything else, including a failed date parse, is shown whole in
     * color_ff5d5d.
     */
    private void showPrompt(String prompt) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (prompt.contains("：")) {
            int splitIndex = prompt.indexOf("：") + 1;
            spannableStringBuilder.append(TextTinter.tint(prompt.substring(0, splitIndex), ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
            spannableStringBuilder.append(TextTinter.tint(prompt.substring(splitIndex), ContextCompat.getColor(mContext, R.color.color_theme_color)));
        } else if (prompt.length() > 10) {
            String dateString = prompt.substring(prompt.length() - 10);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over, so only real dates get the two-colour format.
                sdf.setLenient(false);
                sdf.parse(dateString);
                spannableStringBuilder.append(TextTinter.tint(prompt.substring(0, prompt.length() - 10), ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
                spannableStringBuilder.append(TextTinter.tint(dateString, ContextCompat.getColor(mContext, R.color.color_theme_color)));
            } catch (Exception ex) {
                spannableStringBuilder.append(TextTinter.tint(prompt, ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
                ex.printStackTrace();
            }
        } else {
            spannableStringBuilder.append(TextTinter.tint(prompt, ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
        }
        noAlterText.setText(spannableStringBuilder);
    }

    /**
     * Sends the new name as the nickName field while a loading dialog is shown. On failure an
     * empty message falls back to the generic error and is shown with a leading asterisk; on
     * success onNickNameUpdated finishes the flow. A finishing screen returns before touching the
     * dialog or views.
     */
    public void updateNickName(String nickName) {
        showDialogLoading(AppUtils.getString(R.string.gw));
        Map<String, String> param = new HashMap<>();
        // 新的昵称
        param.put("nickName", nickName);
        userHttpApi.updateUserInfo(param, new LifecycleCallback<String>(AuthRealNameActivity.this) {

            @Override
            public void onFailed(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString((R.string.yj));
                }
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showPrompt("*" + message);
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                onNickNameUpdated();
            }
        });

    }

    /**
     * Records the new name, updates the saved user info when there is one, and posts an
     * UpdateUserInfo carrying the nickname to any subscriber of KEY_UpdateUserInfo, then closes.
     */
    public void onNickNameUpdated() {
        showToastMsgShort(getString(R.string.t_));
        currentNickName = newNickName;
        UserInfo userInfoModel = LoginManager.getUserInfo();
        if (userInfoModel != null) {//更新本地用户信息
            userInfoModel.setNickName(newNickName);
            LoginManager.saveUserInfo(userInfoModel);
        }

        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(1, "", "", newNickName, "", ""));

        finish();
    }

    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        nameEdit.addTextChangedListener(nameWatcher);
    }

    @Override
    protected void initView() {
        sendButton = findViewById(R.id.btSend);
        nameEdit = findViewById(R.id.cetSetNewName);
        newNameLine = findViewById(R.id.v_reset_new_name_line);
        noAlterText = findViewById(R.id.tv_no_alter);
        nickNameView = findViewById(R.id.stvNickName);
        // The current nickname stays on one line and is cut with an ellipsis at the end when too
        // long.
        nickNameView.getRightTextView().setSingleLine(true);
        nickNameView.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        titleBar = findViewById(R.id.commonTitleBar);
    }

    @Override
    protected void initData() {
        // A missing extra leaves currentNickName empty; any error while reading or showing the
        // name is printed and ignored.
        UserInfo userInfoModel = getIntent().getParcelableExtra("info");
        if (userInfoModel != null) {
            try {
                currentNickName = userInfoModel.getNickName();

                nickNameView.setRightString(currentNickName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Runs the check up front with updateNickname false, so a refusal hides the input before
        // the user types.
        checkNickNameUpdate(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fl2;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
