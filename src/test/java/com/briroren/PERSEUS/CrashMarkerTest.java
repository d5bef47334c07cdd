/*
 * Crashes a thread with an uncaught exception and expects the crashed flag in the
 * BriroRenDemoApplication preferences. It then reruns Application.onCreate as a new start and
 * expects the flag cleared.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;

/** The crash marker. */
public class CrashMarkerTest extends AppTest {

    @Test
    public void uncaughtExceptionSetsMarkerAndNextStartClearsIt() throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        thread.start();
        // join() returns after the thread dies, so the crash is handled before the flag is read.
        thread.join();
        SharedPreferences marker = Device.app().getSharedPreferences("BriroRenDemoApplication", 0);
        assertTrue(marker.getBoolean("crashed", false));

        // The next start of the app's process.
        ((Application) Device.app()).onCreate();
        assertFalse(marker.getBoolean("crashed", false));
    }
}
