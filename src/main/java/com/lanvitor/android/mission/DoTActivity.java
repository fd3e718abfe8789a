/*
 * Runs a three-tab mission screen: new-user tasks, daily tasks and a creator tab, each held in a
 * ViewPager. Selecting a tab asks MissionVM for that tab's data, and the LiveData observers
 * registered in bindEvent fill the fragments, update the earned-cash label or show an error page.
 * A click on an unfinished mission, or the one-shot QR request from the intent, goes through
 * dispatchMissionEvent. That either posts a tab name on LiveEventBus or starts a further VM
 * request, whose observer opens a dialog or posts an anchor id. bindEvent reads the fragments from
 * fragmentAdapter, so it must run after initView has called setupTabs.
 */
package com.lanvitor.android.mission;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.anchor.RandomAnchorInfo;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.entity.MainTab;
import com.lanvitor.android.baselib.entity.TaskIntegralEvent;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.DefaultV;
import com.lanvitor.android.baselib.utils.StringParser;
import com.lanvitor.android.baselib.web.WebActivity;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.base.CommonFragmentAdapter;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.OnSingleClickListener;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.config.zone.ZoneConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route
public class DoTActivity extends BaseRefreshActivity implements MissionListDelegate {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<Fragment> fragments;
    private FrameLayout moneyLayout;
    private TextView moneyText;
    private MissionVM missionVM;
    private CommonFragmentAdapter fragmentAdapter;

    /**
     * Selected tab, 0 to 2. It is set from the intent's "mediatype" extra and replaced on every
     * page selection, so initData and the error retry reload the visible tab.
     */
    private int initialTab = 0;
    private LinearLayout missionLayout;
    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    /**
     * One-shot flag, read only when the intent opens the daily tab (1). The first non-empty daily
     * list clears it.
     */
    private boolean showQRCode;
    /**
     * Created in initView. Its isShowing state stops a second add-friend request while it is open.
     */
    private MissionAddFriendDialog addFriendDialog;

    /**
     * Called only from the daily-list observer, and only when that list is non-empty.
     */
    private void handleMissionList(List<MissionAdapterUseDataBean> useDataBeans) {
        if (!showQRCode) return;
        // The flag is cleared before the null and empty checks, so even a list with no matching
        // entry uses up the request.
        showQRCode = false;
        if (useDataBeans == null || useDataBeans.isEmpty()) return;
        // 查找并打开二维码
        MissionAdapterUseDataBean qrMission = null;
        for (MissionAdapterUseDataBean bean : useDataBeans) {
            if (bean == null) continue;
            String businessTypeId = bean.getBusinessTypeId();
            String groupId = bean.getGroupId();
            // Only the first entry with business type "6" and group "15" is taken. Dispatching it
            // reaches handleWalletOrLoginTask, which requests add-friend info for the dialog.
            if ("6".equals(businessTypeId) && "15".equals(groupId)) {
                qrMission = bean;
                break;
            }
        }
        if (qrMission != null) {
            dispatchMissionEvent(qrMission);
        }
    }

    // 按任务的业务类型分发事件
    private void dispatchMissionEvent(MissionAdapterUseDataBean item) {
        // Mapping: "1" goes to MATCH, "2" to INFO and "4" to COMMU. "3" is decided by
        // createTaskEvent and "6" by handleWalletOrLoginTask. "5" and any other id leave event
        // null, so nothing is posted.
        String businessTypeId = item.getBusinessTypeId();
        String groupId = item.getGroupId();
        String taskTypeId = item.getTaskTypeId();
        TaskIntegralEvent event = null;
        if (businessTypeId.equals("1")) {
            event = new TaskIntegralEvent(MainTab.MATCH.getName());
        } else if (businessTypeId.equals("2")) {
            event = new TaskIntegralEvent(MainTab.INFO.getName());
        } else if (businessTypeId.equals("3")) {
            event = createTaskEvent(groupId, taskTypeId);
            // A null here means a VM request was started instead, and its observer finishes the
            // work.
            if (event == null) return;
        } else if (businessTypeId.equals("4")) {
            event = new TaskIntegralEvent(MainTab.COMMU.getName());
        } else if (businessTypeId.equals("5")) {
            // 不发送事件
        } else if (businessTypeId.equals("6")) {
            event = handleWalletOrLoginTask(groupId);
            // handleWalletOrLoginTask returns null on every path, so type "6" always returns here
            // without posting.
            if (event == null) return;
        }

        if (event != null) {
            // Subscribers to this key receive the name of the main tab to open.
            LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(event);
        }
    }


