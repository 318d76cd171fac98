package com.evrovex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class UnityApplication extends Application {
    public static UnityApplication mInstance;
    public static String oaid;

    // The real keys are not in this project: placeholders.
    public static String sUmengAppKey = "umeng-app-key";
    public static String sBuglyID = "bugly-app-id";
    public static String sPositionID = "position-id";
    public static String sAppID = "app-id";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        NativeBridge.getInstance().init(this);
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        sHandler.postDelayed(task, delayMillis);
    }
}
