// Stand-in for the two mobile payment SDKs behind pay.JPay (app pay and cashier pay). Billing: no
// payment service can be reached here, so every payment answers CANCELLED (unpaid).
package paysdk;

import android.app.Activity;

public final class PaySdk {
    public static final int PAID = 0;
    public static final int CANCELLED = -2;

    /** Test hook: only code among the tests may set this (no main code does); payments then answer PAID. */
    public static boolean paidForTests;

    /** Pays with the server's pay parameters on the channel; answers PAID or CANCELLED. */
    public static int pay(Activity activity, String channel, String payParam) {
        return paidForTests ? PAID : CANCELLED;
    }
}
