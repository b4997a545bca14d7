/*
 * Tests two list screens that share an edit mode. In collections, rows open and share news and
 * selected rows are cancelled. In footprints, selected rows are deleted and the whole list can be
 * cleared. news seeds a news item plus a link row in the named table. removeFirst enters edit
 * mode, checks the empty-selection refusal, ticks row 0 and sends.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Collections (open, share, cancel several) and footprints (delete several, clear all). */
public class CollectionsTest extends MyTest {

    /**
     * Returns the new news id, which the link row stores as inforId for user 1.
     */
    private String news(String title, String table) {
        JsonObject n = server.data().add("news", Store.obj("title", title, "content", "正文", "fromUserid", "2", "informationType", "0",
                "dataSources", "0", "isDel", "0", "inforTime", "2026-12-17 09:00"));
        server.data().add(table, Store.obj("inforId", n.get("id").getAsString(), "userId", "1"));
        return n.get("id").getAsString();
    }

    /** Edit mode, the empty-selection refusal, then ticks row 0 and sends. */
    private void removeFirst(Activity a, String refusal) {
        // Fetching row 0 first makes sure the list has loaded before edit mode is entered; the
        // returned view is not used.
        row(a, R.id.recycler_view, 0);
        click(a, R.id.base_tv_right);
        assertTrue(shown(a.findViewById(R.id.my_collect_cancel)));
        click(a, R.id.my_collect_cancel);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // iv_more ticks row 0 for the second send.
        row(a, R.id.recycler_view, 0).findViewById(R.id.iv_more).performClick();
        click(a, R.id.my_collect_cancel);
    }

    @Test
    public void collectionsOpenShareAndCancel() {
        login(PATIENT);
        String first = news("一", "collections");
        String second = news("二", "collections");
        MyCollectionsActivity a = Robolectric.setupActivity(MyCollectionsActivity.class);
        tap(row(a, R.id.recycler_view, 0));
        // Row 0 holds the news added last, so the list shows newest first.
        assertEquals(second, next(a).getStringExtra("newsId"));

        row(a, R.id.recycler_view, 1).findViewById(R.id.ll_share).performClick();
        // The first dialog item forwards the news, and the server then records forwards on the
        // first item, which sits in row 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        expect(() -> server.data().get("news", first).has("forwards"));

        removeFirst(a, "请选择要取消项");
        expect(() -> rows("collections").size() == 1);
        // Only the second collection, row 0, is cancelled, so the first one remains.
        assertEquals(first, rows("collections").get(0).get("inforId").getAsString());
    }

    @Test
    public void footprintsDeleteOneThenClear() {
        login(PATIENT);
        news("一", "browses");
        news("二", "browses");
        news("三", "browses");
        MyFootprintsActivity a = Robolectric.setupActivity(MyFootprintsActivity.class);
        removeFirst(a, "请选择要删除项");
        expect(() -> rows("browses").size() == 2);

        // The clear-all button needs a confirmation, after which the table is empty and the button
        // is hidden.
        click(a, R.id.base_tv_right_left);
        confirm();
        expect(() -> rows("browses").isEmpty() && !shown(a.findViewById(R.id.base_tv_right_left)));
    }
}
