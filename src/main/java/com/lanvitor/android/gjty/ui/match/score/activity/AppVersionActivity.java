/*
 * Lets the user manage the tournaments they follow. The header holds a 5-column drag-sortable grid
 * of followed tournaments (dragAdapter), sport and category tabs, and shortcuts to ranking
 * screens. Below it, an expandable list (expandAdapter) shows tournament groups whose rows can be
 * ticked into or out of the grid. initData asks MatchLibVM for the follow list and the groups, and
 * LiveData observers fill both adapters; syncFollowState keeps the list's follow flags in line
 * with the grid. Edit mode is shared by editButton's selected state and both adapters through
 * setEditMode, and leaving it with changes goes through a save dialog. bindEvent needs initVM and
 * initView to have created the view model, views and adapters first.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.base.ScreenUtils;
import com.lanvitor.android.base.utils.launcher.ActivityLauncher;
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.baselib.api.HotScheduleManager;
import com.lanvitor.android.baselib.api.MatchLibVM;
import com.lanvitor.android.baselib.api.data.LeagueAttentionEvent;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.entity.LogoutEvent;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.baselib.entity.MatchLibGroup;
import com.lanvitor.android.baselib.widget.StickyExpandListview;
import com.lanvitor.android.baselib.widget.drag.ItemDragHelperCallback;
import com.lanvitor.android.baselib.widget.drag.MatchDragAdapter;
import com.lanvitor.android.baselib.widget.drag.MatchLibExpandAdapter;
import com.lanvitor.android.baselib.widget.drag.OnDragAdapterListener;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.common.widget.TabSelector;
import com.lanvitor.android.common.widget.dialog.ChoiceDialog;
import com.lanvitor.android.gjty.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

@Route
public class AppVersionActivity extends BaseRefreshActivity {

    /**
     * The left button closes the screen and the right button opens SearchActivity.
     */
    private CommonTitleBar titleBar;
    /**
     * Sits inside the header and shows the empty or error state of the group list only; whole-page
     * loading and errors go to placeholderView.
     */
    private PlaceholderView subPlaceholder;
    /**
     * Created on first use by showSaveDialog and reused after that.
     */
    private ChoiceDialog choiceDialog;

    //头部
    private View headerView;
    /**
     * Its selected state is the edit-mode flag; the click handler reads it to choose between
     * entering edit mode and saving.
     */
    private TextView editButton;
    /**
     * matchTabSelector picks the sport: index 0 goes with sportType 1 and index 1 with sportType
     * 2. tabSelector picks the category index passed to loadMatchLibGroups.
     */
    private TabSelector<String> tabSelector, matchTabSelector;
    private RecyclerView headRecyclerView;
    /**
     * Holds the followed tournaments in grid order; this list is what gets saved, cached and
     * checked for changes.
     */
    private MatchDragAdapter dragAdapter;
    /**
     * Lets the adapter's press callbacks start a drag on a grid cell.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Each one opens the ranking screen with its own RankType.
     */
    private ViewGroup fifaLayout, clubLayout, fibaLayout;

    //列表
    private StickyExpandListview listView;
    /**
     * Holds the tournament groups; each child's follow flag drives its selector tick.
     */
    private MatchLibExpandAdapter expandAdapter;

    /**
     * Page-level placeholder returned by getPlaceholderView; its retry button reruns initData.
     */
    private PlaceholderView placeholderView;

    /**
     * Set in initVM; its LiveData fields are observed in bindEvent.
     */
    private MatchLibVM matchLibViewModel;

    // 1 足球，2 篮球
    private int sportType = 1;


    /**
     * Finds the header's views, sets up the draggable grid, and selects the starting tabs from
     * sportType, which getIntentData must already have read.
     */
    private void initHeader() {
        editButton = headerView.findViewById(R.id.tv_edit);
        subPlaceholder = headerView.findViewById(R.id.sub_placeholder);
        ViewGroup.LayoutParams params = subPlaceholder.getLayoutParams();
        // Reserves two thirds of the screen height for the list's empty or error view; for
        // example, a 1920px-high screen gives 1280.
        params.height = (ScreenUtils.getScreenHeight(this) * 2) / 3;
        subPlaceholder.setLayoutParams(params);
        editButton.setSelected(false);

        headRecyclerView = headerView.findViewById(R.id.recyclerView_head);
        tabSelector = headerView.findViewById(R.id.tab_selector);
        matchTabSelector = headerView.findViewById(R.id.tab_match);

        fifaLayout = headerView.findViewById(R.id.layout_fifa);
        clubLayout = headerView.findViewById(R.id.rl_club);
        fibaLayout = headerView.findViewById(R.id.rl_fiba);

        headRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The touch helper is bound to the grid so the adapter's press callbacks can start drags
        // on its view holders.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(headRecyclerView);
        dragAdapter = new MatchDragAdapter(this.getBaseContext());
        // Starts out of edit mode, because editButton was just deselected.
        dragAdapter.setEditMode(editButton.isSelected());
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {

            @Override
            public void onLongPress(BaseViewHolder baseViewHolder, int position) {
                // A long press switches the whole screen into edit mode before dragging, while a
                // plain press only drags.
                setEditMode(true);
                if (null != itemTouchHelper && null != baseViewHolder)
                    itemTouchHelper.startDrag(baseViewHolder);
            }

            @Override
            public void onPress(BaseViewHolder baseViewHolder, int position) {
                if (null != itemTouchHelper && null != baseViewHolder)
                    itemTouchHelper.startDrag(baseViewHolder);
            }
        });

        headRecyclerView.setAdapter(dragAdapter);

        // sportType 2 selects the second sport tab and category 3; any other value selects the
        // first sport tab and category 1. These pairs match the sport-tab listener in bindEvent.
        if (sportType == 2) {
            matchTabSelector.setSelectItem(1);
        } else {
            matchTabSelector.setSelectItem(0);
        }
        //根据传过来的类型判断当前赛事类型
        if (sportType == 2) {
            tabSelector.setSelectItem(3);
        } else {
            tabSelector.setSelectItem(1);
        }
    }

    @Override
    protected void bindEvent() {
        // Retrying reloads both the follow list and the groups.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String title) {
                if (position == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (position == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    startActivity(new Intent(AppVersionActivity.this, SearchActivity.class));
                }
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking while already editing goes to showSaveDialog, which simply leaves edit
                // mode if nothing changed.
                if (view.isSelected()) {
                    showSaveDialog();
                } else {
                    setEditMode(true);
                }
            }
        });

        fifaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击fifa排行
                ARouter.getInstance().build("/SCORE/WReActivity")
                        .withInt("type", WReActivity.RankType.FIFA)
                        .navigation(mContext);

            }
        });

        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/WReActivity")
                        .withInt("type", WReActivity.RankType.CLUB)
                        .navigation(mContext);


            }
        });

        fibaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/WReActivity")
                        .withInt("type", WReActivity.RankType.FIBA)
                        .navigation(mContext);
            }
        });

        // Replaces the grid on success and shows a page error on failure. In both cases the list's
        // follow flags are re-synced against the grid, and the list is redrawn only when
        // syncFollowState reports a change.
        matchLibViewModel.followListLiveData.observe(this, new Observer<LiveDataResult<List<MatchLib>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLib>> listLiveDataResult) {
                hidePageLoading();
                if (listLiveDataResult.isSuccess()) {
                    dragAdapter.setNewData(listLiveDataResult.getData());
                } else {
                    showPageError(listLiveDataResult.getMessage());
                }
                if (matchLibViewModel.syncFollowState(expandAdapter.getData(), dragAdapter.getData())) {
                    expandAdapter.notifyDataSetChanged();
                }
            }
        });

        // On success, leaves edit mode and pushes the saved grid order to the view model's local
        // copy and to HotScheduleManager's cache. On failure, edit mode stays on so the user can
        // try saving again.
        matchLibViewModel.saveResultLiveData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                hideDialogLoading();
                if (stringLiveDataResult.isSuccess()) {
                    setEditMode(false);
                    showToastMsgLong("操作成功");
                    matchLibViewModel.updateLocalFollowList(dragAdapter.getData());
                    HotScheduleManager.saveCacheList(dragAdapter.getData());
                } else {
                    showToastMsgLong("操作失败");
                }
            }
        });

        // Switching sport resets the category tab to that sport's default: 1 for the first sport
        // tab, 3 for the second.
        matchTabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onSelectedItem(String s, int i) {
                onItem(s, i);
            }

            @Override
            public void onItem(String s, int i) {
                if (i == 0) {
                    tabSelector.setSelectItem(1);
                } else if (i == 1) {
                    tabSelector.setSelectItem(3);
                }
            }

        });
        // Collapses every expanded group before loading, so expansion state does not carry over
        // onto a new data set. Then loads groups for the current sport and the chosen category;
        // the loading dialog is hidden by the group observer.
        tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onSelectedItem(String s, int i) {
                onItem(s, i);
            }

            @Override
            public void onItem(String s, int i) {
                showDialogLoading();
                for (int j = 0; j < expandAdapter.getGroupCount(); j++) {
                    //展开的列表折叠
                    if (listView.isGroupExpanded(j))
                        listView.collapseGroup(j);
                }
                matchLibViewModel.loadMatchLibGroups(matchTabSelector.getCurrentSelected(), i);
            }
        });
        // Null or empty data, and failures, clear the list and show subPlaceholder with an image
        // and a message. Non-empty data is synced against the grid before setNewData, so rows
        // first draw with the right follow ticks.
        matchLibViewModel.matchLibGroupLiveData.observe(this, new Observer<LiveDataResult<List<MatchLibGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibGroup>> libsLiveDataResult) {
                hideDialogLoading();
                subPlaceholder.reset();
                if (libsLiveDataResult.isSuccess()) {
                    if (null == libsLiveDataResult.getData() || libsLiveDataResult.getData().isEmpty()) {
                        expandAdapter.setNewData(new ArrayList<MatchLibGroup>());
                        subPlaceholder.setVisibility(View.VISIBLE);
                        subPlaceholder.setEmptyImage(R.drawable.fnz);
                        subPlaceholder.showEmpty("暂无数据");
                    } else {
                        subPlaceholder.setVisibility(View.GONE);
                        matchLibViewModel.syncFollowState(libsLiveDataResult.getData(), dragAdapter.getData());
                        expandAdapter.setNewData(libsLiveDataResult.getData());
                    }
                } else {
                    expandAdapter.setNewData(new ArrayList<MatchLibGroup>());
                    subPlaceholder.setVisibility(View.VISIBLE);
                    subPlaceholder.setEmptyImage(R.drawable.fn4);
                    subPlaceholder.showEmpty(libsLiveDataResult.getMessage());
                }

            }
        });

        // Opens the tournament detail, passing the tournament and season ids as strings.
        dragAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchLib matchLib = dragAdapter.getItem(position);
                if (null != matchLib) {
                    ActivityLauncher.launchMatchLibDetail(AppVersionActivity.this, new MatchLibDetailParams(matchLib.getSportType(), String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));
                }
            }
        });
        // The follow flag is cleared and the list re-synced while the item is still in the grid;
        // only then is it removed at that position.
        dragAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    MatchLib lib = dragAdapter.getItem(position);
                    if (null != lib) {
                        lib.setFollow(false);
                        if (matchLibViewModel.syncFollowState(expandAdapter.getData(), dragAdapter.getData())) {
                            expandAdapter.notifyDataSetChanged();
                        }
                        dragAdapter.remove(position);

                    }
                }
            }
        });

        // Handles expand and collapse here, turning the arrow 180° when open and 0° when closed.
        // Expanding also scrolls the group into view. Returning true consumes the click so the
        // default handler does not toggle the group a second time.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                View imageView = null;
                if (view != null) {
                    imageView = view.findViewById(R.id.arrow_image);
                }
                if (expandableListView.isGroupExpanded(i)) {
                    expandableListView.collapseGroup(i);
                    if (null != imageView)
                        imageView.setRotation(0);
                } else {
                    expandableListView.expandGroup(i);
                    if (null != imageView)
                        imageView.setRotation(180);
                    expandableListView.setSelectedGroup(i);
                }
                return true;
            }
        });

        // Ticking a row adds or removes it from the grid, matched by tournament id.
        expandAdapter.setOnChildSelectClickListener(new MatchLibExpandAdapter.OnChildSelectClickListener() {
            @Override
            public void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MatchLib matchLib = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (null != matchLib) {

                    // Position in the grid of the same tournament id, or negative when it is
                    // absent.
                    int gridIndex = matchLibViewModel.indexOfTournament(dragAdapter.getData(), matchLib.getTournamentId());
                    if (!matchLib.isFollow()) {
                        if (gridIndex < 0) {
                            // 最多关注 30 个赛事
                            if (dragAdapter.getItemCount() > 29) {
                                showToastMsgLong("已达可添加上限（30）");
                            } else {
                                matchLib.setFollow(!matchLib.isFollow());
                                if (v != null) {
                                    v.findViewById(R.id.iv_selector).setSelected(matchLib.isFollow());
                                }
                                // The grid gets its own copy rather than the list row, so later
                                // flag changes on one do not touch the other.
                                MatchLib newLib = new MatchLib();
                                newLib.setTournamentId(matchLib.getTournamentId());
                                newLib.setCnAlias(matchLib.getCnAlias());
                                newLib.setCnName(matchLib.getCnName());
                                newLib.setLogo(matchLib.getLogo());
                                newLib.setFollow(matchLib.isFollow());
                                newLib.setSeasonId(matchLib.getSeasonId());
                                newLib.setSportType(matchLib.getSportType());
                                newLib.setLogoUrl(matchLib.getLogoUrl());
                                newLib.setType(matchLib.getType());
                                // For football, default leagues get isEdit 0 and all others 1;
                                // basketball always gets 1.
                                if (1 == matchLib.getSportType()) {
                                    newLib.setIsEdit(matchLibViewModel.isDefaultLeague(matchLib.getCnAlias()) ? 0 : 1);
                                } else {
                                    //篮球盲选均能成功
                                    newLib.setIsEdit(1);
                                }

                                dragAdapter.addData(newLib);
                            }
                        } else {
                            showToastMsgLong("该赛事已关注");
                        }
                    } else {
                        if (1 == matchLib.getSportType() && matchLibViewModel.isDefaultLeague(matchLib.getCnAlias())) {
                            // 默认赛事固定，不允许取消
                            return;
                        }
                        // A ticked row whose tournament is not in the grid is left as it is.
                        if (gridIndex >= 0) {
                            matchLib.setFollow(!matchLib.isFollow());
                            if (v != null) {
                                v.findViewById(R.id.iv_selector).setSelected(matchLib.isFollow());
                            }
                            dragAdapter.remove(gridIndex);
                        }
                    }
                }

            }
        });

        // Returns false so the click is not consumed after the detail screen is launched.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                MatchLib matchLib = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (null != matchLib)
                    ActivityLauncher.launchMatchLibDetail(AppVersionActivity.this, new MatchLibDetailParams(matchLib.getSportType(), String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));
                return false;

            }
        });

        // Login, logout and league-attention events each leave edit mode and reload both lists. A
        // successful follow-list load replaces any unsaved grid order.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo o) {
                        setEditMode(false);
                        initData();
                    }
                });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent o) {
                        setEditMode(false);
                        initData();
                    }
                });
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                .observe(this, new Observer<LeagueAttentionEvent>() {
                    @Override
                    public void onChanged(LeagueAttentionEvent o) {
                        setEditMode(false);
                        initData();
                    }
                });

    }

    @Override
    protected void initData() {
        // Page loading is hidden by the follow-list observer, not by the group result.
        showPageLoading();
        matchLibViewModel.loadFollowList();
        matchLibViewModel.loadMatchLibGroups(matchTabSelector.getCurrentSelected(), tabSelector.getCurrentSelected());
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (null != intent) {
            sportType = intent.getIntExtra("sportType", 1);
        }
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void initView() {

        titleBar = findViewById(R.id.commonTitleBar);
        listView = findViewById(R.id.list_view);
        // Inflated against listView without attaching it, so it gets the list's layout params
        // before addHeaderView adds it.
        headerView = LayoutInflater
                .from(this)
                .inflate(R.layout.c90, listView, false);
        placeholderView = findViewById(R.id.placeholder);

        int p = (int) getResources().getDimension(R.dimen.dp_14);
        // The right padding is 80% of p, truncated; for example, p = 42px gives 33px.
        titleBar.getRightImageButton().setPadding(p, p, (int)(p * 0.8f), p);

        // Runs before expandAdapter exists; nothing in initHeader touches it.
        initHeader();

        listView.addHeaderView(headerView);
        listView.setHeaderView(LayoutInflater.from(this).inflate(R.layout.c1a, listView, false));
        expandAdapter = new MatchLibExpandAdapter(listView);
        listView.setAdapter(expandAdapter);

    }


    /**
     * Leaves edit mode without asking when the grid matches the saved follow list. An open dialog
     * is not shown twice. The listener is re-set on each call. Cancel drops the edits through
     * resetFollowList. Sure starts the save, whose result arrives in the saveResultLiveData
     * observer.
     */
    private void showSaveDialog() {
        if (!matchLibViewModel.isFollowListChanged(dragAdapter.getData())) {
            setEditMode(false);
            return;
        }
        if (null == choiceDialog) {
            choiceDialog = new ChoiceDialog(getContext(), "是否保存此次编辑效果？");
        }
        if (choiceDialog.isShowing()) {
            return;
        }
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                choiceDialog.dismiss();
                setEditMode(false);
                matchLibViewModel.resetFollowList();
            }

            @Override
            public void sure() {
                choiceDialog.dismiss();
                showDialogLoading();
                matchLibViewModel.saveFollowList(dragAdapter.getData());
            }
        });
        choiceDialog.show();


    }


    /**
     * Keeps the button's selected state and both adapters in step; all mode changes go through
     * here.
     */
    private void setEditMode(boolean mode) {
        editButton.setSelected(mode);
        dragAdapter.setEditMode(mode);
        expandAdapter.setEditMode(mode);
    }

    /**
     * Must run before bindEvent, which observes this view model's LiveData.
     */
    @Override
    public void initVM() {
        matchLibViewModel = getViewModel(MatchLibVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c2r;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

}
