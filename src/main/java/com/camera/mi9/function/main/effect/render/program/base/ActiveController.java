package com.camera.mi9.function.main.effect.render.program.base;

import android.graphics.PointF;

/**
 * The render program the camera preview is drawn through. It keeps the faces found in the last
 * frame (count, points per face and the view size they are measured in) for effects that follow
 * faces.
 */
public abstract class ActiveController extends RenderProgram {
    protected int faceCount;
    protected PointF[][] facePoints;
    protected int faceViewWidth;
    protected int faceViewHeight;

    protected ActiveController(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void updateFaces(int count, PointF[][] points, int viewWidth, int viewHeight) {
        faceCount = count;
        facePoints = points;
        faceViewWidth = viewWidth;
        faceViewHeight = viewHeight;
    }
}
