// Stand-in for the maker's real-name SDK (not available here): plain dialogs in place of its
// anti-addiction notice and real-name verification. Dialogs go on the UI thread, since Unity calls
// from its own thread.
package com.evrovex.lhrealnamesdk;

import android.app.Activity;
import android.app.AlertDialog;

public class RealNameManager {
    private static final RealNameManager sInstance = new RealNameManager();
    private Activity mActivity;

    public static RealNameManager getInstance() {
        return sInstance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void showAddictionDialog() {
        show("防沉迷提示", "未成年人游戏时间受限，请合理安排游戏时间。");
    }

    public void showRealNameDialog() {
        show("实名认证", "实名认证（替身）");
    }

    private void show(String title, String message) {
        mActivity.runOnUiThread(() -> new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }
}
