/*
 * Checks that feedback refuses blank text and sends real text. Feedback and a nickname edit must
 * both succeed when a bare local HTTP server answers every request with code 0 and null data. The
 * share page must open under its title. The first two tests read results through toasts, the
 * server's feedback rows and the screen finishing.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Feedback, and the share page. */
public class FeedBackActivityTest extends MyTest {

    @Test
    public void blankFeedbackIsRefusedAndTextIsSent() {
        login(PATIENT);
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        set(a, R.id.feedback_et_content, "   ");
        a.findViewById(R.id.base_tv_right).performClick();
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("feedback").isEmpty());

        set(a, R.id.feedback_et_content, "字太小");
        a.findViewById(R.id.base_tv_right).performClick();
        awaitToast("反馈成功");
        assertTrue(a.isFinishing());
        assertEquals("字太小", rows("feedback").get(0).get("content").getAsString());
    }

    /** A server may answer an action that returns nothing with "data": null. */
    @Test
    public void actionsAnsweredWithNullDataSucceed() throws Exception {
        login(PATIENT);
        // Port 0 lets the system pick a free port. The handler answers every path with the same
        // body.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", x -> {
            byte[] answer = "{\"code\":0,\"message\":\"成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        bare.start();
        // yaya.api.server is set to this server's /rest/ address. Both screens below must still
        // report success.
        System.setProperty("yaya.api.server", "http://127.0.0.1:" + bare.getAddress().getPort() + "/rest/");
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        set(feedback, R.id.feedback_et_content, "字太小");
        feedback.findViewById(R.id.base_tv_right).performClick();
        awaitToast("反馈成功");
        EditNicknameActivity nickname = Robolectric.setupActivity(EditNicknameActivity.class);
        set(nickname, R.id.edit_et_nickname, "小明明");
        nickname.findViewById(R.id.base_tv_right).performClick();
        expect(nickname::isFinishing);
        bare.stop(0);
    }

    @Test
    public void sharePageShowsItsTitle() {
        // No login is needed to open this page.
        MyShareActivity a = Robolectric.setupActivity(MyShareActivity.class);
        assertEquals("传递健康", text(a, R.id.base_tv_title));
        assertFalse(a.isFinishing());
    }
}
