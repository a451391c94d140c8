/*
 * Checks the app's ad gate. App.showAdWhenResumed counts requests and either continues at once or
 * first shows a cached interstitial, and App.onStart shows a cached app-open ad unless a skip flag
 * or the splash screen prevents it. Fake ad subclasses record the activity they were shown on
 * instead of displaying anything. The tests place these fakes directly into the app's manager and
 * tracker fields. One test forces the process lifecycle to RESUMED and restores it afterwards,
 * because ProcessLifecycleOwner is a process-wide singleton.
 */
package com.mitarel.photomackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mitarel.photomackup.AdGateCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mitarel.photomackup.ui.MainActivity;
import com.mitarel.photomackup.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /**
     * Records how many times the gate let the caller continue.
     */
    static final class Counter extends AdGateCallback {
        int runs;

        @Override
        public void onContinue() {
            runs++;
        }
    }

    /**
     * Registers no content callback, so no dismissal event ever reaches the gate. show() only
     * records the activity.
     */
    static final class ShownInterstitial extends InterstitialAd {
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    static final class ShownAppOpen extends AppOpenAd {
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Test
    public void firstTwoRequestsPassFreelyAndLaterOnesGoOnWithoutAd() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        App app = (App) activity.getApplication();
        Counter counter = new Counter();
        // Three requests with no ad cached: every one continues immediately, the count is expected
        // to stop at 2, and both ad slots stay null.
        for (int i = 0; i < 3; i++) {
            app.showAdWhenResumed(activity, counter);
        }
        assertEquals(3, counter.runs);
        assertEquals(2, app.adManager.adCounter);
        assertNull(app.adManager.firstAd);
        assertNull(app.adManager.secondAd);
    }

    @Test
    public void cachedInterstitialIsShownInTheForegroundAndResetsTheCount() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        App app = (App) activity.getApplication();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Lifecycle.State before = process.getCurrentState();
        try {
            // The interstitial is shown only in the foreground, so the process lifecycle is pushed
            // to RESUMED for this test.
            process.setCurrentState(Lifecycle.State.RESUMED);
            ShownInterstitial ad = new ShownInterstitial();
            // A count of 2 with an ad in the second slot is the state in which the next request
            // shows that ad.
            app.adManager.adCounter = 2;
            app.adManager.secondAd = ad;
            Counter counter = new Counter();
            app.showAdWhenResumed(activity, counter);
            // The callback is not run synchronously. It runs only after the main looper has
            // advanced by 100 ms.
            assertEquals(0, counter.runs);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, counter.runs);
            assertSame(activity, ad.shownOn);
            assertEquals(0, app.adManager.adCounter);
        } finally {
            // Restores the earlier state, but never lower than CREATED.
            process.setCurrentState(before.isAtLeast(Lifecycle.State.CREATED) ? before : Lifecycle.State.CREATED);
        }
    }

    @Test
    public void appOpenAdSkipsOnceAfterLeavingTheAppAndNeverOverSplash() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        App app = (App) home.get().getApplication();
        ShownAppOpen ad = new ShownAppOpen();
        app.interstitialTracker.ad = ad;
        app.interstitialTracker.loadTime = System.currentTimeMillis();

        // With skipNext set, the first onStart uses up the flag and shows nothing.
        app.skipStartTracker.skipNext = true;
        app.onStart();
        assertNull(ad.shownOn);
        assertFalse(app.skipStartTracker.skipNext);

        // Another activity going away leaves the resumed one in place.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        // With the flag cleared, onStart shows the ad on the still-resumed home activity and marks
        // it as showing.
        app.onStart();
        assertSame(home.get(), ad.shownOn);
        assertTrue(app.interstitialTracker.adShowing);

        ShownAppOpen second = new ShownAppOpen();
        // adShowing is cleared by hand so that only the splash check can stop the second ad.
        app.interstitialTracker.adShowing = false;
        app.interstitialTracker.ad = second;
        // With SplashActivity resumed on top, onStart is expected not to show the new ad.
        Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        app.onStart();
        assertNull(second.shownOn);
    }
}
