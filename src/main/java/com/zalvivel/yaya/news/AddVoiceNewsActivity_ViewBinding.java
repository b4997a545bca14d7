/*
 * Finds each view the activity needs by its id in the given root view and assigns it to the
 * matching activity field; unbind later clears the same fields. A view that is missing or of
 * another type stops binding with an error that names the field.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.view.recorder.RecordButton;

public class AddVoiceNewsActivity_ViewBinding implements Unbinder {
  /**
   * Set during binding and nulled by unbind, which makes a second unbind detectable.
   */
  private AddVoiceNewsActivity target;

  @UiThread
  public AddVoiceNewsActivity_ViewBinding(AddVoiceNewsActivity target) {
    // Binds against the activity's decor view, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVoiceNewsActivity_ViewBinding(AddVoiceNewsActivity target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the view is missing or
    // has the wrong type.
    target.ivNewsCover = Utils.findRequiredViewAsType(source, R.id.iv_news_cover, "field 'ivNewsCover'", ImageView.class);
    target.uploadCover = Utils.findRequiredViewAsType(source, R.id.upload_cover, "field 'uploadCover'", LinearLayout.class);
    target.addEtNewsTitle = Utils.findRequiredViewAsType(source, R.id.add_et_news_title, "field 'addEtNewsTitle'", AppCompatEditText.class);
    target.mRecordVoice = Utils.findRequiredViewAsType(source, R.id.record_voice, "field 'mRecordVoice'", RecordButton.class);
    target.recordVoiceLayout = Utils.findRequiredViewAsType(source, R.id.record_voice_layout, "field 'recordVoiceLayout'", LinearLayout.class);
    target.ibPlayVoice = Utils.findRequiredViewAsType(source, R.id.ib_play_voice, "field 'ibPlayVoice'", ImageView.class);
    target.voiceProgressTime = Utils.findRequiredViewAsType(source, R.id.voice_progress_time, "field 'voiceProgressTime'", TextView.class);
    target.progressVoice = Utils.findRequiredViewAsType(source, R.id.progress_voice, "field 'progressVoice'", ProgressBar.class);
    target.voiceTotalTime = Utils.findRequiredViewAsType(source, R.id.voice_total_time, "field 'voiceTotalTime'", TextView.class);
    target.ivCancelRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_cancel_record_voice, "field 'ivCancelRecordVoice'", ImageView.class);
    target.playVoiceLayout = Utils.findRequiredViewAsType(source, R.id.play_voice_layout, "field 'playVoiceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVoiceNewsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views.
    target.ivNewsCover = null;
    target.uploadCover = null;
    target.addEtNewsTitle = null;
    target.mRecordVoice = null;
    target.recordVoiceLayout = null;
    target.ibPlayVoice = null;
    target.voiceProgressTime = null;
    target.progressVoice = null;
    target.voiceTotalTime = null;
    target.ivCancelRecordVoice = null;
    target.playVoiceLayout = null;
  }
}
