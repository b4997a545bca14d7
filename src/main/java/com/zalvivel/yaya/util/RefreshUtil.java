package com.zalvivel.yaya.util;

/**
 * Flags that one screen sets and another reads and clears to reload.
 */
public class RefreshUtil {

    public static final RefreshUtil RU = new RefreshUtil();

    public boolean isLoginRefresh;
    public boolean isLoginMyFragmentRefresh;
    public boolean isRefreshMessageList;
    public boolean isRefreshAppointmentList;
    public boolean isRefreshPatientInfoFragment;
}
