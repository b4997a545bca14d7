/*
 * Assigns MyAddressManagerActivity's recycler and new-address text view by ID and releases them
 * again. Both lookups are required, so a missing or wrongly typed view fails with a message naming
 * the field.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class MyAddressManagerActivity_ViewBinding implements Unbinder {
  private MyAddressManagerActivity target;

  @UiThread
  public MyAddressManagerActivity_ViewBinding(MyAddressManagerActivity target) {
    // Looks views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressManagerActivity_ViewBinding(MyAddressManagerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNewAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressManagerActivity target = this.target;
    // Unbinding twice throws; after the first call both activity fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvNewAddress = null;
  }
}
