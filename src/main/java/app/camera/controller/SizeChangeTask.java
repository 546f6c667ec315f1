package app.camera.controller;

/** On the UI thread: the preview's new size sets the shape of the holder's surface. */
public class SizeChangeTask implements Runnable {
    public final CameraStateListenerImpl listener;
    public final int previewHeight;
    public final int previewWidth;

    public SizeChangeTask(CameraStateListenerImpl listener, int previewHeight, int previewWidth) {
        this.listener = listener;
        this.previewHeight = previewHeight;
        this.previewWidth = previewWidth;
    }

    @Override
    public void run() {
        listener.owner.onPreviewSizeChanged(previewWidth, previewHeight);
    }
}
