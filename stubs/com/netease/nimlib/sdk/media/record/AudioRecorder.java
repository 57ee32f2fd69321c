/*
 * Stand-in for the NetEase IM SDK's audio recorder: a plain stand-in for the microphone. A
 * recording is a file of 256 zero bytes in the app's cache; its duration is how long the press lasted.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reachedMax;
    private File file;
    private long start;

    /** maxDuration is in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
        reachedMax = () -> callback.onRecordReachedMaxTime(maxDuration);
    }

    public void startRecord() {
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + "." + recordType.name().toLowerCase());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[256]);
        } catch (IOException e) {
            file = null;
            callback.onRecordFail();
            return;
        }
        start = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(reachedMax, maxDuration * 1000L);
    }

    /** Ends the recording: a cancel drops the file, otherwise it is the message. */
    public void completeRecord(boolean cancel) {
        handler.removeCallbacks(reachedMax);
        if (file == null) {
            return;
        }
        if (cancel) {
            file.delete();
            file = null;
            callback.onRecordCancel();
        } else {
            handleEndRecord(true, (int) ((SystemClock.elapsedRealtime() - start) / 1000));
        }
    }

    /** Ends a recording that reached its maximum; duration is in seconds. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        File recorded = file;
        file = null;
        if (recorded == null || !isSuccess) {
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(recorded, duration * 1000L, recordType);
        }
    }

    public void destroyAudioRecorder() {
        handler.removeCallbacks(reachedMax);
        file = null;
    }
}
