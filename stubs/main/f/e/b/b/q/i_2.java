// Stands in for Google Play services' Task<T> (f.e.b.b.q.i_2): a task that has already finished,
// with a result or with the exception it failed with.
package f.e.b.b.q;

import android.app.Activity;

public class i_2<T> {
    private final T result;
    private final Exception exception;

    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    // isSuccessful
    public boolean o() {
        return exception == null;
    }

    // getResult
    public T k() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    // getResult(Class): throws the failure if it is of that class
    public <X extends Throwable> T l(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return k();
    }

    // addOnCompleteListener(Activity, OnCompleteListener): the task is complete, so the listener runs now
    public void b(Activity activity, d_2<T> listener) {
        listener.a(this);
    }
}
