/*
 * Each SelectorBean carries its own selected flag. selectPosition rewrites the flags of all beans
 * and redraws, and convert copies a bean's flag onto its tab view's selected state.
 */
package com.lanvitor.android.baselib.api;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.R;

/**
 * A column of match library tabs, one selected.
 */
public class MatchLibSubTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {

    /**
     * A tab: its name, whether it is an esports tab, and whether it is selected.
     */
    public static class SelectorBean {
        private final boolean isESport;
        private final String name;
        private boolean selected;

        public SelectorBean(String name, Boolean selected) {
            // Tabs made with this constructor are never esports tabs.
            this(false, name, selected);
        }

        /**
         * The Boolean arguments are unboxed into primitive fields, so none may be null.
         */
        public SelectorBean(Boolean isESport, String name, Boolean selected) {
            this.isESport = isESport;
            this.name = name;
            this.selected = selected;
        }

        public boolean isESport() {
            return isESport;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public MatchLibSubTabAdapter() {
        super(R.layout.item_match_lib_tab);
    }

    public void selectPosition(int position) {
        // Only the bean at position ends up selected; a position outside the list, such as -1,
        // clears them all.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorBean item) {
        helper.setText(R.id.tv_match_lib_tab, item.getName());
        helper.getView(R.id.tv_match_lib_tab).setSelected(item.selected);
    }
}
