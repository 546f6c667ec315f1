/*
 * A GLSurfaceView that sizes itself to the camera preview's shape: setVideoSize stores the size
 * and ratio and requests layout, and onMeasure then keeps one side of the spec and derives the
 * other from the ratio.
 */
package com.camera.mi9.function.main.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

public class GLRootView extends GLSurfaceView {

	private Context context;
	boolean scaleByHeight = false;
	/**
	 * Height divided by width of the preview size, set by setVideoSize.
	 */
	double aspectRatio;
	int videoWidth, videoHeight;
	int spreadOffset = 0;
	OnSpreadHeightListener spreadHeightListener;

	public GLRootView(Context context) {
		super(context);
		this.context = context;
	}

	public GLRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int computedWidth = MeasureSpec.getSize(widthMeasureSpec);
		int computedHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Until both sizes are non-zero the spec sizes are used unchanged.
		if (videoWidth != 0 && videoHeight != 0) {
			if (scaleByHeight) {
				// Keeps the spec height; width = height * ratio, e.g. 1920 * 0.5625 = 1080.
				setMeasuredDimension(
						(int) ((double) computedHeight * aspectRatio),
						computedHeight);
			} else {
				// Example: a 1920x1080 preview gives ratio 0.5625, so a 1080-wide spec yields
				// height 1080 / 0.5625 = 1920.
				setMeasuredDimension(computedWidth,
						(int) ((double) computedWidth / (double) aspectRatio));
			}
		} else {
			setMeasuredDimension(computedWidth, computedHeight);
		}
	}

	/** The camera's preview size (landscape, as the camera gives it): the view takes its portrait shape. */
	public void setVideoSize(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		// A zero width gives an infinite or NaN ratio, but onMeasure never uses it because it
		// checks both sizes for zero first.
		aspectRatio = (double) height / (double) width;
		// Makes onMeasure run again with the new ratio.
		requestLayout();
	}

	public void setOnSpreadHeightListener(OnSpreadHeightListener listener) {
		spreadHeightListener = listener;
	}

	public static interface OnSpreadHeightListener {
		/**
		 * On Spread Height Changed
		 */
		public void onSpreadHeightChanged(int spreadHeight);
	}

	public View getView() {
		return this;
	}

}
