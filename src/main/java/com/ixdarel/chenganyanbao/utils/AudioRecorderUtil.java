/*
 * Records microphone audio to an AMR-NB file in a fixed directory, with one MediaRecorder alive
 * from start until stop, cancel or clear. While recording, a Runnable on a main-thread Handler
 * polls the peak amplitude every 100 ms and reports decibels and elapsed time. Every ending path
 * goes through release, which stops the polling, stamps endTime and records whether
 * MediaRecorder.stop threw. stop then either reports the file, or deletes it and reports that
 * failure.
 */
package com.ixdarel.chenganyanbao.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 录音工具：录成 dirPath 下的 .amr 文件，录音中每 100ms 回调一次音量（分贝）和时长
 */
public class AudioRecorderUtil {

    private static final long UPDATE_INTERVAL = 100;

    private final String dirPath;
    private String filePath;
    private MediaRecorder recorder;
    private long startTime;
    private long endTime;
    private RuntimeException stopError;
    private OnAudioStatusUpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            double db = 0;
            try {
                // getMaxAmplitude returns the peak since its previous call, so each tick sees only
                // its own 100 ms. For example, a peak of 1000 gives 20 × log10(1000) = 60 dB,
                // while 0 or 1 leaves db at 0.
                double ratio = recorder.getMaxAmplitude();
                if (ratio > 1) {
                    db = 20 * Math.log10(ratio);
                }
            } catch (Exception ignored) {
            }
            if (listener != null) {
                listener.onProgress(db, System.currentTimeMillis() - startTime);
            }
            // The Runnable reposts itself on every tick until release removes it from the Handler.
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public AudioRecorderUtil(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start while recording is ignored, so only one recorder and one file exist at a
        // time.
        if (recorder != null) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each recording gets a new file named with a millisecond timestamp.
        filePath = dirPath + File.separator + CommonUtils.getTimeStr() + ".amr";
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            endTime = startTime;
            if (listener != null) {
                listener.onStart();
            }
            handler.post(updater);
        } catch (Exception e) {
            // release tears down the partly configured recorder before the error is reported. A
            // failed start reaches onError, never onStop.
            release();
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * 结束录音并回调 onStop(文件路径)，stop 失败时删除文件并回调 onError；未在录音时不做任何事
     */
    public void stop() {
        if (recorder == null) {
            return;
        }
        // release must run before the check because release is what sets stopError.
        release();
        if (stopError != null) {
            deleteFile();
            if (listener != null) {
                listener.onError(stopError);
            }
            return;
        }
        if (listener != null) {
            listener.onStop(filePath);
        }
    }

    /**
     * 放弃录音：删除文件并回调 onCancel
     */
    public void cancel() {
        if (recorder == null) {
            return;
        }
        release();
        deleteFile();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 释放录音器并删除未完成的文件，不回调
     */
    public void clear() {
        if (recorder != null) {
            release();
            deleteFile();
        }
    }

    /**
     * 录音时长（毫秒）
     */
    public long getSumTime() {
        // While recording, this is now minus startTime; afterwards it stays fixed at endTime minus
        // startTime. For example, a start at 1000 and a release at 4500 give 3500 ms. Before any
        // start, both values are 0.
        return (recorder != null ? System.currentTimeMillis() : endTime) - startTime;
    }

    private void release() {
        // The poll is removed first so no tick reads a recorder that is being released.
        handler.removeCallbacks(updater);
        endTime = System.currentTimeMillis();
        // stopError is reset on every release so an old failure cannot carry into a later stop.
        stopError = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopError = e;
            // 录音时间过短时 stop 会抛出异常
        }
        // Release and nulling run even when stop threw, so recorder == null always means no
        // recording is in progress.
        recorder.release();
        recorder = null;
    }

    private void deleteFile() {
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    /**
     * onStart, onStop, onCancel and onError run on the thread that called start, stop or cancel;
     * onProgress always runs on the main thread.
     */
    public interface OnAudioStatusUpdateListener {
        void onStart();

        void onProgress(double db, long time);

        void onError(Exception e);

        void onStop(String filePath);

        void onCancel();
    }
}
