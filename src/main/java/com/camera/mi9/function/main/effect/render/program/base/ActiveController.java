package com.camera.mi9.function.main.effect.render.program.base;

import android.graphics.PointF;

import com.camera.mi9.function.main.engine.camera.control.api.EffectRenderer;
import com.camera.mi9.function.main.filter.base.ImageFilter;

import java.nio.FloatBuffer;

/**
 * The render's current effect program: draws the frame's texture into a framebuffer through the
 * quad and texture coordinates given, knowing the output size and the faces found in the frame.
 */
public abstract class ActiveController extends RenderProgram {
    /** Told, when an effect is set on the screen, which effect index it selects and whether it needs a face. */
    public interface EffectListener {
        void setEffectValue(int effectIndex, String faceRequirement);
    }

    /** The render the program draws for listens through this. */
    public interface RenderHostListener {
    }

    protected EffectListener effectListener;
    protected EffectRenderer renderer;
    protected int orientation;
    protected int outputWidth;
    protected int outputHeight;
    protected int faceCount;
    protected PointF[][] faces;

    protected ActiveController(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setListener(EffectListener listener) {
        this.effectListener = listener;
    }

    /** The device's orientation in degrees, as the screen's FilterSource follows it. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** The pass that draws the frame into the controller's input. */
    public void setRenderer(EffectRenderer renderer) {
        this.renderer = renderer;
    }

    /** A controller draws one program; filters are chained by a FilterGroup. */
    public void addFilter(ImageFilter filter) {
        throw new UnsupportedOperationException("not a filter group");
    }

    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void updateFaces(int faceCount, PointF[][] faces, int width, int height) {
        this.faceCount = faceCount;
        this.faces = faces;
    }

    public abstract void draw(int textureId, int frameBufferId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer);
}
