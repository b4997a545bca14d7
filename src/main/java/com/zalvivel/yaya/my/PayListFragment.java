/*
 * Sets "param" to 3 in the constructor so CommonRegisterFragment receives this list's status
 * through its arguments.
 */
package com.zalvivel.yaya.my;

import android.os.Bundle;

/**
 * The paid registrations (status 3).
 */
public class PayListFragment extends CommonRegisterFragment {
    public PayListFragment() {
        Bundle args = new Bundle();
        args.putInt("param", 3);
        setArguments(args);
    }
}
