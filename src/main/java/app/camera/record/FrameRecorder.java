/*
 * Encodes NV21 frames to H.264 and writes them into an MP4 through MediaMuxer, all on one
 * HandlerThread. start builds the encoder, muxer and thread; each FrameRecordTask calls
 * encodeFrame, which converts, queues and drains. stop posts a last task that sends end of stream,
 * drains the rest and releases everything. All state is static, so one recording runs at a time.
 */
package app.camera.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

/**
 * Records the camera's preview frames (NV21) into an H.264 MP4 file on its own thread. While
 * recording and not paused, the preview posts each frame to handler as a FrameRecordTask.
 */
public class FrameRecorder {
    /**
     * The preview thread reads this to decide whether to post frames; start sets it last, once the
     * encoder, muxer and handler exist, and stop clears it first.
     */
    public static volatile boolean recording;
    public static volatile boolean paused;
    public static Handler handler;

    private static HandlerThread thread;
    private static MediaCodec encoder;
    private static MediaMuxer muxer;
    /**
     * This stays at -1 until the encoder reports its output format and drain adds the track; stop
     * checks it to learn whether the muxer ever started.
     */
    private static int track = -1;
    private static int width;
    private static int height;
    private static long startNanos;
    private static float timeScale = 1.0F;

    /**
     * Starts a recording of width x height frames into the file at path. Each frame's time is the
     * time since the start times timeScale: above 1 the video plays slower, below 1 faster.
     */
    public static synchronized void start(String path, int frameWidth, int frameHeight, float scale) throws Exception {
        // After stop, handler is null while the old thread may still be finishing, so joining it
        // keeps a new encoder and muxer from replacing fields its last task still uses.
        if (thread != null && handler == null) {
            thread.join();
        }
        timeScale = scale;
        width = frameWidth;
        height = frameHeight;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // The bit rate is four bits per pixel per second, so 1920 x 1080 gives 8,294,400.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        track = -1;
        startNanos = System.nanoTime();
        thread = new HandlerThread("frame-recorder");
        thread.start();
        handler = new Handler(thread.getLooper());
        paused = false;
        recording = true;
    }

    /** Ends the recording: the frames already posted are written, then the file is closed. */
    public static synchronized void stop() {
        recording = false;
        if (handler == null) {
            return;
        }
        // The task is posted behind the frames already queued, so those frames are encoded before
        // end of stream.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int index;
                    // This waits for a free input buffer and drains output meanwhile, so the
                    // encoder can free one.
                    while ((index = encoder.dequeueInputBuffer(10000L)) < 0) {
                        drain(false);
                    }
                    encoder.queueInputBuffer(index, 0, 0, frameTime(),
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(true);
                } catch (Exception ignored) {
                } finally {
                    encoder.release();
                    // The muxer started only if drain added a track, so stop is called only in
                    // that case.
                    if (track >= 0) {
                        muxer.stop();
                    }
                    muxer.release();
                    thread.quitSafely();
                }
            }
        });
        // Setting handler to null makes a second stop do nothing and makes the next start join the
        // old thread.
        handler = null;
    }

    /** NV21 (V before U) becomes the encoder's NV12 (U before V), then is queued. */
    static void encodeFrame(byte[] nv21) {
        try {
            int index = encoder.dequeueInputBuffer(10000L);
            // With no input buffer free within 10 ms, this frame is dropped.
            if (index < 0) {
                return;
            }
            ByteBuffer input = encoder.getInputBuffer(index);
            int ySize = width * height;
            byte[] nv12 = new byte[ySize * 3 / 2];
            System.arraycopy(nv21, 0, nv12, 0, ySize);
            // Each chroma pair is swapped: for a 4 x 2 frame ySize is 8, so bytes 8 and 9 swap,
            // then bytes 10 and 11.
            for (int i = ySize; i + 1 < nv12.length; i += 2) {
                nv12[i] = nv21[i + 1];
                nv12[i + 1] = nv21[i];
            }
            input.clear();
            input.put(nv12);
            encoder.queueInputBuffer(index, 0, nv12.length, frameTime(), 0);
            drain(false);
        } catch (Exception ignored) {
        }
    }

    private static long frameTime() {
        // The result is microseconds since start, scaled; 2 s elapsed at timeScale 2.0 gives
        // 2,000,000 x 2 = 4,000,000.
        return (long) ((System.nanoTime() - startNanos) / 1000L * timeScale);
    }

    private static void drain(boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // Between frames it polls without waiting; at the end it waits up to 10 ms per try for
            // the end-of-stream buffer.
            int index = encoder.dequeueOutputBuffer(info, end ? 10000L : 0L);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                // Codec config buffers are skipped because the format given to addTrack already
                // carries them, and output that arrives before the track exists is dropped.
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, encoder.getOutputBuffer(index), info);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!end || index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            }
        }
    }
}
