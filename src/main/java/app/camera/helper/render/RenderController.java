package app.camera.helper.render;

import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.main.ui.CameraMi14UltraApplication;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.camera.controller.CameraHolder;
import app.effect.node.ParamEffectNode;
import lib.camera.kit.core.gl.render.GlRenderState;

/**
 * Joins the camera screen's effect graph to its renderer: a chosen effect node becomes the
 * renderer's program on the GL thread, and the render thread asks for a frame at the preview's
 * rate while an effect is on. The screen tears it down (clears the render's state, then
 * stopThread).
 */
public class RenderController {
    /** Frames per second asked for while an effect is on. */
    static final int FRAME_RATE = 30;

    public final GLRender glRender;
    public final RenderThread renderThread;

    public RenderController(MainCameraMi14UltraActivity activity, CameraHolder holder) {
        this.glRender = holder.glRender;
        GlRenderState state = new GlRenderState();
        state.previewSource = holder.cameraPreview;
        state.active = true;
        state.running = true;
        synchronized (glRender.renderLock) {
            glRender.renderState = state;
        }
        this.renderThread = new RenderThread(glRender, state);
        this.renderThread.start();
    }

    /** node is drawn from the next frame on (the renderer swaps its program first thing). */
    public void applyEffectNode(ParamEffectNode node) {
        glRender.queueCameraEvent(2, node, null);
        synchronized (glRender.renderLock) {
            GlRenderState state = glRender.renderState;
            if (state != null) {
                synchronized (state.stateLock) {
                    state.ready = state.active;
                    CameraMi14UltraApplication.glReady = state.ready;
                }
            }
        }
        glRender.requestDraw();
    }

    /** Asks the renderer for a frame FRAME_RATE times a second while its state is ready. */
    public static final class RenderThread extends Thread {
        final GLRender render;
        final GlRenderState state;
        volatile boolean stopped;

        RenderThread(GLRender render, GlRenderState state) {
            super("RenderThread");
            this.render = render;
            this.state = state;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (!stopped) {
                boolean draw;
                synchronized (state.stateLock) {
                    if (!state.running) {
                        return;
                    }
                    draw = state.active && state.ready;
                }
                if (draw) {
                    render.requestDraw();
                }
                try {
                    Thread.sleep(1000 / FRAME_RATE);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        public void stopThread() {
            stopped = true;
            interrupt();
        }
    }
}
