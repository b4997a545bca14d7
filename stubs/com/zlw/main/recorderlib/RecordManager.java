// Stand-in for the recorder library's RecordManager (com.zlw.main.recorderlib), i.e. for the
// microphone: there is none here, so a recording is silence. stop writes a valid WAV file (8 kHz,
// 16-bit mono) as long as the time spent recording into the record folder and hands it to the
// result listener; the sound size is always 0. Callbacks run on the calling thread.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Environment;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final int SAMPLE_RATE = 8000;
    private static final RecordManager INSTANCE = new RecordManager();

    private String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Record/";
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordStateListener stateListener;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    /** Time recorded before the last start or resume, and when that was. */
    private long recordedMs;
    private long resumedAt;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are ignored in this stub. The library needs this call before start, but this
     * stub does not.
     */
    public void init(Application application, boolean showLog) {
    }

    /** WAV is the only format written. */
    public void changeFormat(RecordConfig.RecordFormat format) {
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void start() {
        if (state != RecordHelper.RecordState.IDLE) {
            return;
        }
        recordedMs = 0;
        record();
    }

    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING) {
            recordedMs += SystemClock.elapsedRealtime() - resumedAt;
            setState(RecordHelper.RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordHelper.RecordState.PAUSE) {
            record();
        }
    }

    public void stop() {
        if (state == RecordHelper.RecordState.IDLE) {
            return;
        }
        pause();
        setState(RecordHelper.RecordState.STOP);
        File file = new File(recordDir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date()) + ".wav");
        try {
            writeSilence(file, (int) (recordedMs * SAMPLE_RATE / 1000));
        } catch (IOException e) {
            setState(RecordHelper.RecordState.IDLE);
            if (stateListener != null) {
                stateListener.onError(e.getMessage());
            }
            return;
        }
        setState(RecordHelper.RecordState.FINISH);
        setState(RecordHelper.RecordState.IDLE);
        if (resultListener != null) {
            resultListener.onResult(file);
        }
    }

    private void record() {
        resumedAt = SystemClock.elapsedRealtime();
        setState(RecordHelper.RecordState.RECORDING);
        if (soundSizeListener != null) {
            // The level is reported once per start or resume, always as 0. The library keeps
            // reporting the measured level while it records.
            soundSizeListener.onSoundSize(0);
        }
    }

    private void setState(RecordHelper.RecordState state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }

    private static void writeSilence(File file, int samples) throws IOException {
        file.getParentFile().mkdirs();
        int dataSize = samples * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataSize));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataSize));
            out.write(new byte[dataSize]);
        }
    }
}
