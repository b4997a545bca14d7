// Stand-in for the recorder library's RecordHelper (com.zlw.main.recorderlib): the recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {IDLE, RECORDING, PAUSE, STOP, FINISH}
}
