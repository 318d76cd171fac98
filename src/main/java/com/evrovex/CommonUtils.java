package com.evrovex;

import android.app.Activity;
import android.view.WindowManager;

public class CommonUtils {
    /**
     * Sets the alpha of the activity's window, 0 transparent to 1 opaque.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
