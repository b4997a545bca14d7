/*
 * Loads the followed-hospital list from one seeded follow. It then unfollows and follows again
 * through the same button, checking the server's hosFollows table each time. Finally it opens the
 * hospital by tapping its row.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** Followed hospitals, unfollow and follow again, open one. */
public class FollowHospitalTest extends MyTest {

    @Test
    public void unfollowFollowAndOpen() {
        login(PATIENT);
        // Account 1 follows org 1, which the list shows as 示例第一医院.
        server.data().add("hosFollows", Store.obj("accountId", "1", "orgId", "1"));
        FollowHospitalActivity a = Robolectric.setupActivity(FollowHospitalActivity.class);
        View r = row(a, R.id.recycler_view, 0);
        assertEquals("示例第一医院", text(r, R.id.hospital_tv_name));
        assertEquals("已关注", text(r, R.id.hospital_tv_follow));
        r.findViewById(R.id.hospital_tv_follow).performClick();
        // Unfollowing empties the table, but the row stays and its button reads "+ 关注".
        expect(() -> rows("hosFollows").isEmpty() && "+ 关注".equals(text(row(a, R.id.recycler_view, 0), R.id.hospital_tv_follow)));
        row(a, R.id.recycler_view, 0).findViewById(R.id.hospital_tv_follow).performClick();
        expect(() -> rows("hosFollows").size() == 1);

        tap(row(a, R.id.recycler_view, 0));
        // Tapping the row passes the org id as hospitalId.
        assertEquals("1", next(a).getStringExtra("hospitalId"));
    }
}
