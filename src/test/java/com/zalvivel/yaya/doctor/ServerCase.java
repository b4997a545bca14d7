/*
 * Base for the doctor tests. Before each test it sets one static tap guard, logs in the seed
 * patient and drains the intents the login left queued, so every test starts with an empty
 * started-activity queue. Record helpers add a schedule and a patient for doctor 1 and account 1.
 * The view helpers read texts, count adapter rows and click the first list row after layout.
 */
package com.zalvivel.yaya.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.Store;

/** Doctors and appointments: the seed patient (account 1) logged in; schedules and patients of doctor 1. */
public abstract class ServerCase extends ServerTest {

    @Before
    public void loginPatient() throws Exception {
        // ServerTest already reset this field; it is set again right before the login taps.
        clearGuard(Utils.class, "sLastClick", -1000);
        login(PATIENT);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The app's tap guards are static; clear what earlier taps left. */
    private static void clearGuard(Class<?> c, String name, long value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.setLong(null, value);
    }

    /** Morning with places left, afternoon full. */
    protected JsonObject schedule() {
        // morningNum 2 and afternoonNum 0 are the place counts behind the one-item slot dialog.
        // fullDate and date hold the same day in two formats.
        return server.data().add("schedules", Store.obj("doctorId", "1", "fullDate", "2030-01-02", "date", "01-02",
                "morningTime", "08:00", "morningNum", 2, "afternoonTime", "14:00", "afternoonNum", 0));
    }

    protected JsonObject patient() {
        return server.data().add("patients", Store.obj("accountId", "1", "name", "张三", "age", "30"));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static int rows(Activity a, int id) {
        // Counts adapter data, not laid-out children, so it works before layout and includes rows
        // off-screen.
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(id)).getAdapter()).getData().size();
    }

    /** Taps row 0 of a list once it is laid out. */
    public static void tapRow(RecyclerView rv) throws Exception {
        // Cleared on every call, so several tapRow calls in one test each start from a cleared
        // guard.
        clearGuard(OnNoMultiItemClickListener.class, "lastClickTime", 0);
        await(() -> {
            // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout box is what creates the
            // holders. The loop repeats both while the adapter fills.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            return rv.findViewHolderForAdapterPosition(0) != null;
        });
        // If the wait ran out, this holder is null and the click throws NullPointerException.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
