/*
 * Assigns PrivacyActivity's wvOpenShopProtoco WebView from the view with that id, and nulls it on
 * unbind. A missing view or one that is not a WebView fails in the constructor. unbind clears
 * target first, so a second call throws.
 */
package com.zalvivel.yaya.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.wvOpenShopProtoco = Utils.findRequiredViewAsType(source, R.id.wv_open_shop_protoco, "field 'wvOpenShopProtoco'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOpenShopProtoco = null;
  }
}
