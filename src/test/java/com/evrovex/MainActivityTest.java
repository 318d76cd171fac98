/*
 * Checks MainActivity's launch paths under Robolectric against a GameServer answering category 4.
 * The paths are a stored consent that skips the dialog, declining, the two links in the privacy
 * text, and the hiding of the splash one second after the call. The splash() helper is shared with
 * StartTest and UnityExample.
 */
package com.evrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovex.server.GameServer;
import com.unity3d.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer(4);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The splash stands over the player's view in the content frame. */
    static View splash(MainActivity activity) {
        // Child 0 is the empty view that UnityPlayerActivity sets as content, and addContentView
        // adds the splash after it, so the splash is child 1.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test
    public void laterLaunchShowsNoDialogAndStillStarts() throws Exception {
        SPUtils.put("isAgree", true);
        // Reset to 0 so that reaching 4 proves this launch fetched the category.
        NetworkUtils.userCategory = 0;
        Robolectric.setupActivity(MainActivity.class);
        // With isAgree stored, no PrivacyDialog is built, so no dialog exists at all.
        assertNull(ShadowDialog.getLatestDialog());
        NetworkUtilsTest.await(() -> NetworkUtils.userCategory == 4);
    }

    @Test
    public void declineFinishesAndStoresNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getBoolean("isAgree"));
    }

    @Test
    public void linksOpenTheAgreementAndThePrivacyPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // Both link texts are six characters long, at 53 to 59 and at 61 to 67 of the privacy
        // text.
        assertEquals("《用户协议》《隐私政策》", text.subSequence(53, 59) + "" + text.subSequence(61, 67));
        text.getSpans(53, 59, ClickableSpan.class)[0].onClick(content);
        // Each click starts one activity, and getNextStartedActivity takes them in order, so this
        // first intent belongs to the first link.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        text.getSpans(61, 67, ClickableSpan.class)[0].onClick(content);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("https://api.example/privacy/ghost_user_agreement.html", agreement.getDataString());
        assertEquals("https://api.example/privacy/ghost_studio_privacy.html", privacy.getDataString());
    }

    @Test
    public void hideSplashAfterOneSecondShowsRealName() {
        SPUtils.put("isAgree", true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View splash = splash(activity);
        assertEquals("", NativeBridge.getInstance().UnityCallNative("UnionPlatform_hideSplash", ""));
        // After 999 ms of looper time the splash still shows and no real-name dialog exists yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(splash.isShown());
        assertNull(ShadowDialog.getLatestDialog());
        // One more millisecond, exactly one second after the call, hides the splash and shows the
        // real-name dialog with the title used in RealNameManager.showRealNameDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(splash.isShown());
        AlertDialog realName = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(realName.isShowing());
        assertEquals("实名认证", shadowOf(realName).getTitle().toString());
    }
}
