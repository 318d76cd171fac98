package com.evrovex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrovex.lhrealnamesdk.RealNameManager;
import com.evrovex.rx.RxBus;
import com.evrovex.rx.event.HideSplashEvent;
import com.evrovex.rx.event.ShowRealNameEvent;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The launcher: Unity's player with the splash over it until the game hides it. The SDKs start
 * and the device data is reported only after privacy consent.
 */
public class MainActivity extends UnityPlayerActivity {
    private static boolean sSdkStarted;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private View mSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplash = getLayoutInflater().inflate(R.layout.startup_layout, null);
        addContentView(mSplash, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RealNameManager.getInstance().init(this);
        mDisposables.add(RxBus.getInstance().toObservable(HideSplashEvent.class)
                .subscribe(event -> mSplash.setVisibility(View.GONE)));
        mDisposables.add(RxBus.getInstance().toObservable(ShowRealNameEvent.class)
                .subscribe(event -> RealNameManager.getInstance().showRealNameDialog()));

        if (SPUtils.getBoolean("isAgree")) {
            startUp();
        } else {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setDismissListener(this::startUp);
            dialog.show();
        }
    }

    /**
     * The SDKs start once per process; the category is fetched first so the start report carries it.
     */
    private void startUp() {
        if (!sSdkStarted) {
            sSdkStarted = true;
            InitUtils.initFromApplication();
            InitUtils.initFromActivity(this);
        }
        NetworkUtils.getCategory(NetworkUtils::startReport);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
