/*
 * One shared instance keeps the set of started page types. endPage reports a page only if its type
 * is still in that set, and removes it.
 */
package com.lanvitor.android.manager;

import com.lanvitor.android.baselib.entity.BaseBehavior;
import com.lanvitor.android.common.baseapp.AppContext;
import com.lanvitor.android.common.thirdparty.umeng.UmengUtil;

import java.util.EnumSet;
import java.util.Set;

/**
 * Reports the pages the user looked at: a page started and then ended counts as one view.
 */
public class BehaviorReportManger {
    private static final BehaviorReportManger instance = new BehaviorReportManger();
    /**
     * An EnumSet holds each type at most once. So starting a page twice and ending it once gives
     * one report, and a second end gives none.
     */
    private final Set<BaseBehavior.BehaviorType> started = EnumSet.noneOf(BaseBehavior.BehaviorType.class);

    public static BehaviorReportManger getInstance() {
        return instance;
    }

    public void startPage(BaseBehavior.BehaviorType type) {
        started.add(type);
    }

    public void endPage(BaseBehavior.BehaviorType type) {
        if (started.remove(type)) {
            UmengUtil.trackPage(AppContext.getContext(), type.name());
        }
    }
}
