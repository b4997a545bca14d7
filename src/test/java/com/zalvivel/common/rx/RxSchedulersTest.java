package com.zalvivel.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.zalvivel.yaya.entity.AccountEntity;
import com.zalvivel.yaya.login.LoginActivity;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RxSchedulersTest {

    private ApiServer server;
    private String failure;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("yaya.api.server", "http://127.0.0.1:" + server.port() + "/rest/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anExpiredLoginFailsWithTheServersMessageAndLeadsToLogin() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SPUtils.getInstance("token").put("token", "expired");
        SPUtils.getInstance("account").put("id", "7");

        RxHttp.getInstance().getSyncServer().getAccount(CommonUtils.getToken(), "7")
                .compose(RxSchedulers.<AccountEntity>observableIO2Main(activity))
                .subscribe(new Observers.ProgressObserver<AccountEntity>(activity) {
                    @Override
                    public void onSuccess(AccountEntity entity) {
                        failure = "no failure";
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        failure = errorMsg;
                    }
                });
        for (int i = 0; i < 250 && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("登录已失效，请重新登录", failure);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CommonUtils.getToken().isEmpty());
        assertTrue(CommonUtils.getUserAccountId().isEmpty());
    }
}
