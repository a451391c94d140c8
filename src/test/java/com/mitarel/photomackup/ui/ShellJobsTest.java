/*
 * Drives the app's shell screens under Robolectric. Each test builds an activity, clicks its views
 * and runs the main looper wherever posted work must finish. It then checks the next started
 * intent, whether the activity is finishing, and flags on the application or in preferences. Every
 * test shares two helpers: idle drains the main looper, and assertStarted pops the next started
 * intent and compares its component class. The shadow activity queues started intents in order and
 * each read consumes one, so the assertions in a test must follow the order of the clicks that
 * caused them.
 */
package com.mitarel.photomackup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import app.policy.PrivacyPolicyDialog;

import com.android.billingclient.api.SkuDetails;
import com.mitarel.photomackup.App;
import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.FinalActivity;
import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.mitarel.photomackup.ui.gallery.MyGallery;

import handlers.SkuResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingResults;

@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * Runs every task already due on the paused main looper without moving its clock. Work posted
     * with a delay stays queued, which is why the start-button tests use idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(android.app.Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls for one
        // click make the second fail with nothing started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Only the component class is compared. Extras and flags are left to the caller, which is
        // why homeStartsEveryScreen reads the editor intent itself.
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchPassesConsentAndAdGateToStartScreen() {
        // setup() takes the activity through create, start and resume. The idle that follows lets
        // the posted hand-off to the start screen run before the intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertStarted(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonWaitsThenAsksForMediaAndGoesHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView button = start.findViewById(R.id.btn_start);
        // Right after setup the button is disabled and dimmed; the zero tolerance below demands an
        // alpha of exactly 0.5.
        assertFalse(button.isEnabled());
        assertEquals(0.5f, button.getAlpha(), 0f);
        // Advancing the looper clock by 4000 ms releases the delayed enable; with a shorter wait
        // the button stays disabled and the click below does nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(button.isEnabled());

        button.performClick();
        // Without the media permission, the click requests it with code 3 and sets skipNext on the
        // application's skipStartTracker.
        assertEquals(3, shadowOf(start).getLastRequestedPermission().requestCode);
        assertTrue(((App) start.getApplication()).skipStartTracker.skipNext);
        // Robolectric records the permission request as a started activity with the platform's
        // request-permissions action. That intent must leave the queue before the MainActivity
        // launch can be checked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());

        // The grant is fed back by hand under the same request code 3 that the button used.
        start.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void startButtonGoesHomeAtOnceWhenMediaIsGranted() {
        // Granting the permission before the activity is built makes the click skip the request
        // and start home directly, though still only after the 4000 ms enable delay.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        start.findViewById(R.id.btn_start).performClick();
        assertStarted(start, MainActivity.class);
    }

    @Test
    public void homeStartsEveryScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Photo editor and makeup open the same picker and differ only in PHOTO_EDITOR, which is
        // true for the editor and false for makeup. Each read uses the opposite default, so a
        // missing extra fails either check.
        home.findViewById(R.id.home_photo_editor).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("PHOTO_EDITOR", false));
        home.findViewById(R.id.home_makeup).performClick();
        Intent makeup = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), makeup.getComponent().getClassName());
        assertFalse(makeup.getBooleanExtra("PHOTO_EDITOR", true));
        home.findViewById(R.id.home_collage).performClick();
        assertStarted(home, PickImageActivity.class);
        home.findViewById(R.id.home_gallery).performClick();
        assertStarted(home, MyGallery.class);
        home.findViewById(R.id.home_subscription).performClick();
        assertStarted(home, SubscriptionActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultScreenShowsSavedPictureAndLeadsHome() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // An 8 by 8 blank bitmap at PNG quality 100 is enough for the result screen to end up
            // with a drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
                .setData(Uri.parse(saved.getAbsolutePath()));
        FinalActivity result = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
        assertNotNull(((ImageView) result.findViewById(R.id.selectedPicture)).getDrawable());

        result.findViewById(R.id.buttonVisitGallery).performClick();
        assertStarted(result, MainActivity.class);
        assertTrue(result.isFinishing());

        // A fresh activity is built because the first one is already finishing; pressing back on
        // it must also lead home.
        FinalActivity again = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
        again.onBackPressed();
        assertStarted(again, MainActivity.class);
    }

    @Test
    public void subscriptionLoadsNoPlanAndBuysNothing() {
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // No billing answer has arrived at setup, so no monthly plan is loaded and the first
        // continue click has nothing to buy.
        assertNull(subscription.monthlySku);
        subscription.findViewById(R.id.optionAButton).performClick();
        assertTrue(subscription.optionALayout.isSelected());
        subscription.findViewById(R.id.continueButton).performClick();

        // Plan details handed in by the test itself: the purchase is still answered unpaid.
        new SkuResponseHandler(subscription, 16).onSkuDetailsResponse(BillingResults.OK,
                Arrays.asList(new SkuDetails("1week"), new SkuDetails("one_month_subscription"), new SkuDetails("1year")));
        // Once the handler has delivered the three plans, option B selects the yearly plan and
        // clears option A. Option A then selects the monthly plan.
        subscription.findViewById(R.id.optionBButton).performClick();
        assertEquals("1year", subscription.selectedSku.getSku());
        assertFalse(subscription.optionALayout.isSelected());
        subscription.findViewById(R.id.optionAButton).performClick();
        assertEquals("one_month_subscription", subscription.selectedSku.getSku());
        subscription.findViewById(R.id.continueButton).performClick();
        // Even with a plan chosen, continue leaves is_purchased false in the PHOTO_EDITOR_PRO_2019
        // preferences and starts nothing.
        assertFalse(subscription.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getBoolean("is_purchased", false));
        assertNull(shadowOf(subscription).getNextStartedActivity());

        // Close is the way out of the subscription screen; it starts home and finishes.
        subscription.findViewById(R.id.closeButton).performClick();
        assertStarted(subscription, MainActivity.class);
        assertTrue(subscription.isFinishing());
    }

    @Test
    public void privacyPolicyOpensPageAndDismisses() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The policy dialog is committed through the fragment manager, so the looper must run
        // before the fragment can be found under its privacy_policy tag.
        home.findViewById(R.id.home_privacy_policy).performClick();
        idle();
        DialogFragment fragment = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("privacy_policy");
        assertTrue(fragment instanceof PrivacyPolicyDialog);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());

        // The link starts a view intent for the policy page and, like the media request, sets
        // skipNext.
        dialog.findViewById(R.id.tv_privacy_link).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://studio.example/2022/03/privacy-policy.html", page.getDataString());
        assertTrue(((App) home.getApplication()).skipStartTracker.skipNext);

        // The positive button's dismissal passes through the looper, so isShowing is checked only
        // after idle.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingOpensStoreFromFourStarsAndMailBelow() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_rating).performClick();
        // The rating dialog is a plain Dialog, found as the latest dialog the shadow recorded.
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(2f);
        // Two stars is below four, so submit opens a chooser that wraps a mail intent to the
        // support address. The app is not marked rated.
        rating.findViewById(R.id.rating_submit).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isAppRated", false));

        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5f);
        // On the same dialog, five stars opens the store page for the app's package, stores
        // isAppRated as true in the default preferences and sets skipNext.
        rating.findViewById(R.id.rating_submit).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.mitarel.photomackup", store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isAppRated", false));
        assertTrue(((App) home.getApplication()).skipStartTracker.skipNext);
    }
}
