package com.zalvivel.yaya;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zalvivel.yaya.login.LoginActivity;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiClickListener;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemChildClickListener;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Base of the tests that run the app against the server stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The seed accounts of stubs/server/seed.json. */
    public static final String PATIENT = "13800000001";
    public static final String DOCTOR = "13800000002";

    protected ApiServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // The app's tap guards are static and outlive a test: clear what earlier tests' taps left.
        for (Class<?> guard : new Class<?>[]{Utils.class, OnNoMultiClickListener.class,
                OnNoMultiItemClickListener.class, OnNoMultiItemChildClickListener.class}) {
            Field last = guard.getDeclaredField(guard == Utils.class ? "sLastClick" : "lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1_000_000L);
        }
        server = ApiServer.start(0);
        System.setProperty("yaya.api.server", "http://127.0.0.1:" + server.port() + "/rest/");
    }

    @After
    public void stopServer() {
        // runs what is still posted, such as ButterKnife re-enabling clicks after a tap
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in on the login screen, as a user does, with the code the server sent. */
    protected void login(String phone) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_et_phone)).setText(phone);
        ShadowToast.reset();
        activity.findViewById(R.id.login_tv_get_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.login_et_code)).setText(server.smsCode(phone));
        activity.findViewById(R.id.login_tv_login).performClick();
        await(activity::isFinishing);
    }
}
