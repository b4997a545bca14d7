/*
 * Checks that a request sent with an expired token fails in the expected way. The request passes
 * through the IO-to-main scheduler transformer and a progress observer. It must reach onFailure
 * with the server's expired-login message, start the login screen from the activity given to the
 * transformer, and clear the stored token and account id. The test writes the preferences first,
 * then subscribes, then pumps the main looper through await until a callback has set the failure
 * field.
 */
package com.zalvivel.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.zalvivel.yaya.entity.AccountEntity;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.login.LoginActivity;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;


public class RxSchedulersTest extends ServerTest {

    /**
     * Stays null until a callback runs; await polls it to know the observer has finished.
     */
    private String failure;

    @Test
    public void anExpiredLoginFailsWithTheServersMessageAndLeadsToLogin() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The token preference feeds CommonUtils.getToken for the request below, and both stored
        // values are checked empty afterwards.
        SPUtils.getInstance("token").put("token", "expired");
        SPUtils.getInstance("account").put("id", "7");

        RxHttp.getInstance().getSyncServer().getAccount(CommonUtils.getToken(), "7")
                .compose(RxSchedulers.<AccountEntity>observableIO2Main(activity))
                .subscribe(new Observers.ProgressObserver<AccountEntity>(activity) {
                    @Override
                    public void onSuccess(AccountEntity entity) {
                        // A sentinel text instead of null, so an unexpected success still ends the
                        // wait and then fails the message check.
                        failure = "no failure";
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        failure = errorMsg;
                    }
                });
        await(() -> failure != null);

        assertEquals("登录已失效，请重新登录", failure);
        // The login intent was started by the activity handed to the transformer, so it is read
        // from that activity's shadow.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CommonUtils.getToken().isEmpty());
        assertTrue(CommonUtils.getUserAccountId().isEmpty());
    }
}
