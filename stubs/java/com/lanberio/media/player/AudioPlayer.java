/*
 * Stand-in (device): the PCM player of the native SDK. It plays the PCM the engine decodes
 * (16 kHz mono 16 bit) through an AudioTrack.
 */
package com.lanberio.media.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
    private static final int RATE = 16000;
    private AudioTrack track;

    public synchronized void startPlayer() {
        int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200), AudioTrack.MODE_STREAM);
        track.play();
    }

    public synchronized int addAudioData(byte[] pcm) {
        return track == null ? 0 : track.write(pcm, 0, pcm.length);
    }

    public synchronized void stopPlayer() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
