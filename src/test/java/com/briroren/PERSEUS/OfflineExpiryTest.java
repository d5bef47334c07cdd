package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.briroren.PERSEUS.activities.HomeActivity;
import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.androidTV.TVTestActivity;
import com.briroren.PERSEUS.utils.AppPreference;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A start without a connection keeps the session while the last online start is at most
 * 7 days back, and signs the user out, with one login screen, past that.
 */
public class OfflineExpiryTest extends AppTest {

    @Test
    public void phoneStartsOfflineFromTheCacheThenSignsOutAfterSevenDays() throws Exception {
        signIn("masteruser", "Master123");

        startOffline(6);
        device.find("tabs");
        assertEquals(HomeActivity.class, device.top().getClass());

        startOffline(8);
        assertSignedOutTo(MainActivity.class);
    }

    @Test
    public void tvStartsOfflineFromTheCacheThenSignsOutAfterSevenDays() throws Exception {
        Device.becomeTelevision();
        device.launch();
        device.wait(Duration.ofSeconds(5));
        logIn("masteruser", "Master123");
        device.find("settings_button");

        startOffline(6);
        device.find("settings_button");
        assertEquals(TVTestActivity.class, device.top().getClass());

        startOffline(8);
        assertSignedOutTo(TVLoginActivity.class);
    }

    /** Starts the app again without a connection, its last online start the given days back. */
    private void startOffline(int days) throws Exception {
        AppPreference preference = new AppPreference(Device.app());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        long lastCheck = format.parse(preference.getCheck7days()).getTime() - TimeUnit.DAYS.toMillis(days);
        preference.setCheck7days(format.format(lastCheck));
        device.connect(false);
        device.restart();
        device.wait(Duration.ofSeconds(5));
    }

    private void assertSignedOutTo(Class<?> login) {
        assertFalse(new AppPreference(Device.app()).isUserLogin());
        assertEquals(1, device.screens().size());
        assertEquals(login, device.top().getClass());
    }
}
