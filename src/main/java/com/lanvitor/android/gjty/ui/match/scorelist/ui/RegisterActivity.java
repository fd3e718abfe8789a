/*
 * Shows one sport's followed matches for a single selected day, with a date strip, a date picker
 * and pull-to-refresh. Each load goes through FollowedVM: its followedMatchList result reaches
 * handleMatchList, and loadMatchData builds list items on a background thread, then keeps only
 * those whose match time falls on selectedDate. Star taps follow or unfollow a match through the
 * same view model, and the results are posted to other screens over LiveEventBus. Timer, login and
 * logout events arriving over LiveEventBus trigger silent reloads. followedVM must be assigned in
 * initVM before observeEvent, initData or any refresh uses it.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.base.event.TimeToRefreshScoreDataEvent;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.data.match.FollowedResultBean;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;
import com.lanvitor.android.baselib.entity.LogoutEvent;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.TimeUtils;
import com.lanvitor.android.baselib.utils.Utils;
import com.lanvitor.android.baselib.widget.placeholder.HomePlaceholderView;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.base.LifecycleHandler;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.DisplayUtil;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.common.widget.FilterHeaderView;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.AttentionCountEvent;
import com.lanvitor.android.gjty.common.event.AttentionMatchsEvent;
import com.lanvitor.android.gjty.common.event.MatchCollectEvent;
import com.lanvitor.android.gjty.data.MatchScheduleScoreBean;
import com.lanvitor.android.gjty.ui.match.manager.MatchHomeDataManager;
import com.lanvitor.android.gjty.ui.match.manager.ScoreDataManager;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.FollowedVM;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.RefreshType;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.ScoreListUtil;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.ScoreListVM;
import com.lanvitor.android.gjty.utils.Constants;
import com.lanvitor.android.rxjava.RxJavaUtils;
import com.lanvitor.android.rxjava.task.RxAsyncTask;
import com.lanvitor.android.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegisterActivity extends BaseRefreshActivity implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Created once in initView by createAdapter and backed by the items list, so clearing
     * adapter.getData() empties that same list.
     */
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private int sportType;
    private CommonTitleBar titleBar;
    private com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FilterHeaderView filterHeaderView;
    private HomePlaceholderView placeholderView;

    protected ScoreListVM scoreListVM;
    protected FollowedVM followedVM;
    private String selectedDate;
    /**
     * Days before and after today shown in the date header; dateRangeBefore is also passed to
     * every score adapter.
     */
    private int dateRangeBefore = 4;
    private int dateRangeAfter = 7;
    /**
     * Shared with the adapter through getItems(); loadMatchData rewrites it in place instead of
     * replacing it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    {
        {
            // Instance initializers and field initializers run in textual order, and the later
            // logoutObserver and loginObserver declarations have no initializer, so these
            // assignments survive and are ready before observeEvent registers them.
            logoutObserver = logoutEvent -> onLogout(logoutEvent);
            loginObserver = userInfo -> onUserLogin(userInfo);
        }
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff),
                DisplayUtil.dp2px(5), 0, 0, 0).setDrawTop(true).setDrawBottom(true).setDrawLast(true);
    }

    /**
     * A session change alters which matches count as followed, so the list is reloaded without a
     * loading indicator.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        followedVM.refreshFollowedMatches(sportType, getScoreType(), -1, RefreshType.NO_LOADING);

    }


    private void onUserLogin(UserInfo userInfo) {
        followedVM.refreshFollowedMatches(sportType, getScoreType(), -1, RefreshType.NO_LOADING);
    }

    /**
     * Receives a formatted date string from the picker and ignores any day later than today, with
     * a short toast.
     */
    private void onDateSelected(String formatedDate) {
        Date date = TimeUtils.parseDate(formatedDate);
        // dates after today have no matches
        if (date.after(TimeUtils.parseDate(TimeUtils.formatDate(new Date())))) {
            showToastMsgShort("当天没有任何比赛");
            return;
        }

        // Picking the day that is already selected does nothing, which avoids a redundant network
        // load.
        boolean dateChanged = !getSelectedDate().equals(formatedDate);
        if (dateChanged) {
            setSelectedDate(formatedDate);
            TimeUtils.addDays(date.getTime(), 5);
            refreshScores();
            // Moves the header highlight to match the picked day, since the picker sits outside
            // the header's own date items.
            filterHeaderView.selectDate(date);
        }

    }

    @Override
    protected void refreshData() {
        // Pull-to-refresh reload for the current day; the PULL_LOADING type lets the refresh
        // layout own the spinner instead of the page loader.
        followedVM.loadFollowedMatches(sportType, getScoreType(), -1, RefreshType.PULL_LOADING, selectedDate);
    }

    /**
     * sportType 1 and any unlisted value use ScoreFootballAdapter, 2 uses the basketball adapter,
     * 3 baseball and 5 tennis; only football is also given the Context.
     */
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        if (sportType == 1) {
            return new ScoreFootballAdapter(dateRangeBefore, getItems(), getContext());
        } else if (sportType == 2) {
            return new ScoreBasketballAdapter(dateRangeBefore, getItems());
        } else if (sportType == 5) {
            return new ScoreTennisballAdapter(dateRangeBefore, getItems());
        } else if (sportType == 3) {
            return new ScoreBaseballAdapter(dateRangeBefore, getItems());
        } else {
            return new ScoreFootballAdapter(dateRangeBefore, getItems(), getContext());
        }

    }

    /**
     * Gate for timer refreshes: the stored main-tab selection must be 0, and more than 20 seconds
     * must have passed since lastRefreshTime. For example, a refresh at time t blocks a tick at
     * t+15s, and a tick at t+25s goes through.
     */
    protected boolean shouldRefresh() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }

        if (lastRefreshTime == 0) {
            return true;
        }

        if (System.currentTimeMillis() - lastRefreshTime > 20 * 1000) {
            return true;
        }

        return false;
    }

    public String getSelectedDate() {

        return selectedDate;
    }

    protected List<MultiItemEntity> getItems() {
        return items;
    }

    /**
     * Starts at construction time, not 0, so the first timer tick within 20 seconds of creation is
     * skipped.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only match rows respond; headers or other MultiItemEntity kinds fall through.
        Object item = adapter.getItem(position);
        if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean match = (MatchScheduleScoreBean) item;
            // Recorded in a static field, so it is shared across instances and outlives this
            // activity.
            clickedMatch = match;
            switch (view.getId()) {
                case R.id.hisfrStarIv:
                    // A logged-out user is sent to the login screen; the request code is 3003 when
                    // the match is not followed and 3004 when it is.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, match.getMatch().getFocus() == 0 ? 3003 : 3004);
                    } else {
                        // Stays visible until the followResult or cancelFollowResult observer
                        // calls hideDialogLoading.
                        showDialogLoading();
                        // focus 0 means not followed yet, so the tap follows; any other value
                        // unfollows.
                        if (match.getMatch().focus == 0) {
                            // 关注比赛
                            followedVM.followMatch(match.getMatch().matchId, match.getMatch().sportType, String.valueOf(match.getMatch().leagueId), match.getMatch().getMatchTime(), match.getMatch().getStatus());
                        } else {
                            // 取消关注比赛
                            followedVM.cancelFollowMatch(match.getMatch().matchId, match.getMatch().sportType);
                        }
                    }
                    break;
            }

        }

    }

    static MatchScheduleScoreBean clickedMatch;

    /**
     * Returns 1 when the show-all setting is on and 2 otherwise, and is passed with every load so
     * filtering stays in step with that setting.
     */
    protected int getScoreType() {
        return Constants.ScoreSetConstant.INSTANCE.isShowAll() ? 1 : 2;
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }

            }
        });
        filterHeaderView.setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean dateBean, int pos) {
                // Unlike onDateSelected, header taps skip the future-date check and the same-day
                // check and always reload.
                Date date = dateBean.getDate();
                String formatedDate = TimeUtils.formatDate(date);
                selectedDate = formatedDate;
                refreshScores();
            }
        });
        filterHeaderView.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreListUtil.showDatePicker(RegisterActivity.this, false, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String date) {
                        onDateSelected(date);
                    }
                });
            }
        });

    }

    /**
     * Keeps item building off the main thread, then swaps the adapter contents on the UI thread.
     */
    @SuppressLint("CheckResult")
    protected void loadMatchData(List<MatchScheduleListItemBean> itemBeans) {
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(itemBeans) {
            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                // Filled by ScoreListUtil.buildScoreItems as a side output while it builds the
                // items; it is later posted as the followed ids.
                ArrayList<Integer> attMatchIds = new ArrayList<>();
                CollectionDataHandlerResult result = new CollectionDataHandlerResult();
                result.matchIds = attMatchIds;
                result.items = ScoreListUtil.buildScoreItems(matchScheduleListItemBeans, attMatchIds);
                return result;
            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult dataHandlerResult) {
                // Shown first and then settled by updateEmptyState, so a result with no matching
                // rows is left on the empty page.
                showPageEmpty();
                adapter.getData().clear();
                if (dataHandlerResult.items != null) {
                    List<MultiItemEntity> currentDateMatches = new ArrayList<>();
                    for (MultiItemEntity data : dataHandlerResult.items) {
                        if (data instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean match = (MatchScheduleScoreBean) data;
                            if (match != null && match.match != null) {
                                // A match is kept only if its matchTime, formatted as a day,
                                // equals selectedDate ignoring case; matches from other days in
                                // the response are dropped.
                                String formatedDate = TimeUtils.formatDate(new Date(match.match.matchTime));
                                if (getSelectedDate().equalsIgnoreCase(formatedDate)) {
                                    currentDateMatches.add(data);
                                }
                            }
                        }
                    }
                    adapter.getData().addAll(currentDateMatches);
                    adapter.notifyDataSetChanged();
                }
                updateEmptyState();
                // Marks followed data as loaded in the per-sport ScoreDataManager, which other
                // users of that manager can read.
                ScoreDataManager.getInstance(sportType).setFollowedLoaded(true);
                //  发出 关注通知
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).post(
                        new AttentionMatchsEvent(sportType, dataHandlerResult.matchIds));
                // 通知计算已关注的比赛数量
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                        new AttentionCountEvent(dataHandlerResult.items.size(), sportType, -1));
            }
        });

    }

    protected void handleMatchList(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
        // A null or empty response clears the list directly and posts a follow count of 0, so
        // listeners also learn that nothing is followed.
        if (matchScheduleListItemBeans == null || matchScheduleListItemBeans.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showPageEmpty();
            int size = matchScheduleListItemBeans != null ? matchScheduleListItemBeans.size() : 0;
            // 通知计算已关注的比赛数量
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                    new AttentionCountEvent(size, sportType, -1));

            return;
        }
        loadMatchData(matchScheduleListItemBeans);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to 1, the football adapter, when the launching intent carries no SPORT_TYPE.
        sportType = getIntent().getIntExtra("SPORT_TYPE", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cah;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public com.scwang.smartrefresh.layout.SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Used for date changes: shows the full-page loader, unlike the pull and timer paths.
     */
    protected void refreshScores() {
        showPageLoading();
        followedVM.loadFollowedMatches(sportType, getScoreType(), -1, RefreshType.LOADING, selectedDate);
    }

    public void setSelectedDate(String selectedDate) {


        this.selectedDate = selectedDate;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Must be set before the load and before setDates, which both read the current day.
        selectedDate = TimeUtils.getCurrentDate();
        followedVM.loadFollowedMatches(sportType, getScoreType(), -1, RefreshType.LOADING, selectedDate);
        // Builds the header items from dateRangeBefore (4) and dateRangeAfter (7) around today.
        List<FilterHeaderView.MatchDateBean> matchDates = ScoreListUtil.buildMatchDates(dateRangeBefore, dateRangeAfter);

        filterHeaderView.setDates(matchDates, selectedDate);
    }

    @Override
    protected void initVM() {
        // 获取VM
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        // Both view models get this activity as owner before any of their LiveData is observed.
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {

        titleBar = findViewById(R.id.commonTitleBar);
        filterHeaderView = findViewById(R.id.filterHeaderView);
        filterHeaderView.initHeader();
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // With change animations turned off, rows updated by timer refreshes are rebound in place
        // without the default cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        placeholderView = findViewById(R.id.placeholder);
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        // RecyclerView then skips re-measuring its own size when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * Called after every rebuild of the list to choose between the empty page and the loaded
     * content.
     */
    protected void updateEmptyState() {
        if (adapter.getData().isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
        }
    }

    protected LifecycleHandler lifecycleHandler;
    /**
     * Reloads only when the event is non-null, shouldRefresh allows it and the home tab selected
     * in MatchHomeDataManager is this sport. lastRefreshTime is updated first, so the 20-second
     * window starts at the request and not at its reply.
     */
    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(@Nullable TimeToRefreshScoreDataEvent event) {
            if (event != null) {
                if (shouldRefresh()) {
                    if (MatchHomeDataManager.getInstance().getSelectedTab().sportType == sportType) {
                        lastRefreshTime = System.currentTimeMillis();
                        followedVM.refreshFollowedMatches(sportType, getScoreType(), -1, RefreshType.TIMER_LOADING);
                    }
                }
            }
        }
    };
    private Observer<LogoutEvent> logoutObserver;
    private Observer<UserInfo> loginObserver;

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Each observer is bound to this lifecycle, so delivery stops when the activity is
        // destroyed.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timeToRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        followedVM.followedMatchList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                // Stops the pull spinner whichever load path started it; a failed load ends on the
                // error page.
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                showPageEmpty();
                showPageError(errMsg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                handleMatchList(matchScheduleListItemBeans);
            }
        });
        followedVM.followResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }

            @Override
            public void onSuccess(FollowedResultBean followedResultBean) {
                hideDialogLoading();
                // Posts a MatchCollectEvent with 1 for a follow, using the sport type from the
                // response.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(followedResultBean.matchId, 1, followedResultBean.sportType));

            }
        });
        followedVM.cancelFollowResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer result) {
                hideDialogLoading();
                // Posts 0 for an unfollow; the view model result gives the match id, and the sport
                // comes from this screen.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(result, 0, sportType));
            }
        });


    }

    static class ShortToastTask implements Runnable {
        String message;
        RegisterActivity activity;

        @Override
        public void run() {
            this.activity.showToastMsgShort(this.message);
        }
    }
}
