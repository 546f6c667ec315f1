package com.camera.mi9.function.main.media;

import com.camera.mi9.function.main.recorder.AudioEncoder;
import com.camera.mi9.function.main.recorder.MediaEncoder;
import com.camera.mi9.function.main.recorder.RecordingTracks;
import com.camera.mi9.function.main.recorder.VideoEncoder;

import java.io.IOException;

/**
 * A recording under way: its MP4 tracks and their encoders, the video and the microphone's
 * audio, paused and resumed together.
 */
public class VideoRecorder {
    public final RecordingTracks tracks;
    public MediaEncoder videoEncoder;
    public MediaEncoder audioEncoder;

    public VideoRecorder(String path, int width, int height, MediaEncoder.Listener listener) throws IOException {
        this.tracks = new RecordingTracks(path);
        this.videoEncoder = new VideoEncoder(this.tracks, listener, width, height);
        this.audioEncoder = new AudioEncoder(this.tracks, listener);
        this.tracks.prepare();
        this.tracks.startRecording();
    }
}
