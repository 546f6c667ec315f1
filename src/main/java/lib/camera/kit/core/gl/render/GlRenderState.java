package lib.camera.kit.core.gl.render;

import java.io.OutputStream;

/**
 * What a renderer draws from and into while it runs: its preview source, the stream its frames
 * go out to, and its flags; or, for the sticker drawn over the preview, the chosen sticker (id,
 * texture and data, -1 and null when none). Changed only while holding stateLock.
 */
public class GlRenderState {
    public final Object stateLock = new Object();
    public boolean active;
    public boolean ready;
    public boolean running;
    public Object previewSource;
    public OutputStream outputStream;
    public int selectedId = -1;
    public int textureId = -1;
    public Object stickerData;
}
