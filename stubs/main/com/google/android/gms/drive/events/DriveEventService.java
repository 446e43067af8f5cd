// Stand-in for the Drive API's com.google.android.gms.drive.events.DriveEventService, with the
// members this project's EventServiceThread uses: the handler it installs on its looper, the flag
// it clears (q), the handler class and the stop latch it counts down on exit. onDestroy stops
// that thread: it sets the stop latch, quits the handler's looper and waits for the thread to finish.
package com.google.android.gms.drive.events;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class DriveEventService extends Service {
    public EventHandler handler;
    public boolean q;
    private volatile CountDownLatch stopLatch;

    public static CountDownLatch getStopLatch(DriveEventService service) {
        return service.stopLatch;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            stopLatch = new CountDownLatch(1);
            handler.getLooper().quit();
            try {
                stopLatch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            handler = null;
        }
        super.onDestroy();
    }

    /** The service's handler, bound to the looper of the thread that creates it. */
    public static final class EventHandler extends Handler {
        public EventHandler(DriveEventService service, Object unused) {
            super(Looper.myLooper());
        }
    }
}
