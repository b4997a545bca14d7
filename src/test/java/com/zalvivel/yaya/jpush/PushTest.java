/*
 * Tests how JPush messages are handled. With MainActivity running, a received message either
 * refreshes its unread counts or opens AlertDialogActivity; without it, the message becomes a
 * system notification. Tapping a notification routes by the JSON in its extra and by the login
 * state. Broadcasts go to the Robolectric application, and the main looper is idled so that
 * receivers run before the next started activity is read. The last test reports an alias failure
 * and waits for a retry broadcast and for JPushGlobal.isJpushSuccess to return to zero.
 */
package com.zalvivel.yaya.jpush;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvivel.yaya.AlertDialogActivity;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.doctor.DoctorVisitDetailsActivity;
import com.zalvivel.yaya.login.LoginActivity;
import com.zalvivel.yaya.my.MyMessageListActivity;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import server.Store;

public class PushTest extends ServerTest {

    /**
     * Receivers and started activities are all recorded on this one application, which the helpers
     * read through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the extras a JPush message carries: the custom JSON under the EXTRA key and a fixed
     * text under MESSAGE, which later shows as the notification's content text.
     */
    private static Bundle push(String extra) {
        Bundle b = new Bundle();
        b.putString("cn.jpush.android.EXTRA", extra);
        b.putString("cn.jpush.android.MESSAGE", "王医生回复了你的问诊");
        return b;
    }

    private Intent received(String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtras(push(extra)));
        // Broadcast receivers run on the main looper, so idling it makes the next started activity
        // reflect this message; null means the message opened nothing.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps a notification as NotificationUtils posts it; answers the screen it opens. */
    private Intent tap(String extra) {
        // Sends directly to NotificationBroadcast with a notification id and the push bundle under
        // "data", the same shape a tapped notification delivers.
        app.sendBroadcast(new Intent(app, NotificationBroadcast.class).putExtra("notificationId", 3).putExtra("data", push(extra)));
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Logging in may start screens. The loop drains every recorded start, so later reads see only
     * what a push opens.
     */
    private void loginQuietly() {
        login(PATIENT);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @Test
    public void inTheForegroundAPushRefreshesTheCountOrShowsTheAlert() throws Exception {
        loginQuietly();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // mUnReadMsg is private, so it is read by reflection. The array itself is kept, and the
        // test polls its first element after the refresh.
        Field unread = MainActivity.class.getDeclaredField("mUnReadMsg");
        unread.setAccessible(true);
        int[] counts = (int[]) unread.get(main);
        // Adds one unread type "2" message for the logged-in account, so the refresh triggered by
        // msgType 2 should count one.
        server.data().add("messages", Store.obj("accountId", CommonUtils.getUserAccountId(), "type", "2", "status", "0"));
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // A msgType 2 message opens no screen and only triggers the count refresh.
        assertNull(received("{\"msgType\":2}"));
        await(() -> counts[0] == 1);
        assertEquals(1, counts[0]);

        // A message with a param opens the alert with FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when an activity is started from a non-activity context. The whole push bundle
        // is passed on under "data".
        Intent alert = received("{\"param\":\"8\"}");
        assertOpens(AlertDialogActivity.class, alert);
        assertTrue((alert.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{\"param\":\"8\"}", alert.getBundleExtra("data").getString("cn.jpush.android.EXTRA"));
        assertNull(received(""));
    }

    @Test
    public void inTheBackgroundAPushBecomesANotificationWhoseTapOpensTheVisit() throws Exception {
        // With no MainActivity running, the same message opens nothing and posts a notification
        // instead.
        assertNull(received("{\"param\":\"8\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("王医生回复了你的问诊", shadowOf(n).getContentText().toString());
        loginQuietly();

        // Logging in before the content intent is sent makes the tap open the visit details, and
        // the notification is cleared once it has been tapped.
        n.contentIntent.send();
        shadowOf(getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertOpens(MyVisitDetailsActivity.class, open);
        assertEquals("8", open.getStringExtra("message"));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void aTappedNotificationIsRoutedByItsExtra() {
        // Before login, a tap on a notification with a param opens LoginActivity.
        assertOpens(LoginActivity.class, tap("{\"param\":\"8\"}"));
        loginQuietly();
        assertOpens(MainActivity.class, tap(""));
        // msgType arrives as a JSON string and is passed on as an int extra, here 5.
        Intent list = tap("{\"msgType\":\"5\"}");
        assertOpens(MyMessageListActivity.class, list);
        assertEquals(5, list.getIntExtra("msgType", 0));
        // sendUserType "1" routes to DoctorVisitDetailsActivity and "0" routes to
        // MyVisitDetailsActivity, with param passed on as the "message" extra.
        Intent doctor = tap("{\"param\":\"8\",\"sendUserType\":\"1\"}");
        assertOpens(DoctorVisitDetailsActivity.class, doctor);
        assertEquals("8", doctor.getStringExtra("message"));
        assertOpens(MyVisitDetailsActivity.class, tap("{\"param\":\"8\",\"sendUserType\":\"0\"}"));
    }

    @Test
    public void aFailedAliasIsRetriedUntilItSucceeds() {
        loginQuietly();
        shadowOf(getMainLooper()).idle();
        // Marks the alias as pending, then reports error code 6002 through the receive-message
        // action.
        JPushGlobal.isJpushSuccess = 0;
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).putExtra("errorCode", 6002));
        // the retry starts at once on the timer's thread; its success brings the count back to 0
        int sent = shadowOf(app).getBroadcastIntents().size();
        // The retry is the first broadcast recorded after the count taken before waiting, and it
        // carries the account id as its alias.
        await(() -> shadowOf(app).getBroadcastIntents().size() > sent);
        Intent retry = shadowOf(app).getBroadcastIntents().get(sent);
        assertEquals(CommonUtils.getUserAccountId(), retry.getStringExtra("alias"));
        await(() -> JPushGlobal.isJpushSuccess == 0);
        assertEquals(0, JPushGlobal.isJpushSuccess);
    }
}
