/*
 * Packs one deferred action into a Runnable: the kind code picks which of nine branches run()
 * takes, and target, payload and extra hold that branch's receiver, argument and integer. The
 * fields are final and are set once by one of four constructors, so the same instance can be
 * posted and run again with the same effect each time. Any kind outside 0 to 7 falls to the
 * default branch, which treats target as a CustomTabsCallbackHolder.
 */
package app.splash;

import activityresult.ActivityResultRegistryState;
import activityresult.CallbackAndContract;
import browser.CustomTabsCallbackHolder;

import photo.sticker.Sticker;
import app.sticker.StickerHost;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.splash.SplashView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the casts there assume target and payload hold the types that
     * branch expects, and a mismatch throws ClassCastException only when run, not at construction.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * The integer each branch passes on: a sticker argument, an argument to the alarm dispatcher's
     * add, a notification id, a request code, a sheet state, a typeface style or a navigation
     * event.
     */
    public final int extra;

    /**
     * Sticker variant: extra is fixed at 1, and only branches 0 and 1 read a Sticker payload with
     * a view-like target.
     */
    public DispatchRunnable(View view, Sticker sticker, int kind) {
        this.kind = kind;
        target = view;
        payload = sticker;
        extra = 1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SplashView) target).applySticker((Sticker) payload, extra);
                return;
            case 1:
                ((StickerHost) target).handleSticker((Sticker) payload, extra);
                return;
            case 2:
                ((SystemAlarmDispatcher) payload).add(extra, (Intent) target);
                return;
            case 3:
                ((SystemForegroundService) target).notificationManager.notify(extra, (Notification) payload);
                return;
            case 4: {
                Object result = ((ActivityResultContract.SynchronousResult) payload).getValue();
                ActivityResultRegistryState registry = (ActivityResultRegistryState) target;
                // Extra is the lookup key into registry.rcToKey; an unknown value ends the call with
                // nothing done.
                String key = (String) registry.rcToKey.get(extra);
                if (key != null) {
                    CallbackAndContract entry = (CallbackAndContract) registry.keyToCallback.get(key);
                    if (entry != null) {
                        androidx.activity.result.ActivityResultCallback callback = entry.callback;
                        if (callback != null) {
                            // The callback fires only if the key was still present in registry.launchedKeys,
                            // so a result is delivered at most once. If the key was already
                            // removed, the result is discarded, not stored.
                            if (registry.launchedKeys.remove(key)) {
                                callback.onActivityResult(result);
                            }
                            return;
                        }
                    }
                    // No live callback: keep the result until one is registered
                    registry.parsedPendingResults.remove(key);
                    registry.pendingResults.put(key, result);
                }
                return;
            }
            case 5: {
                // Reports a failed IntentSender launch: the exception rides in an extra, and
                // result code 0, the value of Activity.RESULT_CANCELED, is dispatched for request
                // code extra.
                Intent intent = new Intent();
                intent.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload);
                ((ActivityResultRegistryState) target).dispatchResult(extra, 0, intent);
                return;
            }
            case 6:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                bottomSheetBehavior.setState(extra);
                return;
            case 7:
                Typeface typeface = (Typeface) target;
                TextView textView = (TextView) payload;
                // Extra is the style, for example Typeface.BOLD.
                textView.setTypeface(typeface, extra);
                return;
            default:
                ((CustomTabsCallbackHolder) target).callback.onNavigationEvent(extra, (Bundle) payload);
                return;
        }
    }

    /**
     * Same fields as the next constructor with the arguments in another order; target and payload
     * are both Object, so a swapped call still compiles and fails only in run().
     */
    public DispatchRunnable(Object target, int extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Differs from the constructor above only in argument order: payload comes first here.
     */
    public DispatchRunnable(Object payload, Object target, int extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Always kind 6. Extra goes to the behavior call setting the sheet state.
     */
    public DispatchRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int state) {
        kind = 6;
        target = bottomSheetBehavior;
        payload = view;
        extra = state;
    }
}
