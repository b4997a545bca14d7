/*
 * Base for the news tests, built on ServerTest. It seeds posts into the store's "news" collection,
 * opens activities with one extra and reads view text from an activity, a dialog or a view. It
 * also lays out RecyclerView rows and follows start-for-result handoffs through Robolectric
 * shadows. row() resets the static last-click times of the three no-multi-click listeners, so
 * repeated taps within one test are not dropped.
 */
package com.zalvivel.yaya.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiClickListener;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemChildClickListener;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Posts in the server stand-in; account "1" is the seed patient, "2" the seed doctor. */
public abstract class NewsTest extends ServerTest {

    /** A live post of the given type ("0" pictures, "1" video, "2" voice) by author. */
    protected String post(String author, String type, String title) {
        // Every media field is set whatever the type, and type and informationType both take the
        // type argument. The "id" of the object that add returns is what comes back.
        return Store.str(server.data().add("news", Store.obj("fromUserid", author, "type", type, "informationType", type,
                "title", title, "content", "正文", "image", "http://127.0.0.1/a.png", "cover", "http://127.0.0.1/c.png",
                "video", "http://127.0.0.1/v.mp4", "voiceFrequency", "UklGRg==", "inforTime", "4",
                "isDel", "0", "dataSources", "0")), "id");
    }

    protected static <T extends Activity> T open(Class<T> c, String key, java.io.Serializable value) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value)).setup().get();
    }

    /** The text of view id in a view, activity or dialog. */
    protected static String text(Object in, int id) {
        // An activity or dialog is searched from its window's decor view, and anything else is
        // cast to View. The text is trimmed.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
        return ((android.widget.TextView) v.findViewById(id)).getText().toString().trim();
    }

    protected static int rows(RecyclerView rv) {
        // Counts the adapter's data list, so header views are not counted and rows not yet bound
        // are.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** The view of data row position, laid out, with the double-tap guards cleared. */
    protected static View row(RecyclerView rv, int position) {
        // Each guard class keeps lastClickTime in a static field. Setting it to 0 lets the next
        // click through, and a missing field throws IllegalStateException.
        for (Class<?> c : new Class<?>[]{OnNoMultiItemClickListener.class, OnNoMultiItemChildClickListener.class, OnNoMultiClickListener.class}) {
            try {
                Field last = c.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // A fixed 1080 by 20000 exact size lays out enough rows for the holder lookup. A position
        // that gets no holder makes the itemView access throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.Adapter a = rv.getAdapter();
        // The adapter's header count is added, so position is a data index.
        return rv.findViewHolderForAdapterPosition(position + (a instanceof BaseQuickAdapter ? ((BaseQuickAdapter) a).getHeaderLayoutCount() : 0)).itemView;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void follow(String fan, String who) {
        server.data().add("follows", Store.obj("attenId", who, "fansId", fan));
    }

    /** The screen started last, from any context. */
    protected static Intent next() {
        // Takes the next started intent from the application's shadow, so each call moves on to
        // the following one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the screen started last, checked to open com.zalvivel.yaya.name. */
    protected static Intent started(String name) {
        Intent i = next();
        // Compares the full class name of the started component against the package prefix plus
        // name.
        org.junit.Assert.assertEquals("com.zalvivel.yaya." + name, i.getComponent().getClassName());
        return i;
    }

    /** Starts the screen that caller asked a result of. */
    protected static Activity open(Activity caller) {
        // Only peeks, leaving the entry for back() to take later.
        Intent i = shadowOf(caller).peekNextStartedActivityForResult().intent;
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands callee's result back to caller. */
    protected static void back(Activity caller, Activity callee) {
        // Takes the pending for-result entry and passes it on with the callee's result code and
        // intent.
        ShadowActivity.IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(r.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Puts a file named name in the public folder and picks it in the gallery that caller opened. */
    protected static void pick(Activity caller, String folder, String name) throws Exception {
        // Writes a four-byte file into the public folder and opens the picker the caller started.
        // In the picker, child 0 of the content root is a ListView and child 1 is the confirm
        // button. Only the item equal to name is left checked before confirming.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), new byte[]{'R', 'I', 'F', 'F'});
        Activity picker = open(caller);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) list.setItemChecked(i, name.equals(list.getItemAtPosition(i)));
        root.getChildAt(1).performClick();
        back(caller, picker);
    }
}
