package com.zalvivel.yaya.view.recorder;

/**
 * What a RecordButton drives: the screen's recorder and the recording's file.
 */
public interface IRecordButton {
    /** Before a recording starts. */
    void ready();

    void start();

    void pause();

    void resume();

    /** The finger was lifted after recordTime seconds. */
    void complete(float recordTime);

    /** The recording was broken off. */
    void stop();

    void deleteOldFile();

    double getAmplitude();

    String getFilePath();
}
