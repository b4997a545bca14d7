// Stand-in for the recorder library's RecordResultListener (com.zlw.main.recorderlib): the file made.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
