/*
 * Each encoder thread and its callers meet on sync: the constructor starts the thread and waits
 * until run has reset the request flags, then prepare, startRecording, repeated frameAvailableSoon
 * and finally stopRecording drive it. Drain requests are counted, so none are lost while a drain
 * runs. A stop flushes output, ends the input, drains until the end-of-stream buffer and releases
 * codec and muxer share.
 */
package com.camera.mi9.function.main.recorder;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One encoder of a recording, on its own thread: each frameAvailableSoon asks it to drain the
 * codec's output into the recording's track. While paused, output is dropped and the paused time
 * is left out of the timestamps.
 */
public abstract class MediaEncoder implements Runnable {
    public interface Listener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final Object sync = new Object();
    protected volatile boolean capturing;
    protected volatile boolean requestStop;
    protected boolean paused;
    /**
     * Pending drain requests: three quick frameAvailableSoon calls give three passes of drain.
     */
    private int requestDrain;
    protected boolean endOfStream;
    protected boolean muxerStarted;
    protected int trackIndex;
    protected MediaCodec codec;
    protected final RecordingTracks muxer;
    protected final Listener listener;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Start of the current pause; pausedNs adds up all finished pauses, so pausing at 10 s and
     * resuming at 12 s moves every later timestamp back by 2 s.
     */
    private long pauseStartNs;
    private long pausedNs;
    private long prevPtsUs;

    MediaEncoder(RecordingTracks muxer, Listener listener) {
        this.muxer = muxer;
        this.listener = listener;
        // Registering before the thread starts makes the muxer count this encoder before any track
        // can be added.
        muxer.addEncoder(this);
        synchronized (this.sync) {
            new Thread(this, getClass().getSimpleName()).start();
            try {
                // The thread cannot notify before this wait begins, because run must first take
                // the lock held here.
                this.sync.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    public boolean frameAvailableSoon() {
        synchronized (this.sync) {
            // Before startRecording or once a stop is asked for, the request is refused and false
            // tells the caller.
            if (!this.capturing || this.requestStop) {
                return false;
            }
            this.requestDrain++;
            this.sync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        synchronized (this.sync) {
            this.requestStop = false;
            this.requestDrain = 0;
            this.sync.notifyAll();
        }
        while (true) {
            boolean stop;
            boolean drain;
            synchronized (this.sync) {
                // Both flags are read under the lock and the drain runs outside it, so callers are
                // not blocked while output is written.
                stop = this.requestStop;
                drain = this.requestDrain > 0;
                if (drain) {
                    this.requestDrain--;
                }
            }
            if (stop) {
                // The first drain writes what is pending; the second, after the input end, runs
                // until the end-of-stream buffer clears capturing.
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            if (drain) {
                drain();
            } else {
                synchronized (this.sync) {
                    try {
                        // Rechecked under the lock so a request made after the read above is not
                        // slept through.
                        if (!this.requestStop && this.requestDrain == 0) {
                            this.sync.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop without the stop sequence; the flags below
                        // still mark the encoder stopped.
                        break;
                    }
                }
            }
        }
        synchronized (this.sync) {
            // Marks the encoder stopped, so later frameAvailableSoon and stopRecording calls
            // return at once.
            this.requestStop = true;
            this.capturing = false;
        }
    }

    abstract void prepare() throws IOException;

    void startRecording() {
        synchronized (this.sync) {
            this.capturing = true;
            this.requestStop = false;
            this.sync.notifyAll();
        }
    }

    void stopRecording() {
        synchronized (this.sync) {
            // A repeated stop, or one before start, does nothing.
            if (!this.capturing || this.requestStop) {
                return;
            }
            this.requestStop = true;
            this.sync.notifyAll();
        }
    }

    public void pause() {
        synchronized (this.sync) {
            // A second pause keeps the first start time, so the gap is counted once.
            if (!this.paused) {
                this.paused = true;
                this.pauseStartNs = System.nanoTime();
            }
        }
    }

    public void resume() {
        synchronized (this.sync) {
            if (this.paused) {
                this.pausedNs += System.nanoTime() - this.pauseStartNs;
                this.paused = false;
            }
        }
    }

    protected void release() {
        // The listener hears of the stop before the codec is released.
        this.listener.onStopped(this);
        this.capturing = false;
        if (this.codec != null) {
            try {
                this.codec.stop();
                this.codec.release();
            } catch (Exception e) {
            }
            this.codec = null;
        }
        // Every encoder reports its stop, started or not, so the muxer is released after the last.
        try {
            this.muxer.stop();
        } catch (Exception e) {
        }
        this.bufferInfo = null;
    }

    protected void signalEndOfInputStream() {
        this.codec.signalEndOfInputStream();
        this.endOfStream = true;
    }

    /** Writes every encoded buffer the codec has ready to the recording's track. */
    protected void drain() {
        if (this.codec == null) {
            return;
        }
        int tries = 0;
        // Runs until capturing is cleared, by the end-of-stream buffer or by release.
        while (this.capturing) {
            int index = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Before the input end, six empty polls of up to 10 ms each (about 60 ms) end the
                // drain; after it, polling goes on until the end-of-stream buffer.
                if (!this.endOfStream && ++tries > 5) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is added before the muxer may start; start returns true only for the
                // last registered encoder.
                this.trackIndex = this.muxer.addTrack(this.codec.getOutputFormat());
                this.muxerStarted = true;
                if (!this.muxer.start()) {
                    synchronized (this.muxer) {
                        // Waits in 100 ms slices on the muxer's monitor, which start wakes with
                        // notifyAll.
                        while (!this.muxer.isStarted()) {
                            // Stopped before every track came: the muxer never starts.
                            if (this.requestStop) {
                                return;
                            }
                            try {
                                this.muxer.wait(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            } else if (index >= 0) {
                ByteBuffer data = this.codec.getOutputBuffer(index);
                // Codec configuration data is given size 0 so it is not written as a sample.
                if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    this.bufferInfo.size = 0;
                }
                boolean skip;
                synchronized (this.sync) {
                    skip = this.paused;
                }
                // Paused output and output before the muxer starts are released unwritten; tries
                // resets only on a write.
                if (this.bufferInfo.size != 0 && this.muxerStarted && !skip) {
                    tries = 0;
                    // The codec's timestamp is replaced by the wall clock less the paused time.
                    this.bufferInfo.presentationTimeUs = getPtsUs();
                    this.muxer.writeSampleData(this.trackIndex, data, this.bufferInfo);
                }
                this.codec.releaseOutputBuffer(index, false);
                if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    this.capturing = false;
                    break;
                }
            }
        }
    }

    /** Timestamps run on, without the paused time, and never go back. */
    private long getPtsUs() {
        long pts = (System.nanoTime() - this.pausedNs) / 1000L;
        // Clamping keeps timestamps from going back, e.g. a new value of 900 after 1000 is written
        // as 1000.
        if (pts < this.prevPtsUs) {
            pts = this.prevPtsUs;
        }
        this.prevPtsUs = pts;
        return pts;
    }
}
