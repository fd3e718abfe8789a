/*
 * Orders a mixed list of adapter rows and tallies its score beans by data type. sortByDataType
 * puts every row that is not a MatchScheduleScoreBean first and then the beans, with dataType 2
 * leading and the rest ascending, so types 1 to 4 come out as 2, 1, 3, 4. countDataTypes reports
 * its counts in that same order, so slot i of its array lines up with the i-th type group after
 * sorting.
 */
package com.lanvitor.android.gjty.ui.match.score;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.gjty.data.MatchScheduleScoreBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreDataUtil {

    /**
     * 按比赛数据类型排序：类型2排在最前，其余按类型升序
     */
    public static void sortByDataType(List<MultiItemEntity> data) {
        // A null list is left alone; otherwise the list must be modifiable, since Collections.sort
        // writes back into it, and because that sort is stable, rows that compare equal keep their
        // relative order.
        if (data == null) return;
        Collections.sort(data, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                if (o1 instanceof MatchScheduleScoreBean && o2 instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean1 = (MatchScheduleScoreBean) o1;
                    MatchScheduleScoreBean bean2 = (MatchScheduleScoreBean) o2;
                    // Type 2 beats any other type, so for example types [3, 2, 1] sort to [2, 1,
                    // 3].
                    if (bean1.dataType == 2 && bean2.dataType != 2) {
                        return -1;
                    }
                    if (bean1.dataType != 2 && bean2.dataType == 2) {
                        return 1;
                    }
                    //2 1 3 4
                    return bean1.dataType - bean2.dataType;
                }
                // Other rows, such as headers, go before the score beans.
                if (o1 instanceof MatchScheduleScoreBean) {
                    return 1;
                }
                if (o2 instanceof MatchScheduleScoreBean) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public static int[] countDataTypes(List<MultiItemEntity> data) {
        // Result layout is {total, type 2, type 1, type 3, type 4}; beans whose type is outside 1
        // to 4 add to the total only, e.g. types [1, 2, 2, 5] give {4, 2, 1, 0, 0}.
        int[] counter = new int[5]; // 索引0-4，总计和4种类型
        int total = 0;
        int type1Count = 0;
        int type2Count = 0;
        int type3Count = 0;
        int type4Count = 0;
        if (data != null) {
            for (MultiItemEntity entity : data) {
                if (entity instanceof MatchScheduleScoreBean) {
                    total++;
                    switch (((MatchScheduleScoreBean) entity).getDataType()) {
                        case 1:
                            type1Count++;
                            break;
                        case 2:
                            type2Count++;
                            break;
                        case 3:
                            type3Count++;
                            break;
                        case 4:
                            type4Count++;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        counter[0] = total;
        counter[1] = type2Count;
        counter[2] = type1Count;
        counter[3] = type3Count;
        counter[4] = type4Count;
        return counter;
    }
}
