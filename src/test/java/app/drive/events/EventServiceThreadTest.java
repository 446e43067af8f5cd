/*
 * Starts an EventServiceThread for a service whose binder is stubbed to null. It checks that the
 * thread gives the service a handler on its own looper, clears q, and counts down the start latch.
 * onDestroy must then end the thread and bring the service's stop latch to zero.
 */
package app.drive.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.drive.events.DriveEventService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The thread gives the service a handler on its own looper, and ends when the service stops it. */
@RunWith(RobolectricTestRunner.class)
public class EventServiceThreadTest {
    @Test
    public void runsTheServiceHandlerUntilStopped() throws InterruptedException {
        DriveEventService service = new DriveEventService() {
            @Override
            public IBinder onBind(Intent intent) {
                return null;
            }
        };
        // q is set true first, so the assertion below proves the thread cleared it.
        service.q = true;
        CountDownLatch started = new CountDownLatch(1);
        EventServiceThread thread = new EventServiceThread(service, started);
        thread.start();

        assertTrue(started.await(5, TimeUnit.SECONDS));
        assertNotNull(service.handler);
        assertSame(thread, service.handler.getLooper().getThread());
        assertFalse(service.q);

        service.onDestroy();
        // join waits at most five seconds, so a thread that never stops fails the isAlive check
        // instead of hanging the test.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertEquals(0, DriveEventService.getStopLatch(service).getCount());
    }
}
