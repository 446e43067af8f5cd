/*
 * Runs a looper thread for a DriveEventService. It prepares a Looper, installs a new EventHandler
 * on the service, sets q to false, and then releases the start latch before looping. When the loop
 * ends, it counts down the service's stop latch if one is set.
 */
package app.drive.events;

import android.os.Looper;

import com.google.android.gms.drive.events.DriveEventService;

import java.util.concurrent.CountDownLatch;

public final class EventServiceThread extends Thread {
    public final DriveEventService service;
    public final CountDownLatch latch;

    public EventServiceThread(DriveEventService driveEventService, CountDownLatch countDownLatch) {
        this.service = driveEventService;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        try {
            // loop below needs a Looper prepared on this same thread first.
            Looper.prepare();
            this.service.handler = new DriveEventService.EventHandler(this.service, null);
            this.service.q = false;
            // Counted down only after handler is assigned, so a thread waiting on the latch sees
            // handler already set.
            this.latch.countDown();
            Looper.loop();
        } finally {
            if (DriveEventService.getStopLatch(this.service) != null) {
                DriveEventService.getStopLatch(this.service).countDown();
            }
        }
    }
}
