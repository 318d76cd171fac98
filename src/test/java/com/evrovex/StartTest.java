/*
 * Runs a first launch with a GameServer answering category 5, where the PrivacyDialog shows over
 * the splash with the window at half alpha. Clicking yes stores consent, closes the dialog and
 * restores full alpha. It also hands the Umeng key and the channel to the SDKs and leads to one
 * start report carrying the category.
 */
package com.evrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evrovex.server.GameServer;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first launch in a fresh process: consent, SDK start and the start report. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void consentStartsTheSdksAndReports() throws Exception {
        GameServer server = new GameServer(5);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(MainActivityTest.splash(activity).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Compared with zero tolerance, so the alpha must be exactly 0.5.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        assertFalse(SPUtils.getBoolean("isAgree"));

        dialog.findViewById(R.id.yes).performClick();
        assertTrue(SPUtils.getBoolean("isAgree"));
        assertFalse(dialog.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
        assertEquals(UnityApplication.sUmengAppKey, UMConfigure.sAppkey);
        assertEquals("HaoYou", UMConfigure.sChannel);
        assertEquals("HaoYou", Bugly.getAppChannel());

        NetworkUtilsTest.await(() -> server.reports.size() == 1);
        // Category 5 in the report shows that the fetch finished before the report was built.
        assertEquals(5, new JSONObject(server.reports.get(0)).getInt("userCategory"));
        server.stop();
    }
}
