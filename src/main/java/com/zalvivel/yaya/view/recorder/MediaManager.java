/*
 * Keeps one lazily created MediaPlayer in static fields, so starting a new voice file cuts off the
 * one playing, and pause, resume and release act on that same player until release drops it and
 * the next playSound builds a new one. getSoundDuration does not use the player: it reads a WAV
 * file's chunks itself and hands any other file to MediaMetadataRetriever.
 */
package com.zalvivel.yaya.view.recorder;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One shared player for voice files, and their durations.
 */
public class MediaManager {
    private static MediaPlayer mPlayer;
    /**
     * Set only by pause, so resume restarts a player paused here and not one that finished or
     * never started.
     */
    private static boolean isPause;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset returns the player to its idle state, which setDataSource requires before a
            // new file.
            mPlayer.reset();
        }
        try {
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            mPlayer.prepare();
            mPlayer.start();
            isPause = false;
        } catch (IOException e) {
            e.printStackTrace();
            // A file that can't be opened or prepared still reaches the listener, so a caller
            // waiting for the end of playback is not left waiting.
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mPlayer);
            }
        }
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Duration in ms. A WAV file's comes from its header (data size / byte rate), any other file's
     * from its metadata; 0 if the file can't be read.
     */
    public static long getSoundDuration(String filePath) {
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            byte[] id = new byte[4];
            file.readFully(id);
            // A file shorter than four bytes makes readFully throw EOFException, which the outer
            // catch turns into 0.
            if (!"RIFF".equals(new String(id, "US-ASCII"))) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    return duration == null ? 0 : Long.parseLong(duration);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return 0;
                } finally {
                    retriever.release();
                }
            }
            long byteRate = 0;
            // chunks follow "RIFF", the size and "WAVE": id, little-endian size, body
            for (long pos = 12; pos + 8 <= file.length(); ) {
                file.seek(pos);
                file.readFully(id);
                // The size is stored little-endian and unsigned, so its bytes are swapped and the
                // sign bits masked off into a long.
                long size = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                String chunk = new String(id, "US-ASCII");
                if ("fmt ".equals(chunk)) {
                    // Skips the format tag, channel count and sample rate (2 + 2 + 4 bytes) to
                    // reach the byte rate.
                    file.skipBytes(8);
                    byteRate = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                } else if ("data".equals(chunk)) {
                    // For example 88200 data bytes at 44100 bytes per second give 88200 * 1000 /
                    // 44100 = 2000 ms; a data chunk met before any fmt chunk gives 0.
                    return byteRate == 0 ? 0 : size * 1000 / byteRate;
                }
                // A chunk body of odd size is followed by one pad byte, hence size & 1.
                pos += 8 + size + (size & 1);
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
