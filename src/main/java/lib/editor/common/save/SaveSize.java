package lib.editor.common.save;

/**
 * One size the picture can be saved at; a zero side means the original resolution.
 */
public class SaveSize {
    private final String name;
    private final int width;
    private final int height;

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
