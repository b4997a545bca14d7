/*
 * Looks up the agreement WebView in the activity's view tree and stores it in the activity's
 * field; unbind clears that field once and throws on a repeated call.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class OpenShopProtocolActivity_ViewBinding implements Unbinder {
  private OpenShopProtocolActivity target;

  /**
   * Searches the window's decor view, so it only succeeds after the activity's content view is
   * set; before that, the required lookup throws.
   */
  @UiThread
  public OpenShopProtocolActivity_ViewBinding(OpenShopProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenShopProtocolActivity_ViewBinding(OpenShopProtocolActivity target, View source) {
    this.target = target;

    target.wvOpenShopProtoco = Utils.findRequiredViewAsType(source, R.id.wv_open_shop_protoco, "field 'wvOpenShopProtoco'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShopProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOpenShopProtoco = null;
  }
}
