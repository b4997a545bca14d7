/*
 * Checks that the privacy and agreement links on the login screen both start PrivacyActivity on
 * the same policy URL, each under its own title. It also checks that the page built from a default
 * intent is titled 协议. open clicks a link, builds the page from the intent the click started,
 * asserts the loaded URL and returns the title text.
 */
package com.zalvivel.yaya.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvivel.yaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * The page is built from the started intent so that the click's extras reach it. Both links
     * must load the same address.
     */
    private static String open(LoginActivity login, int link) {
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("http://www.clinic-portal.example/privacy.html",
                shadowOf((WebView) page.findViewById(R.id.wv_open_shop_protoco)).getLastLoadedUrl());
        return ((TextView) page.findViewById(R.id.base_tv_title)).getText().toString();
    }

    @Test
    public void theLoginLinksOpenThePolicyUnderTheirTitles() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("隐私政策", open(login, R.id.login_tv_privacy));
        assertEquals("用户服务协议与隐私政策", open(login, R.id.login_tv_agreement));
        // Built with a default intent and no extras, the page shows the title 协议.
        PrivacyActivity other = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals("协议", ((TextView) other.findViewById(R.id.base_tv_title)).getText().toString());
    }
}
