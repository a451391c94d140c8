/*
 * A single Runnable that runs one of many deferred actions, chosen by the integer kind and applied
 * to target. The caller must pass a target of the type each branch casts to, or run() throws
 * ClassCastException. Most branches are one call; the longer ones recreate an activity with
 * reflection fallbacks, step the process lifecycle, load emoji font metadata, and settle a side
 * sheet. Any kind other than 0 to 23, negatives included, falls into the final TextInputLayout
 * branch.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Trace
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ProcessLifecycleOwnerState
import androidx.lifecycle.Lifecycle
import app.emoji.FontMetadataLoader
import app.guard.SyncGuard
import app.host.HostDispatcher
import androidx.activity.ComponentActivity
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import app.host.PendingRunnableHolder
import app.inputs.DropdownIcon
import app.inputs.IconAnimator
import app.metadata.EmojiMetadata
import app.photopicker.DeferredAction
import app.runnables.SetRecreatingTokenRunnable
import app.runnables.UnregisterCallbacksRunnable
import app.splash.SplashEditorFragment
import app.sync.SyncTaskRunner
import app.toggle.StateToggle
import app.tooltip.AnchorLayoutListener
import app.tooltip.AnchoredPopup
import app.work.GuardedWork
import com.mitarel.photomackup.App
import com.mitarel.photomackup.imagegenerator.util.AppUtils
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity
import com.mitarel.photomackup.ui.SplashActivity
import com.mitarel.photomackup.ui.StartActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A finishing activity is left alone. Otherwise every path ends in either a direct
            // recreate() or the reflective relaunch.
            0 -> { target as Activity
                if (!target.isFinishing) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        target.recreate()
                        return
                    }
                    // API 26/27 relaunch through reflection, other versions recreate directly
                    val isOreo = Build.VERSION.SDK_INT == 26 ||
                            Build.VERSION.SDK_INT == 27
                    if (isOreo && RecreateHelper.relaunchMethod == null) {
                        target.recreate()
                        return
                    }
                    // Below API 28 the reflective path needs at least one of the stop methods.
                    // When both are missing, it falls back to plain recreate() whatever the Oreo
                    // check found.
                    if (RecreateHelper.stopMethod == null && RecreateHelper.legacyStopMethod == null) {
                        target.recreate()
                        return
                    }
                    try {
                        // If either reflected field is null for this activity, there is nothing to
                        // relaunch with, so a plain recreate() is used.
                        val activityToken = RecreateHelper.tokenField[target]
                        val activityThread = RecreateHelper.mainThreadField[target]
                        if (activityToken == null || activityThread == null) {
                            target.recreate()
                            return
                        }
                        val app = target.application
                        val callbacks = RecreateCallbacks(target)
                        app.registerActivityLifecycleCallbacks(callbacks)
                        val handler = RecreateHelper.mainHandler
                        // The token setup and the later unregistration are both posted to the main
                        // handler rather than run inline. They therefore run in posting order on a
                        // later turn of that queue.
                        handler.post(SetRecreatingTokenRunnable(callbacks, 2, activityToken))
                        try {
                            if (isOreo) {
                                // On API 26/27 the reflected relaunch method is called on the
                                // activity thread with the activity token. The other arguments are
                                // fixed nulls, zero and false values.
                                RecreateHelper.relaunchMethod!!.invoke(
                                    activityThread,
                                    activityToken,
                                    null,
                                    null,
                                    0,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false
                                )
                            } else {
                                target.recreate()
                            }
                        } finally {
                            // The finally block posts the unregistration even when the relaunch
                            // call throws, so the registered callbacks never stay attached.
                            handler.post(UnregisterCallbacksRunnable(app, 2, callbacks))
                        }
                    } catch (ignore: Throwable) {
                        target.recreate()
                    }
                }
            }
            1-> {
                (target as PickImageActivity).horizontalScroll.run { fullScroll(View.FOCUS_RIGHT)}
            }
            2->{
                (target as SplashEditorFragment).run{
                    if (splashMode)
                    {
                       // A missing preference counts as true, so the hint shows on first use. A
                       // null context makes the comparison false, so no hint shows.
                       if ( context?.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)?.getBoolean("first_shape_splash", true) == true)
                            showFirstUseHint()
                    } else {
                        if (context?.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)?.getBoolean("first_shape_blur", true) == true)
                            showFirstUseHint()
                    }
                }
            }
            // Flags 0 request the soft keyboard for this view with no extra options.
            3-> {((target as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                target,
                0
            )
            }
            4 -> {(target as SplashActivity).run {
                 (application as App).showAdWhenResumed(this, DeferredAction(this, 3))
            }}
            5-> {(target as StartActivity).run {
                binding.run {
                    startButton.setAlpha(1f)
                    startButton.isClickable = true
                    startButton.isEnabled = true
                }
            }}

            // The GuardedWork is built from this runner with kind 10 and runs through the guard's
            // runCritical.
            6-> {
                (target as SyncTaskRunner).run {
                    (guard as SyncGuard).runCritical(GuardedWork(this,10))
                }
            }
            7->{
                (target as ProcessLifecycleOwnerState).run{
                    // ON_PAUSE is marked before the stop check, so one run can dispatch both
                    // ON_PAUSE and ON_STOP when resumedCounter and startedCounter are both zero.
                    if (resumedCounter == 0) {
                        pauseSent = true
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    }
                    if (startedCounter == 0 && pauseSent) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        stopSent = true
                    }
                }
            }
            8-> {
                // Kinds 8 to 12 each forward the target to a static method of the matching ad SDK
                // class.
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            9-> {com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)}
            10-> {MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)}
            11-> {MaxNativeAdView.c(target as MaxNativeAdView)}
            12-> {MaxAdPlacer.c(target as MaxAdPlacer)}
            13-> {(target as com.google.android.material.timepicker.RefreshablePresenter).invalidate()}
            14 -> {(target as ComponentActivity).invalidateOptionsMenu()}
            // The holder's runnable runs at most once per dispatch and is cleared only after run()
            // returns. If it throws, it stays set; a runnable that sets a new pending runnable
            // while running has that one cleared here.
            15-> {(target as PendingRunnableHolder).run {
                val pending = pendingRunnable
                if (pending != null) {
                    pending.run()
                    pendingRunnable = null
                }
            }}
            16 -> {HostDispatcher.dispatch(target as HostDispatcher)}

            17-> {
                val loader = target as FontMetadataLoader
                synchronized(loader.lock) {
                    // With no callback registered, the fetch is skipped entirely. Later uses still
                    // read the callback with ?. because it may be cleared while fetching.
                    if (loader.loaderCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.fetchFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        // Only takes the lock; nothing else happens for this result
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result, including 2, throws and is reported through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two trace sections are nested, and each finally ends one in reverse
                    // order. This keeps them balanced even when opening the file or reading
                    // metadata throws.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceCompat.createFromFontInfo(loader.context, null, arrayOf(fontInfo), 0)
                        val buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.uri)
                        // The typeface and the memory-mapped buffer are both needed; if either is
                        // null, the failure goes to onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, AppUtils.readEmojiMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        loader.loaderCallback?.onLoaded(metadata)
                    }
                    // cleanUp runs after both success and failure, and only after the callback was
                    // told under the lock.
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.loaderCallback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }

            18 -> {(target as CarouselLayoutManager).refreshKeylineState()}

            19->{(target as StateToggle).update(false)}

            20 -> {(target as AnchoredPopup).run{
                // A new layout listener is added on the anchor root each time this kind runs.
                anchorRoot.getViewTreeObserver().addOnGlobalLayoutListener(AnchorLayoutListener(this))

                // The popup is shown only when it is not already visible and the anchor is
                // attached to a window, which is what a non-null window token shows.
                if (!isShowing && anchorView?.getWindowToken() != null) {
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }}
            21 -> {(target as SideSheetBehavior.StateSettlingTracker).run {
                // The flag is cleared first so that continueSettlingToState can post this tracker
                // again.
                isContinueSettlingRunnablePosted = false
                val behavior = owner as SideSheetBehavior<*>?
                if (behavior!!.viewDragHelper!=null && behavior!!.viewDragHelper!!.keepSettling()) {
                    continueSettlingToState(targetState)
                } else if (behavior!!.state == 2) {
                    behavior!!.setStateInternal(targetState)
                }
            }
            }
            22 -> {(target as IconAnimator).animateIcon(true)}
            23 -> {(target as DropdownIcon).run{

                // The stored popup state and the popupShown field are both synced to whether the
                // dropdown popup is actually showing.
                val isPopupShowing = autoCompleteView.isPopupShowing

                setPopupState(isPopupShowing)
                  popupShown = isPopupShowing
                  }
            }
            else -> {(target as TextInputLayout).editText?.requestLayout()
            }

        }
    }
}
