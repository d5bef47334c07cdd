package com.briroren.PERSEUS;

import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.PreferenceManager;
import com.briroren.stubs.ContentServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        // The host built this test's application before the state was cleared: the preference
        // stores that its onCreate opens are opened again, on this application.
        PreferenceManager.init(Device.app());
        new AppPreference(Device.app());
    }

    /** Starts the app and signs in on its login screen, accepting the terms and the welcome. */
    protected void signIn(String user, String password) throws InterruptedException {
        device.launch();
        device.type("editTextUserId", user);
        device.type("editTextUserPassword", password);
        device.click("check_box");
        device.click("buttonLogIn");
        device.clickDialogButton("positive");
    }

    @After
    public void closeScreens() throws Exception {
        device.finishAll();
    }
}
