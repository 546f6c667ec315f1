/*
 * Copies one texture into a framebuffer with ImageFilter's pass-through shaders, drawing a
 * four-vertex triangle strip. init must run with a current GL context to look up the shaders'
 * attribute and sampler locations. onOutputSizeChanged must have given a size before draw, or the
 * viewport is empty.
 */
package com.camera.mi9.function.main.effect.render.program.basic;

import android.opengl.GLES20;

import com.camera.mi9.function.main.effect.render.program.base.ActiveController;
import com.camera.mi9.function.main.filter.base.ImageFilter;

import java.nio.FloatBuffer;

/** The program used while no effect is chosen: copies the frame into the framebuffer unchanged. */
public class DefaultActiveController extends ActiveController {
    private int positionLocation;
    private int textureCoordinateLocation;
    private int inputTextureLocation;

    public DefaultActiveController() {
        super(ImageFilter.VERTEX_SHADER, ImageFilter.NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void init() {
        super.init();
        // These names follow ImageFilter's shaders; a name the program lacks gives -1.
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "position");
        this.textureCoordinateLocation = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.inputTextureLocation = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
    }

    @Override
    public void draw(int textureId, int frameBufferId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (!this.started) {
            this.started = true;
            if (this.listener != null) {
                this.listener.onStart();
            }
        }
        // A frameBufferId of 0 draws to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
        GLES20.glUseProgram(this.program);
        // Both buffers are rewound because glVertexAttribPointer reads from their current
        // position; at two floats per vertex, the four vertices take eight floats each.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(this.textureCoordinateLocation);
        // The frame goes on texture unit 0, which the sampler is then pointed at.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes are disabled and the texture unbound, so the next pass starts without this
        // pass's state.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.textureCoordinateLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
