/*
 * Checks the search-history helper in two stages: saving and reading keys under one name and key,
 * then binding the list that was read into a RecyclerView and tapping a row. Because that list
 * feeds the binding, row positions follow the order the helper returned.
 */
package com.zalvivel.yaya.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryInfoUtilsTest {

    @Test
    public void theHistoryKeepsTheNewestTenFirst() throws Exception {
        assertTrue(HistoryInfoUtils.getHistoryInfo("home", "homeSearch").isEmpty());
        for (int i = 0; i < 12; i++) {
            HistoryInfoUtils.saveHistoryInfo("home", "homeSearch", "k" + i);
        }
        List<String> list = HistoryInfoUtils.getHistoryInfo("home", "homeSearch");
        assertEquals(10, list.size());
        // Twelve saves, k0 to k11, keep the ten newest with the newest first: k11 at index 0 down
        // to k2 at index 9, so k0 and k1 are dropped.
        assertEquals("k11", list.get(0));
        assertEquals("k2", list.get(9));
        HistoryInfoUtils.saveHistoryInfo("home", "homeSearch", "k11");
        list = HistoryInfoUtils.getHistoryInfo("home", "homeSearch");
        // A repeated save is expected to add a second copy at the front rather than move the old
        // one, giving k11, k11, k10 and so on; index 1 is still k11 and index 2 is k10, the row
        // tapped below.
        assertEquals("k11", list.get(1));

        Activity a = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(a);
        String[] picked = new String[1];
        HistoryInfoUtils.setHistoryInfo(a, rv, list, name -> picked[0] = name);
        // The static last-click time is reset through reflection so that the tap below is not
        // dropped as a repeat of an earlier click in the same JVM.
        Field last = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Without measure and layout no view holders exist, and findViewHolderForAdapterPosition
        // would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("k10", ((TextView) row.findViewById(R.id.history_search_tv_name)).getText().toString());
        // The tap is expected to reach the callback passed to setHistoryInfo with that row's text.
        row.performClick();
        assertEquals("k10", picked[0]);
    }
}
