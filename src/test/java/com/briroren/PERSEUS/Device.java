package com.briroren.PERSEUS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a device, on Robolectric: it starts the activities and services that the app
 * asks for (finished activities go away, Back returns to the one below, results go back to the
 * caller), lets the clock run with real time so that timers, handlers and background work come
 * through, and acts as the user on the screen. AppLauncher and the tests drive the app through it.
 */
public class Device {

    /** The activities on the back stack, the top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity of the stack, the request code it was started for, or -1. */
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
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

    /** One step of the clock, in real time; true when the app changed screens. */
    protected boolean step() throws InterruptedException {
        Thread.sleep(STEP_MILLIS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        return follow();
    }

    /** Starts the activities and services that the app asked for; drops finished activities. */
    private boolean follow() {
        boolean changed = false;
        Intent service;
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
                pop(i);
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
            while (!stack.isEmpty()) {
                pop(stack.size() - 1);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i) {
                        pop(stack.size() - 1);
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

    /** Destroys the activity at index i; one started for a result hands it to the one below. */
    private void pop(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            if (resumed(activity)) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        if (requestCode >= 0 && i > 0 && i == stack.size()) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes every screen, as when the app's task is removed. */
    public void finishAll() {
        while (!stack.isEmpty()) {
            pop(stack.size() - 1);
        }
    }

    /** The services that the app started, first started first. */
    public List<Service> services() {
        return services;
    }

    /** The intents that the app sent to other apps' screens, first sent first. */
    public List<Intent> outside() {
        return outside;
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

    /** The view with that id, in the top dialog or else on the top screen, once it is shown. */
    public View find(String idName) throws InterruptedException {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        for (long waited = 0; id != 0 && waited <= WAIT_MILLIS; waited += STEP_MILLIS) {
            Dialog dialog = topDialog();
            View view = dialog != null ? dialog.findViewById(id) : null;
            if (view == null && !stack.isEmpty()) {
                view = top().findViewById(id);
            }
            if (view != null && view.isShown()) {
                return view;
            }
            step();
        }
        throw new IllegalArgumentException("no view " + idName + " on this screen");
    }

    public void type(String idName, String text) throws InterruptedException {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    public void click(String idName) throws InterruptedException {
        find(idName).performClick();
        settle();
    }

    public void clickRow(String listIdName, int position) throws InterruptedException {
        View list = find(listIdName);
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getAdapter().getView(position, null, adapterView);
            adapterView.performItemClick(row, position, adapterView.getAdapter().getItemId(position));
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

    public Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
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
