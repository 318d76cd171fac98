/*
 * Produces a device identifier that stays the same across launches by caching the first value it
 * computes in SPUtils under one key. getDeviceId returns the cached value if there is one.
 * Otherwise, when both the app's target SDK and the running OS are above Android P, it derives an
 * ID from the Android ID; on older setups it uses the hashed IMEI from NativeBridge and falls back
 * to a random UUID. The screen helpers report the default display's size in pixels.
 */
package com.evrovex;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.evrovex.lhrealnamesdk.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtil {
    /**
     * SPUtils key shared by getDeviceId and getUUID, so a UUID stored by getUUID is later returned
     * directly by getDeviceId's early return.
     */
    private static final String TYCOON_UUID = "usedcar_uuid";

    public static String getDeviceId() {
        String value = SPUtils.getString(TYCOON_UUID);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // Both conditions must hold, e.g. an app targeting SDK 28 on an Android 10 device still
        // takes the IMEI branch.
        if (UnityApplication.mInstance.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            value = getUniqueID();
        } else {
            value = NativeBridge.getInstance().getImei();
            if (TextUtils.isEmpty(value)) {
                value = getUUID();
            }
        }

        // Whichever branch produced the value, it is cached here so every later call returns it
        // from the check at the top.
        SPUtils.put(TYCOON_UUID, value);
        LogUtil.e("uuid=" + value);
        return value;
    }

    //android Q 以后获取不到imei
    private static String getUniqueID() {
        String androidID = Settings.Secure.getString(UnityApplication.mInstance.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // An empty Android ID and one fixed value are both discarded; any other ID is turned into
        // a name-based UUID string instead of being returned raw.
        if (TextUtils.isEmpty(androidID) || "9774d56d682e549c".equals(androidID)) {
            androidID = null;
        } else {
            androidID = UUID.nameUUIDFromBytes(androidID.getBytes(StandardCharsets.UTF_8)).toString();
        }

        if (TextUtils.isEmpty(androidID)) {
            androidID = getUUID();
        }

        // Last resort so the method never returns an empty ID.
        if (TextUtils.isEmpty(androidID)) {
            androidID = UUID.randomUUID().toString();
        }
        return androidID;
    }


    /**
     * Returns the cached ID when present, otherwise a fresh random UUID, which it also caches on
     * API 9 and above.
     */
    private static String getUUID() {
        String uuid = SPUtils.getString(TYCOON_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                SPUtils.put(TYCOON_UUID, uuid);
            }
        }
        return uuid;
    }

    public static int getScreenWidth() {
        Display defaultDisplay = ((WindowManager) UnityApplication.mInstance
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // On API 19+ getRealSize gives the full display size without subtracting system decoration
        // areas; older devices fall back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        return point.x;
    }

    public static int getScreenHeight() {
        Display defaultDisplay = ((WindowManager) UnityApplication.mInstance
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        return point.y;
    }
}
