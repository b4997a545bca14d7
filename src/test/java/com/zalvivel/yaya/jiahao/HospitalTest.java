/*
 * Walks the hospital screens against the server that ServerCase provides. The screens covered are
 * the search with its filter drawer and name keyword, a hospital's home page with its follow
 * button and departments, and the department list down to a doctor profile. Each test builds the
 * activity, waits on the row counts of its lists, then taps a row and reads the intent that
 * Robolectric recorded as started instead of launching it. The helper tick forces layouts so that
 * the nested option rows exist before one of them is clicked.
 */
package com.zalvivel.yaya.jiahao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.doctor.ServerCase;
import com.zalvivel.yaya.entity.HospitalEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Each test starts from the hospitals, departments and doctor that the ServerCase data holds.
 */
public class HospitalTest extends ServerCase {

    /** Ticks an option of a group in the filter drawer. */
    private static void tick(HospitalSearchActivity a, int group, int option) {
        // Both the group list and the option list inside a group row must be measured and laid out
        // before findViewHolderForAdapterPosition answers a holder. Without that it answers null,
        // and the chained call throws.
        RecyclerView groups = a.findViewById(R.id.hospital_screen_rv);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        RecyclerView options = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.screen_type_sceond_rv);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.screen_type_third_info_tv).performClick();
    }

    /** Two ticked service types find the hospitals with either; the search button filters by name; a row opens the hospital's home. */
    @Test
    public void findAHospital() throws Exception {
        HospitalSearchActivity a = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        // The fixture is expected to hold three hospitals and four filter groups, and both lists
        // load before any tick.
        await(() -> rows(a, R.id.hospital_recycler) == 3 && rows(a, R.id.hospital_screen_rv) == 4);
        // Ticks options 1 and 2 of the first group, and the confirm button then applies both at
        // once.
        tick(a, 0, 1);
        tick(a, 0, 2);
        a.findViewById(R.id.hospital_screen_confirm).performClick();
        await(() -> rows(a, R.id.hospital_recycler) == 2);
        assertEquals(2, rows(a, R.id.hospital_recycler));
        ((EditText) a.findViewById(R.id.hospital_et_search_content)).setText("滨江");
        a.findViewById(R.id.hospital_tv_search).performClick();
        // The name keyword, sent by the search button, leaves a single row.
        await(() -> rows(a, R.id.hospital_recycler) == 1);
        tapRow((RecyclerView) a.findViewById(R.id.hospital_recycler));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The hospital row passes its whole HospitalEntity as a Serializable extra, not just an
        // id.
        assertEquals("滨江中心医院", ((HospitalEntity) next.getSerializableExtra("hospitalEntity")).getName());
    }

    /** Follow the hospital; a department opens its doctors in this hospital. */
    @Test
    public void hospitalHome() throws Exception {
        HospitalHomeActivity a = Robolectric.buildActivity(HospitalHomeActivity.class,
                new Intent().putExtra("hospitalId", "2")).setup().get();
        await(() -> "滨江中心医院".equals(text(a, R.id.hospital_info_tv_title)) && rows(a, R.id.hospital_info_rv) == 4);
        a.findViewById(R.id.hospital_info_tv_follow).performClick();
        await(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // The follow is checked on the server side as one hosFollows record with orgId "2".
        assertEquals(1, server.data().find("hosFollows", "orgId", "2").size());
        tapRow((RecyclerView) a.findViewById(R.id.hospital_info_rv));
        // The department screen receives a Map extra "param" that carries both the hospital id and
        // the department id.
        Map param = (Map) shadowOf(a).getNextStartedActivity().getSerializableExtra("param");
        assertEquals("2", param.get("hospitalId"));
        assertEquals("1", param.get("departmentId"));
    }

    /** A department lists its doctors; a doctor opens the profile. */
    @Test
    public void departmentDoctors() throws Exception {
        DepartmentActivity a = Robolectric.buildActivity(DepartmentActivity.class).setup().get();
        // Eight departments come from the fixture. DepartDoctorActivity is then built from the
        // recorded intent, so it sees the same extras a real start would pass.
        await(() -> rows(a, R.id.department_rv) == 8);
        tapRow((RecyclerView) a.findViewById(R.id.department_rv));
        DepartDoctorActivity d = Robolectric.buildActivity(DepartDoctorActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> rows(d, R.id.depart_doctor_recycler) == 1);
        tapRow((RecyclerView) d.findViewById(R.id.depart_doctor_recycler));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("doctorId"));
    }
}
