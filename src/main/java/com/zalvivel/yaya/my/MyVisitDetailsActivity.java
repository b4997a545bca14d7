package com.zalvivel.yaya.my;

import com.zalvivel.yaya.doctor.DoctorVisitDetailsActivity;

/**
 * The patient's view of one consultation (extra "message" = its id): the same details and
 * doctors' replies as the doctor's read-only screen.
 */
public class MyVisitDetailsActivity extends DoctorVisitDetailsActivity {
}
