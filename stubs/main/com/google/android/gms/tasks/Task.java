// Stands in for Google Play services' Task<T>: a task that has already finished,
// with a result or with the exception it failed with.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        // A failed task throws IllegalStateException here, where Play services throws
        // RuntimeExecutionException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    // getResult(Class): throws the failure if it is of that class
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return getResult();
    }

    // The task is complete, so the listener runs now
    public void addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
    }
}
