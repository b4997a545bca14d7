/*
 * Seeds an ordinary account, follows from account 1 to it and to the doctor's account 2, and one
 * news post by account 2, then logs in the patient and opens FollowActivity. The feed shows that
 * post. The user and doctor screens, started from the feed's icons, each show one row, unfollow
 * from it and open a homepage or the doctor's details from the avatar. The final step depends on
 * the doctor list notifying the still-open feed, which then reloads empty.
 */
package com.zalvivel.yaya.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.news.PersonalHomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** The feed of followed accounts, followed users, followed doctors. */
public class FollowActivityTest extends HomeTest {

    /**
     * Reads a text view in the first row; row() re-measures and re-lays out the list on each call.
     */
    private static String label(View rv, int id) {
        return ((TextView) row(rv, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void feedOfFollowedAccountsAndTheirLists() throws Exception {
        Store d = server.data();
        // Store.str pulls the assigned id out of the record that add returns.
        String user = Store.str(d.add("accounts", Store.obj("phone", "13800000003", "type", "0", "sname", "李华")), "id");
        d.add("follows", Store.obj("attenId", "2", "fansId", "1"));
        d.add("follows", Store.obj("attenId", user, "fansId", "1"));
        d.add("news", Store.obj("fromUserid", "2", "informationType", "0", "title", "多喝水", "content", "多喝水",
                "dataSources", "0", "isDel", "0", "inforTime", Store.now()));
        // Data is seeded before login so the first load of each screen sees it.
        login(PATIENT);
        FollowActivity f = Robolectric.setupActivity(FollowActivity.class);
        View feed = f.findViewById(R.id.recycler_view);
        await(() -> rows(feed) == 1);

        f.findViewById(R.id.follow_iv_user).performClick();
        FollowUserActivity u = Robolectric.buildActivity(FollowUserActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        View users = u.findViewById(R.id.recycler_view);
        await(() -> rows(users) == 1);
        assertEquals("李华", label(users, R.id.item_follow_user_tv_name));
        row(users, 0).findViewById(R.id.item_follow_user_tv_follow).performClick();
        // The button's label flips back once the unfollow reply arrives; then the follow record
        // for this user is gone.
        await(() -> "+ 关注".equals(label(users, R.id.item_follow_user_tv_follow)));
        assertEquals(0, d.find("follows", "attenId", user).size());
        row(users, 0).findViewById(R.id.item_follow_user_iv_avatar).performClick();
        assertEquals(PersonalHomepageActivity.class.getName(), shadowOf(u).getNextStartedActivity().getComponent().getClassName());

        f.findViewById(R.id.follow_iv_doctor).performClick();
        FollowDoctorActivity doc = Robolectric.buildActivity(FollowDoctorActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        View docs = doc.findViewById(R.id.recycler_view);
        await(() -> rows(docs) == 1);
        assertEquals("王医生", label(docs, R.id.item_follow_doctor_tv_name));
        row(docs, 0).findViewById(R.id.item_follow_doctor_iv_avatar).performClick();
        Intent open = shadowOf(doc).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The doctor row opens details by doctor id 1, while the follow and news records use
        // account id 2.
        assertEquals("1", open.getStringExtra("doctorId"));
        // Unfollowing the doctor tells the feed, which reloads without the doctor's post.
        row(docs, 0).findViewById(R.id.item_follow_doctor_tv_follow).performClick();
        // Both conditions share one wait, because the feed's reload and the button's update arrive
        // asynchronously.
        await(() -> rows(feed) == 0 && "+ 关注".equals(label(docs, R.id.item_follow_doctor_tv_follow)));
        assertEquals(0, rows(feed));
    }
}
