package com.briroren.PERSEUS;

import com.briroren.stubs.ContentServer;

import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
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

/**
 * Starts the app as a device would, with Robolectric as the host (see Device), and the stand-in
 * services it needs. It prints the screen after every change and reads lines from standard input
 * as the user's touches:
 *
 * <pre>
 *   type ID TEXT     type TEXT into the view with that id
 *   click ID         click the view with that id
 *   row ID N         click row N of the list with that id
 *   dialog BUTTON    click the dialog's positive, negative or neutral button
 *   back             press Back
 * </pre>
 *
 * End of input ends the run. Run with {@code mvn -q test-compile exec:java@run-app}; add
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
    private int toastsShown;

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

    private void act(String[] words) throws InterruptedException {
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
            default:
                System.out.println("! commands: type ID TEXT | click ID | row ID N | dialog positive|negative|neutral | back");
                print();
        }
    }

    private void print() {
        StringBuilder screen = new StringBuilder(device.screen());
        List<Toast> toasts = device.toasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            screen.append("-- toast: ").append(toastText(toasts.get(toastsShown))).append('\n');
        }
        if (!screen.toString().equals(lastScreen)) {
            lastScreen = screen.toString();
            System.out.print(lastScreen);
            System.out.flush();
        }
    }

    private static String toastText(Toast toast) {
        return ReflectionHelpers.getField(Shadows.shadowOf(toast), "text");
    }
}
