package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.activities.SplashActivity;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.androidTV.TVSplashActivity;
import com.briroren.PERSEUS.androidTV.TVTestActivity;

import java.time.Duration;

import org.junit.Test;

/** The start: the launcher routes to the phone or the TV splash, which after 5 s opens login or home. */
public class StartTest extends AppTest {

    @Test
    public void phoneStartShowsTheLoginToANewUser() throws Exception {
        device.launch();
        assertEquals(SplashActivity.class, device.top().getClass());

        device.wait(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, device.top().getClass());
        assertNull(device.topDialog());
    }

    @Test
    public void tvStartShowsTheLoginThenTheHomeOnceTheUserHasSignedIn() throws Exception {
        Device.becomeTelevision();
        device.launch();
        assertEquals(TVSplashActivity.class, device.top().getClass());
        device.wait(Duration.ofSeconds(5));
        assertEquals(TVLoginActivity.class, device.top().getClass());
        assertNull(device.topDialog());

        logIn("masteruser", "Master123");
        device.find("settings_button");
        assertEquals(TVTestActivity.class, device.top().getClass());

        // The user leaves and opens the app again: the splash finds the session and goes home.
        device.finishAll();
        device.launch();
        assertEquals(TVSplashActivity.class, device.top().getClass());
        device.wait(Duration.ofSeconds(5));
        device.find("settings_button");
        assertEquals(TVTestActivity.class, device.top().getClass());
    }
}
