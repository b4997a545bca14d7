/*
 * Tests three helpers in Utils: the paging guard that turns load-more on or off from the current
 * and total page counts, the one-tap-per-second click guard, and the Luhn check for card numbers.
 * The paging test wraps a real 50-row RecyclerView in a SmartRefreshLayout and counts onLoadMore
 * calls each time the list is scrolled to its end.
 */
package com.zalvivel.yaya.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * JUnit makes a new instance for each test, so this count starts at zero in every test.
     */
    private int loads;

    /** Scrolls the list up and back to its end, which asks for the next page if load-more is on. */
    private void scrollToEnd(RecyclerView list) {
        // Scrolling up first lets the next scroll arrive at the bottom again, so each call counts
        // as a fresh arrival at the end.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
    }

    @Test
    public void loadMoreFollowsThePageCountsAndWaitsForTheLastPageToFinish() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fifty rows of 100 px make the list far taller than the window, so it has room to
                // scroll.
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        refresh.addView(list);
        activity.setContentView(refresh);
        refresh.setOnLoadMoreListener(layout -> loads++);
        // Runs the posted layout work so the list has rows before the first scroll.
        shadowOf(Looper.getMainLooper()).idle();

        // Page 1 of 3: load-more is expected to stay on, so reaching the end asks for a page once.
        Utils.cancelLoadMore(refresh, 1, 3);
        scrollToEnd(list);
        assertEquals(1, loads);
        scrollToEnd(list);
        assertEquals("no second page while one is loading", 1, loads);

        // Finishing the pending load comes first so that another page may be asked for; page 2 of
        // 3 keeps load-more on.
        Utils.finishRefreshAndLoadMore(refresh);
        Utils.cancelLoadMore(refresh, 2, 3);
        scrollToEnd(list);
        assertEquals(2, loads);

        Utils.finishRefreshAndLoadMore(refresh);
        // Page 3 of 3 is the last, so load-more is expected to be off and the count stays at 2.
        Utils.cancelLoadMore(refresh, 3, 3);
        scrollToEnd(list);
        assertEquals("the last page asks for no more", 2, loads);
    }

    @Test
    public void isFastClickLetsOneTapThroughPerSecond() {
        // Moves the clock forward five seconds so that the first call comes more than a second
        // after any earlier tap, including one at time zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(Utils.isFastClick());
        assertFalse(Utils.isFastClick());
        // At 999 ms the call is still refused, and at 1000 ms it passes. The refused calls at 0 ms
        // and 999 ms therefore do not restart the window; if they did, 1000 ms would be only 1 ms
        // after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(Utils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(Utils.isFastClick());
    }

    @Test
    public void bankCardsPassTheLuhnCheck() {
        assertTrue(Utils.matchLuhn("4111111111111111"));
        // Changing only the last digit breaks the checksum.
        assertFalse(Utils.matchLuhn("4111111111111112"));
        // A letter among the digits makes the check fail instead of being skipped.
        assertFalse(Utils.matchLuhn("41111111111a1111"));
    }
}
