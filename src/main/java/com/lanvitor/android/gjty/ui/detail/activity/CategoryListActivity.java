/*
 * Shows the index rows of one match for the bookmaker picked in a selector, with tabs that switch
 * the index type and a header and adapter that follow the chosen strategy. start puts the
 * bookmaker list in the static indexGroups map under a padded type code and passes only the params
 * in the Intent. initVM reads the params, initView builds the list and the selector from them, and
 * bindEvent wires the tabs, selector, retry button, view-model observer, the periodic bus event
 * and the scroll listener. initView dereferences params and bindEvent uses views that initView
 * finds, so initVM must run before initView, and initView before bindEvent. Each reload goes
 * through loadIndexData, and its answer reaches the observer in bindEvent, which drops answers for
 * a bookmaker that is no longer selected.
 */
package com.lanvitor.android.gjty.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.base.event.TimeToRefreshScoreDataEvent;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.widget.SmoothScrollLayoutManager;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.base.LifecycleHandler;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.common.widget.MultTextView;
import com.lanvitor.android.common.widget.Selector;
import com.lanvitor.android.common.widget.SelectorListenerDefaults;
import com.lanvitor.android.common.widget.StyleString;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.utils.MatchIndexUtil;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchIndex;
import com.lanvitor.android.gjty.ui.detail.adapter.IndexDetailAdapter;
import com.lanvitor.android.gjty.ui.detail.vm.IndexDetailVM;
import com.lanvitor.android.gjty.ui.match.manager.FootballDataManager;
import com.lanvitor.android.gjty.ui.match.score.adapter.BBIndexDetailStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.FBIndexDetailStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.IndexDetailStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.TBIndexDetailStrategy;
import com.lanvitor.android.manager.VibratorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Hands its refresh layout, placeholder and title bar to BaseRefreshActivity through the
 * overridden getters, and routes refreshData and initData into the same loadIndexData call.
 */
public class CategoryListActivity extends BaseRefreshActivity {

    private IndexDetailVM viewModel;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IndexDetailAdapter adapter;
    private Selector selector;
    /**
     * Kept as a field so scrollToHighlight can start a smooth scroll on the list.
     */
    SmoothScrollLayoutManager layoutManager;
    private IndexDetailStrategy strategy;
    private IndexParams params;
    ImageView saiqianIcon;
    /**
     * Index of the first highlighted row in the list now shown, or -1 when there is none; the
     * observer sets it, and the scroll listener and scrollToHighlight read it.
     */
    int highlightPosition = -1;

    /**
     * Static, so every instance in the process shares it; a later start with the same key replaces
     * the list that an open screen reads.
     */
    public static Map<String, List<MatchIndex>> indexGroups = new HashMap<>();
    private MultTextView<StyleString> multTitle;
    private boolean stateSaved;

    /**
     * Tied to this activity's lifecycle; used to post the delayed empty state.
     */
    LifecycleHandler handler = new LifecycleHandler(this);

    /**
     * Returns null for a negative position or one past the end, so callers must check. With three
     * books, position 3 gives null.
     */
    private MatchIndex getMatchIndexAt(int position) {
        if (getMatchList() != null && position >= 0 && getMatchList().size() > position) {
            return getMatchList().get(position);
        }

        return null;
    }

    /**
     * Match type 2 picks BB, 3 or 5 picks TB, and any other value, 0 included, picks FB, using the
     * ods type from params; the choice is also stored in the strategy field.
     */
    private IndexDetailStrategy createStrategy() {
        if (params.getMatchType() == 2) {   //篮球加载
            strategy = new BBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        } else if(params.getMatchType()==5||params.getMatchType()==3){
            strategy = new TBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        }else{  //足球加载
            strategy = new FBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        }
        return strategy;
    }

    /**
     * Same choice as createStrategy but for the given ods type; it then swaps the adapter strategy
     * and the header texts so the columns fit the new type. It needs adapter and multTitle, so it
     * can only run after initView.
     */
    private IndexDetailStrategy applyStrategy(String odsType) {
        if (params.getMatchType() == 2) {   //篮球加载
            strategy = new BBIndexDetailStrategy(this, odsType, false, params.getMatchTime());
        } else if(params.getMatchType()==5||params.getMatchType()==3){
            strategy = new TBIndexDetailStrategy(this, odsType, false, params.getMatchTime());
        }else{  //足球加载
            strategy = new FBIndexDetailStrategy(this, odsType, false, params.getMatchTime());
        }
        adapter.setStrategy(strategy);
        multTitle.setTexts(strategy.getHeadTitle());
        return strategy;
    }

