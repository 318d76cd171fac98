/*
 * Drives the app the way Unity would, printing instead of asserting. It starts a GameServer
 * answering category 2, launches MainActivity, and clicks yes if the latest dialog is the
 * PrivacyDialog. It then waits for the start report and passes each name from the "names" system
 * property through NativeBridge.UnityCallNative. After each step, printState lists whether the
 * splash shows and which dialogs are on screen.
 */
package com.evrovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.evrovex.server.GameServer;
import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Unity's part, and no more, under Robolectric: starts the game server stand-in, launches
 * MainActivity, agrees to the privacy dialog, then calls UnityCallNative for each name in the
 * system property "names" (comma-separated), printing each answer and what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer(2);
        activity = Robolectric.setupActivity(MainActivity.class);
        printState("launch");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivacyDialog) {
            dialog.findViewById(R.id.yes).performClick();
            printState("agreed");
        }
        // Polls at most 50 times, 100 ms apart, so for up to five seconds, for the first start
        // report; it carries on even if none arrives.
        for (int i = 0; i < 50 && server.reports.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // With no property set, the split yields one empty name, and the bridge answers that with
        // "".
        for (String name : System.getProperty("names", "").split(",")) {
            String answer = NativeBridge.getInstance().UnityCallNative(name, "");
            // Runs the main-looper tasks due within one second, so effects the bridge posts with a
            // delay appear before the state is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println(name + " -> \"" + answer + "\"");
            printState(name);
        }
        server.stop();
    }

    private void printState(String after) {
        StringBuilder shown = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.append(dialog instanceof AlertDialog
                        ? shadowOf((AlertDialog) dialog).getTitle() : dialog.getClass().getSimpleName()).append(' ');
            }
        }
        boolean splash = MainActivityTest.splash(activity).isShown();
        System.out.println("  [" + after + "] splash: " + (splash ? "shown" : "gone") + "; dialogs: " + shown);
    }
}
