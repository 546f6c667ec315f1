package com.camera.mi9.function.main.glessential;

import com.camera.mi9.function.main.effect.render.program.base.ActiveController;

/**
 * GLRenderListener
 * 
 * Listener registered with the active controller on behalf of the render.
 */
final class GLRenderListener implements ActiveController.RenderHostListener {
    /**
     * Set once in the constructor. The listener acts on behalf of this render.
     */
    final GLRender render;

    GLRenderListener(GLRender glRender) {
        render = glRender;
    }
}
