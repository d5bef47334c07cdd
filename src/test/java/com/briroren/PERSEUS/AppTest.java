package com.briroren.PERSEUS;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briroren.stubs.ContentServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Base of the tests that run the app on the Robolectric host. Each test starts as a fresh install
 * on a fresh device: the app's process-wide singletons, which Robolectric keeps from one test to
 * the next in the same JVM, are cleared first (before the application starts), and the stand-in
 * content server is up.
 */
@RunWith(AppTest.Runner.class)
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

    /** Robolectric's runner, clearing the app's process-wide state before the application starts. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            for (String[] state : PROCESS_STATE) {
                Field field = sandbox.getRobolectricClassLoader().loadClass(state[0]).getDeclaredField(state[1]);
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
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Before
    public void startServer() {
        ContentServer.start();
    }

    /** Starts the app on a phone and signs in on its login screen; the home screen is then shown. */
    protected void signIn(String user, String password) throws InterruptedException {
        device.launch();
        device.wait(Duration.ofSeconds(5));
        device.click("check_box");
        device.type("editTextUserId", user);
        device.type("editTextUserPassword", password);
        device.click("buttonLogIn");
        device.find("search_image");
    }

    /** Switches the device's network on (Wi-Fi) or off and broadcasts the change as the system does. */
    protected void connect(boolean connected) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        Device.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle();
    }

    /** Lets the clock run until the condition holds, for at most 30 s of the app's time. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            device.wait(Duration.ofSeconds(1));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The message of the dialog on top, once one shows. */
    protected String dialogMessage() throws InterruptedException {
        await(() -> device.topDialog() != null);
        return ((TextView) device.topDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of the shown views with that id on the top screen, in layout order. */
    protected List<String> texts(String idName) {
        List<String> texts = new ArrayList<>();
        collect(device.top().getWindow().getDecorView(),
                Device.app().getResources().getIdentifier(idName, "id", Device.app().getPackageName()), texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    @After
    public void closeScreens() throws Exception {
        device.finishAll();
    }
}
