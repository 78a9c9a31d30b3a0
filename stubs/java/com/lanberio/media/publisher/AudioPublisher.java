/*
 * Stand-in (device): the microphone capture of the native SDK, the audio twin of VideoPublisher.
 * It records 16 kHz mono 16 bit PCM with AudioRecord on its own thread and hands each frame on.
 */
package com.lanberio.media.publisher;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioPublisher {
    private static final int RATE = 16000;
    private AudioCallback cb;
    private volatile boolean pushing;
    private Thread thread;

    public void setAudioCallback(AudioCallback cb) {
        this.cb = cb;
    }

    public synchronized void startPublishAudio() {
        if (pushing) {
            return;
        }
        final int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 640);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (Exception e) {
            if (cb != null) {
                cb.AudioOPenFail();
            }
            return;
        }
        pushing = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[640];
                while (pushing) {
                    int n = record.read(buf, 0, buf.length);
                    if (n > 0 && cb != null) {
                        cb.onGetPcmFrame(buf, n);
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                record.stop();
                record.release();
            }
        }, "AudioPublisher");
        thread.start();
    }

    public synchronized void stopPublishAudio() {
        pushing = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public boolean isPushing() {
        return pushing;
    }

    public interface AudioCallback {
        void onGetPcmFrame(byte[] data, int length);

        void AudioOPenFail();
    }
}
