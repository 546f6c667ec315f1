package lib.camera.app.base.ui;

import android.view.View;

/**
 * The collage's placeholder over the preview: the chosen layout (1 "1x2", 2 "2x1", 3 "2x2",
 * 4 "1x3", 5 "3x1", 6 "3x3") and how many cells it has, shown while a collage is chosen.
 */
public class CollagePlaceholderController {
    public final View placeholder;
    public int collageType;

    public CollagePlaceholderController(View placeholder) {
        this.placeholder = placeholder;
    }

    public void setCollageType(int type) {
        collageType = type;
        placeholder.setVisibility(View.VISIBLE);
    }

    /** Rows and columns of the given layout. */
    public static int[] grid(int type) {
        switch (type) {
            case 1:
                return new int[]{1, 2};
            case 2:
                return new int[]{2, 1};
            case 3:
                return new int[]{2, 2};
            case 4:
                return new int[]{1, 3};
            case 5:
                return new int[]{3, 1};
            case 6:
                return new int[]{3, 3};
            default:
                return new int[]{1, 1};
        }
    }
}
