/*
 * Holds the shared alias-failure counter that PushMessageReceiver increments and resets.
 */
package com.zalvivel.yaya.jpush;

public class JPushGlobal {
    public static int isJpushSuccess = 0;
}
