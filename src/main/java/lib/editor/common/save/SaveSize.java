package lib.editor.common.save;

/**
 * A size a picture can be saved at. A zero side stands for the picture's full original size.
 */
public class SaveSize {
    public final String name;
    public final int width;
    public final int height;

    public SaveSize(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
