package com.briroren.PERSEUS;

import com.briroren.stubs.ContentServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import android.content.Intent;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import type.UpdatePlarformSchemaInput;

/**
 * Starts the app as a device would, with Robolectric as the host (see Device), and the stand-in
 * services it needs. It prints the screen after every change and reads lines from standard input
 * as the user's touches:
 *
 * <pre>
 *   type ID TEXT     type TEXT into the view with that id
 *   click ID         click the view with that id
 *   row ID N         click row N of the list, or tab N of the tab strip, with that id
 *   dialog BUTTON    click the dialog's positive, negative or neutral button
 *   back             press Back
 *   drawer           tap the toolbar's navigation button (opens the drawer)
 *   home / open      go to the home screen / open the app by its icon
 *   swipe            remove the app's task from recents
 *   restart          end the app's process and start the app again
 *   network off|on   the connection goes or comes back
 *   wait N           N seconds pass
 *   platform FILE    the platform's editors change a record: FILE is JSON with its id and the fields to set
 * </pre>
 *
 * Pages that the app's web views load and intents sent to other apps are printed too. End of
 * input ends the run. Run with {@code mvn -q test-compile exec:java@run-app}; add
 * {@code -Dtv} to start it as a TV.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private final Device device = new Device() {
        @Override
        protected boolean step() throws InterruptedException {
            boolean changed = super.step();
            print();
            return changed;
        }
    };
    private static final String END = new String("end of input");
    private String lastScreen = "";
    /** By kind of news (toast, page, ...), how many were printed. */
    private final Map<String, Integer> printed = new HashMap<>();

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ContentServer.start();
        if (Boolean.getBoolean("perseus.tv")) {
            Device.becomeTelevision();
        }
        device.launch();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader input = new BufferedReader(new InputStreamReader(System.in))) {
                String line;
                while ((line = input.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("! " + e);
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        String line;
        while ((line = lines.poll()) != END) {
            if (line == null) {
                device.step();
                continue;
            }
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            lastScreen = "";
            try {
                act(words);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            print();
        }
    }

    private void act(String[] words) throws Exception {
        switch (words[0]) {
            case "type":
                device.type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "click":
                device.click(words[1]);
                break;
            case "row":
                device.clickRow(words[1], Integer.parseInt(words[2]));
                break;
            case "dialog":
                device.clickDialogButton(words[1]);
                break;
            case "back":
                device.back();
                break;
            case "drawer":
                device.clickNavigation();
                break;
            case "home":
                device.home();
                break;
            case "open":
                device.open();
                break;
            case "swipe":
                device.swipe();
                break;
            case "restart":
                device.restart();
                break;
            case "network":
                device.connect("on".equals(words[1]));
                break;
            case "wait":
                device.wait(Duration.ofSeconds(Long.parseLong(words[1])));
                break;
            case "platform":
                device.updatePlatform(platformChange(words[1]));
                break;
            default:
                System.out.println("! commands: type ID TEXT | click ID | row ID N | dialog positive|negative|neutral | back"
                        + " | drawer | home | open | swipe | restart | network off|on | wait N | platform FILE");
                print();
        }
    }

    /**
     * The change in the file: JSON with the record's id and the fields to set, by their names in
     * the schema (ContentCategories, VodNew, ...); a field's JSON value is sent as its text, and
     * {CDN} stands for the content server's base URL, as in the backend's records.
     */
    private static UpdatePlarformSchemaInput platformChange(String file) {
        UpdatePlarformSchemaInput.Builder builder = UpdatePlarformSchemaInput.builder();
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{CDN}", System.getProperty("perseus.cdn"));
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                String name = Character.toLowerCase(field.getKey().charAt(0)) + field.getKey().substring(1);
                JsonElement value = field.getValue();
                builder.getClass().getMethod(name, String.class).invoke(builder, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("no change in " + file + ": " + e, e);
        }
        return builder.build();
    }

    private void print() {
        StringBuilder screen = new StringBuilder(device.screen());
        List<String> toasts = new ArrayList<>();
        for (Toast toast : device.toasts()) {
            toasts.add(toastText(toast));
        }
        List<String> intents = new ArrayList<>();
        for (Intent intent : device.outside()) {
            intents.add(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
        }
        news(screen, "toast", toasts);
        news(screen, "page", device.pages());
        news(screen, "to another app", intents);
        if (!screen.toString().equals(lastScreen)) {
            lastScreen = screen.toString();
            System.out.print(lastScreen);
            System.out.flush();
        }
    }

    /** Adds the items of that kind that were not printed yet. */
    private void news(StringBuilder screen, String kind, List<String> items) {
        for (String item : items.subList(printed.getOrDefault(kind, 0), items.size())) {
            screen.append("-- ").append(kind).append(": ").append(item).append('\n');
        }
        printed.put(kind, items.size());
    }

    private static String toastText(Toast toast) {
        return ReflectionHelpers.getField(Shadows.shadowOf(toast), "text");
    }
}