    /**
     * Sends no extras, so the QR flag stays false.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DoTActivity.class));
    }

    /**
     * With task type "1", groups 3, 4 and 7 request a random anchor. With any other task type,
     * groups 3, 7, 8 and 14 do. Group 16 picks a random tab, and everything else falls through to
     * LIVE. For example, group "4" requests an anchor under task type "1" but goes to LIVE under
     * task type "2".
     */
    private TaskIntegralEvent createTaskEvent(String groupId, String taskTypeId) {
        int randomView;
        if (taskTypeId.equals("1")) {
            if (groupId.equals("3") || groupId.equals("4") || groupId.equals("7")) {
                // Returns null because the anchor id arrives later through randomAnchorResult,
                // whose observer posts it on "KEY_MISSION_EVENT".
                missionVM.requestRandomAnchor(this);
                return null;
            } else if (groupId.equals("16")) {
                // nextInt(3) yields only 0, 1 or 2, so one of these three branches always returns.
                randomView = new Random().nextInt(3);
                if (randomView == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (randomView == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (randomView == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        } else {
            // This list differs from the one above: group 4 is absent and groups 8 and 14 are
            // added.
            if (groupId.equals("3") || groupId.equals("7") || groupId.equals("8") || groupId.equals("14")) {
                missionVM.requestRandomAnchor(this);
                return null;
            } else if (groupId.equals("16")) {
                randomView = new Random().nextInt(3);
                if (randomView == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (randomView == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (randomView == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        }
        // 默認跳轉直播
        return new TaskIntegralEvent(MainTab.LIVE.getName());
    }

    /**
     * Group "15" requests add-friend info; the addFriendResult observer shows the dialog. Group
     * "5" opens the wallet route and closes this screen. Any other group does nothing.
     */
    private TaskIntegralEvent handleWalletOrLoginTask(String groupId) {
        if (groupId.equals("15")) {
            // Skips the request while the dialog is already open, so repeated clicks do not stack
            // requests.
            if (addFriendDialog.isShowing()) return null;
            missionVM.requestAddFriendInfo(9, "" + LoginManager.getUserId(), this);
        } else if (groupId.equals("5")) {
            ARouter.getInstance().build("/USER/WalletActivity").navigation(mContext);
            finish(); // 跳转后finish
        }
        return null;
    }

    private void onTitleBarAction(View view, int action, String unUseContentStr) {
        // Only the left button is handled; every other title-bar action is ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    /**
     * Each case shows the loading dialog, and the result observers in bindEvent hide it. A
     * position outside 0 to 2 requests nothing and shows no dialog.
     */
    private void loadMissionData(int position) {
         switch (position) {
            case 0: // 新手任务
                showDialogLoading();
                missionVM.requestMissionList(1, this);
                break;
            case 1: // 每日任务
                showDialogLoading();
                missionVM.requestMissionList(2, this);
                break;
            case 2: // 创作者
                showDialogLoading();
                String userId = String.valueOf(LoginManager.getUserId());
                missionVM.requestAuthorList(userId, this);
                break;
        }
    }

    private void showEarnedMoney(String totalMoneyStr) {
        // Writes only while the text is empty or shows a zero total, so the first non-zero total
        // stays. Later responses from either tab do not overwrite it.
        if (!TextUtils.isEmpty(moneyText.getText()) && !moneyText.getText().toString().equals("已获得0现金")) return;
        // The amount is divided by 100 before formatting. For example, "1250" parses to 1250,
        // divides to 12.5, and "12.5" is passed to DefaultV.formatNumber, which yields the middle
        // of the label.
        String earnedText = "已获得" + DefaultV.formatNumber("" + StringParser.parseNumber(totalMoneyStr) / 100.0F) + "现金";
        moneyText.setText(earnedText);
    }

    /**
     * The fragment order is fixed. Index 0 is new-user, 1 is daily and 2 is creator.
     * loadMissionData, refreshFragment and bindEvent's getItem calls all rely on these indices.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        MissionListFragment noviceFragment = new MissionListFragment();
        // Only the two list fragments get this activity as their delegate. The creator fragment
        // does not report item clicks here.
        noviceFragment.setDelegate(this);
        fragments.add(noviceFragment);

        MissionListFragment dailyFragment = new MissionListFragment();
        dailyFragment.setDelegate(this);
        fragments.add(dailyFragment);

        MissionAuthorFragment missionAuthorFragment = new MissionAuthorFragment();
        fragments.add(missionAuthorFragment);

        List<String> titles = new ArrayList<>();
        titles.add("新手任务");
        titles.add("每日任务");
        titles.add("创作者");

        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // The page-change listener is added later in bindEvent, so this first selection loads
        // nothing; initData does that.
        viewPager.setCurrentItem(initialTab);

        tabLayout.setViewPager(viewPager, titles);
        // Also tells the tab strip directly, so the highlighted title matches the starting page.
        tabLayout.onPageSelected(initialTab);
    }

    /**
     * mediaType 1 or 2 maps to index 0 or 1. Only those values fit the cast, because index 2 holds
     * a MissionAuthorFragment.
     */
    private void refreshFragment(int mediaType) {
        MissionListFragment fragment = (MissionListFragment)fragmentAdapter.getItem(mediaType-1);
        fragment.showEmpty();
    }

    /**
     * Hides the mission content and shows the page error. The retry listener set in bindEvent
     * calls initData to reload the current tab.
     */
    private void showNetworkError() {
        missionLayout.setVisibility(View.GONE);
        showPageError("网络出了小差，连接失败~");
        if (titleBar.getLeftImageButton() != null) {
            titleBar.getLeftImageButton().setImageResource(R.mipmap.c2v);
        }
    }

    @Override
    protected void bindEvent() {
        // Answers the money-area click. Jump type "1" opens the URL in an external browser; any
        // other value opens it in WebActivity titled 在线客服 (online customer service).
        missionVM.lineServiceResult.observe(this, it -> {
            hideDialogLoading();
            if (it.isSuccess()) {
                LineServiceData data = it.getData();
                if (data.getEchatJumpType().equals("1")) {
                    AppUtils.openBrowser(data.getEchatUrl());
                } else {
                    WebActivity.start(getContext()
                            , data.getEchatUrl(), "在线客服", true, false, 1);
                }
            } else {
                ToastUtils.show(it.getMessage());
            }
        });
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class)
                .observe(this, it -> {
                    // Navigates only when the event carries true and ZoneConfig is enabled, then
                    // closes this screen.
                    if (it && ZoneConfig.isEnabled()) {
                        ARouter.getInstance().build("/USER/SBaseBSetPsActivity")
                                .withString("userId", String.valueOf(LoginManager.getUserId()))
                                .withInt("type", 0).navigation(this, 0);
                        finish();
                    }
                });
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                initData();
            }
        });
        titleBar.setListener((view, action, unUseContentStr) -> onTitleBarAction(view, action, unUseContentStr));
        // Ignores clicks within 1000 ms of the last accepted one. For example, with an accepted
        // click at t=5000, a click at 5600 is dropped (600 < 1000) and one at 6100 goes through.
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                if(current - lastClickTime < 1000) return;
                lastClickTime = current;
                showDialogLoading();
                missionVM.requestLineService(DoTActivity.this);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the selection in initialTab, so a later retry reloads this page rather
                // than the starting one.
                initialTab = i;
                loadMissionData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 新手任务列表请求响应
        MissionListFragment NoviceMissionFragment = (MissionListFragment)fragmentAdapter.getItem(0);
        // The fragment is the lifecycle owner, so LiveData delivers updates only while that
        // fragment is at least started.
        missionVM.noviceMissionResult.observe(NoviceMissionFragment, it -> {
            hidePageLoading();
            hideDialogLoading();
            // Success means a response with non-null data. notEmpty also needs at least one of
            // mainList or subList to have items.
            boolean requestSuc = it != null && it.getData() != null;//请求成功
            boolean notEmpty = requestSuc
                    && ((it.getData().getMainList() != null && !it.getData().getMainList().isEmpty())
                    || (it.getData().getSubList() != null && !it.getData().getSubList().isEmpty()));
            missionLayout.setVisibility(View.VISIBLE);
            if (notEmpty) {
                NoviceMissionFragment.showContent();
                if (titleBar.getLeftImageButton() != null) {
                    titleBar.getLeftImageButton().setImageResource(R.mipmap.cl8);
                }
                MissionListBean missionListBean = it.getData();
                List<MissionAdapterUseDataBean> mainList = it.getData().getMainList();
                boolean hasMainList = mainList != null &&
                        !mainList.isEmpty();
                NoviceMissionFragment.showMainList(hasMainList, mainList);
                List<MissionAdapterUseDataBean> subList = it.getData().getSubList();
                boolean hasSubList = subList != null &&
                        !subList.isEmpty();
                NoviceMissionFragment.showSubList(hasSubList, missionListBean.getSubList());
            } else {
                // If the fragment already shows items, an empty or failed response keeps them. It
                // also returns before showEarnedMoney.
                if (NoviceMissionFragment.hasData()) return;
                if (requestSuc) {
                    refreshFragment(1);
                } else {
                    showNetworkError();
                }
            }
            // A failure passes "0", which produces the zero-cash label that showEarnedMoney still
            // lets a later response replace.
            showEarnedMoney(requestSuc ?
                    it.getData().getTotalAmount() : "0");

        });
        // 每日任务列表请求响应
        MissionListFragment dailyMissionFragment = (MissionListFragment)fragmentAdapter.getItem(1);
        missionVM.dailyMissionResult.observe(dailyMissionFragment, it -> {
            hidePageLoading();
            hideDialogLoading();
            boolean requestSuc = it != null && it.getData() != null;//请求成功
            boolean notEmpty = requestSuc
                    && ((it.getData().getMainList() != null && !it.getData().getMainList().isEmpty())
                    || (it.getData().getSubList() != null && !it.getData().getSubList().isEmpty()));
            missionLayout.setVisibility(View.VISIBLE);
            if (notEmpty) {
                dailyMissionFragment.showContent();
                if (titleBar.getLeftImageButton() != null) {
                    titleBar.getLeftImageButton().setImageResource(R.mipmap.cl8);
                }
                MissionListBean missionListBean = it.getData();
                List<MissionAdapterUseDataBean> mainList = missionListBean.getMainList();
                boolean hasMainList = mainList != null &&
                        !mainList.isEmpty();
                dailyMissionFragment.showMainList(hasMainList, mainList);
                
                // Placed in the non-empty branch, so an empty daily response leaves the QR flag
                // set for the next load.
                handleMissionList(mainList);

                List<MissionAdapterUseDataBean> subList = missionListBean.getSubList();
                boolean hasSubList = subList != null &&
                        !subList.isEmpty();

                dailyMissionFragment.showSubList(hasSubList, subList);
            } else {
                if (dailyMissionFragment.hasData()) return;
                if (requestSuc) {
                    refreshFragment(2);
                } else {
                    showNetworkError();
                }
            }
            showEarnedMoney(requestSuc ?
                    it.getData().getTotalAmount() : "0");
        });
        // 创作者请求响应
        MissionAuthorFragment missionAuthorFragment = (MissionAuthorFragment)fragmentAdapter.getItem(2);
        missionVM.authorListResult.observe(missionAuthorFragment, it -> {
            hideDialogLoading();
            missionAuthorFragment.setAuthorList(it.getData());
        });
        // 添加好友信息响应
        missionVM.addFriendResult.observe(this, it -> {
            if (it != null && it.getData() != null) {
                // The dialog is shown first and then filled with the returned info. Nothing
                // happens if the response or its data is null.
                addFriendDialog.show();
                addFriendDialog.setInfo(it.getData().getInfo());
            }
        });
        missionVM.randomAnchorResult.observe(this, randomAnchorInfoLiveDataResult -> {
            // Failed results, null data and a finishing activity are all dropped, so no anchor id
            // is posted.
            if (randomAnchorInfoLiveDataResult == null || !randomAnchorInfoLiveDataResult.isSuccess()) return;
            RandomAnchorInfo info = randomAnchorInfoLiveDataResult.getData();
            if (info == null || isFinishing()) return;
            LiveEventBus.get("KEY_MISSION_EVENT", String.class)
                    .post(info.getAnchorId());
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        if (getIntent() != null) {
            // An out-of-range value falls back to tab 0. For example, "5" gives 0, while "1" opens
            // the daily tab and also reads the QR flag.
            initialTab = StringParser.parseInt(getIntent().getStringExtra("mediatype"));
            if (initialTab > 2 || initialTab < 0) {
                initialTab = 0;
            }
            if (initialTab == 1) {
                showQRCode = getIntent().getBooleanExtra("isShowQRCode", false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c2d;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void onMissionItemClick(MissionAdapterUseDataBean missionItemBean) {
        if (missionItemBean == null) return;
        if (missionItemBean.getStep() == missionItemBean.getStepSum()) return;
        dispatchMissionEvent(missionItemBean);
    }

    @Override
    protected void initData() {
        // Also serves as the retry action from the placeholder's error page.
        loadMissionData(this.initialTab);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        // missionVM is used by bindEvent and loadMissionData, so this must run before either of
        // them.
        missionVM = getViewModel(MissionVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        moneyLayout = findViewById(R.id.frame_money_layout);
        missionLayout = findViewById(R.id.ll_main_mission_layout);
        moneyText = findViewById(R.id.tv_mission_get_money);
        tabLayout = findView(R.id.mission_tab_layout);
        viewPager = findViewById(R.id.mission_list_view_pager);

        placeholderView = findViewById(R.id.placeholder);
        // The dialog is built before any add-friend request can be made.
        addFriendDialog = new MissionAddFriendDialog(mContext);

        // Must come after the lookups above, because setupTabs uses viewPager and tabLayout.
        setupTabs();
    }

    @Override
    protected void processClick(View v) {

    }
}
