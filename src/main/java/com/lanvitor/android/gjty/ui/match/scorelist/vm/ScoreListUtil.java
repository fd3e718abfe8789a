package com.lanvitor.android.gjty.ui.match.scorelist.vm;

import android.app.Activity;
import android.app.AlertDialog;

import android.app.DatePickerDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.baselib.data.match.ConstantStatusCode;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;
import com.lanvitor.android.baselib.utils.TimeUtils;
import com.lanvitor.android.baselib.utils.Utils;
import com.lanvitor.android.common.widget.FilterHeaderView;
import com.lanvitor.android.gjty.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Building score lists: their rows, their date header and the date picker.
 */
public class ScoreListUtil {

    /**
     * Picks a date, starting at today, in the dark or the light theme; the picked date is handed
     * back as "yyyy-MM-dd".
     */
    public static void showDatePicker(Activity activity, boolean darkTheme, Utils.Callback<String> callback) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, darkTheme ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                (view, year, month, dayOfMonth) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(year, month, dayOfMonth);
                    callback.onCall(TimeUtils.formatDate(picked.getTime()));
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * One row per match, typed 2 going, 1 not started, 3 finished, 4 other; the ids of the
     * followed ones are added to followedIds.
     */
    public static List<MultiItemEntity> buildScoreItems(List<MatchScheduleListItemBean> matches, ArrayList<Integer> followedIds) {
        List<MultiItemEntity> items = new ArrayList<>();
        for (MatchScheduleListItemBean match : matches) {
            int dataType = ConstantStatusCode.isGoing(match.statusCode) ? 2
                    : match.statusCode == 1 ? 1 : ConstantStatusCode.isFinished(match.statusCode) ? 3 : 4;
            items.add(new MatchScheduleScoreBean(dataType, match));
            if (match.focus == 1) {
                followedIds.add(match.matchId);
            }
        }
        return items;
    }

    /**
     * The dates from daysBefore days before today to daysAfter days after it.
     */
    public static List<FilterHeaderView.MatchDateBean> buildMatchDates(int daysBefore, int daysAfter) {
        List<FilterHeaderView.MatchDateBean> dates = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = -daysBefore; i <= daysAfter; i++) {
            dates.add(new FilterHeaderView.MatchDateBean(new Date(TimeUtils.addDays(now, i))));
        }
        return dates;
    }
}
