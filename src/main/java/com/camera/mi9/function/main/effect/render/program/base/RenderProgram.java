/*
 * Holds one GL program's shader sources and id, plus the started flag that subclasses set on their
 * first draw. stop clears the flag, so the next draw reports a start again. init must run with a
 * current GL context, and destroy may run more than once, since it resets the id to 0.
 */
package com.camera.mi9.function.main.effect.render.program.base;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/** A GL program built from its two shaders on the GL thread; the listener hears its start and stop. */
public abstract class RenderProgram {
    protected final String vertexShader;
    protected final String fragmentShader;
    protected int program;
    protected ProgramListener listener;
    protected boolean started;

    protected RenderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        // A program id of 0 is what destroy reads as nothing to delete.
        this.program = OpenGlUtils.loadProgram(this.vertexShader, this.fragmentShader);
    }

    public int getProgram() {
        return this.program;
    }

    public void setListener(ProgramListener listener) {
        this.listener = listener;
    }

    public void stop() {
        // onStop is heard only after a start was reported; the flag is cleared either way.
        if (this.started && this.listener != null) {
            this.listener.onStop();
        }
        this.started = false;
    }

    public void destroy() {
        if (this.program != 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = 0;
        }
    }
}
