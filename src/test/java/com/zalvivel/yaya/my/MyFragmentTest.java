/*
 * Tests the "mine" tab inside MainActivity for a patient and a certified doctor who has an open
 * shop. open switches to the tab and finds MyFragment's view, and the helpers read text and start
 * activities from that view. For the patient, logout clears the stored session, and protected
 * entries then lead to login.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** The "mine" tab: the patient or doctor block, entries, the shop entry by status, logout. */
public class MyFragmentTest extends MyTest {
    /**
     * Both fields are set by open and used by text and tap.
     */
    private MainActivity main;
    private View root;

    private void open() {
        main = Robolectric.setupActivity(MainActivity.class);
        // Page index 2 is the mine tab. idle lets the fragment attach before its view is looked
        // up.
        main.setCurrentPage(2);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) root = f.getView();
        }
        // The follow count replaces the label once the server answers, so this marks the tab as
        // loaded.
        await(() -> text(R.id.my_tv_follows).startsWith("关注 "));
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String tap(int id) {
        root.findViewById(id).performClick();
        idle();
        // Returns the short class name relative to the app package, e.g. ".my.FeedBackActivity".
        return next(main).getComponent().getShortClassName();
    }

    @Test
    public void patientBlockEntriesAndLogout() {
        login(PATIENT);
        server.data().add("hosFollows", Store.obj("accountId", "1", "orgId", "1"));
        open();
        assertEquals("关注 1", text(R.id.my_tv_follows));
        assertTrue(shown(root.findViewById(R.id.layout_patient)));
        assertFalse(shown(root.findViewById(R.id.layout_doctor)));
        assertEquals(".my.FeedBackActivity", tap(R.id.my_ll_patient_feedback));
        assertEquals(".my.patient.MyPatientManagerActivity", tap(R.id.my_ll_my_patient));
        assertEquals(".my.FollowHospitalActivity", tap(R.id.my_tv_follows));
        assertEquals(".shop.ApplyOpenShopActivity", tap(R.id.my_ll_my_apply_shop));

        // Logout starts login, clears the token and the saved account id, and hides the exit
        // entry.
        assertEquals(".login.LoginActivity", tap(R.id.my_tv_exit_account));
        assertTrue(CommonUtils.getToken().isEmpty());
        assertTrue(SPUtils.getInstance("account").getString("id").isEmpty());
        assertFalse(shown(root.findViewById(R.id.my_tv_exit_account)));
        // Once logged out, the collections entry goes to login instead.
        assertEquals(".login.LoginActivity", tap(R.id.my_ll_my_collections));
    }

    @Test
    public void certifiedDoctorWithAnOpenShop() {
        login(DOCTOR);
        // A shop with status 1 for the doctor's account 2 makes the entry read 我的店铺 and open the
        // shop homepage.
        server.data().add("shops", Store.obj("accountId", "2", "status", "1", "name", "王医生的店"));
        open();
        await(() -> "我的店铺".equals(text(R.id.tv_doctor_apply_shop)));
        assertTrue(shown(root.findViewById(R.id.layout_doctor)));
        assertFalse(shown(root.findViewById(R.id.layout_patient)));
        assertEquals("已认证", text(R.id.my_tv_cert_label));
        assertEquals("主任医师 | 内科", text(R.id.my_tv_department));
        assertEquals("王医生", text(R.id.my_tv_nickname));
        assertEquals(".shop.ShopHomepageActivity", tap(R.id.my_ll_doctor_apply_shop));
        assertEquals(".my.doctor.MyPatientInfoActivity", tap(R.id.my_ll_patient_information));
    }
}
