package lib.editor.common.save;

/**
 * What the save dialog reports: the chosen option (and whether the dialog shows again), or an error.
 */
public interface SaveCallback {
    void onError();

    void onSave(SaveOption option, boolean showAgain);
}
