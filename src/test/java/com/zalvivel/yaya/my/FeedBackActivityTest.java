package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvivel.yaya.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void sharePageShowsItsTitle() {
        MyShareActivity a = Robolectric.setupActivity(MyShareActivity.class);
        assertEquals("传递健康", text(a, R.id.base_tv_title));
        assertFalse(a.isFinishing());
    }
}
