/*
 * Binds FeedBackActivity's feedbackEtContent field to the EditText with that id and nulls it on
 * unbind. A missing view or one of the wrong type fails at construction, and a repeat unbind
 * throws.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.feedbackEtContent = Utils.findRequiredViewAsType(source, R.id.feedback_et_content, "field 'feedbackEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEtContent = null;
  }
}
