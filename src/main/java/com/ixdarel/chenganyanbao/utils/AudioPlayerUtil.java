/*
 * Plays one local audio Uri at a time with a single MediaPlayer that start replaces and stop
 * releases.
 */
package com.ixdarel.chenganyanbao.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * 播放本地录音
 */
public class AudioPlayerUtil {

    private MediaPlayer mediaPlayer;

    public void start(Context context, Uri uri, MediaPlayer.OnCompletionListener listener) {
        // Releasing any earlier player first means a new start always cuts off the clip already
        // playing.
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnCompletionListener(listener);
            // prepare is synchronous and blocks the calling thread until the source is ready. Any
            // failure is logged and the half-built player is released.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.w("AudioPlayerUtil", "cannot play " + uri, e);
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // isPlaying can throw in the player's error state, so that exception is swallowed
                // and release still runs. mediaPlayer is set to null so a second stop does
                // nothing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
