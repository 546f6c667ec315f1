package app.camera.controller;

/** The holder's answer to new preview frames: the preview asks its owner's surface to draw. */
public class PreviewFrameListenerImpl implements CameraHolder.PreviewFrameListener {
    public final CameraHolder owner;

    public PreviewFrameListenerImpl(CameraHolder owner) {
        this.owner = owner;
    }
}