    /**
     * The tab tag holds its index as text; tabs 0 to 3 map to ods codes 1, 2, 3 and 9. params
     * receives the variant with a true third argument and the strategy the false one. Any other
     * tag leaves both unchanged but still reloads.
     */
    private void onTabClicked(LinearLayout tabLayout,TextView tvOdsName,View view){
        VibratorManager.INSTANCE.vibrate();
        //修改UI效果
        for(int i = 0; i < tabLayout.getChildCount(); i++){
            TextView tvTmp = (TextView)tabLayout.getChildAt(i);
            tvTmp.setSelected(false);
        }
        tvOdsName.setSelected(true);
        //切换显示内容
        int pos = Integer.parseInt(tvOdsName.getTag().toString());
        if (pos == 0) {
            params.setOdsType(MatchIndexUtil.getOdsType(1, params.isHalf(), true));
            applyStrategy(MatchIndexUtil.getOdsType(1, params.isHalf(), false));
        } else if (pos == 1) {
            params.setOdsType(MatchIndexUtil.getOdsType(2, params.isHalf(), true));
            applyStrategy(MatchIndexUtil.getOdsType(2, params.isHalf(), false));
        } else if (pos == 2) {
            params.setOdsType(MatchIndexUtil.getOdsType(3, params.isHalf(), true));
            applyStrategy(MatchIndexUtil.getOdsType(3, params.isHalf(), false));
        } else if (pos == 3) {
            params.setOdsType(MatchIndexUtil.getOdsType(9, params.isHalf(), true));
            applyStrategy(MatchIndexUtil.getOdsType(9, params.isHalf(), false));
        }
        // Rebuilds the bookmaker selector and reselects the book named in params before the reload
        // reads the selector's current position.
        updateBookTabs(false);
        showDialogLoading();
        loadIndexData();
    }

