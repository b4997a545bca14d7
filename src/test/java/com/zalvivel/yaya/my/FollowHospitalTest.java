package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** J7: followed hospitals, unfollow and follow again, open one. */
public class FollowHospitalTest extends MyTest {

    @Test
    public void unfollowFollowAndOpen() {
        login("1");
        server.data().add("hosFollows", Store.obj("accountId", "1", "orgId", "1"));
        FollowHospitalActivity a = Robolectric.setupActivity(FollowHospitalActivity.class);
        View r = row(a, R.id.recycler_view, 0);
        TextView follow = r.findViewById(R.id.hospital_tv_follow);
        assertEquals("示例第一医院", ((TextView) r.findViewById(R.id.hospital_tv_name)).getText().toString());
        assertEquals("已关注", follow.getText().toString());

        follow.performClick();
        await(() -> server.data().list("hosFollows").isEmpty());
        assertTrue(server.data().list("hosFollows").isEmpty());
        await(() -> "+ 关注".equals(((TextView) row(a, R.id.recycler_view, 0).findViewById(R.id.hospital_tv_follow)).getText().toString()));
        View again = row(a, R.id.recycler_view, 0);
        assertEquals("+ 关注", ((TextView) again.findViewById(R.id.hospital_tv_follow)).getText().toString());
        again.findViewById(R.id.hospital_tv_follow).performClick();
        await(() -> !server.data().list("hosFollows").isEmpty());
        assertEquals(1, server.data().list("hosFollows").size());

        tap(row(a, R.id.recycler_view, 0));
        assertEquals("1", next(a).getStringExtra("hospitalId"));
    }
}
