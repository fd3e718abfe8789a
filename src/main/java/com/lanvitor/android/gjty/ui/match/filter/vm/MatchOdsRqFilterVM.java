package com.lanvitor.android.gjty.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.data.match.MatchFilterConfig;
import com.lanvitor.android.baselib.utils.TimeUtils;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty.data.FilterOdsAllBean;
import com.lanvitor.android.gjty.data.MatchFilterOdsTitleListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rows of a filter page, grouped by their index letter, and which of them are kept. Counts are
 * of matches: a row counts its matches as selected while checked. The filter kind says what the
 * rows are: 1 leagues, 2 handicap odds (the default), 3 over/under odds, 4 countries.
 */
public class MatchOdsRqFilterVM extends BaseViewModel {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<FilterOdsAllBean> oddsData = new LiveDataWrap<>();
    public final FilterInfo filterInfo = new FilterInfo();
    private final List<MatchFilterOdsTitleListBean> groups = new ArrayList<>();
    private int filterKind = 2;
    private int filterType = 1;
    private int status;
    private String date = TimeUtils.getCurrentDate();

    public MatchOdsRqFilterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The page's filter state as its host shows it.
     */
    public class FilterInfo {

        public String getTitle() {
            return "全部";
        }

        /**
         * The matches filtered out.
         */
        public int getFilteredCount() {
            return getUnselectedCount();
        }
    }

    public void setFilterKind(int filterKind) {
        this.filterKind = filterKind;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The answer is tagged with showResult: whether an empty list or a failure is shown.
     */
    public void loadData(boolean showResult) {
        onScopeStart(httpApi.getFilterRows(filterKind, filterType, status, date, new ScopeCallback<FilterOdsAllBean>(this) {
            @Override
            public void onSuccess(FilterOdsAllBean data) {
                oddsData.postSuccess(data, showResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                oddsData.postFailure(code, msg, showResult);
            }
        }));
    }

    /**
     * The rows in groups by their index letter, in letter order; these become the page's groups.
     */
    public List<MatchFilterOdsTitleListBean> convertToList(FilterOdsAllBean allBean) {
        Map<String, MatchFilterOdsTitleListBean> byIndex = new TreeMap<>();
        if (allBean != null && allBean.getList() != null) {
            for (MatchFilterOdsTitleListBean.Item item : allBean.getList()) {
                String index = item.getIndex() == null ? "#" : item.getIndex();
                if (!byIndex.containsKey(index)) {
                    byIndex.put(index, new MatchFilterOdsTitleListBean(index));
                }
                byIndex.get(index).getItems().add(item);
            }
        }
        groups.clear();
        groups.addAll(byIndex.values());
        return new ArrayList<>(groups);
    }

    public void updateItemState(String id, String name, boolean checked) {
        for (MatchFilterOdsTitleListBean group : groups) {
            for (MatchFilterOdsTitleListBean.Item item : group.getItems()) {
                if (item.getId().equals(id)) {
                    item.setChecked(checked);
                }
            }
        }
    }

    public void selectAll(List<MatchFilterOdsTitleListBean> list) {
        setAll(list, true);
    }

    public void deselectAll(List<MatchFilterOdsTitleListBean> list) {
        setAll(list, false);
    }

    private static void setAll(List<MatchFilterOdsTitleListBean> list, boolean checked) {
        for (MatchFilterOdsTitleListBean group : list) {
            for (MatchFilterOdsTitleListBean.Item item : group.getItems()) {
                item.setChecked(checked);
            }
        }
    }

    /**
     * The ids of the rows kept; null when none is, as nothing can be filtered to.
     */
    public MatchFilterConfig buildFilterConfig(List<MatchFilterOdsTitleListBean> list) {
        List<String> ids = new ArrayList<>();
        for (MatchFilterOdsTitleListBean group : list) {
            for (MatchFilterOdsTitleListBean.Item item : group.getItems()) {
                if (item.isChecked()) {
                    ids.add(item.getId());
                }
            }
        }
        return ids.isEmpty() ? null : new MatchFilterConfig(ids);
    }

    public int getSelectedCount() {
        return count(true);
    }

    public int getUnselectedCount() {
        return count(false);
    }

    private int count(boolean checked) {
        int count = 0;
        for (MatchFilterOdsTitleListBean group : groups) {
            for (MatchFilterOdsTitleListBean.Item item : group.getItems()) {
                if (item.isChecked() == checked) {
                    count += item.getMatchCount();
                }
            }
        }
        return count;
    }
}
