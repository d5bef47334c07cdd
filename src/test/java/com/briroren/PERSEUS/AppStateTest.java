package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.utils.AppPreference;

import java.time.Duration;

import org.junit.Test;

/**
 * The app-state monitor as the Application follows it: the start time is kept from the first
 * screen, and the time between the last screen stopping and a screen starting again adds up as
 * time in the background. The Application reads System.currentTimeMillis(), so the test does too.
 */
public class AppStateTest extends AppTest {

    @Test
    public void timeAwayFromTheAppAddsUpAsBackgroundTimeAndTheStartTimeStays() throws Exception {
        long beforeStart = System.currentTimeMillis();
        device.launch();
        long afterStart = System.currentTimeMillis();
        device.wait(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, device.top().getClass());

        AppPreference preference = new AppPreference(Device.app());
        long startTime = preference.getAppStartTime();
        assertTrue(startTime >= beforeStart && startTime <= afterStart);
        // Going from one screen to the next is no time in the background.
        assertEquals(0, preference.getAppTimeInBackground());

        long beforeLeaving = System.currentTimeMillis();
        device.back();
        long left = System.currentTimeMillis();
        Thread.sleep(1500);
        long beforeReturning = System.currentTimeMillis();
        device.launch();
        long returned = System.currentTimeMillis();

        long background = preference.getAppTimeInBackground();
        assertTrue(background + " ms", background >= beforeReturning - left && background <= returned - beforeLeaving);
        assertEquals(startTime, preference.getAppStartTime());
    }
}
