package app.camera.record;

/** On the recorder's thread: one preview frame into the video. */
public class FrameRecordTask implements Runnable {
    public final byte[] data;

    public FrameRecordTask(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public void run() {
        FrameRecorder.encodeFrame(data);
    }
}
