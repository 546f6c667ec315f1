package lib.editor.common.save;

/** The quality and file format chosen in the save dialog. */
public class SaveOption {
    public final String quality;
    public final String format;

    public SaveOption(String quality, String format) {
        this.quality = quality;
        this.format = format;
    }
}
