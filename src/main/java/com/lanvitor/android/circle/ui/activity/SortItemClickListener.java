/*
 * Adapts Selector item clicks to a ScheduleLiveActivity by passing each clicked index to its
 * static onSortSelected, which updates the list type.
 */
package com.lanvitor.android.circle.ui.activity;

import com.lanvitor.android.common.widget.Selector;

public final
class SortItemClickListener  implements Selector.OnItemClickListener {
    public final ScheduleLiveActivity activity;

    public SortItemClickListener(ScheduleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int index) {
       ScheduleLiveActivity.onSortSelected(this.activity, index);
    }
}
