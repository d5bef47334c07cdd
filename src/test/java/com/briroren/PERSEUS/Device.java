package com.briroren.PERSEUS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.UiModeManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.amplify.generated.graphql.UpdatePlarformSchemaMutation;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.briroren.PERSEUS.utils.ClientFactory;
import com.briroren.stubs.ContentServer;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import type.UpdatePlarformSchemaInput;

/**
 * The host's part of a device, on Robolectric: it starts the activities and services that the app
 * asks for (finished activities go away, Back returns to the one below, results go back to the
 * caller), lets the clock run with real time so that timers, handlers and background work come
 * through, and acts as the user on the screen. AppLauncher and the tests drive the app through it.
 * It also plays the parts that Robolectric leaves out: drawn frames (scroll and slide animations
 * advance) and the web views' engine (pages are fetched and their client told).
 */
public class Device {

    /**
     * The app's process-wide state: class name and static field. (AppPreference opens a new store
     * when its map is cleared; its current store stays for the host's onTerminate.)
     */
    private static final String[][] PROCESS_STATE = {
            {"com.briroren.PERSEUS.utils.AppPreference", "prefHashMap"},
            {"com.briroren.PERSEUS.utils.PreferenceManager", "prefInternal"},
            {"com.briroren.PERSEUS.utils.ClientFactory", "client"},
            {"com.briroren.PERSEUS.room.MovieDatabase", "instance"},
            {"com.briroren.PERSEUS.analytics.AnalyticsTracker", "analyticsTracker"},
            {"com.google.firebase.analytics.FirebaseAnalytics", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };
    /** The platform's addresses that the code names; system property perseus.platform points them elsewhere. */
    private static final Pattern PLATFORM = Pattern.compile("https://platform(\\.service)?\\.example/");
    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /** The activities on the back stack, the top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity of the stack, the request code it was started for, or -1. */
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The running services, first started first. */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private int startId;
    private final List<Intent> outside = new ArrayList<>();
    /** For each web view, the address whose page the host last loaded into it. */
    private final Map<WebView, String> loaded = new WeakHashMap<>();
    private final List<String> pages = new ArrayList<>();
    private static final long STEP_MILLIS = 50;
    /** How long a touch waits for its view or dialog to show, on the app's clock. */
    private static final long WAIT_MILLIS = 30000;

    /** Makes the host a TV, so the launcher routes to the TV screens. */
    public static void becomeTelevision() {
        RuntimeEnvironment.setQualifiers("+television");
        UiModeManager uiModeManager = (UiModeManager) app().getSystemService(Context.UI_MODE_SERVICE);
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /** Starts the app from its launcher entry, as the home screen would. */
    public Device launch() throws InterruptedException {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts one screen with the given intent, as another app or the system would. */
    public Device start(Intent intent) throws InterruptedException {
        // A device always holds the battery's status as a sticky broadcast.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_VOLTAGE, 3800));
        push(intent, -1);
        settle();
        return this;
    }

    /** Lets the clock run with real time until the app has been quiet for a second. */
    public void settle() throws InterruptedException {
        long quiet = 0;
        while (quiet < 1000) {
            quiet = step() ? 0 : quiet + STEP_MILLIS;
        }
    }

    /** Lets the given time pass on the app's clock at once, as when a user waits. */
    public void wait(Duration duration) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /** One step of the clock, in real time; true when the app changed screens or loaded a page. */
    protected boolean step() throws InterruptedException {
        Thread.sleep(STEP_MILLIS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        boolean changed = follow();
        if (!stack.isEmpty()) {
            for (View view : tree(top().getWindow().getDecorView())) {
                // Robolectric draws no frames: each shown view advances its scroll or slide as a drawn frame would.
                if (view.isShown()) {
                    view.computeScroll();
                }
                if (view instanceof WebView) {
                    changed |= load((WebView) view);
                }
            }
        }
        return changed;
    }

    /**
     * Starts the activities and services that the app asked for; drops finished activities and
     * stopped services.
     */
    private boolean follow() {
        boolean changed = false;
        Intent service;
        while ((service = shadowOf((Application) app()).getNextStoppedService()) != null) {
            stopService(running(service));
        }
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                stopService(controller);
            }
        }
        while ((service = shadowOf((Application) app()).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        Intent intent;
        while ((intent = shadowOf((Application) app()).getNextStartedActivity()) != null) {
            int requestCode = -1;
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
                if (forResult != null) {
                    requestCode = forResult.requestCode;
                }
            }
            if (intent.getComponent() == null) {
                // For another app (a browser, ...): the app's screens stay as they are.
                outside.add(intent);
                continue;
            }
            push(intent, requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                pop(i, true);
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
            if (!resumed(controller.get())) {
                // The screen below was stopped: it restarts, as on a device (a second start alone
                // would leave it marked stopped, and its next stop would not run onStop).
                controller.restart().resume().visible();
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishAll();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i) {
                        pop(stack.size() - 1, false);
                    }
                    break;
                }
            }
        }
        // As on a device, the screen below pauses, the new one starts, and then the one below stops.
        ActivityController<? extends Activity> below = !stack.isEmpty() && resumed(top()) ? stack.get(stack.size() - 1) : null;
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        if (below != null) {
            below.stop();
        }
    }

    /**
     * Destroys the activity at index i; one started for a result hands it to the one below. With
     * back, a shown top screen that leaves brings the one below back before it stops, as on a device.
     */
    private void pop(int i, boolean back) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity activity = controller.get();
        ActivityController<? extends Activity> below = i > 0 && i == stack.size() ? stack.get(i - 1) : null;
        boolean reveal = back && resumed(activity) && below != null && !below.get().isFinishing() && !resumed(below.get());
        if (resumed(activity)) {
            controller.pause();
        }
        if (reveal) {
            below.restart();
        }
        if (requestCode >= 0 && below != null) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (reveal) {
            below.resume().visible();
        }
        if (!activity.isDestroyed()) {
            controller.stop().destroy();
        }
    }

    /** Hands the intent to the running service of its class, or creates the service first, as Android does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ServiceController<? extends Service> controller = running(intent);
        if (controller == null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                controller = Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.add(controller);
        }
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    /** The running service that the intent names, or null. */
    private ServiceController<? extends Service> running(Intent intent) {
        for (ServiceController<? extends Service> controller : services) {
            if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                return controller;
            }
        }
        return null;
    }

