package com.zalvivel.yaya.rcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.ConversationListActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class ChatTest extends ServerTest {

    /**
     * The title is URI-encoded so non-ASCII text survives as a query parameter; when title is
     * null, the parameter is left out and the screen falls back to its default title.
     */
    private static Intent chat(String targetId, String title) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.zalvivel.yaya/conversation/private?targetId="
                + targetId + (title == null ? "" : "&title=" + Uri.encode(title))));
    }

    /**
     * Reads the header text of the app's base title bar.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.base_tv_title)).getText().toString();
    }

    @Test
    public void theChatListConnectsAndAConversationTakesItsPeerFromTheServer() {
        login(PATIENT);
        Activity host = Robolectric.setupActivity(Activity.class);
        RCUtils.startConversationList(host);
        // The list is started only after the client reports connected, so the test waits for that
        // before inspecting the started activity.
        await(() -> RongIM.getInstance().isConnected());
        assertEquals(ConversationListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, chat("2", "王医生")).setup().get();
        // The title given in the URI shows as is.
        assertEquals("王医生", title(c));
        // The peer's user info arrives from the server asynchronously, so it is null until that
        // call returns.
        await(() -> RongIM.getInstance().getUserInfo("2") != null);
        UserInfo doctor = RongIM.getInstance().getUserInfo("2");
        assertEquals("王医生", doctor.getName());
        // Without a title parameter, the header shows "吖吖医生" instead of the peer's name.
        assertEquals("吖吖医生", title(Robolectric.buildActivity(ConversationActivity.class, chat("2", null)).setup().get()));
    }

    @Test
    public void aGoodsCardShowsItsPriceAndOpensTheGoods() {
        // The message is sent before the conversation opens, so it is already in the list when
        // that list loads.
        RongIM.getInstance().sendMessage("9", new GoodMessage("5", "维生素C", "", "12.50"));
        ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, chat("9", "店主")).setup().get();
        // The message ListView is the first child of the conversation fragment's root view.
        ListView list = (ListView) ((android.view.ViewGroup) c.getSupportFragmentManager()
                .findFragmentById(R.id.conversation).getView()).getChildAt(0);
        // A ListView creates its child rows only during layout, so it is measured and laid out at
        // 1080×1920 before the card is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = list.getChildAt(0);
        assertEquals("维生素C", ((TextView) card.findViewById(R.id.rc_goods_message_tv_title)).getText().toString());
        assertEquals("\uffe512.50", ((TextView) card.findViewById(R.id.rc_goods_message_tv_price)).getText().toString());
        list.performItemClick(card, 0, 0);
        // The goods screen is started through the application context, so the intent is read from
        // the application's shadow.
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopGoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The goodsId extra is the "5" that the card was built with.
        assertEquals("5", goods.getStringExtra("goodsId"));
    }

    @Test
    public void aChatPushShowsNothingOnArrivalAndItsClickOpensTheConversation() {
        Application app = RuntimeEnvironment.getApplication();
        PushNotificationMessage m = new PushNotificationMessage("2", "王医生");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).putExtra("message", m));
        shadowOf(getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An arriving push creates no notification and starts no screen.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).putExtra("message", m));
        shadowOf(getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("2", open.getData().getQueryParameter("targetId"));
        // The click intent carries targetId in its URI and resolves through the manifest to
        // ConversationActivity.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }
}
