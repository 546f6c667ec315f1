package lib.editor.common.save;

/** Answer of the save dialog. */
public interface SaveCallback {
    void onSaveFailed();

    /** showAgain false: the user asked not to be asked again. */
    void onOptionSelected(SaveOption option, boolean showAgain);
}
