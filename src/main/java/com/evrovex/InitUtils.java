/*
 * Starts the analytics and crash SDKs: initFromApplication configures Umeng with the app key and
 * channel and enables automatic page tracking, and initFromActivity starts Bugly tagged with the
 * same channel.
 */
package com.evrovex;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.R;

public class InitUtils {
    public static void initFromApplication() {
        UMConfigure.init(
                UnityApplication.mInstance,
                UnityApplication.sUmengAppKey,
                UnityApplication.mInstance.getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE,
                null);

        // The OAID arrives in a callback, so NativeBridge.getOaid returns empty until it has run.
        UMConfigure.getOaid(UnityApplication.mInstance, oaid -> {
            UnityApplication.oaid = oaid;
        });

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    public static void initFromActivity(Context context) {
        Bugly.init(UnityApplication.mInstance, UnityApplication.sBuglyID, false);
        Bugly.setAppChannel(UnityApplication.mInstance, context.getString(R.string.channel));
    }
}
