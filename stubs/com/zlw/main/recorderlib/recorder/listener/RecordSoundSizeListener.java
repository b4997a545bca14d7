// Stand-in for the recorder library's RecordSoundSizeListener (com.zlw.main.recorderlib): the level.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
