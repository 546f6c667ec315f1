package app.camera.controller;

/** The holder's answer to the preview's state: a new preview size reaches the holder on the UI thread. */
public class CameraStateListenerImpl implements CameraHolder.CameraStateListener {
    public final CameraHolder owner;

    public CameraStateListenerImpl(CameraHolder owner) {
        this.owner = owner;
    }
}
