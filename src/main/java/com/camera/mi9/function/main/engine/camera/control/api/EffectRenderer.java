package com.camera.mi9.function.main.engine.camera.control.api;

import com.camera.mi9.function.main.effect.render.program.basic.DefaultActiveController;

/**
 * Renders the camera frame, placed and turned by the render's quad and texture coordinates, into
 * an effect's input, where the effect's filters read it.
 */
public class EffectRenderer extends DefaultActiveController {
}
