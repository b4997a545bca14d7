/*
 * Checks that ClickProxy passes the first tap on, drops an immediate repeat, and passes a tap
 * again after a real 1050 ms sleep, so this test takes over a second to run.
 */
package com.zalvivel.yaya.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class ClickProxyTest {

    @Test
    public void aRepeatTapWithinASecondIsDropped() throws InterruptedException {
        AtomicInteger clicks = new AtomicInteger();
        ClickProxy proxy = new ClickProxy(v -> clicks.incrementAndGet());
        proxy.onClick(null);
        proxy.onClick(null);
        assertEquals(1, clicks.get());
        Thread.sleep(1050);
        proxy.onClick(null);
        assertEquals(2, clicks.get());
    }
}
