package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.briroren.PERSEUS.activities.HomeActivity;

import java.time.Duration;

import org.junit.Test;

/**
 * The app's preferences as its screens read them back: the home screen asks about incomplete
 * downloads only when a download was recorded (a flag never written reads false), and shows the
 * welcome message until it has been shown once.
 */
public class AppPreferenceTest extends AppTest {

    @Test
    public void homeWelcomesOnceAndAsksNothingAboutADownloadNeverStarted() throws Exception {
        device.launch();
        device.wait(Duration.ofSeconds(5));
        logIn("masteruser", "Master123");
        device.find("tabs");
        assertEquals(HomeActivity.class, device.top().getClass());
        TextView message = device.topDialog().findViewById(android.R.id.message);
        assertEquals("Welcome", message.getText().toString());
        device.clickDialogButton("positive");
        assertNull(device.topDialog());

        // The user leaves and opens the app again, still signed in.
        device.back();
        device.launch();
        device.wait(Duration.ofSeconds(5));
        device.find("tabs");
        assertEquals(HomeActivity.class, device.top().getClass());
        assertNull(device.topDialog());
    }
}
