/*
 * Wraps the effect's fragment shader in an image filter and hands it to the node. Before each
 * draw, the filter feeds the shader the node's current face count, orientation and first face
 * point, scaled to the output size.
 */
package lib.camera.kit.core.gl.filter.node.beauty;

import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

import app.effect.node.ParamEffectNode;

/**
 * Draws the frame through the effect's own fragment shader. Besides inputImageTexture the shader
 * may use: intensity (the effect's strength), faceCount (faces found), faceCenter (the first
 * face, 0 to 1 from the top left) and orientation (the device's, in degrees).
 */
public class BeautyEffectNode extends ParamEffectNode {
    public BeautyEffectNode(String path, final BeautyParams params) {
        // An anonymous subclass, so that its draw hook can read the outer node's face fields fresh
        // on every frame.
        ImageFilter shaderPass = new ImageFilter(ImageFilter.VERTEX_SHADER, params.shader) {
            private int intensityLocation;
            private int faceCountLocation;
            private int faceCenterLocation;
            private int orientationLocation;

            @Override
            protected void onInit() {
                // A uniform the shader doesn't declare gets location -1, and GL ignores glUniform
                // calls at -1, so a shader may leave any of the four out.
                intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
                faceCountLocation = GLES20.glGetUniformLocation(program, "faceCount");
                faceCenterLocation = GLES20.glGetUniformLocation(program, "faceCenter");
                orientationLocation = GLES20.glGetUniformLocation(program, "orientation");
            }

            @Override
            protected void onDrawArraysPre() {
                // This intensity is the filter's own field, set from the parameters after
                // construction.
                GLES20.glUniform1f(intensityLocation, intensity);
                BeautyEffectNode node = BeautyEffectNode.this;
                GLES20.glUniform1i(faceCountLocation, node.faceCount);
                // Without a usable face, the centre defaults to the middle of the frame.
                float x = 0.5f;
                float y = 0.5f;
                // The checks short-circuit, so faces[0] is read only once faces is known to be
                // non-null, and the sizes are known positive before dividing.
                if (node.faceCount > 0 && node.faces != null && node.faces[0].length > 0 && node.outputWidth > 0
                        && node.outputHeight > 0) {
                    // Uses the first point of the first face. For example, a point at (180, 240)
                    // on a 720x960 output gives (0.25, 0.25).
                    x = node.faces[0][0].x / node.outputWidth;
                    y = node.faces[0][0].y / node.outputHeight;
                }
                GLES20.glUniform2f(faceCenterLocation, x, y);
                GLES20.glUniform1f(orientationLocation, node.orientation);
            }
        };
        shaderPass.intensity = params.intensity;
        filter = shaderPass;
    }
}
