package app.effect.node;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import app.camera.main.core.effect.context.holder.AppContextHolder;
import com.camera.mi9.function.main.effect.render.program.basic.DefaultActiveController;
import com.camera.mi9.function.main.filter.base.FrameBuffer;
import com.camera.mi9.function.main.filter.base.ImageFilter;
import com.camera.mi9.function.main.filter.base.ImageFilterGroup;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the camera screen's effect graph, and the renderer's program while it is the chosen
 * effect: the frame is first copied (cropped and turned as the renderer gives it), then drawn
 * through this node's own pass (filter, if any) and the passes of the nodes after it (filters),
 * in order, each from the output of the one before.
 */
public class ParamEffectNode extends DefaultActiveController {
    /** The screen that chose the effect. */
    public interface ParamEffectListener {
    }

    public ParamEffectListener listener;
    /** This node's own pass over the frame; null when it leaves the frame unchanged. */
    public ImageFilter filter;
    /** The nodes drawn after this one, in order. */
    public final List<ParamEffectNode> filters = new ArrayList<>();
    private ImageFilterGroup passes;
    private int passCount;
    private FrameBuffer input;

    /** The device's orientation in degrees when the effect was chosen, for effects that follow faces. */
    public void setTrackingInfo(int orientation) {
        setOrientation(orientation);
        for (ParamEffectNode node : filters) {
            node.setTrackingInfo(orientation);
        }
    }

    /** Draws target after this node, from this node's output. */
    public void addTarget(ParamEffectNode target) {
        filters.add(target);
    }

    /** The application context the effects load their files in (null before the screen sets it). */
    protected static Context context() {
        return AppContextHolder.instance != null ? AppContextHolder.instance.application : null;
    }

    /** Adds this node's pass and those of the nodes after it to group; returns how many. */
    private int collectPasses(ImageFilterGroup group) {
        int count = 0;
        if (filter != null) {
            group.addFilter(filter);
            count++;
        }
        for (ParamEffectNode node : filters) {
            count += node.collectPasses(group);
        }
        return count;
    }

    private boolean hasPasses() {
        return passCount > 0;
    }

    @Override
    public void init() {
        super.init();
        passes = new ImageFilterGroup();
        passCount = collectPasses(passes);
        passes.init();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (ParamEffectNode node : filters) {
            node.onOutputSizeChanged(width, height);
        }
        if (hasPasses() && width > 0 && height > 0) {
            passes.onOutputSizeChanged(width, height);
            if (input != null) {
                input.delete();
            }
            input = new FrameBuffer().create(width, height);
        }
    }

    @Override
    public void updateFaces(int faceCount, PointF[][] faces, int width, int height) {
        super.updateFaces(faceCount, faces, width, height);
        for (ParamEffectNode node : filters) {
            node.updateFaces(faceCount, faces, width, height);
        }
    }

    @Override
    public void draw(int textureId, int frameBufferId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (!hasPasses() || input == null) {
            super.draw(textureId, frameBufferId, vertexBuffer, textureBuffer);
            return;
        }
        super.draw(textureId, input.frameBufferId, vertexBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        passes.draw(input.textureId);
    }
}
