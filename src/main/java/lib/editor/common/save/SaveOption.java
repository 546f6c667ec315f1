package lib.editor.common.save;

/**
 * The format (".jpg" or ".png") and size chosen in the save dialog.
 */
public class SaveOption {
    public final String format;
    private final SaveSize saveSize;

    public SaveOption(String format, SaveSize saveSize) {
        this.format = format;
        this.saveSize = saveSize;
    }

    public String getFormat() {
        return format;
    }

    public SaveSize getSaveSize() {
        return saveSize;
    }
}
