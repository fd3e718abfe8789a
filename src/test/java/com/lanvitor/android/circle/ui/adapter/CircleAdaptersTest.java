/*
 * Lays the circle adapters out in a RecyclerView measured to exactly 1080 by 1920 pixels, then
 * checks the rows they bind and the margins they set. The xxhdpi qualifier makes 1 dp equal 3 px,
 * so the 360 dp screen is 1080 px wide and the pixel values compared below are exact.
 */
package com.lanvitor.android.circle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.circle.model.entity.CircleHotItemBean;
import com.lanvitor.android.gjty1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CircleAdaptersTest {

    /**
     * Builds one bean per argument, in order, with only the name set.
     */
    private static List<CircleHotItemBean> circles(String... names) {
        List<CircleHotItemBean> list = new ArrayList<>();
        for (String name : names) {
            CircleHotItemBean bean = new CircleHotItemBean();
            bean.circleName = name;
            list.add(bean);
        }
        return list;
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter, int orientation) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.setAdapter(adapter);
        // Measuring and laying out by hand makes the list create and bind its rows without a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void hotCirclesGetMarginsThatFitFiveToTheScreen() {
        RecyclerView list = show(new CircleHotAdapter(circles("足球圈", "篮球圈")), RecyclerView.HORIZONTAL);
        // Both circles fit on screen, so both rows exist and the second one can be checked.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("篮球圈", ((TextView) row.findViewById(R.id.name_author)).getText().toString());
        // (1080 - 42) / 5 - 162 = 45.6, halved: 22 px a side.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        assertEquals(22, params.leftMargin);
        assertEquals(22, params.rightMargin);
    }

    @Test
    public void selectableCirclesInsetEveryDividerButTheLast() {
        RecyclerView list = show(new CircleSelectAdapter(circles("足球圈", "篮球圈", "电竞圈")), RecyclerView.VERTICAL);
        assertEquals(3, list.getChildCount());
        assertEquals("电竞圈", ((TextView) list.getChildAt(2).findViewById(R.id.tvCircleName)).getText().toString());
        int inset = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_14);
        // 14 dp at 3 px per dp.
        assertEquals(42, inset);
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams line = (LinearLayout.LayoutParams) list.getChildAt(i).findViewById(R.id.line).getLayoutParams();
            // Every row's divider line is inset 42 px on the left except the last row's, which has
            // no margin.
            assertEquals(i == 2 ? 0 : inset, line.leftMargin);
        }
    }
}
