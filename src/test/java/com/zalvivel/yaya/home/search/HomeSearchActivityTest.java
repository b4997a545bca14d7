/*
 * Checks the home search screen against the local test server. The first test opens it from the
 * header of MainActivity's list and searches a keyword, which fills the combined page with one
 * knowledge row and one doctor row. It then switches the pager to the doctor tab, opens a doctor,
 * and empties the box to bring back the history before searching again. The second test loads a
 * second page of doctors by scrolling, then checks that a new keyword starts again from the first
 * page rather than appending to the old list.
 */
package com.zalvivel.yaya.home.search;

import static com.zalvivel.yaya.home.HomeTest.row;
import static com.zalvivel.yaya.home.HomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.util.HistoryInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import server.Store;

/** The home search with its history, and opening a result. */
public class HomeSearchActivityTest extends ServerTest {

    @Test
    public void searchesFromTheHomeScreenKeepsHistoryAndOpensADoctor() throws Exception {
        // One knowledge article whose title contains the keyword, so the knowledge list and the
        // doctor list each expect exactly one row.
        server.data().add("wiki", Store.obj("title", "王医生谈感冒", "content", "多喝水"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        row(main.findViewById(R.id.recycler_view), 0).findViewById(R.id.header_tv_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        HomeSearchActivity h = Robolectric.buildActivity(HomeSearchActivity.class, open).setup().get();
        EditText box = h.findViewById(R.id.home_et_search_content);
        box.setText("王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View wiki = h.findViewById(R.id.comprehensive_rv_yaya_zhishi), doctors = h.findViewById(R.id.comprehensive_rv_doctor);
        await(() -> rows(wiki) == 1 && rows(doctors) == 1);

        ((ViewPager) h.findViewById(R.id.view_pager)).setCurrentItem(3);
        Fragment tab = h.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DoctorFragment).findFirst().get();
        View list = tab.getView().findViewById(R.id.recycler_view);
        await(() -> rows(list) == 1);
        row(list, 0).performClick();
        Intent doctor = shadowOf(h).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), doctor.getComponent().getClassName());
        // The opened doctor is identified by the "doctorId" string extra, here the fixture doctor
        // "1".
        assertEquals("1", doctor.getStringExtra("doctorId"));

        // Emptying the box shows the history; an empty keyword is searched and kept too.
        box.setText("");
        View history = h.findViewById(R.id.history_rv);
        await(() -> history.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, h.findViewById(R.id.view_pager).getVisibility());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // History is kept under the "home"/"homeSearch" keys with the newest keyword first, which
        // is why the blank search comes before the earlier keyword.
        assertEquals(Arrays.asList("", "王"), HistoryInfoUtils.getHistoryInfo("home", "homeSearch"));
        // After the blank search the pager shows again and the doctor tab still lists one row.
        await(() -> rows(list) == 1 && h.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewSearchAfterLoadingMoreStartsAtItsFirstPage() throws Exception {
        // Adds ten renamed copies of doctor "1", so the keyword later matches eleven doctors, one
        // more than the ten shown on the first page.
        for (int i = 0; i < 10; i++) {
            JsonObject doctor = server.data().get("doctors", "1").deepCopy();
            doctor.remove("id");
            doctor.addProperty("name", "李医生" + i);
            server.data().add("doctors", doctor);
        }
        HomeSearchActivity h = Robolectric.setupActivity(HomeSearchActivity.class);
        ((ViewPager) h.findViewById(R.id.view_pager)).setCurrentItem(3);
        Fragment tab = h.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DoctorFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        EditText box = h.findViewById(R.id.home_et_search_content);
        box.setText("医生");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(list) == 10);
        // A RecyclerView lays out no rows until it is measured and laid out, so it gets a 1080x300
        // size first. The large scroll then reaches the end, which loads the next page and brings
        // the count to eleven.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        await(() -> rows(list) == 11);
        box.setText("李");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the count to leave 11 keeps the assert from reading the list before the new
        // reply lands; the expected ten rows show a fresh first page.
        await(() -> rows(list) != 11);
        assertEquals(10, rows(list));
    }
}
