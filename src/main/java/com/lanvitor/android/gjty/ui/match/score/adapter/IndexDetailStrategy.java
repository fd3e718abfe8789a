package com.lanvitor.android.gjty.ui.match.score.adapter;

import com.lanvitor.android.common.widget.StyleString;
import com.lanvitor.android.gjty.common.utils.MatchIndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * How the odds list of one play type is headed: the change time, then two or three odds columns.
 */
public abstract class IndexDetailStrategy {
    protected final String odsType;

    protected IndexDetailStrategy(String odsType) {
        this.odsType = odsType;
    }

    /**
     * The odds column titles of each play category, in the order 1, 2, 3, 9.
     */
    protected abstract String[][] getColumnTitles();

    public List<StyleString> getHeadTitle() {
        int[] categories = {1, 2, 3, 9};
        String[][] columns = getColumnTitles();
        String[] titles = columns[0];
        for (int i = 0; i < columns.length; i++) {
            if (MatchIndexUtil.isOdsType(odsType, categories[i])) {
                titles = columns[i];
            }
        }
        List<StyleString> head = new ArrayList<>();
        head.add(new StyleString("时间"));
        for (String title : titles) {
            head.add(new StyleString(title));
        }
        return head;
    }
}
