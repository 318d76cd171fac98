/*
 * Exposes device, channel and app data to the Unity side through a string-keyed dispatcher, and
 * triggers the splash and real-name UI through events. UnityCallNative maps a FuncName string to a
 * getter and returns its string result, or an empty string for empty, unknown or action-only
 * names. The class is a lazily created singleton that needs init(context) before any method using
 * mContext; the user agent and signature hash are computed once and cached in fields. NetworkUtils
 * reuses these getters to build its request payload.
 */
package com.evrovex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.evrovex.lhrealnamesdk.RealNameManager;
import com.evrovex.rx.RxBus;
import com.evrovex.rx.event.HideSplashEvent;
import com.evrovex.rx.event.ShowRealNameEvent;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.R;

import java.security.MessageDigest;

public class NativeBridge {
    private static final String TAG = "NativeBridge";
    private static NativeBridge sInstance;
    private String ua;
    private Context mContext;
    private String sign;

    /**
     * Names the dispatcher accepts, matched against the exact, case-sensitive constant name;
     * UnityCallNative routes only some of them.
     */
    public enum FuncName {
        GetChannel,
        GetUserId,
        GetDeviceID,
        GetImei,
        GetOaid,
        GetAndroidID,
        GetPositionID,
        SendUmengEvent,
        GetSign,
        IsDebug,
        GetUrl,
        OpenRating,
        LoadReward,
        ShowReward,
        IsRewardLoad,
        GetPkg,
        GetUa,
        GetCategory,
        GetAddTips,
        UnionPlatform_hideSplash,
        GetAppID;
    }

    /**
     * Creates the instance on first use; the second null check under the class lock stops two
     * threads from each creating one.
     */
    public static NativeBridge getInstance() {
        if (sInstance == null) {
            synchronized (NativeBridge.class) {
                if (sInstance == null) {
                    sInstance = new NativeBridge();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the system default WebView user agent once, then serves the cached string.
     */
    public String GetUa() {
        if (TextUtils.isEmpty(ua)) {
            ua= WebSettings.getDefaultUserAgent(mContext);
        }
        return ua;
    }

    /**
     * Must run before any getter that touches mContext, or those calls fail on a null context.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void sendUmengEvent(String eventID) {
        MobclickAgent.onEvent(mContext, eventID);
    }

    public String GetChannel() {
        return mContext.getString(R.string.channel);
    }

    public String GetPositionID() {
        return UnityApplication.sPositionID;
    }

    /**
     * Example: "GetImei" returns the MD5 hex of the IMEI, or "" without phone-state permission;
     * "UnionPlatform_hideSplash" schedules the hide and then falls through to return "".
     */
    public String UnityCallNative(String name, String msg) {
        if (TextUtils.isEmpty(name)) return "";

        if (name.equals(FuncName.GetChannel.name())) {
            return GetChannel();
        } else if (name.equals(FuncName.GetAndroidID.name())) {
            return getAndroidID();
        } else if (name.equals(FuncName.GetDeviceID.name())) {
            return GetDeviceID();
        } else if (name.equals(FuncName.GetImei.name())) {
            return getImei();
        } else if (name.equals(FuncName.GetOaid.name())) {
            return getOaid();
        } else if (name.equals(FuncName.GetPositionID.name())) {
            return GetPositionID();
        } else if (name.equals(FuncName.GetSign.name())) {
            return GetSign();
        } else if (name.equals(FuncName.GetPkg.name())) {
            return GetPkg();
        } else if (name.equals(FuncName.GetCategory.name())) {
            return GetCategory();
        } else if (name.equals(FuncName.GetUa.name())) {
            return GetUa();
        } else if (name.equals(FuncName.GetAddTips.name())) {
            return GetAddTips();
        } else if (name.equals(FuncName.GetUserId.name())) {
            return getUserId();
        } else if (name.equals(FuncName.UnionPlatform_hideSplash.name())) {
            hideSplashImage();
        } else if (name.equals(FuncName.IsDebug.name())) {
            // Debug state is answered as the string "0".
            return "0";
        } else if (name.equals(FuncName.GetAppID.name())) {
            return UnityApplication.sAppID;
        }
        return "";
    }

    public String GetDeviceID() {
        return DeviceUtil.getDeviceId();
    }

    public String GetCategory() {
        // The int is turned into a string; it stays 0 until NetworkUtils.getCategory has stored a
        // result.
        return NetworkUtils.userCategory + "";
    }

    /**
     * Returns the app's versionName, or "" if the package lookup fails.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same value as GetDeviceID.
     */
    public String getUserId() {
        return DeviceUtil.getDeviceId();
    }

    public String getAndroidID() {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return "";

        } else {
            Log.e("androidId", androidId);
            return androidId;
        }
    }

    /**
     * Empty until Umeng's OAID callback set up in InitUtils has stored a value.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(UnityApplication.oaid)) {
            return "";
        } else {
            Log.e(TAG, UnityApplication.oaid);
            return UnityApplication.oaid;
        }
    }

    /**
     * Returns "" when there is no telephony service, READ_PHONE_STATE is not granted, or the
     * device ID is empty; otherwise returns the MD5 hex of the device ID, not the raw value.
     */
    public String getImei() {
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (TextUtils.isEmpty(manager.getDeviceId())) {
                return "";
            }
            Log.e("imei", "getDevImei: " + digest(manager.getDeviceId()));
            return digest(manager.getDeviceId());
        }
        return "";
    }

    /**
     * Builds lowercase MD5 hex of the string's default-charset bytes: each byte is masked to 0–255
     * and left-padded, so byte 0x0A gives "0a" and -1 gives "ff", for 32 characters in all. Any
     * exception, including a null input, yields "".
     */
    public static String digest(String info) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digestInfo = messageDigest.digest(info.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digestInfo) {
                int num = b & 0xFF;
                String hex = Integer.toHexString(num);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String GetSign() {
        if (TextUtils.isEmpty(sign)) {
            // The SHA1 signing info from AppInfoUtils is hashed again with MD5, and the result is
            // cached in sign.
            sign = digest(AppInfoUtils.getSingInfo(mContext, mContext.getPackageName(), "SHA1"));
        }
        return sign;
    }

    /**
     * Waits one second, then posts HideSplashEvent before ShowRealNameEvent on the RxBus, so the
     * real-name step follows the splash being hidden.
     */
    public void hideSplashImage() {
        UnityApplication.postDelayed(() -> {
            RxBus.getInstance().post(new HideSplashEvent());
            RxBus.getInstance().post(new ShowRealNameEvent());
        }, 1000L);
    }

    /**
     * Shows the addiction dialog as a side effect; the returned string is always empty.
     */
    public String GetAddTips() {
        RealNameManager.getInstance().showAddictionDialog();
        return "";
    }
    public boolean IsDebug() {
        return false;
    }

    /**
     * Fixed package tag, the same value NetworkUtils sends as pkg.
     */
    public String GetPkg() {
        return "ghost";
    }
}
