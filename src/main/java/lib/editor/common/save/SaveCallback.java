package lib.editor.common.save;

/**
 * Answer of the save dialog.
 */
public interface SaveCallback {
    void onError();

    /**
     * showAgain is false when the user asked not to be shown the dialog again.
     */
    void onSave(SaveOption saveOption, boolean showAgain);
}
