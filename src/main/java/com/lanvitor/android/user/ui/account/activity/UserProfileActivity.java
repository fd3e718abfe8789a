package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.skin.support.content.res.SkinCompatResources;
import com.lanvitor.android.baselib.utils.ListUtil;
import com.lanvitor.android.baselib.utils.StringParser;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.base.ViewPager2FragmentStateAdapter;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.utils.StringUtils;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.manager.ChannelInfoManager;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.Amount;
import com.lanvitor.android.user.ui.account.activity.vm.WalletVM;
import com.lanvitor.android.user.ui.account.fragment.WalletTabExchangeFragment;
import com.lanvitor.android.user.ui.account.fragment.WalletTabFragment;

import java.util.ArrayList;
import java.util.List;

@Route
public class UserProfileActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private ViewPager2 viewPager;
    private TextView tabTextOne;
    private TextView tabTextTwo;
    private TextView tabTextTwoTip;
    private View tabOneView;
    private View tabTwoView;
    private Button submitButton;
    private TextView balanceText;
    private List<Fragment> fragments;
    private WalletVM viewModel;

    /**
     * Read once when the activity object is created. updateTabColors uses this cached value
     * instead of querying SkinUpdateManager again.
     */
    private boolean isDarkSkin = SkinUpdateManager.getInstance().isDarkMode();

    private long userId;
    /**
     * Initial amount from the launcher, divided by 100 before display. For example, 12345 becomes
     * 123.45, and String.valueOf gives "123.45" to formatAmount.
     */
    private double mount;

    public static void start(Context context, long uid, double mount) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("mount", mount);
        context.startActivity(intent);
    }

    /**
     * Time of the last submit tap that was accepted. It starts at 0, so the first tap always
     * passes the 1.5 s check.
     */
    private long lastClickTime;

    /**
     * Returns "" until initView has assigned balanceText. After that it returns whatever text is
     * shown, either the formatted initial amount or the latest amountResult balance.
     */
    public String getBalanceText(){
        if (balanceText == null){
            return "";
        }
        return balanceText.getText().toString();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View v, int action, String extra) {
                // The left button closes the screen, and the right text opens WalletDetailActivity
                // with the arguments true and 0. Other actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish();
                }else if (action == CommonTitleBar.ACTION_RIGHT_TEXT){
                    WalletDetailActivity.start(UserProfileActivity.this, true, 0);
                }
            }
        });

        // Only a successful result replaces the balance text. A failed result, or an exception
        // while formatting, leaves the previous text in place.
        viewModel.amountResult.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> resultAmount) {
                try {
                    if (resultAmount.isSuccess()) {
                        balanceText.setText(StringUtils.formatAmount(String.valueOf(resultAmount.getData().getBalance())));
                    }
                } catch (Exception ex) {
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The vibration runs before the repeat-tap check, so taps that are then ignored
                // still vibrate.
                VibratorManager.INSTANCE.vibrate();

                // ignore repeated taps within 1.5 seconds
                if (System.currentTimeMillis() - lastClickTime < 1500L) {
                    return;
                }
                // Updated only for accepted taps, so the 1.5 s window counts from the last tap
                // that went through. Taps at 0, 1200 and 1600 ms run, skip and run.
                lastClickTime = System.currentTimeMillis();

                // The current pager page decides the action: page 0 pays, and any other page sends
                // an exchange.
                if (viewPager.getCurrentItem() == 0) {
                    viewModel.pay();
                } else {
                    Fragment fm = ListUtil.getItem(fragments, 1);
                    // Nothing happens, not even the loading dialog, unless the item at index 1 is
                    // a WalletTabExchangeFragment.
                    if (fm != null && fm instanceof WalletTabExchangeFragment) {
                        showDialogLoading();
                        WalletTabExchangeFragment walletTabExchangeFragment = (WalletTabExchangeFragment) fm;
                        String value = walletTabExchangeFragment.getExchangeValue();
                        // The raw text from the exchange fragment is parsed by StringParser, with
                        // "100" passed as its second argument.
                        viewModel.exchange(StringParser.parse(value, "100"));
                    }
                }
            }
        });

        // Every exchange result, success or failure, hides the loading dialog that the submit
        // handler showed before calling exchange.
        viewModel.exchangeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> e) {
                hideDialogLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.flo;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        // bindEvent subscribes to viewModel's LiveData fields, so this assignment has to happen
        // before bindEvent runs.
        viewModel = getViewModel(WalletVM.class);
    }

    @Override
    protected void initView() {

        // Missing extras fall back to a user id of 0 and an amount of 0.0.
        userId = getIntent().getLongExtra("uid", 0);
        mount = getIntent().getDoubleExtra("mount", 0.0);

        titleBar = findViewById(R.id.commonTitleBar);
        viewPager = findViewById(R.id.vpWallet);

        tabTextOne = findViewById(R.id.tvTabTextOne);
        tabTextTwo = findViewById(R.id.tvTabTextTwo);
        tabTextTwoTip = findViewById(R.id.tvTabTextTwoTip);

        tabOneView = findViewById(R.id.vTabOne);
        tabTwoView = findViewById(R.id.vTabTwo);

        submitButton = findViewById(R.id.btSubmit);

        balanceText = findViewById(R.id.tk_count);

        balanceText.setText(StringUtils.formatAmount(String.valueOf(mount / 100.0)));

        fragments = new ArrayList<>();

        fragments.add(WalletTabFragment.newInstance(userId, mount));
        // The exchange page and its tab views exist only when the channel enables exchange.
        // Otherwise the pager holds one page and every tab-two view is hidden.
        if (ChannelInfoManager.INSTANCE.isExchangeEnabled()){
            fragments.add(WalletTabExchangeFragment.newInstance());
            tabTwoView.setVisibility(View.VISIBLE);
            tabTextTwo.setVisibility(View.VISIBLE);
            tabTextTwoTip.setVisibility(View.VISIBLE);
        }else {
            tabTwoView.setVisibility(View.GONE);
            tabTextTwo.setVisibility(View.GONE);
            tabTextTwoTip.setVisibility(View.GONE);
        }

        ViewPager2FragmentStateAdapter stateAdapter = new ViewPager2FragmentStateAdapter(this, fragments);

        viewPager.setAdapter(stateAdapter);

        // The limit equals the page count (1 or 2), so every page is kept within the offscreen
        // range while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Swipes land here, and page 0 gives pay mode while any other page gives exchange
            // mode. This keeps swiping in step with tapping the tab labels.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    showPayMode();
                } else {
                    showExchangeMode();
                }
            }
        });

        tabTextOne.setOnClickListener(this::selectTabOne);
        tabTextTwo.setOnClickListener(this::selectTabTwo);

        // Runs selectTabOne so the screen opens on the pay page, with pay mode's button text,
        // colors and indicator applied.
        tabTextOne.performClick();

        updateTabColors(true);
    }

    /**
     * The mode is applied here directly as well as in onPageSelected. Repeated calls are harmless
     * because the mode methods only set text, colors and visibility.
     */
    private void selectTabTwo(View view) {
        viewPager.setCurrentItem(1, false);
        showExchangeMode();
    }

    private void selectTabOne(View view) {
        viewPager.setCurrentItem(0, false);
        showPayMode();
    }

    /**
     * The active tab gets the theme text color. The inactive tab gets color_ccffffff with the dark
     * skin and color_505B71 otherwise.
     */
    private void updateTabColors(boolean isTabOneActive) {

        if (isTabOneActive) {
            tabTextOne.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            tabTextTwo.setTextColor(SkinCompatResources.getColor(this, isDarkSkin ? R.color.color_ccffffff : R.color.color_505B71));
        } else {
            tabTextTwo.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            tabTextOne.setTextColor(SkinCompatResources.getColor(this, isDarkSkin ? R.color.color_ccffffff : R.color.color_505B71));
        }
    }

    private void showPayMode() {

        submitButton.setText("立即支付");

        updateTabColors(true);

        // tabOneView and tabTwoView act as selection indicators, so exactly one of them is visible
        // after each mode switch.
        tabOneView.setVisibility(View.VISIBLE);
        tabTwoView.setVisibility(View.GONE);
    }

    private void showExchangeMode() {

        submitButton.setText("立即兑换");

        updateTabColors(false);

        tabOneView.setVisibility(View.GONE);
        tabTwoView.setVisibility(View.VISIBLE);
    }
}
