package app.camera.preview;

/** One of the preview's two frame copies: the bytes of a camera preview frame, sized in allocate. */
public class FrameBuffer {
    public byte[] data;

    public void allocate(int size) {
        if (data == null || data.length != size) {
            data = new byte[size];
        }
    }
}
