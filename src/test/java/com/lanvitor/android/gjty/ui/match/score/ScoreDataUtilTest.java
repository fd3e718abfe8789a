/*
 * Checks how ScoreDataUtil orders and counts score rows by dataType. Rows of type 2 come first,
 * then 1, then 3 and other types, and equal types keep their input order. Rows that are not
 * MatchScheduleScoreBean go ahead of all score rows.
 */
package com.lanvitor.android.gjty.ui.match.score;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.gjty.data.MatchScheduleScoreBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ScoreDataUtilTest {

    @Test
    public void rowsSortGoingFirstAndCountByType() {
        List<MultiItemEntity> rows = new ArrayList<>();
        // The input order is 3, 1, 2, 7, 1, 2, so index 2 holds the first type-2 row; it is used
        // to check that equal types keep their relative order.
        for (int type : new int[]{3, 1, 2, 7, 1, 2}) {
            rows.add(new MatchScheduleScoreBean(type, null));
        }
        MultiItemEntity firstGoing = rows.get(2);
        ScoreDataUtil.sortByDataType(rows);
        List<Integer> types = new ArrayList<>();
        rows.forEach(row -> types.add(((MatchScheduleScoreBean) row).dataType));
        assertEquals(Arrays.asList(2, 2, 1, 1, 3, 7), types);
        assertEquals(firstGoing, rows.get(0));
        // The leading 6 equals the total row count, and 2, 2, 1 fit the counts of types 1, 2 and
        // 3; a null list yields five zeros rather than failing.
        assertArrayEquals(new int[]{6, 2, 2, 1, 0}, ScoreDataUtil.countDataTypes(rows));
        assertArrayEquals(new int[]{0, 0, 0, 0, 0}, ScoreDataUtil.countDataTypes(null));
    }

    @Test
    public void headerRowsGoFirstAndScoreRowsStillSort() {
        // A lambda MultiItemEntity with item type 0 serves as a header row that is not a
        // MatchScheduleScoreBean, so it sorts ahead of both score rows.
        MultiItemEntity header = () -> 0;
        MultiItemEntity third = new MatchScheduleScoreBean(3, null);
        MultiItemEntity first = new MatchScheduleScoreBean(1, null);
        List<MultiItemEntity> rows = new ArrayList<>(Arrays.asList(third, header, first));
        ScoreDataUtil.sortByDataType(rows);
        assertEquals(Arrays.asList(header, first, third), rows);
    }
}
