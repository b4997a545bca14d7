package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View zanView;
  private View commentView;
  private View forwardView;
  private View followView;
  private View atView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.myNewMessageIvZan = Utils.findRequiredViewAsType(source, R.id.my_new_message_iv_zan, "field 'myNewMessageIvZan'", ImageView.class);
    target.myNewMessageIvComment = Utils.findRequiredViewAsType(source, R.id.my_new_message_iv_comment, "field 'myNewMessageIvComment'", ImageView.class);
    target.myNewMessageIvForward = Utils.findRequiredViewAsType(source, R.id.my_new_message_iv_forward, "field 'myNewMessageIvForward'", ImageView.class);
    target.myNewMessageIvFollow = Utils.findRequiredViewAsType(source, R.id.my_new_message_iv_follow, "field 'myNewMessageIvFollow'", ImageView.class);
    target.myNewMessageIvAt = Utils.findRequiredViewAsType(source, R.id.my_new_message_iv_at, "field 'myNewMessageIvAt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_new_message_cl_zan, "method 'onViewClicked'");
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_new_message_cl_comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_new_message_cl_forward, "method 'onViewClicked'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_new_message_cl_follow, "method 'onViewClicked'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_new_message_cl_at, "method 'onViewClicked'");
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNewMessageIvZan = null;
    target.myNewMessageIvComment = null;
    target.myNewMessageIvForward = null;
    target.myNewMessageIvFollow = null;
    target.myNewMessageIvAt = null;

    zanView.setOnClickListener(null);
    zanView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    followView.setOnClickListener(null);
    followView = null;
    atView.setOnClickListener(null);
    atView = null;
  }
}
