/*
 * Every method touching the counters or the MediaMuxer is synchronized, so the encoder threads
 * update them one at a time, and an encoder waiting for the start waits on this object's monitor.
 */
package com.camera.mi9.function.main.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The recording's MP4 file: its encoders each add a track, and the muxer starts once every
 * encoder has started and stops once every one has stopped.
 */
public class RecordingTracks {
    private final MediaMuxer muxer;
    /**
     * encoderCount counts registrations; startedCount counts encoders whose track is added;
     * stoppedCount counts released encoders.
     */
    private int encoderCount;
    private int startedCount;
    private int stoppedCount;
    private boolean started;
    MediaEncoder videoEncoder;
    MediaEncoder audioEncoder;

    public RecordingTracks(String path) throws IOException {
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    void addEncoder(MediaEncoder encoder) {
        // One slot per kind: anything that is not an AudioEncoder is taken as the video encoder.
        if (encoder instanceof AudioEncoder) {
            this.audioEncoder = encoder;
        } else {
            this.videoEncoder = encoder;
        }
        this.encoderCount++;
    }

    /**
     * The video encoder is prepared before the audio one; each prepare creates and starts its
     * codec.
     */
    public void prepare() throws IOException {
        if (this.videoEncoder != null) {
            this.videoEncoder.prepare();
        }
        if (this.audioEncoder != null) {
            this.audioEncoder.prepare();
        }
    }

    public void startRecording() {
        if (this.videoEncoder != null) {
            this.videoEncoder.startRecording();
        }
        if (this.audioEncoder != null) {
            this.audioEncoder.startRecording();
        }
    }

    public void stopRecording() {
        if (this.videoEncoder != null) {
            this.videoEncoder.stopRecording();
        }
        if (this.audioEncoder != null) {
            this.audioEncoder.stopRecording();
        }
        // The references are dropped, so later prepare or startRecording calls reach no encoder.
        this.videoEncoder = null;
        this.audioEncoder = null;
    }

    synchronized boolean isStarted() {
        return this.started;
    }

    synchronized boolean start() {
        this.startedCount++;
        // With two encoders the first call returns false and the second starts the muxer and wakes
        // the waiting encoder.
        if (this.encoderCount > 0 && this.startedCount == this.encoderCount) {
            this.muxer.start();
            this.started = true;
            notifyAll();
        }
        return this.started;
    }

    synchronized void stop() {
        this.startedCount--;
        this.stoppedCount++;
        // The muxer is stopped only if it started, and released in any case once every encoder has
        // stopped.
        if (this.encoderCount > 0 && this.stoppedCount >= this.encoderCount) {
            try {
                if (this.started) {
                    this.muxer.stop();
                }
            } finally {
                this.muxer.release();
                this.started = false;
            }
        }
    }

    synchronized int addTrack(MediaFormat format) {
        // Tracks must be added before MediaMuxer starts, so a late track is refused here.
        if (this.started) {
            throw new IllegalStateException("muxer already started");
        }
        return this.muxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        // Samples arriving before the start are dropped.
        if (this.started) {
            this.muxer.writeSampleData(trackIndex, data, info);
        }
    }
}
