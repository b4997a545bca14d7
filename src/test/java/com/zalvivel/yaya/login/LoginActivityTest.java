/*
 * Drives the phone login screen against the test server that ServerTest provides. It asks for an
 * SMS code, reads the code the server issued for the number, and submits a code that cannot match
 * before submitting the real one. A refusal must leave no token and keep the screen open. Success
 * must store the token, phone and account id, finish the screen and start MainActivity.
 */
package com.zalvivel.yaya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


public class LoginActivityTest extends ServerTest {

    private static final String PHONE = "13800001111";

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneIsKept() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_et_phone)).setText(PHONE);
        activity.findViewById(R.id.login_tv_get_code).performClick();
        // Both conditions are awaited, so the code is read only after the server has issued it and
        // the screen has shown the sent toast.
        await(() -> server.smsCode(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(PHONE);

        ((EditText) activity.findViewById(R.id.login_et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed just before this is 111111 when the issued code is 000000, and 000000
        // otherwise, so it always differs from the real one.
        activity.findViewById(R.id.login_tv_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonUtils.getToken().isEmpty());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.login_et_code)).setText(code);
        activity.findViewById(R.id.login_tv_login).performClick();
        // Success is seen as the activity finishing; the stored session values are checked only
        // after that.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(CommonUtils.getToken().isEmpty());
        assertEquals(PHONE, CommonUtils.getUserPhone());
        assertFalse(CommonUtils.getUserAccountId().isEmpty());
        assertEquals("com.zalvivel.yaya.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
