/*
 * Turns a press-and-hold gesture into calls on an IRecordButton: a press clears the previous file
 * and starts recording, a lift completes it with the held time, and a cancelled gesture stops it.
 * isRecording links the three, so a lift or cancel acts only after a press started a recording;
 * with no IRecordButton set the button behaves as a plain button.
 */
package com.zalvivel.yaya.view.recorder;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Hold to record: pressing deletes the old file and starts recording, lifting completes it and a
 * cancelled touch stops it.
 */
public class RecordButton extends AppCompatButton {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private IRecordButton mAudioRecord;
    private long mStartTime;
    private boolean isRecording;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setAudioRecord(IRecordButton audioRecord) {
        mAudioRecord = audioRecord;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAudioRecord == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAudioRecord.deleteOldFile();
                mAudioRecord.ready();
                mAudioRecord.start();
                // Timed after start returns, so the reported length leaves out the time spent
                // starting.
                mStartTime = SystemClock.elapsedRealtime();
                isRecording = true;
                setText(TEXT_RECORDING);
                break;
            case MotionEvent.ACTION_UP:
                if (isRecording) {
                    isRecording = false;
                    setText(TEXT_NORMAL);
                    // Held time in seconds: a 2350 ms hold reports 2.35.
                    mAudioRecord.complete((SystemClock.elapsedRealtime() - mStartTime) / 1000f);
                    // The lift also counts as a click, so click listeners on the button still
                    // fire.
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    isRecording = false;
                    setText(TEXT_NORMAL);
                    mAudioRecord.stop();
                }
                break;
            default:
                break;
        }
        // Consuming every event, the press included, is what makes the later UP or CANCEL of the
        // same gesture arrive here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