    /**
     * SNAP_TO_START moves the highlighted row to the top of the list rather than just into view.
     * Any exception is printed and the scroll is skipped.
     */
    private void scrollToHighlight(View view){
        try {
            //平滑滚动
            RecyclerView.SmoothScroller smoothScroller=new LinearSmoothScroller(mContext){
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(highlightPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyState() {
        hideDialogLoading();
        showPageEmpty("暂无数据");
    }

    /**
     * Every reload path ends here: init, pull to refresh, tab, selector, retry and the periodic
     * event. With no selected book it clears the list and shows the empty page after 1000 ms;
     * otherwise the result comes back later through indexDetailData.
     */
    private void loadIndexData() {
        MatchIndex matchIndex = getMatchIndexAt(selector.getCurrentSelected());
        if (matchIndex != null) {
            // The type id depends on params.isHalf, so the same row can query different data.
            viewModel.loadIndexDetail(matchIndex.getMatchId(), matchIndex.getBookId(), matchIndex.getTypeId4Query(params.isHalf()));
        } else {
            adapter.setNewData(new LinkedList<>());
            handler.postDelayed(() -> showEmptyState(),1000);
        }
    }

    /**
     * Only params travel in the Intent. The list is kept in indexGroups under its type code, where
     * the screen reads it.
     */
    public static void start(Activity context, IndexParams params, List<MatchIndex> indexList) {
        // The list is stored before the screen launches, under the same key that getMatchList will
        // compute from these params.
        indexGroups.put(groupKey(params), indexList);
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
        FootballDataManager.getInstance().setLastRefreshTime(0);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void refreshData() {
        loadIndexData();
    }

    List<MatchIndex> getMatchList(){
        // Rows come from the static indexGroups map. A missing key yields a new empty list, so
        // callers never get null.
        List<MatchIndex>  indexList = indexGroups.get(groupKey(params));
        if (indexList == null) {
            indexList = new ArrayList<>();
        }
        return indexList;
    }

    // The key is the type code left-padded with zeros to at least three characters, so a code of
    // "7" looks up "007" and longer codes are used as they are.
    private static String groupKey(IndexParams params) {
        StringBuilder codeB = new StringBuilder(params.getTypeId_ori());
        StringBuilder code = new StringBuilder(MatchIndexUtil.getTypeCode(codeB.toString()));
        while (code.length() < 3) code.insert(0, "0");
        return code.toString();
    }

    @Override
    protected void bindEvent() {
        // The tab layout is indexed into four-entry arrays, so it can hold at most four TextView
        // children. The tab's code is its index plus one, except index 3, which maps to 9, as in
        // onTabClicked.
        LinearLayout head = findView(R.id.heads);
        String[] headTiles1 = new String[]{StringChartEncrypt.RANG_QIU, StringChartEncrypt.FOOTBALL_SECOND_TAB, StringChartEncrypt.DA_XIAO, "角球"};
        String[] headTiles2 = new String[]{StringChartEncrypt.OTHER_SPORT_FIRST_TAB, "胜负", "总分", ""};
        String[] headTiles3 = new String[]{StringChartEncrypt.OTHER_SPORT_FIRST_TAB, "胜负", "总分", ""};
        String[] headTiles4 = new String[]{StringChartEncrypt.OTHER_SPORT_FIRST_TAB, "胜负", "总分", ""};
        for(int i = 0; i < head.getChildCount(); i++){
            TextView tvOdsName = (TextView)head.getChildAt(i);
            tvOdsName.setSelected(false);
            int odsType = i + 1;
            if(i == 3) odsType = 9;
            if (MatchIndexUtil.isOdsType(params.getOdsType(), odsType)) {
                tvOdsName.setSelected(true);
            }
            // Only match type 1 keeps the fourth tab; every other type hides it.
            if (params.getMatchType() == 1) { //足球玩法标题
                tvOdsName.setText(headTiles1[i]);
            } else if (params.getMatchType() == 2) {
                tvOdsName.setText(headTiles2[i]);
                if (i == 3) {
                    tvOdsName.setVisibility(View.GONE);
                }
            } else if(params.getMatchType()==5){
                tvOdsName.setText(headTiles3[i]);
                if (i == 3) {
                    tvOdsName.setVisibility(View.GONE);
                }
            }else {
                tvOdsName.setText(headTiles4[i]);
                if (i == 3) {
                    tvOdsName.setVisibility(View.GONE);
                }
            }

            tvOdsName.setOnClickListener( v -> {
                onTabClicked(head,tvOdsName,v);
            });
        }

        findView(R.id.back).setOnClickListener(view -> finish());

        // Each pick shows the loading dialog and reloads the newly selected book.
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                showDialogLoading();
                loadIndexData();
            }

            @Override
            public void onNothingSelected() {
                SelectorListenerDefaults.onNothingSelected(this);
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                loadIndexData();
            }
        });

        // Each emission first clears all loading indicators and the refresh spinner, including
        // results that are then dropped.
        viewModel.indexDetailData.observe(CategoryListActivity.this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> listLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();

                // The tag carries the book id the request was made for; results without a String
                // tag are ignored.
                Object tag = listLiveDataResult.getTag();
                if (tag == null || !(tag instanceof String)) {
                    return;
                }
                String bookId = (String) tag;

                MatchIndex matchIndex = getMatchIndexAt(selector.getCurrentSelected());
                // Drops results for a book other than the one selected, so a slow reply for an
                // earlier pick cannot overwrite the current list.
                if (matchIndex == null || !matchIndex.getBookId().equals(bookId)) {
                    return;
                }
                if (listLiveDataResult.isSuccess()) {
                    List<MatchIndex> indexList = listLiveDataResult.getData();
                    if (indexList != null && !indexList.isEmpty()) { //成功
                        if (indexList != null && indexList.size() > 0) {
                            highlightPosition = -1;
                            // Stops at the first row whose numeric type id is a highlight type,
                            // marks it with the icon and flags the row before it. With the first
                            // match at row 2, row 2 gets the icon, row 1 the flag, and
                            // highlightPosition becomes 2. A non-numeric type id makes parseInt
                            // throw.
                            for (int i = 0; i < indexList.size(); i++) {
                                if (MatchIndexUtil.isHighlightType(Integer.parseInt(indexList.get(i).getTypeId()))) {
                                    indexList.get(i).setShowIcon(true);
                                    if (i > 0) {
                                        indexList.get(i - 1).setFisertJS(true);
                                    }
                                    highlightPosition = i;
                                    break;
                                }
                            }
                        }
                        hidePageLoading();
                        adapter.setNewData(indexList);
                    } else {
                        // A successful but empty reply shows the string resource rather than the
                        // view model's message.
                        showPageEmpty(AppUtils.getString(R.string.ps));
                    }
                } else {
                    showPageEmpty(listLiveDataResult.getMessage());
                }

            }
        });

        // Reloads the selected book each time this bus key posts while the activity observes it;
        // null events are skipped.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(CategoryListActivity.this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent event) {
                if(null == event){
                    return;
                }
                loadIndexData();
            }
        });

        saiqianIcon.setOnClickListener(v ->{scrollToHighlight(v);});
        VibratorManager.INSTANCE.attachView(saiqianIcon);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no highlighted row the icon stays hidden.
                if(highlightPosition==-1){
                    saiqianIcon.setVisibility(View.GONE);
                    return;
                }
                try {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // The icon shows while the highlighted row is at or below the last visible
                    // row. With highlight 10 and last visible 7 it shows; once the last visible
                    // row is 11 it hides.
                    if(highlightPosition<lastVisibleItemPosition){
                        saiqianIcon.setVisibility(View.GONE);
                    }else{
                        saiqianIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Rebuilds the selector from the book names in the list. The chosen index is the last list
     * position whose name equals params' book name, or 0 if none does; null entries are skipped.
     * isInit picks setSelectItem or setSelectItem2, and an empty list leaves the selector empty.
     */
    void updateBookTabs(boolean isInit){

        selector.removeAllViews();

        if(!getMatchList().isEmpty()){
            int pos = 0;
            List<String> titles = new ArrayList<>();
            for(int j = 0; j < getMatchList().size(); j++){
                MatchIndex matchIndex = getMatchList().get(j);
                if (matchIndex != null) {
                    String title = matchIndex.getBookName();
                    if (params != null && params.getBookName() != null && params.getBookName().equals(title)) {
                        pos = j;
                    }
                    titles.add(title);
                }
            }
            selector.setItems(titles);
            if(isInit){
                selector.setSelectItem(pos);
            }else{
                selector.setSelectItem2(pos);
            }
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return findView(R.id.commonTitleBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cak;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        loadIndexData();
    }

    /**
     * Reads params from the "params" extra and falls back to a new IndexParams when it is missing
     * or of another type, so later code never sees null params.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(IndexDetailVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable != null && serializable instanceof IndexParams) {
                params = (IndexParams) serializable;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
    }

    /**
     * The strategy is built before the adapter and header, which both read it, and updateBookTabs
     * runs last because it picks the initial book that initData loads.
     */
    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        TextView tvHostName = findViewById(R.id.hostName);
        TextView tvGuestName = findViewById(R.id.guestName);
        tvHostName.setText(params.getHostName());
        tvGuestName.setText(params.getGuestName());

        saiqianIcon = findView(R.id.iv_saiqian);
        TextView tvRangQ = findViewById(R.id.tv_rang_q);
        tvRangQ.setText(StringChartEncrypt.RANG_QIU);
        TextView tvOZ = findViewById(R.id.tv_o_z);
        tvOZ.setText(StringChartEncrypt.OU_ZHI);
        TextView tvDaX = findViewById(R.id.tv_da_x);
        tvDaX.setText(StringChartEncrypt.DA_XIAO);
        saiqianIcon = findView(R.id.iv_saiqian);

        selector = findViewById(R.id.selecter);
        recyclerView = findViewById(R.id.recyclerView);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        initRefreshLayout();
        layoutManager = new SmoothScrollLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        strategy = createStrategy();
        adapter = new IndexDetailAdapter(strategy);
        recyclerView.setAdapter(adapter);

        multTitle = findViewById(R.id.mult_title);
        multTitle.setTexts(strategy.getHeadTitle());
        updateBookTabs(true);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    protected void processClick(View v) {

    }
}
