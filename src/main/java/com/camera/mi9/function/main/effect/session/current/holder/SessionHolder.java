package com.camera.mi9.function.main.effect.session.current.holder;

import com.camera.mi9.function.main.effect.render.program.base.ActiveController;

/** The effect the render is drawing now; the camera screen lets go of it when it closes. */
public class SessionHolder {
    public static ActiveController current;
}