    private void stopService(ServiceController<? extends Service> controller) {
        if (controller != null && services.remove(controller)) {
            controller.destroy();
        }
    }

    /** Closes every screen, as when the app's task is removed. */
    public void finishAll() {
        while (!stack.isEmpty()) {
            pop(stack.size() - 1, false);
        }
    }

    /** The user goes to the home screen: the app's screen stops and the app goes to the background. */
    public void home() throws InterruptedException {
        if (!stack.isEmpty() && resumed(top())) {
            stack.get(stack.size() - 1).userLeaving().pause().stop();
        }
        settle();
    }

    /** The user opens the app by its icon: its screens come back as they were, or it starts anew. */
    public void open() throws InterruptedException {
        if (stack.isEmpty()) {
            launch();
            return;
        }
        if (!resumed(top())) {
            stack.get(stack.size() - 1).restart().resume().visible();
        }
        settle();
    }

    /** The user removes the app's task from recents: its screens go and each running service is told. */
    public void swipe() throws InterruptedException {
        finishAll();
        Intent root = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            controller.get().onTaskRemoved(root);
        }
        settle();
    }

    /** The app's process ends: its screens and services go and its process-wide state is cleared. */
    public void endProcess() throws Exception {
        finishAll();
        while (!services.isEmpty()) {
            stopService(services.get(0));
        }
        clear(PROCESS_STATE);
    }

    /**
     * The app's process ends and the app starts again from its launcher icon, on the same device
     * and storage (files, preferences, database and the backend's records stay).
     */
    public void restart() throws Exception {
        endProcess();
        renew((Application) app());
        ((Application) app()).onCreate();
        launch();
    }

    /**
     * Makes the host's Application object a new process's: nothing that the old process
     * registered on it (activity lifecycle and component callbacks) stays, and the app's own
     * fields are those of a new instance.
     */
    private static void renew(Application app) throws Exception {
        ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks").clear();
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(app, "mCallbacksController"), "clearCallbacks");
        Application fresh = app.getClass().getDeclaredConstructor().newInstance();
        for (Field field : app.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(app, field.get(fresh));
            }
        }
    }

    /** Sets each static field to null, closing its value first when it can be closed. */
    static void clear(String[][] fields) throws Exception {
        for (String[] state : fields) {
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
    }

    /**
     * Switches the device's network on (Wi-Fi) or off, with the content server that it reaches
     * (back at the same address), and tells the change in the system's sticky broadcast.
     */
    public void connect(boolean connected) throws InterruptedException {
        if (connected) {
            System.setProperty("perseus.cdn.port", String.valueOf(URI.create(System.getProperty("perseus.cdn")).getPort()));
            ContentServer.start();
            System.clearProperty("perseus.cdn.port");
        } else {
            ContentServer.stop();
        }
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** Changes a platform record on the backend, through the app's client, as the platform's editors do. */
    public void updatePlatform(UpdatePlarformSchemaInput input) throws InterruptedException {
        ClientFactory.getInstance(app()).mutate(UpdatePlarformSchemaMutation.builder().input(input).build())
                .enqueue(new GraphQLCall.Callback<UpdatePlarformSchemaMutation.Data>() {
                    @Override
                    public void onResponse(@Nonnull Response<UpdatePlarformSchemaMutation.Data> response) {
                    }

                    @Override
                    public void onFailure(@Nonnull ApolloException e) {
                    }
                });
        settle();
    }

    /**
     * Plays the web view's engine for a page that the app loaded into it: fetches it (the
     * platform's addresses from system property perseus.platform, by default the content server's
     * platform/ folder) and tells the view's client. It runs no script. True when it loaded one.
     */
    private boolean load(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        if (url == null || url.equals(loaded.get(view))) {
            return false;
        }
        loaded.put(view, url);
        WebViewClient client = shadowOf(view).getWebViewClient() != null ? shadowOf(view).getWebViewClient() : new WebViewClient();
        client.onPageStarted(view, url, null);
        Matcher platform = PLATFORM.matcher(url);
        String address = platform.lookingAt()
                ? System.getProperty("perseus.platform", System.getProperty("perseus.cdn") + "platform/") + url.substring(platform.end()) : url;
        try (InputStream in = url.startsWith(ASSETS) ? app().getAssets().open(url.substring(ASSETS.length())) : new URL(address).openStream()) {
            Matcher title = TITLE.matcher(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n")));
            pages.add(url + ": " + (title.find() ? title.group(1).trim() : ""));
        } catch (IOException e) {
            client.onReceivedError(view, e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT,
                    e.toString(), url);
            pages.add(url + ": not loaded (" + e + ")");
        }
        client.onPageFinished(view, url);
        return true;
    }

    /** The intents that the app sent to other apps' screens, first sent first. */
    public List<Intent> outside() {
        return outside;
    }

    /** The pages that the app's web views loaded, first loaded first: "address: title", or why not. */
    public List<String> pages() {
        return pages;
    }

    /** The screens on the back stack, the top last. */
    public List<Activity> screens() {
        List<Activity> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            screens.add(controller.get());
        }
        return screens;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The view with that id, in the top dialog or else on the top screen, once it is shown. Of
     * views that share the id (pages of a pager), the one on the window wins.
     */
    public View find(String idName) throws InterruptedException {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        for (long waited = 0; id != 0 && waited <= WAIT_MILLIS; waited += STEP_MILLIS) {
            Dialog dialog = topDialog();
            List<View> views = dialog != null ? shown(dialog.getWindow().getDecorView(), id) : Collections.emptyList();
            if (views.isEmpty() && !stack.isEmpty()) {
                views = shown(top().getWindow().getDecorView(), id);
            }
            for (View view : views) {
                if (view.getGlobalVisibleRect(new Rect())) {
                    return view;
                }
            }
            if (!views.isEmpty()) {
                return views.get(0);
            }
            step();
        }
        throw new IllegalArgumentException("no view " + idName + " on this screen");
    }

    /** The shown views with that id on the top screen, in layout order. */
    public List<View> views(String idName) {
        return shown(top().getWindow().getDecorView(), app().getResources().getIdentifier(idName, "id", app().getPackageName()));
    }

    private static List<View> shown(View root, int id) {
        List<View> views = new ArrayList<>();
        for (View view : tree(root)) {
            if (view.getId() == id && view.isShown()) {
                views.add(view);
            }
        }
        return views;
    }

    /** The view and all views inside it, in layout order. */
    private static List<View> tree(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }

    public void type(String idName, String text) throws InterruptedException {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    /** Clicks the view with that id; a disabled view refuses the click, as on a screen. */
    public void click(String idName) throws InterruptedException {
        View view = find(idName);
        if (!view.isEnabled()) {
            throw new IllegalStateException(idName + " is disabled");
        }
        view.performClick();
        settle();
    }

    /** Taps the navigation button of the top screen's toolbar (it has no id), e.g. the one that opens the drawer. */
    public void clickNavigation() throws InterruptedException {
        for (View view : tree(top().getWindow().getDecorView())) {
            if (view instanceof ImageButton && view.getParent() instanceof Toolbar && view.isShown()) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new IllegalStateException("no toolbar button on this screen");
    }

    /**
     * Clicks row N of a list, or tab N of a tab strip (a tab has no id of its own); a disabled row
     * refuses the click, as on a screen, and a list has no row past its end.
     */
    public void clickRow(String listIdName, int position) throws InterruptedException {
        View list = find(listIdName);
        int count = list instanceof TabLayout ? ((TabLayout) list).getTabCount()
                : list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
        if (position < 0 || position >= count) {
            throw new IllegalStateException(listIdName + " has no row " + position + " (" + count + " rows)");
        }
        View row;
        if (list instanceof TabLayout) {
            row = ((TabLayout) list).getTabAt(position).view;
        } else if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = recycler.findViewHolderForAdapterPosition(position).itemView;
        } else {
            row = ((AdapterView<?>) list).getAdapter().getView(position, null, (AdapterView<?>) list);
        }
        if (!row.isEnabled()) {
            throw new IllegalStateException("row " + position + " of " + listIdName + " is disabled");
        }
        if (list instanceof AdapterView) {
            ((AdapterView<?>) list).performItemClick(row, position, ((AdapterView<?>) list).getAdapter().getItemId(position));
        } else {
            row.performClick();
        }
        settle();
    }

    /** Clicks the top dialog's "positive", "negative" or "neutral" button. */
    public void clickDialogButton(String which) throws InterruptedException {
        int button = "positive".equals(which) ? AlertDialog.BUTTON_POSITIVE
                : "negative".equals(which) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
        Dialog dialog = topDialog();
        for (long waited = 0; dialog == null && waited <= WAIT_MILLIS; waited += STEP_MILLIS) {
            step();
            dialog = topDialog();
        }
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            throw new IllegalStateException("no dialog with buttons on this screen");
        }
        settle();
    }

    public void back() throws InterruptedException {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /**
     * The top screen's dialog that was shown last: a covered screen's dialogs are hidden, and a
     * destroyed screen's windows go with it, as on a device.
     */
    public Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && !stack.isEmpty() && owner(dialogs.get(i)) == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The activity that the dialog's context wraps, whose window holds it. */
    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public List<Toast> toasts() {
        return shadowOf((Application) app()).getShownToasts();
    }

    /** The top screen and its dialog: each shown view that has an id or a text, as "id (Class): text". */
    public String screen() {
        StringBuilder screen = new StringBuilder();
        if (!stack.isEmpty()) {
            screen.append("== ").append(top().getClass().getSimpleName()).append('\n');
            describe(top().getWindow().getDecorView(), screen);
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            screen.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView(), screen);
        }
        return screen.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? idName(view) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append("  ").append(id != null ? id : "-").append(" (").append(view.getClass().getSimpleName()).append(')');
            if (text != null && text.length() > 0) {
                out.append(": ").append(text.toString().replace('\n', ' '));
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean resumed(Activity activity) {
        return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
