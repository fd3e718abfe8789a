/*
 * Shows a paged list of wallet records under a row of tabs whose titles come from the server. The
 * first load fetches the tab list, fills the SlidingTabLayout, selects the tab given by the "tab"
 * argument, sets tabsLoaded and calls load again. From then on, load fetches recharges when tab 0
 * is current and spending otherwise, and hands both to the base list page's callback(). Selecting
 * a tab calls the base page's initData, and rows turns each fetched record into one text line.
 */
package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvitor.android.common.base.ListPageFragment;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.WalTabList;
import com.lanvitor.android.user.data.WallRechargeData;
import com.lanvitor.android.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The wallet page of the wealth tabs: its tabs from getWalTabList, opening on the "tab" argument,
 * then the chosen tab's records, the recharges on the first tab and the spending on the others.
 */
public class WalletFragment extends ListPageFragment<WallRechargeData> {
    private final UserHttpApi userHttpApi = new UserHttpApi();
    private SlidingTabLayout tabLayout;
    /**
     * Set once the tab titles are in place; until then load fetches the tabs instead of records,
     * so a record request is made only after a current tab exists.
     */
    private boolean tabsLoaded;

    public static WalletFragment newInstance(boolean onlyTab) {
        return newInstance(onlyTab, 0);
    }

    /**
     * Both values go into the arguments Bundle; tab is the index the tab row opens on once titles
     * arrive, so newInstance(true) opens on tab 0.
     */
    public static WalletFragment newInstance(boolean onlyTab, int tab) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putBoolean("onlyTab", onlyTab);
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected int getTextId() {
        return R.string.wallet_empty;
    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout = findView(R.id.stl_wallet_tab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection restarts the page through the base class's initData; reselecting
                // the current tab does nothing.
                initData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void load() {
        // If the tab request fails, the page shows the error and tabsLoaded stays false, so the
        // next load asks for the tabs again.
        if (!tabsLoaded) {
            userHttpApi.getWalTabList(new ApiCallback<List<WalTabList>>() {
                @Override
                public void onSuccess(List<WalTabList> data) {
                    List<String> titles = new ArrayList<>();
                    for (WalTabList tab : data) {
                        titles.add(tab.name);
                    }
                    tabLayout.setTitles(titles);
                    tabLayout.setCurrentTab(requireArguments().getInt("tab"));
                    tabsLoaded = true;
                    // This second call now takes a record branch, for the tab just selected from
                    // the arguments.
                    load();
                }

                @Override
                public void onFailed(int code, String msg) {
                    showPageError(msg);
                }
            });
        } else if (tabLayout.getCurrentTab() == 0) {
            // Sent with an empty parameter map; the base page's callback() receives the result,
            // typed as WallRechargeData for both branches.
            userHttpApi.getWallRecharge(new HashMap<>(), callback());
        } else {
            userHttpApi.getWallSpend(new HashMap<>(), callback());
        }
    }

    @Override
    protected List<String> rows(WallRechargeData data) {
        List<String> rows = new ArrayList<>();
        for (WallRechargeData.Record record : data.list) {
            rows.add(record.title + "  " + record.amount + "  " + record.createTime);
        }
        return rows;
    }
}
