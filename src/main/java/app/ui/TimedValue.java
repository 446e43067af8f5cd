/*
 * Pairs a value with the uptime at which it was wrapped.
 */
package app.ui;

import android.os.SystemClock;

public class TimedValue <T> {
    public final T value;
    /**
     * SystemClock.uptimeMillis pauses during deep sleep, so compare it only with other uptime
     * readings.
     */
    public long timestampMillis;

    public TimedValue(T value) {
        this.value = value;
        this.timestampMillis = SystemClock.uptimeMillis();
    }
}
