package com.camera.mi9.function.main.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC encoder of the microphone: while recording, its own thread reads the microphone, hands each
 * piece to the codec and asks for a drain, so the clip's audio track runs beside its video.
 */
public class AudioEncoder extends MediaEncoder {
    private static final int SAMPLE_RATE = 44100;
    private static final int PIECE = 2048;
    private Thread audioThread;

    public AudioEncoder(RecordingTracks muxer, Listener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        this.trackIndex = -1;
        this.muxerStarted = false;
        this.endOfStream = false;
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        this.codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        this.codec.start();
        this.listener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        if (this.audioThread == null) {
            this.audioThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    record();
                }
            }, "AudioThread");
            this.audioThread.start();
        }
    }

    private void record() {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), PIECE) * 2;
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            audioRecord.startRecording();
            byte[] piece = new byte[PIECE];
            while (this.capturing && !this.requestStop && !this.endOfStream) {
                int read = audioRecord.read(piece, 0, PIECE);
                if (read > 0) {
                    encode(piece, read, 0);
                    frameAvailableSoon();
                }
            }
        } catch (Exception e) {
        } finally {
            audioRecord.release();
        }
    }

    /** Queues the data in parts that fit the codec's input buffers; false when not all went in. */
    private boolean encode(byte[] data, int length, int flags) {
        try {
            int offset = 0;
            do {
                int index = this.codec.dequeueInputBuffer(10000);
                if (index < 0) {
                    return false;
                }
                ByteBuffer input = this.codec.getInputBuffer(index);
                input.clear();
                int part = Math.min(length - offset, input.remaining());
                input.put(data, offset, part);
                offset += part;
                this.codec.queueInputBuffer(index, 0, part, System.nanoTime() / 1000L, flags);
            } while (offset < length);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A codec fed from buffers ends its input with an empty buffer flagged as the end; the end
     * counts as sent once that buffer is queued.
     */
    @Override
    protected void signalEndOfInputStream() {
        this.endOfStream = encode(new byte[0], 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
