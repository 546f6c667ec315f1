package com.camera.mi9.function.main.extras.render.control.active;

/** The effect controller's side of the render: the host it draws for listens through RenderHostListener. */
public class ActiveController {
    public interface RenderHostListener {
    }
}
