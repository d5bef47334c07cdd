package com.briroren.PERSEUS;

import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.PreferenceManager;
import com.briroren.stubs.ContentServer;

import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app on the Robolectric host. Each test starts as a fresh install
 * on a fresh device: the app's process-wide singletons, which Robolectric keeps from one test to
 * the next in the same JVM, are cleared first, and the stand-in content server is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app's process-wide state: class name and static field. */
    private static final String[][] PROCESS_STATE = {
            {"com.briroren.PERSEUS.utils.AppPreference", "prefHashMap"},
            {"com.briroren.PERSEUS.utils.AppPreference", "prefInternal"},
            {"com.briroren.PERSEUS.utils.PreferenceManager", "prefInternal"},
            {"com.briroren.PERSEUS.utils.ClientFactory", "client"},
            {"com.briroren.PERSEUS.room.MovieDatabase", "instance"},
            {"com.briroren.PERSEUS.analytics.AnalyticsTracker", "analyticsTracker"},
            {"com.google.firebase.analytics.FirebaseAnalytics", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    protected final Device device = new Device();

    @Before
    public void freshProcess() throws Exception {
        ContentServer.start();
        for (String[] state : PROCESS_STATE) {
            Field field = Class.forName(state[0]).getDeclaredField(state[1]);
            field.setAccessible(true);
            Object value = field.get(null);
            if (value != null) {
                try {
                    Method close = value.getClass().getMethod("close");
                    close.invoke(value);
                } catch (NoSuchMethodException ignored) {
                    // nothing to close
                }
            }
            field.set(null, null);
        }
        // Robolectric has started this test's app already, and its start bound the preferences to
        // the last test's app: bind them to this one, as the start does.
        new AppPreference(Device.app());
        PreferenceManager.init(Device.app());
    }

    /** Starts the phone app and signs in through its login screen: Home is on top, its welcome closed. */
    protected void signInOnPhone(String user, String password) throws Exception {
        device.launch();
        device.wait(Duration.ofSeconds(5));
        device.click("check_box");
        device.type("editTextUserId", user);
        device.type("editTextUserPassword", password);
        device.click("buttonLogIn");
        device.find("tabs");
        device.clickDialogButton("positive");
    }

    /** The message of the dialog on top. */
    protected String dialogMessage() {
        return ((TextView) device.topDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @After
    public void closeScreens() throws Exception {
        device.finishAll();
    }
}
