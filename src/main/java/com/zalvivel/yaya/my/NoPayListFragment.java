/*
 * Sets "param" to 2 in the constructor so CommonRegisterFragment receives this list's status
 * through its arguments.
 */
package com.zalvivel.yaya.my;

import android.os.Bundle;

/**
 * The unpaid registrations (status 2).
 */
public class NoPayListFragment extends CommonRegisterFragment {
    public NoPayListFragment() {
        Bundle args = new Bundle();
        args.putInt("param", 2);
        setArguments(args);
    }
}
