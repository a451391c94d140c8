/*
 * Keeps a reference to the activity that is currently in front and uses it to show full-screen
 * ads. Whenever the whole app returns to the foreground, an app-open ad is shown, except over the
 * splash or start screens or when a one-shot skip flag is set. showAdWhenResumed puts an
 * interstitial ad from AdManager in front of a caller's next step. The callback goes on directly,
 * or is handed to a delayed ShowInterstitialTask when an ad is loaded and the app is resumed.
 * onCreate must register this object for activity callbacks and process lifecycle events, or
 * currentActivity is never set and onStart never fires.
 */
package com.mitarel.photomackup;

import ads.AdManager;

import ads2.ShowInterstitialTask;
import ads2.AppOpenAdManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mitarel.photomackup.ui.SplashActivity;
import com.mitarel.photomackup.ui.StartActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set on every activity resume and cleared only when that same activity is destroyed; onStart
     * uses it as the ad target and it can be null before any activity resumes.
     */
    @Nullable
    public Activity currentActivity;

    /**
     * Its skipNext flag suppresses exactly one onStart ad and is then reset; it is also the
     * fallback ad source when interstitialTracker has nothing available.
     */
    public final AppOpenAdManager skipStartTracker = new AppOpenAdManager();

    public final AppOpenAdManager interstitialTracker = new AppOpenAdManager();

    /**
     * Its adCounter lets the first two showAdWhenResumed calls pass without an ad, and its firstAd
     * and secondAd decide which ad a posted task shows.
     */
    public final AdManager adManager = new AdManager(7);

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Tracking resume rather than creation means the reference follows whichever activity most
        // recently came to the front.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "bundle");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared only when the current activity itself is destroyed.
        if (activity == currentActivity) currentActivity = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this)");

        try {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fires on the process-wide ON_RESUME, that is, when the app as a whole comes back to the
     * foreground, not on each activity switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onStart() {
        // A null currentActivity is not an instance of either class, so it passes this check and
        // reaches the ad trackers.
        if (currentActivity instanceof SplashActivity || currentActivity instanceof StartActivity) {
            return;
        }
        if (skipStartTracker.skipNext) {
            skipStartTracker.skipNext = false;
            return;
        }
        try {
            // The interstitial tracker has priority; skipStartTracker is asked only when the
            // interstitial tracker reports no ad, and any failure is printed so that resuming
            // never crashes.
            if (interstitialTracker.isAdAvailable()) {
                interstitialTracker.showAdIfAvailable(currentActivity);
            } else {
                skipStartTracker.showAdIfAvailable(currentActivity);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The callback runs immediately on every path that does not post a ShowInterstitialTask; when a task
     * is posted, the callback is handed to it instead.
     */
    public void showAdWhenResumed(@NonNull Context context, @NonNull AdGateCallback callback) {
        // The counter goes 0→1 and 1→2 on the first two calls, each continuing at once; from the
        // third call on it stays at 2 and the ad logic below runs every time.
        Intrinsics.checkNotNullParameter(context, "context");
        // The first two requests continue without an ad.
        if (adManager.adCounter < 2) {
            adManager.adCounter++;
            callback.onContinue();

            return;
        }

        try {
            if (adManager.firstAd != null) {
                // Only the RESUMED state passes this comparison; the task is posted 100 ms later
                // on a Handler bound to the calling thread's looper, with index 0 for firstAd and
                // 1 for secondAd.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    new Handler().postDelayed(new ShowInterstitialTask(callback, adManager, context, 0), 100L);
                } else {
                    callback.onContinue();
                }
            } else if (adManager.secondAd != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    new Handler().postDelayed(new ShowInterstitialTask(callback, adManager, context, 1), 100L);
                } else {
                    callback.onContinue();
                }
            } else {
                // With neither ad loaded, the caller continues at once and both ads are requested
                // so that a later call can show one.
                callback.onContinue();

                adManager.loadFirstAd(context);
                adManager.loadSecondAd(context);
            }
        } catch (Exception e) {
            // Any exception still lets the caller continue, so a failure in the ad code never
            // stalls the flow.
            callback.onContinue();

            e.printStackTrace();
        }
    }
}
