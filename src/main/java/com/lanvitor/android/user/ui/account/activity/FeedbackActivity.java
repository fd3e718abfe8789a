/*
 * Shows a commission withdrawal form. The caller passes balances in cents and a minimum as a
 * numeric string through intent extras, `initView` fills the labels and hints from them, and
 * `bindEvent` wires the controls. The payout method comes from a wheel dialog that sets `payWay`.
 * `submit` checks the method, amount, account, balance and minimum in that order before sending
 * the request through `UserHttpApi`. A successful request closes the screen with `RESULT_OK` after
 * one second, and a bus event can refresh the paid-out figure while the screen is open.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanvitor.android.base.utils.TextTinter;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.widget.ColumnWheelDialog;
import com.lanvitor.android.baselib.widget.CommonEditText;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.service.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.math.BigDecimal;

import jsc.kit.wheel.base.IWheel;

public class FeedbackActivity extends SystemBarActivity {

    private UserHttpApi userHttpApi = new UserHttpApi();

    CommonTitleBar titleBar;
    private TextView tvVisit, tvAward, tvWithdrawal, tvVisitHint,
            tvWithdrawWay;
    private CommonEditText amountEdit, accountEdit;
    private Button btnConfirm;

    /**
     * Money amounts in cents, as received from the intent extras. They are shown after integer
     * division by 100, so 12345 is displayed as 123.
     */
    int alreadyMoney, totalMoney, totalCommiss;
    /**
     * Minimum amount in cents, kept as a string. It is parsed with `Integer.parseInt` in
     * `initView` and `submit`, so the caller must pass a decimal integer string or a
     * `NumberFormatException` is thrown.
     */
    private String leastMoney;

    /**
     * -1 means no method has been chosen yet. The dialog's OK button sets it to 1 or 2, and
     * `submit` stops with a toast while it is still -1.
     */
    private int payWay = -1;

    /**
     * Wheel rows in display order. The first row's text is `pay_way_two`, which `showPayWayDialog`
     * maps to `payWay` 2; the second row maps to 1.
     */
    IWheel[] wheelItems = new IWheel[]{
            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString(R.string.pay_way_two);
                }
            },
            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString(R.string.pay_way_one);
                }
            },
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        titleBar = this.findViewById(R.id.commonTitleBar);
        tvVisit = this.findViewById(R.id.tv_visit);
        tvAward = this.findViewById(R.id.award);
        tvWithdrawal = this.findViewById(R.id.tv_withrawal);
        amountEdit = this.findViewById(R.id.cetWithrawal);
        accountEdit = this.findViewById(R.id.cet_wr_a);
        btnConfirm = this.findViewById(R.id.btnConfirm);
        tvVisitHint = this.findViewById(R.id.tv_visit_hint);
        tvWithdrawWay = this.findViewById(R.id.tv_wr_way);

        // Missing int extras default to 0, in which case the balance check in `submit` rejects any
        // positive amount.
        alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        totalMoney = getIntent().getIntExtra("totalMoney", 0);
        totalCommiss = getIntent().getIntExtra("totalCommiss", 0);
        leastMoney = getIntent().getStringExtra("leastMoney");
        tvVisit.setText(totalMoney / 100 + "");
        tvAward.setText(alreadyMoney / 100 + "");

        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.ic_title_right);

        ((TextView) findViewById(R.id.tv_tip)).setText("最低"+ StringChartEncrypt.textLowerG0 +"金额为" + Integer.parseInt(leastMoney) / 100 + "元");

        // The hints and the tip show `leastMoney` in whole units, truncated, so "1050" shows as
        // 10.
        amountEdit.setHint("最低"+ StringChartEncrypt.textLowerG0 +"为" + Integer.parseInt(leastMoney) / 100 + "元");
        accountEdit.setHint("请输入"+ StringChartEncrypt.textLowerG0 +"账号");
        tvWithdrawWay.setHint("请选择"+ StringChartEncrypt.textLowerG0 +"方式");
        titleBar.setCenterTitle("佣金"+ StringChartEncrypt.textLowerG0);
        tvWithdrawal.setText("全部"+ StringChartEncrypt.textLowerG0);
        btnConfirm.setText("确认"+ StringChartEncrypt.textLowerG0);


        ((TextView) findViewById(R.id.tv1)).setText("可" + StringChartEncrypt.textLowerG0 + "金额");
        ((TextView) findViewById(R.id.tv2)).setText("已" + StringChartEncrypt.textLowerG0 + "金额");
        ((TextView) findViewById(R.id.tv3)).setText(StringChartEncrypt.textLowerG0 + "金额");

        ((TextView) findViewById(R.id.tv4)).setText(StringChartEncrypt.textLowerG0 + "方式");
        ((TextView) findViewById(R.id.tv5)).setText(StringChartEncrypt.textLowerG0 + "账号");

        ((TextView) findViewById(R.id.tv6)).setText("请输入正确的"+ StringChartEncrypt.textLowerG0 +"账户，避免因账号错误导致损失");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {

    }

    @Override
    protected void bindEvent() {
        tvWithdrawWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayWayDialog();
            }
        });
        tvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the full balance in whole units and drops any leftover cents, so the
                // filled value always passes the balance check in `submit`.
                amountEdit.setText(totalMoney/100 + "");
            }
        });
        // Replaces the field's key listener so that only ASCII letters, digits and the listed
        // punctuation can be typed. The returned input type decides which keyboard is shown.
        accountEdit.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int tag, String model) {
                // Case 1 shares the left-button branch and closes the screen. Right text and right
                // button both open `LiveStartActivity` with the commission total and paid-out
                // figure taken from the intent.
                switch (tag) {
                    case 1:
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                    case CommonTitleBar.ACTION_RIGHT_TEXT:
                    case CommonTitleBar.ACTION_RIGHT_BUTTON:
                        LiveStartActivity.start(FeedbackActivity.this, totalCommiss, alreadyMoney);
                }
            }
        });

        // The observer is bound to this activity's lifecycle. It updates only the displayed
        // paid-out text and not the `alreadyMoney` field, so `LiveStartActivity` still receives
        // the original intent value.
        LiveEventBus.get("KEY_WD_ALREADYMONEY", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvAward.setText(integer / 100 + "");
            }
        });
    }


    /**
     * Runs the checks in a fixed order; each failure shows a toast and returns, and the request is
     * sent only when all of them pass.
     */
    private void submit() {
        String amount = amountEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();

        if (-1 == payWay) {
            ToastUtils.show("请选择"+ StringChartEncrypt.textLowerG0 +"方式");
            return;
        }
        // The amount is a whole number of units; anything else, such as a decimal, counts as unfilled.
        if (TextUtils.isEmpty(amount) || !TextUtils.isDigitsOnly(amount)) {
            ToastUtils.show("请填写"+ StringChartEncrypt.textLowerG0 +"金额");
            return;
        }

        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入"+ StringChartEncrypt.textLowerG0 +"支付宝账号");
            return;
        }

        // The entered amount is in whole units and is compared in cents, with no overflow however
        // long it is. With totalMoney 12345, 123 passes (12300) and 124 fails (12400).
        if (new BigDecimal(amount).movePointRight(2).compareTo(BigDecimal.valueOf(totalMoney)) > 0) {
            ToastUtils.show("余额不足");
            return;
        }
        // Parsing cannot overflow here, because the balance check above already proved that amount
        // × 100 ≤ `totalMoney`. With `leastMoney` "1000" the minimum is 10, so 9 is refused and 10
        // passes.
        if (Integer.parseInt(amount) < (Integer.parseInt(leastMoney) / 100)) {
            ToastUtils.show("最低"+ StringChartEncrypt.textLowerG0 +"金额为" + Integer.parseInt(leastMoney) / 100 + "元");
            return;
        }

        // The loading dialog is hidden in `onFailed`. On success it stays up until the delayed
        // `finish` closes the screen.
        showDialogLoading();
        // The amount is sent in cents as a string, so 123 becomes "12300". The multiplication fits
        // in an int for the same reason as the minimum check.
        userHttpApi.submitWithdrawal(account, String.valueOf(Integer.parseInt(amount) * 100), payWay, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                hideDialogLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String data) {
                // Waits one second, then shows the success toast, sets `RESULT_OK` for the
                // activity that called `start`, and finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(StringChartEncrypt.textLowerG0 + "成功，等待审核");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 1000);

            }
        });
    }

    /**
     * Clicks are handled by the listeners set in `bindEvent`, not here.
     */
    @Override
    protected void processClick(View view) {

    }


    private void showPayWayDialog() {
        ColumnWheelDialog wheelDialog;
        // A new dialog is built on every tap of the method field. Both button callbacks dismiss
        // this captured instance.
        wheelDialog = new ColumnWheelDialog<IWheel>(this);
        wheelDialog.setVisibleItemCount(4);
        wheelDialog.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_20));
        wheelDialog.setTextSize(getResources().getDimension(R.dimen.sp_17));
        wheelDialog.show();
        wheelDialog.setTitle("请选择" + StringChartEncrypt.textLowerG0 + "方式");
        wheelDialog.setItems(wheelItems);
        wheelDialog.setCancelButton(TextTinter.tint(AppUtils.getString(R.string.cancel), Color.parseColor("#a5a5a5")),
                new ColumnWheelDialog.OnClickCallBack<IWheel>() {
                    @Override
                    public boolean onClick(View v, IWheel iWheel) {
                        if (null != wheelDialog) {
                            wheelDialog.dismiss();
                        }
                        return false;
                    }
                });
        wheelDialog.setOkButton(TextTinter.tint(AppUtils.getString(R.string.confirm), Color.parseColor("#cb9a66")),
                new ColumnWheelDialog.OnClickCallBack<IWheel>() {

                    @Override
                    public boolean onClick(View v, IWheel iWheel) {
                        if (null != wheelDialog) {
                            wheelDialog.dismiss();
                        }
                        // the first wheel item maps to pay way 2, any other item to 1
                        payWay = iWheel.getShowText().equals(AppUtils.getString(R.string.pay_way_two)) ? 2 : 1;
                        // The chosen row's text stays in the method field as the visible record of
                        // the current `payWay`.
                        tvWithdrawWay.setText(iWheel.getShowText());
                        return false;
                    }
                });
    }


    /**
     * Launches the form for a result with request code 1100, which is the code the caller receives
     * back with `RESULT_OK` on success. Money values are in cents, and `leastMoney` must be a
     * decimal integer string because `initView` parses it straight away.
     */
    public static void start(Activity activity, String uid, int alreadyMoney, int totalMoney, int totalCommiss, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("alreadyMoney", alreadyMoney);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("leastMoney", leastMoney);
        activity.startActivityForResult(intent, 1100);
    }

}
