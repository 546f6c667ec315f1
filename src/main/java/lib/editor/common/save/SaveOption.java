package lib.editor.common.save;

/**
 * What the save dialog chose: the file format (".jpg" or ".png") and the size.
 */
public class SaveOption {
    public String format;
    public SaveSize saveSize;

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
