package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** J8 collections (open, share, cancel several), J9 footprints (delete several, clear all). */
public class CollectionsTest extends MyTest {

    private String news(String title, String table) {
        JsonObject n = server.data().add("news", Store.obj("title", title, "content", "正文", "fromUserid", "2", "informationType", "0",
                "dataSources", "0", "isDel", "0", "inforTime", "2026-12-17 09:00"));
        server.data().add(table, Store.obj("inforId", n.get("id").getAsString(), "userId", "1"));
        return n.get("id").getAsString();
    }

    /** Edit mode, the empty-selection refusal, then ticks row 0 and sends. */
    private void removeFirst(Activity a, String refusal) {
        row(a, R.id.recycler_view, 0);
        click(a, R.id.base_tv_right);
        assertTrue(shown(a.findViewById(R.id.my_collect_cancel)));
        click(a, R.id.my_collect_cancel);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        row(a, R.id.recycler_view, 0).findViewById(R.id.iv_more).performClick();
        click(a, R.id.my_collect_cancel);
    }

    @Test
    public void collectionsOpenShareAndCancel() {
        login("1");
        String first = news("一", "collections");
        String second = news("二", "collections");
        MyCollectionsActivity a = Robolectric.setupActivity(MyCollectionsActivity.class);
        tap(row(a, R.id.recycler_view, 0));
        assertEquals(second, next(a).getStringExtra("newsId"));

        row(a, R.id.recycler_view, 1).findViewById(R.id.ll_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> server.data().get("news", first).has("forwards"));
        assertEquals(1, server.data().get("news", first).get("forwards").getAsInt());

        removeFirst(a, "请选择要取消项");
        await(() -> server.data().list("collections").size() == 1);
        assertEquals(first, server.data().list("collections").get(0).get("inforId").getAsString());
    }

    @Test
    public void footprintsDeleteOneThenClear() {
        login("1");
        news("一", "browses");
        news("二", "browses");
        news("三", "browses");
        MyFootprintsActivity a = Robolectric.setupActivity(MyFootprintsActivity.class);
        removeFirst(a, "请选择要删除项");
        await(() -> server.data().list("browses").size() == 2);
        assertEquals(2, server.data().list("browses").size());

        click(a, R.id.base_tv_right_left);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> server.data().list("browses").isEmpty());
        assertTrue(server.data().list("browses").isEmpty());
        await(() -> !shown(a.findViewById(R.id.base_tv_right)));
        assertFalse(shown(a.findViewById(R.id.base_tv_right_left)));
    }
}
