package com.camera.mi9.function.main.effect.render.program.base;

/** Told when a render program starts drawing and when it is stopped. */
public interface ProgramListener {
    void onStart();

    void onStop();
}
