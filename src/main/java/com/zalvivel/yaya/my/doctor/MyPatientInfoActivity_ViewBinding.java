/*
 * Binds MyPatientInfoActivity's recycler view and refresh layout from a source view and sets both
 * back to null in unbind. A lookup throws if either id is missing or has the wrong type. Because
 * target is nulled on the first unbind, a second call throws.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPatientInfoActivity_ViewBinding implements Unbinder {
	private MyPatientInfoActivity target;

	@UiThread
	public MyPatientInfoActivity_ViewBinding(MyPatientInfoActivity target) {
		// Uses the window's decor view as the search root, so the content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyPatientInfoActivity_ViewBinding(MyPatientInfoActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_patient_info_recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyPatientInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After unbind, code in the activity that touches these fields gets null.
		target.mRecyclerView = null;
		target.smartRefreshLayout = null;
	}
}
