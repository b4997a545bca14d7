// Stand-in for the recorder library's RecordConfig (com.zlw.main.recorderlib): the file formats.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {WAV}
}
