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
            Looper.prepare();
            this.service.p = new DriveEventService.a(this.service, null);
            this.service.q = false;
            this.latch.countDown();
            Looper.loop();
        } finally {
            if (DriveEventService.h(this.service) != null) {
                DriveEventService.h(this.service).countDown();
            }
        }
    }
}
