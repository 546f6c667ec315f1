/*
 * Chains filters so each reads the previous one's output. The filter list is shared between the
 * caller's thread and the GL thread under its own lock. Changes made after init are queued with
 * runOnDraw, so init, resizing and framebuffer rebuilds happen on the GL thread at the start of
 * the next draw. The group has no program of its own: init only initialises its filters.
 */
package com.camera.mi9.function.main.filter.base;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters drawn one after another: each pass but the last draws into its own framebuffer, and
 * the last draws into whatever framebuffer is bound, so a group can sit inside another group.
 * Filters added or replaced after init are set up on the GL thread before the next draw.
 */
public class ImageFilterGroup extends ImageFilter {
    public final List<ImageFilter> filters = new ArrayList<>();
    /**
     * Holds one framebuffer per filter except the last, all at the output size. They are rebuilt
     * whenever the filter count or the size changes.
     */
    private final List<FrameBuffer> frameBuffers = new ArrayList<>();

    public void addFilter(final ImageFilter filter) {
        synchronized (filters) {
            filters.add(filter);
        }
        prepare(filter);
    }

    public void setFilter(final ImageFilter filter, int index) {
        synchronized (filters) {
            filters.set(index, filter);
        }
        prepare(filter);
    }

    public void removeFilter(int index) {
        synchronized (filters) {
            filters.remove(index);
        }
        if (initialized) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    createFrameBuffers();
                }
            });
        }
    }

    private void prepare(final ImageFilter filter) {
        // Before init, the group's own init and onOutputSizeChanged set the new filter up, so
        // nothing needs queuing.
        if (!initialized) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                filter.init();
                filter.onOutputSizeChanged(outputWidth, outputHeight);
                createFrameBuffers();
            }
        });
    }

    @Override
    public void init() {
        for (ImageFilter filter : filters) {
            filter.init();
        }
        initialized = true;
    }

    /** Destroys the chained filters and deletes the framebuffers between them. */
    @Override
    public void destroy() {
        initialized = false;
        synchronized (filters) {
            for (ImageFilter filter : filters) {
                filter.destroy();
            }
        }
        for (FrameBuffer frameBuffer : frameBuffers) {
            frameBuffer.delete();
        }
        frameBuffers.clear();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (ImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        createFrameBuffers();
    }

    /**
     * Always deletes the old set first; for example, three filters at 1080x1920 get two
     * framebuffers of that size. While the size is still 0 none are made, and draw then renders
     * every pass from the original input into the caller's target.
     */
    private void createFrameBuffers() {
        for (FrameBuffer frameBuffer : frameBuffers) {
            frameBuffer.delete();
        }
        frameBuffers.clear();
        if (outputWidth == 0 || outputHeight == 0) {
            return;
        }
        for (int i = 0; i < filters.size() - 1; i++) {
            frameBuffers.add(new FrameBuffer().create(outputWidth, outputHeight));
        }
    }

    @Override
    public void draw(int textureId) {
        runPendingOnDraw();
        int[] bound = new int[1];
        // The caller's framebuffer is saved so the last pass draws into it and it is rebound at
        // the end, which lets a group be a pass inside another group.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        int texture = textureId;
        synchronized (filters) {
            for (int i = 0; i < filters.size(); i++) {
                boolean last = i == filters.size() - 1;
                if (!last && i < frameBuffers.size()) {
                    frameBuffers.get(i).bind();
                } else {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
                }
                filters.get(i).draw(texture);
                if (!last && i < frameBuffers.size()) {
                    // Example with three filters: pass 0 reads textureId into buffer 0, pass 1
                    // reads buffer 0 into buffer 1, and pass 2 reads buffer 1 into the saved
                    // target.
                    texture = frameBuffers.get(i).textureId;
                }
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
    }
}
