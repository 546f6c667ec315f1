/*
 * Chains an effect's filters behind a first pass. The EffectRenderer made in the constructor draws
 * the incoming texture into the group's own input framebuffer, and the ImageFilterGroup then draws
 * from that texture into the framebuffer the caller passes. init builds the program, the renderer
 * and the filters, then makes this group SessionHolder's current one; destroy frees them and
 * clears that slot only while it still points here. onOutputSizeChanged must run before the first
 * draw, since it creates the input framebuffer draw writes to.
 */
package com.camera.mi9.function.main.effect.render.filter.group;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.camera.mi9.function.main.effect.render.filter.shader.ShaderFilter;
import com.camera.mi9.function.main.effect.render.program.base.ActiveController;
import com.camera.mi9.function.main.effect.session.current.holder.SessionHolder;
import com.camera.mi9.function.main.engine.camera.control.api.EffectRenderer;
import com.camera.mi9.function.main.filter.base.FrameBuffer;
import com.camera.mi9.function.main.filter.base.ImageFilter;
import com.camera.mi9.function.main.filter.base.ImageFilterGroup;

import java.nio.FloatBuffer;

/**
 * An effect made of filters drawn one after another: the renderer first draws the frame, through
 * the render's quad, into the group's input, then the filters draw from there into the render's
 * framebuffer.
 */
public class FilterGroup extends ActiveController {
    public final ImageFilterGroup filters = new ImageFilterGroup();
    private FrameBuffer input;

    public FilterGroup() {
        super(ImageFilter.VERTEX_SHADER, ImageFilter.NO_FILTER_FRAGMENT_SHADER);
        this.renderer = new EffectRenderer();
    }

    @Override
    public void addFilter(ImageFilter filter) {
        this.filters.addFilter(filter);
    }

    @Override
    public void init() {
        super.init();
        this.renderer.init();
        this.filters.init();
        SessionHolder.current = this;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        this.renderer.onOutputSizeChanged(width, height);
        this.filters.onOutputSizeChanged(width, height);
        if (this.input != null) {
            this.input.delete();
        }
        // The input is rebuilt at each size change, after the old one is deleted, so its texture
        // matches the output size, e.g. 720x1280.
        this.input = new FrameBuffer().create(width, height);
    }

    /** The shader filters follow the first face found, by the point its tracking gives. */
    @Override
    public void updateFaces(int faceCount, PointF[][] faces, int width, int height) {
        super.updateFaces(faceCount, faces, width, height);
        // These checks guard the indexing below and keep a zero size out of the division. A point
        // (360, 640) in a 720x1280 frame gives (0.5, 0.5); with no face, each shader filter
        // returns to the middle.
        boolean found = faceCount > 0 && faces != null && faces[0].length > 0 && width > 0 && height > 0;
        // Only filters added directly to this group are reached, not those nested inside a
        // ConfiguredFilter.
        for (ImageFilter filter : this.filters.filters) {
            if (filter instanceof ShaderFilter) {
                ((ShaderFilter) filter).faceCenter.set(found ? faces[0][0].x / width : 0.5f,
                        found ? faces[0][0].y / height : 0.5f);
            }
        }
    }

    @Override
    public void draw(int textureId, int frameBufferId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // onStart fires on the first draw only, until stop clears started.
        if (!this.started) {
            this.started = true;
            if (this.listener != null) {
                this.listener.onStart();
            }
        }
        this.renderer.draw(textureId, this.input.frameBufferId, vertexBuffer, textureBuffer);
        // The renderer has just drawn into the input framebuffer, so the caller's framebuffer and
        // the full output viewport are set again before the filters draw.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
        this.filters.draw(this.input.textureId);
    }

    @Override
    public void destroy() {
        super.destroy();
        this.renderer.destroy();
        this.filters.destroy();
        if (this.input != null) {
            this.input.delete();
            this.input = null;
        }
        // A newer group's init may already hold the slot, so it is cleared only while it still
        // holds this group.
        if (SessionHolder.current == this) {
            SessionHolder.current = null;
        }
    }
}
