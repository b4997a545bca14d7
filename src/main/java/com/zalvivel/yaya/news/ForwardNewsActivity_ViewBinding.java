/*
 * Looks up each view of ForwardNewsActivity by id, assigns it into the matching activity field,
 * and clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the root to search.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class ForwardNewsActivity_ViewBinding implements Unbinder {
  private ForwardNewsActivity target;

  @UiThread
  public ForwardNewsActivity_ViewBinding(ForwardNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardNewsActivity_ViewBinding(ForwardNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different type; the
    // quoted field name is used in that error message.
    target.forwardEtContent = Utils.findRequiredViewAsType(source, R.id.forward_et_content, "field 'forwardEtContent'", EditText.class);
    target.forwardNewsIvPhoto = Utils.findRequiredViewAsType(source, R.id.forward_news_iv_photo, "field 'forwardNewsIvPhoto'", ImageView.class);
    target.forwardNewsIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.forward_news_iv_video_play, "field 'forwardNewsIvVideoPlay'", ImageView.class);
    target.forwardNewsTvTitle = Utils.findRequiredViewAsType(source, R.id.forward_news_tv_title, "field 'forwardNewsTvTitle'", TextView.class);
    target.forwardNewsTvAuthor = Utils.findRequiredViewAsType(source, R.id.forward_news_tv_author, "field 'forwardNewsTvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardNewsActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.forwardEtContent = null;
    target.forwardNewsIvPhoto = null;
    target.forwardNewsIvVideoPlay = null;
    target.forwardNewsTvTitle = null;
    target.forwardNewsTvAuthor = null;
  }
}
