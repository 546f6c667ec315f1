package app.resid;

import com.camera.mi9.R;

/**
 * Layouts of the solid colour art screen, by their R ids.
 */
public final class LayoutRes {
    public static final int activity_solidcolorart = R.layout.activity_solidcolorart;
    public static final int dialog_exit = R.layout.dialog_exit;
    public static final int pop_magnifier = R.layout.pop_magnifier;
    public static final int view_gradient_item = R.layout.view_gradient_item;
}
