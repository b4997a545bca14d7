/*
 * Links the activity's view fields to the views of its layout by id, and sets them back to null on
 * unbind.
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

public class EditVoiceNewsActivity_ViewBinding implements Unbinder {
  private EditVoiceNewsActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public EditVoiceNewsActivity_ViewBinding(EditVoiceNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted field
   * name appears in that error.
   */
  @UiThread
  public EditVoiceNewsActivity_ViewBinding(EditVoiceNewsActivity target, View source) {
    this.target = target;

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

  /**
   * Can run once only: target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditVoiceNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views.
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
