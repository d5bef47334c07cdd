package com.briroren.PERSEUS;

import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.stubs.ContentServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Base of the tests that run the app on the Robolectric host. Each test starts as a fresh install
 * on a fresh device: the app's process-wide singletons, which Robolectric keeps from one test to
 * the next in the same JVM, are cleared before the test's Application is created, and the
 * stand-in content server is up.
 */
@RunWith(AppTest.FreshProcess.class)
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
    public void startServers() {
        ContentServer.start();
    }

    private static void clearProcessState(ClassLoader loader) throws Exception {
        for (String[] state : PROCESS_STATE) {
            Field field = Class.forName(state[0], true, loader).getDeclaredField(state[1]);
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
    }

    @After
    public void closeScreens() throws Exception {
        device.finishAll();
    }

    /** Signs in on the login screen on top (the phone's or the TV's), as the user does. */
    protected void signIn(String user, String password) throws InterruptedException {
        String tv = device.top() instanceof TVLoginActivity ? "Tv" : "";
        device.click("check_box" + tv);
        device.type("editTextUserId" + tv, user);
        device.type("editTextUserPassword" + tv, password);
        device.click("buttonLogIn" + tv);
    }

    /** Runs each test in a fresh process: the state is cleared before the Application starts. */
    public static class FreshProcess extends RobolectricTestRunner {

        public FreshProcess(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            clearProcessState(bootstrappedMethod.getDeclaringClass().getClassLoader());
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }
}
