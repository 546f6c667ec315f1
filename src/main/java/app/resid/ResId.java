package app.resid;

import com.camera.mi9.R;

/**
 * Tab and anti icons of the solid colour art screen, by their R ids.
 */
public final class ResId {
    public static final int ic_solidart_anti = R.drawable.ic_solidart_anti;
    public static final int ic_solidart_anti_select = R.drawable.ic_solidart_anti_select;
    public static final int ic_solidart_erase = R.drawable.ic_solidart_erase;
    public static final int ic_solidart_restore = R.drawable.ic_solidart_restore;
}
