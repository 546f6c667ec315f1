/*
 * Encodes video as H.264 by drawing frames onto the codec's input surface instead of passing it
 * byte buffers. The caller calls prepare first: it configures and starts the codec, creates the
 * surface, and then tells the listener. frameAvailableSoon has renderHandler draw only when the
 * base class accepts the frame. release frees the surface and the render thread before the base
 * class releases the rest.
 */
package com.camera.mi9.function.main.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/** H.264 encoder fed through its input surface, which renderHandler draws the frames onto. */
public class VideoEncoder extends MediaEncoder {
    public Surface surface;
    public final RenderHandler renderHandler;
    private final int width;
    private final int height;

    public VideoEncoder(RecordingTracks muxer, Listener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        this.renderHandler = RenderHandler.createHandler("VideoRenderThread");
    }

    @Override
    public boolean frameAvailableSoon() {
        // The draw request only goes out when the base class reports true, so no frame is drawn
        // for a call it rejects.
        boolean available = super.frameAvailableSoon();
        if (available) {
            this.renderHandler.draw();
        }
        return available;
    }

    @Override
    void prepare() throws IOException {
        this.trackIndex = -1;
        this.muxerStarted = false;
        this.endOfStream = false;
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate is six bits per pixel. For example, 1280 x 720 gives 921,600 pixels x 6 =
        // 5,529,600 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, this.width * this.height * 6);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // An interval of 1 asks for one key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        this.codec = MediaCodec.createEncoderByType("video/avc");
        this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start, so
        // these three steps must stay in this order.
        this.surface = this.codec.createInputSurface();
        this.codec.start();
        // The listener is told only after start, so the surface it gets can already take frames.
        this.listener.onPrepared(this);
    }

    @Override
    protected void release() {
        if (this.surface != null) {
            this.surface.release();
            // Nulling the surface lets a second release, or a release before prepare, skip it.
            this.surface = null;
        }
        this.renderHandler.release();
        super.release();
    }
}
