/*
 * Checks what NativeBridge.UnityCallNative answers for each name under Robolectric. The Android
 * ID, the telephony device id, permissions, the target SDK, signatures and the screen are set
 * through shadows. Most checks go through call(), which passes an empty second argument; unknown
 * or differently cased names answer "".
 */
package com.evrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {
    /**
     * Robolectric's application is the UnityApplication, so its onCreate has already set mInstance
     * and initialised the bridge.
     */
    private final UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();
    private final NativeBridge bridge = NativeBridge.getInstance();

    private String call(String name) {
        return bridge.UnityCallNative(name, "");
    }

    private void setAndroidId(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void deviceIdIsNameBasedOnAndroidIdAndStored() {
        setAndroidId("a1b2c3d4e5f60708");
        String id = call("GetDeviceID");
        // The id is the name-based UUID of the Android ID's UTF-8 bytes, and GetUserId returns the
        // same value.
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3d4e5f60708".getBytes(StandardCharsets.UTF_8)).toString(), id);
        assertEquals(id, call("GetUserId"));
        setAndroidId("0f0e0d0c0b0a0908");
        // Changing the Android ID afterwards leaves the answer unchanged, since the first id was
        // stored.
        assertEquals(id, call("GetDeviceID"));
    }

    @Test
    public void absentAndroidIdFallsBackToRandomUuid() {
        for (String absent : new String[] {"", "9774d56d682e549c"}) {
            // Clearing the preferences each round stops the id stored in the first round from
            // answering the second.
            app.getSharedPreferences("evrovex", Context.MODE_PRIVATE).edit().clear().commit();
            setAndroidId(absent);
            String id = call("GetDeviceID");
            // Round-tripping through UUID.fromString proves the answer is a canonical UUID; it
            // must also differ from the name-based UUID of the absent value.
            assertEquals(id, UUID.fromString(id).toString());
            assertNotEquals(UUID.nameUUIDFromBytes(absent.getBytes(StandardCharsets.UTF_8)).toString(), id);
            assertEquals(id, call("GetUserId"));
        }
    }

    @Test
    public void targetSdkPTakesImeiDigestAndImeiNeedsPermission() {
        // At target SDK 28 the IMEI is tried, but without READ_PHONE_STATE GetImei still answers
        // "".
        app.getApplicationInfo().targetSdkVersion = 28;
        setAndroidId("a1b2c3d4e5f60708");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("", call("GetImei"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(NativeBridge.digest("860000000000001"), call("GetImei"));
        assertEquals(32, call("GetImei").length());
        // Once the IMEI is readable, its 32-character digest is the device id too, taking
        // precedence over the Android ID set above.
        assertEquals(NativeBridge.digest("860000000000001"), call("GetDeviceID"));
    }

    @Test
    public void androidIdAndOaid() {
        // Without an Android ID the answer is "", and a null oaid likewise answers "".
        assertEquals("", call("GetAndroidID"));
        setAndroidId("a1b2c3d4e5f60708");
        assertEquals("a1b2c3d4e5f60708", call("GetAndroidID"));

        UnityApplication.oaid = null;
        assertEquals("", call("GetOaid"));
        UnityApplication.oaid = "oaid-1";
        assertEquals("oaid-1", call("GetOaid"));
    }

    @Test
    public void appInfoCalls() throws Exception {
        assertEquals("HaoYou", call("GetChannel"));
        assertEquals("ghost", call("GetPkg"));
        assertEquals(UnityApplication.sAppID, call("GetAppID"));
        assertEquals(UnityApplication.sPositionID, call("GetPositionID"));
        assertEquals("0", call("IsDebug"));
        assertTrue(call("GetUa").length() > 0);
        assertEquals("1.3.2", bridge.getVersion());
        assertEquals("", call(""));
        assertEquals("", call(null));
        // Names match case-sensitively, so getChannel gets nothing, unlike GetChannel.
        assertEquals("", call("getChannel"));
        assertEquals("", call("OpenRating"));

        // Before a signature is installed GetSign answers ""; afterwards it answers the digest of
        // the lowercase hex SHA1 of the first signature.
        assertEquals("", call("GetSign"));
        Signature signature = new Signature(new byte[] {1, 2, 3, 4});
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(signature.toByteArray())) {
            // Formatter prints a negative byte as its two unsigned hex digits, so this matches the
            // b & 0xFF form in AppInfoUtils.
            sha1.append(String.format("%02x", b));
        }
        assertEquals(NativeBridge.digest(sha1.toString()), call("GetSign"));
    }

    @Test
    public void addTipsShowsTheNotice() {
        Robolectric.setupActivity(MainActivity.class);
        // The launch gives RealNameManager its activity; the call answers "" and shows the notice
        // with the title used in showAddictionDialog.
        assertEquals("", call("GetAddTips"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("防沉迷提示", shadowOf(dialog).getTitle().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void screenSize() {
        // At mdpi one dp is one pixel, so 360 by 640 holds whether the sizes are read in dp or in
        // pixels.
        assertEquals(360, DeviceUtil.getScreenWidth());
        assertEquals(640, DeviceUtil.getScreenHeight());
    }
}
