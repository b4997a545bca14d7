package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.ServerTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Taps, texts and list rows of the my-section screens. */
public abstract class MyTest extends ServerTest {
    /** Logs in; the login screen's start of the home screen is dropped. */
    @Override
    protected void login(String phone) {
        super.login(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) {
        expect(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the replies until c holds, and fails if it never does. */
    protected static void expect(BooleanSupplier c) {
        await(c);
        assertTrue(c.getAsBoolean());
    }

    protected List<JsonObject> rows(String table) {
        return server.data().list(table);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The confirm button of the latest confirmation dialog. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper ran. */
    protected static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the save button id and expects the refusal toast. */
    protected static void refuses(Activity a, int id, String toast) {
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the region picker by tapping id and confirms its first region. */
    protected static void region(Activity a, int id) {
        click(a, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The row at position i of the list, laid out. */
    protected static View row(Activity a, int listId, int i) {
        RecyclerView rv = a.findViewById(listId);
        await(() -> rv.getAdapter().getItemCount() > i && ((BaseQuickAdapter) rv.getAdapter()).getData().size() > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a row: the item listener drops a tap that follows another within 1.5 s. */
    protected static void tap(View row) {
        try {
            Field f = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        row.performClick();
    }

    /** Long-presses a row and picks the first entry of the menu it opens. */
    protected static void longPressMenu(View row) {
        row.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
