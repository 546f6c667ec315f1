package core.camera.app.engine.util;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Turns a layout about one axis like a card, showing its first child on the front half of a turn
 * and its second child on the back half.
 */
public class RotationAnimator {
    /** Axis the layout turns about: 0 for X, 1 for Y. */
    public static final int AXIS_X = 0;

    public final View layout;
    public final View firstView;
    public final View secondView;
    public final int direction;
    public final float rotationDistance;
    public final float rotationCount;
    public final Runnable endAction;
    public boolean autoStart = true;

    public static class Builder {
        public final View layout;
        public int firstViewId;
        public int secondViewId;
        /** 1 turns forward, -1 backward. */
        public int direction = 1;
        /** How far the layout may turn in degrees, -1 where a count of turns limits it instead. */
        public float rotationDistance = -1.0F;
        public float rotationCount = -1.0F;

        public Builder(View layout) {
            this.layout = layout;
        }
    }

    public RotationAnimator(Builder builder, Runnable endAction) {
        this.layout = builder.layout;
        this.firstView = layout.findViewById(builder.firstViewId);
        this.secondView = layout.findViewById(builder.secondViewId);
        this.direction = builder.direction;
        this.rotationDistance = builder.rotationDistance;
        this.rotationCount = builder.rotationCount;
        this.endAction = endAction;
    }

    /** Turns the layout to degrees about axis over duration ms, limited by the distance or count of turns. */
    public void animate(int axis, float degrees, int duration) {
        float limit = rotationDistance != -1.0F ? rotationDistance : rotationCount * 360.0F;
        float target = direction * Math.max(-limit, Math.min(limit, degrees));
        boolean back = Math.abs(target % 360.0F) > 90.0F && Math.abs(target % 360.0F) < 270.0F;
        if (firstView != null && secondView != null) {
            firstView.setVisibility(back ? View.INVISIBLE : View.VISIBLE);
            secondView.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
        }
        ViewPropertyAnimator animator = axis == AXIS_X ? layout.animate().rotationX(target) : layout.animate().rotationY(target);
        animator.setDuration(duration);
        if (endAction != null) {
            animator.withEndAction(endAction);
        }
    }
}
