/*
 * Seeds like and follow messages for user 1 and opens the like list from the message hub. Reading
 * one message marks only that one read, and opening the news marks only that message. Ignoring all
 * marks the rest of that kind only. A follow message opens the sender's profile.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.UsrAccEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** Messages by kind, reading one, ignoring all. */
public class MessagesTest extends MyTest {

    /**
     * Messages go from user 2 (王医生) to user 1 and start unread with status 0. The content is shown
     * after the sender's name.
     */
    private JsonObject message(int type, String inforType) {
        return server.data().add("cmsMessages", Store.obj("toId", "1", "userId", "2", "userName", "王医生", "msgType", type,
                "inforType", inforType, "inforId", "7", "content", "赞了你的资讯", "showTime", "2026-12-17 09:00", "status", 0));
    }

    @Test
    public void openAKindReadOneIgnoreAll() {
        login(PATIENT);
        JsonObject zan = message(1, "0");
        JsonObject other = message(1, "0");
        // Type 4 is the follow kind. Its status must survive the like list's ignore-all.
        JsonObject follow = message(4, "99");
        MyMessageActivity hub = Robolectric.setupActivity(MyMessageActivity.class);
        click(hub, R.id.my_new_message_cl_zan);
        Intent open = next(hub);
        assertEquals(1, open.getIntExtra("msgType", 0));

        MyMessageListActivity list = Robolectric.buildActivity(MyMessageListActivity.class, open).setup().get();
        assertEquals("点赞", text(list, R.id.base_tv_title));
        // Row 1 is zan, added first, since the newer like sits at row 0.
        View r = row(list, R.id.my_message_list_recycler_view, 1);
        assertEquals("王医生 赞了你的资讯", text(r, R.id.message_tv_content));
        assertTrue(shown(r.findViewById(R.id.message_iv_dot)));
        tap(r);
        Intent details = next(list);
        assertEquals("com.zalvivel.yaya.news.PicsNewsDetailsActivity", details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("newsId"));
        expect(() -> zan.get("status").getAsInt() == 1);
        assertEquals(0, other.get("status").getAsInt());

        // The right button, once confirmed, marks every type-1 message read and hides the dot on
        // row 0.
        click(list, R.id.base_tv_right);
        confirm();
        expect(() -> other.get("status").getAsInt() == 1);
        assertEquals(0, follow.get("status").getAsInt());
        expect(() -> !shown(row(list, R.id.my_message_list_recycler_view, 0).findViewById(R.id.message_iv_dot)));

        MyMessageListActivity follows = Robolectric.buildActivity(MyMessageListActivity.class,
                new Intent().putExtra("msgType", 4)).setup().get();
        tap(row(follows, R.id.my_message_list_recycler_view, 0));
        // The follow row opens the sender, so the entity id is the seeded userId 2.
        assertEquals("2", ((UsrAccEntity) next(follows).getSerializableExtra("userEntity")).getId());
    }
}
