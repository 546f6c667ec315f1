/*
 * Callers set the public fields and request flags while holding sync, and the handler thread acts
 * on them: createHandler returns only after the thread is running, a set-up request is followed by
 * a wait that setUp's notify ends, and release blocks until EGL is torn down. All EGL and GL calls
 * happen on the handler thread, and a context created with sharedContext can draw textures made in
 * that context.
 */
package com.camera.mi9.function.main.recorder;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.camera.mi9.function.main.drawer.filter.EncoderFilter;

/**
 * The video encoder's drawing thread: on requestSetEglContext it makes an EGL context sharing
 * sharedContext on the encoder's surface, and on each requestDraw draws textureId there through
 * encoderFilter. Whoever sets the requests holds sync and waits on it for the set-up.
 */
public final class RenderHandler implements Runnable {
    /**
     * Attribute asking for a configuration whose surfaces a video encoder can record.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    public final Object sync = new Object();
    public EGLContext sharedContext;
    public Object surface;
    /**
     * -1 means no texture; draws are skipped until a value of 0 or more is set.
     */
    public int textureId = -1;
    public boolean requestSetEglContext;
    public boolean requestDraw;
    public boolean requestRelease;
    public EncoderFilter encoderFilter;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public static RenderHandler createHandler(String name) {
        RenderHandler handler = new RenderHandler();
        synchronized (handler.sync) {
            new Thread(handler, name).start();
            try {
                // Returns only once run has reset the flags and notified, so the thread is live.
                handler.sync.wait();
            } catch (InterruptedException e) {
            }
        }
        return handler;
    }

    public void draw() {
        synchronized (this.sync) {
            // After release, draws are ignored.
            if (this.requestRelease) {
                return;
            }
            // A flag, not a count: several draws before the thread wakes give a single frame.
            this.requestDraw = true;
            this.sync.notifyAll();
        }
    }

    public void release() {
        synchronized (this.sync) {
            if (this.requestRelease) {
                return;
            }
            this.requestRelease = true;
            this.sync.notifyAll();
            try {
                // Blocks until run has torn down EGL and sent its last notify.
                this.sync.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void run() {
        synchronized (this.sync) {
            this.requestSetEglContext = false;
            this.requestRelease = false;
            this.requestDraw = false;
            this.sync.notifyAll();
        }
        while (true) {
            boolean draw;
            synchronized (this.sync) {
                // A release wins over any pending set-up or draw.
                if (this.requestRelease) {
                    break;
                }
                if (this.requestSetEglContext) {
                    this.requestSetEglContext = false;
                    // setUp runs while sync is held, so a caller waiting for it resumes only once
                    // the context is ready.
                    setUp();
                    this.sync.notifyAll();
                }
                draw = this.requestDraw;
                this.requestDraw = false;
            }
            if (draw) {
                // Without a window surface or a texture the frame is skipped.
                if (this.eglSurface != EGL14.EGL_NO_SURFACE && this.textureId >= 0) {
                    EGL14.eglMakeCurrent(this.display, this.eglSurface, this.eglSurface, this.context);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    this.encoderFilter.draw(this.textureId);
                    // The swap hands the drawn frame to the encoder's surface.
                    EGL14.eglSwapBuffers(this.display, this.eglSurface);
                }
            } else {
                synchronized (this.sync) {
                    try {
                        // Rechecked under the lock so a request made since the last read is not
                        // slept through.
                        if (!this.requestRelease && !this.requestSetEglContext && !this.requestDraw) {
                            this.sync.wait();
                        }
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        synchronized (this.sync) {
            // Marks the handler released even after an interrupt, so later draw and release calls
            // return at once.
            this.requestRelease = true;
            tearDown();
            this.sync.notifyAll();
        }
    }

    private void setUp() {
        // A repeated set-up replaces the previous display, context and surface.
        tearDown();
        this.display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(this.display, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching configuration is asked for and used.
        EGL14.eglChooseConfig(this.display, attributes, 0, configs, 0, 1, count, 0);
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // Without a shared context the new context cannot see the textures drawn elsewhere.
        this.context = EGL14.eglCreateContext(this.display, configs[0],
                this.sharedContext != null ? this.sharedContext : EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        this.eglSurface = EGL14.eglCreateWindowSurface(this.display, configs[0], this.surface, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(this.display, this.eglSurface, this.eglSurface, this.context);
        if (this.encoderFilter != null) {
            // The filter is initialised only after the context is current, since its GL objects
            // are made in it.
            this.encoderFilter.init();
        }
    }

    private void tearDown() {
        // Nothing to free when no set-up has run or it was already torn down.
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // The context and surface are unbound before they are destroyed.
        EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(this.display, this.eglSurface);
        EGL14.eglDestroyContext(this.display, this.context);
        EGL14.eglTerminate(this.display);
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
