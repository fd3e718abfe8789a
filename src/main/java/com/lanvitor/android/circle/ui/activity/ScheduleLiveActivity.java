/*
 * Shows one circle's detail screen and relays the user's list choices to other screens through
 * LiveEventBus. It is started by launch with a circle id, then requests the circle info and the
 * user's banned status. On success it fills the header and builds a one-page ViewPager holding a
 * CircleDetailFragment. The fields type, sort, mCircle and isCircleUserMuted are shared state: the
 * sort and type handlers change them, and refreshSortLabel posts them together. bindEvent uses
 * views found in initView, so initView must run before initData, which calls bindEvent.
 */
package com.lanvitor.android.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvitor.android.circle.model.api.CircleApi;
import com.lanvitor.android.circle.model.entity.CircleHotItemBean;
import com.lanvitor.android.circle.model.entity.CircleSortBean;
import com.lanvitor.android.common.widget.AppBarStateChangeListener;
import com.lanvitor.android.common.base.BaseActivity;
import com.lanvitor.android.common.base.BaseFragmentStateAdapter;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.common.widget.Selector;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.community.CommunityHttpApi;
import com.lanvitor.android.gjty1.ui.community.view.BaSpDeActivity;
import com.lanvitor.android.gjty1.ui.home.utils.NavigateToDetailUtil;
import com.lanvitor.android.manager.VibratorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLiveActivity extends BaseActivity {

    /**
     * Pages for the ViewPager; setViewPager appends one fragment to it each time it runs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ImageView ivCircleBg;
    private CommonTitleBar commonTitleBar;
    private ImageView ivCircleLogo;
    private TextView tvCircleName;
    private TextView tvCircleDesc;
    /**
     * Placeholder until getCircleInfo succeeds; until then refreshSortLabel and onPublishClick
     * read the fields of this empty bean.
     */
    private CircleHotItemBean mCircle = new CircleHotItemBean();
    private TextView tvSort;
    private TextView tvTitle;
    private Selector selectorLayout;
    private LinearLayout llSort;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar mToolbar;
    private ImageView ivPublish;
    /**
     * List type: "0" while selector item 0 is chosen, "1" for any other item.
     */
    private String type = "0";
    /**
     * Sort order: "1" by default and while llSort is unselected, "0" while it is selected.
     */
    private String sort = "1";
    /**
     * Set only by checkUserBanned; it stays false while that request is pending or if it fails, so
     * publishing is allowed in that time.
     */
    private boolean isCircleUserMuted = false;

    /**
     * The id is stored under "circle_id", the key initData reads back with -1 as the default.
     */
    public static void launch(Context context, long circleId) {
        Intent intent = new Intent(context, ScheduleLiveActivity.class);
        intent.putExtra("circle_id",circleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cfg;
    }

    @Override
    protected void initView() {

        selectorLayout = findViewById(R.id.selectorLayout);
        tvSort = findViewById(R.id.tvSort);
        llSort = findViewById(R.id.llSort);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.qu));
        list.add(getString(R.string.q1));
        selectorLayout.setItems(list);
        // Item 0 is marked as chosen, which matches the default type "0", and the label below
        // matches the default sort "1" as refreshSortLabel would set it.
        selectorLayout.setSelectItemNoAction(0);
        tvSort.setText(getString(R.string.q_));


        tvTitle = findViewById(R.id.tvTitle);
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);

        findCircleViews();
        // Must come after bottomLayout is found, because it adds to it; it also sets ivPublish,
        // which bindEvent and initCircleDetailHeader use.
        addBottomVerticalView();
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        mToolbar = findViewById(R.id.toolbar);

        VibratorManager.INSTANCE.attachVibration(selectorLayout);
    }

    /**
     * The fragment is built from the fetched circle id and the current type and sort. The
     * offscreen limit equals the page count, so every page stays alive. Runs only from the info
     * success callback, so the pager has no adapter before the info loads.
     */
    private void setViewPager() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        ArrayList<String> titles = new ArrayList<>();
        // One empty title per page, in step with the single fragment added below.
        titles.add("");
        mFragments.add(
                CircleDetailFragment.newInstance(
                        new CircleSortBean(mCircle.id, type, sort)));

        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), mFragments, titles));
        viewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    protected void initData() {


        // With no "circle_id" extra, -1 is sent as the id.
        if (getIntent() != null) {
            long circleId = getIntent().getLongExtra("circle_id", -1);
            getCircleInfoById(circleId);
        }
        bindEvent();
    }

    /**
     * Sends two independent requests whose callbacks may arrive in either order. The header and
     * pager wait on the circle info only, while the banned flag only affects onPublishClick.
     */
    private void getCircleInfoById(long circleId) {
        new CircleApi().getCircleInfo(circleId, new LifecycleCallback<CircleHotItemBean>(this) {
            @Override
            public void onSuccess(CircleHotItemBean bean) {
                // Assigned before the next two calls, because both read fields of mCircle.
                mCircle = bean;
                initCircleDetailHeader();
                setViewPager();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

        final CommunityHttpApi httpApi = new CommunityHttpApi();
        httpApi.checkUserBanned(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isBanned) {
                isCircleUserMuted = isBanned;
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClick(v));
        commonTitleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        llSort.setOnClickListener(v -> onSortClick(v));
        // Forwards the chosen index through onSortSelected to setListType.
        selectorLayout.setOnItemClickListener(new SortItemClickListener(this));
        // A click on the tab that is already selected posts its index on
        // KEY_CIRCLE_TAB_SELECT_EVENT.
        selectorLayout.setOnItemReClickListener(postion -> postTabReselect(postion));
        ivPublish.setOnClickListener(v -> onPublishClick(v));
        VibratorManager.INSTANCE.attachVibration(ivPublish);

        // The listener runs on every layout of the app bar, so it must not request another one.
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateTitleOnScroll(params, appBarLayout, verticalOffset));
        // Only the EXPANDED and COLLAPSED states are posted on KEY_CIRCLE_ACTIVITY_APP_BAR_STATE.
        // Any state in between hides the toolbar but posts nothing, so subscribers only learn of
        // the two end states.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    mToolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", State.class).post(State.EXPANDED);
                } else if (state == State.COLLAPSED) {
                    mToolbar.setVisibility(View.VISIBLE);
                    commonTitleBar.setStatusBarMode(0);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", State.class).post(State.COLLAPSED);
                } else {
                    mToolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                }
            }
        });
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void processClick(View v) {

    }

    private void findCircleViews() {
        ivCircleBg = findViewById(R.id.ivCircleBg);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvCircleName = findViewById(R.id.tvCircleName);
        tvCircleDesc = findViewById(R.id.tvCircleDesc);
    }

    private void addBottomVerticalView() {

        // Inflated without a parent, so bottomLayout gives the view its default layout params when
        // it is added.
        View vertical = LayoutInflater.from(this).inflate(R.layout.ci3, null);
        ivPublish = vertical.findViewById(R.id.iv_publish);
        bottomLayout.addView(vertical);
    }
    /**
     * Runs once the info arrives. The logo is a fixed drawable and not mCircle.icon, and the
     * publish button is hidden here even though bindEvent gave it a listener.
     */
    private void initCircleDetailHeader() {

        ImgLoadUtil.loadWithPlaceholder(this,mCircle.backgroundMap,ivCircleBg, R.drawable.c52);
        ivCircleLogo.setImageResource(R.drawable.fu7);
        tvCircleName.setText(mCircle.circleName);
        tvTitle.setText(mCircle.circleName);

        tvTitle.getPaint().setFakeBoldText(true);
        tvCircleDesc.setText(mCircle.circleBriefIntroduction);
        ivPublish.setVisibility(View.GONE);
    }
    
     private void onBackClick(View v) {
        finish();
	}
    
    private void onTitleBarAction(View v, int action, String extra) {
        finish();
	}
    
     /**
      * Toggles the selected state, derives sort from it, then refreshes and broadcasts. For
      * example, the first click selects llSort, sets sort to "0" and switches the label to the
      * second text.
      */
     private void onSortClick(View v) {
        llSort.setSelected(!llSort.isSelected());
        sort = llSort.isSelected() ? "0" : "1";
        refreshSortLabel();
	}
    
     private void onPublishClick(View v) {
        // Users who are not logged in go to login first; the muted check only applies to logged-in
        // users.
        if (LoginManager.getUserInfo()==null){
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        if (!isCircleUserMuted) {

            BaSpDeActivity.start(this,mCircle.id,mCircle.circleName,mCircle.icon);
        } else {

            showToastMsgShort(getString(R.string.qt));
        }
	}
    
     /**
      * The threshold is half the height of topLayout, and AppBarLayout offsets run from 0 down to
      * minus the scroll range. For example, with a height of 400 any offset of -200 or lower takes
      * the first branch.
      */
     private void updateTitleOnScroll(
            CollapsingToolbarLayout.LayoutParams params, AppBarLayout appBarLayout, int verticalOffset) {

        int totalScrollRange = topLayout.getHeight();

        if (verticalOffset <= -totalScrollRange / 2) {

            collapsingToolbarLayout.setTitle(" ");

        } else {

            collapsingToolbarLayout.setTitle(" ");

        }
	}

    /**
     * Both the sort toggle and the type selector end here, so each CircleSortBean posted on
     * KEY_COMMUNITY_CIRCLE_SORT carries the current id, type and sort together.
     */
    private void refreshSortLabel() {
        if ("1".equals(sort)) {
            tvSort.setText(getString(R.string.q_));
        } else {
            tvSort.setText(getString(R.string.qv));
        }
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).post(new CircleSortBean(mCircle.id, type, sort));
    }

    private void setListType(int index) {
        type = index == 0 ? "0" : "1";
        refreshSortLabel();

    }

    private static void postTabReselect(int index) {
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).post(index);
    }

    /**
     * Static entry point that lets SortItemClickListener reach the private setListType.
     */
    public static void onSortSelected(ScheduleLiveActivity activity, int index) {
        activity.setListType(index);
    }
}
