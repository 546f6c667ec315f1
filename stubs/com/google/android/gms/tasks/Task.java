package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task (ML Kit's tasks are not served). The stand-in detectors finish
 * their work before they hand the task back, so a listener runs at once on the thread that adds it.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
