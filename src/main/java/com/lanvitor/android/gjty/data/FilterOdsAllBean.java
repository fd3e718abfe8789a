package com.lanvitor.android.gjty.data;

import java.util.List;

/**
 * The rows a filter page can keep or filter out, as the server sends them.
 */
public class FilterOdsAllBean {
    private List<MatchFilterOdsTitleListBean.Item> list;

    public List<MatchFilterOdsTitleListBean.Item> getList() {
        return list;
    }
}
