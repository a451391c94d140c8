/*
 * Tests the splash/blur editor and the body reshape editor, both fragments opened from
 * EditImageActivity's tool buttons. setUp builds the activity without an intent and hands a
 * gradient photo straight to the editor view. Almost every pixel therefore differs from its
 * neighbours, and change() can measure any edit against that photo. Helpers open a fragment and
 * wait for its layout, dismiss first-use hint dialogs, and apply, after which editState is 1 and
 * the result is the editor's current bitmap. Hint flags live in the "PHOTO_EDITOR_PRO_2019"
 * preferences, where a missing key reads as true.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import static com.mitarel.photomackup.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.mitarel.photomackup.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.splash.SplashEditorFragment;
import photo.editor.PhotoEditorFragment;
import sticker.DeformSticker;

/** Splash/blur (issue 11) and body reshape (issue 12), opened from the photo editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashAndBodyEditorTest {
    private EditImageActivity activity;
    /**
     * Kept after setImageSource, so change() and the pixel checks compare the result against this
     * unchanged source.
     */
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.mitarel.photomackup.lifecycle-process");
        photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Red rises with x and green with y, while blue jumps from 40 to 220 at column
                // 150. For example, (225, 100) is (191, 127, 220).
                photo.setPixel(x, y, Color.rgb(x * 255 / 300, y * 255 / 200, x < 150 ? 40 : 220));
            }
        }
        // No intent extras are given, so the picture arrives only through setImageSource below.
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        activity.photoEditorView.setImageSource(photo);
        // Waits for layout, since the fragments read sizes from views that are 0 before it.
        waitFor(() -> activity.photoEditorView.brushView.getWidth() > 0);
    }


    private static void drag(View view, float x0, float y0, float x1, float y1) {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // DOWN at the start point, then MOVE and UP both at the end point, with down time 0
            // and event time 10; the view sees one large jump rather than a smooth path.
            MotionEvent event = MotionEvent.obtain(0, 10, step[0], step[1] == 0 ? x0 : x1, step[1] == 0 ? y0 : y1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void clickHint() {
        // Needs a hint dialog to be the latest shown; pressing its OK button writes that hint's
        // flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hint_ok).performClick();
    }

    private boolean prefs(String key) {
        // Defaults to true, so a flag reads false only after its hint has been dismissed.
        return activity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    private SplashEditorFragment openSplash(int tool) throws InterruptedException {
        activity.findViewById(tool).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") != null);
        SplashEditorFragment fragment = (SplashEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("SplashDialog");
        // The splash view is created after the fragment, so both its existence and a non-zero
        // width are awaited.
        waitFor(() -> fragment.splashView != null && fragment.splashView.getWidth() > 0);
        return fragment;
    }

    private void saveSplash(SplashEditorFragment fragment) throws InterruptedException {
        fragment.getView().findViewById(R.id.btn_apply).performClick();
        // Apply is asynchronous; editState turning 1 shows the result reached the editor.
        waitFor(() -> activity.editState == 1);
    }

    /** The largest change of a colour channel between the photo and the editor's picture. */
    private int change() {
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        int most = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                int a = result.getPixel(x, y);
                int b = photo.getPixel(x, y);
                // Shifts 0, 8 and 16 cover blue, green and red; alpha is not compared.
                for (int shift = 0; shift < 24; shift += 8) {
                    most = Math.max(most, Math.abs((a >> shift & 255) - (b >> shift & 255)));
                }
            }
        }
        return most;
    }

    @Test
    public void splashShowsTheColourThroughTheChosenShape() throws Exception {
        SplashEditorFragment fragment = openSplash(R.id.editor_tool_splash);
        int grey = fragment.splashView.baseBitmap.getPixel(20, 20);
        // The splash base is a grey copy, so red and blue match within 2 even though the photo's
        // pixel here has red 17 and blue 40.
        assertEquals(Color.red(grey), Color.blue(grey), 2);
        fragment.iconList.findViewHolderForAdapterPosition(1).itemView.performClick();
        View view = fragment.splashView;
        // Drags the chosen shape from the centre to a quarter of the width; afterwards the left
        // point keeps its colour and the right one shows grey.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 4f, view.getHeight() / 2f);
        saveSplash(fragment);
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertEquals(photo.getPixel(75, 100), result.getPixel(75, 100));
        assertNotEquals(photo.getPixel(225, 100), result.getPixel(225, 100));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") == null);
    }

    @Test
    public void theBrushPaintsTheColourBackAndBackUndoesAStroke() throws Exception {
        SplashEditorFragment fragment = openSplash(R.id.editor_tool_splash);
        // The right label switches to brush mode, which shows the brush options and hides the
        // shape list.
        fragment.labelRight.performClick();
        assertEquals(View.VISIBLE, fragment.optionsLayout.getVisibility());
        assertEquals(View.GONE, fragment.iconList.getVisibility());
        drag(fragment.splashView, 2, 2, 40, 2);
        drag(fragment.splashView, 2, 50, 40, 50);
        // Back removes only the latest stroke, leaving the one drawn along the top.
        fragment.getView().findViewById(R.id.iv_splash_back).performClick();
        assertEquals(1, fragment.splashView.paths.size());
        saveSplash(fragment);
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertEquals(photo.getPixel(10, 2), result.getPixel(10, 2));
        // No kept stroke passes near (10, 150), so it stays grey and differs from the photo.
        assertNotEquals(photo.getPixel(10, 150), result.getPixel(10, 150));
    }

    @Test
    public void theBlurLevelCounterStartsAtTheFirstBlurAndReblursWithinZeroToTen() throws Exception {
        SplashEditorFragment fragment = openSplash(R.id.editor_tool_blur);
        ViewGroup counter = fragment.counterButton;
        // The blur tool opens with its counter at 3.
        assertEquals("3", fragment.counterButton.getNumber());
        for (int i = 0; i < 4; i++) {
            // Child 0 lowers the level; four presses from 3 stop at 0, and level 0 leaves the base
            // equal to the photo.
            counter.getChildAt(0).performClick();
        }
        assertEquals("0", fragment.counterButton.getNumber());
        assertTrue(fragment.splashView.baseBitmap.sameAs(photo));
        counter.getChildAt(2).performClick();
        assertEquals("1", fragment.counterButton.getNumber());
        // Column 150 is where blue jumps from 40 to 220, so level 1 must change it by mixing in
        // the darker column beside it.
        assertNotEquals(photo.getPixel(150, 100), fragment.splashView.baseBitmap.getPixel(150, 100));
    }

    @Test
    public void closeDiscardsTheSplash() throws Exception {
        SplashEditorFragment fragment = openSplash(R.id.editor_tool_blur);
        fragment.getView().findViewById(R.id.btn_close).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") == null);
        assertEquals(0, activity.editState);
        // A limit of 1 allows rounding in the bitmap round trip while rejecting any real edit.
        assertTrue(change() <= 1);
    }

    @Test
    public void theShapeHintShowsOnceASecondAfterOpening() throws Exception {
        SplashEditorFragment fragment = openSplash(R.id.editor_tool_splash);
        // The hint is posted one second after the fragment opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickHint();
        assertFalse(prefs("first_shape_splash"));
        // Flags are kept per tool, so dismissing the splash hint leaves the blur hint unseen.
        assertTrue(prefs("first_shape_blur"));
        fragment.dismiss();
        // Clears the remembered dialog so the check below sees only what the second opening shows.
        ShadowDialog.reset();
        openSplash(R.id.editor_tool_splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On the second opening no hint AlertDialog appears, because the flag is already false.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * clickHint runs unconditionally, so the tool's hint must show on this call; each Robolectric
     * test starts with empty preferences, which makes that true.
     */
    private PhotoEditorFragment openBody(int tool, String hint) throws InterruptedException {
        activity.findViewById(R.id.editor_tool_body).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PhotoEditorFragment") != null);
        PhotoEditorFragment fragment = (PhotoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("PhotoEditorFragment");
        // Waits for the deform filter and the editor's layout before any tool is chosen.
        waitFor(() -> fragment.deformFilter != null && fragment.editorView.getWidth() > 0);
        fragment.getView().findViewById(tool).performClick();
        clickHint();
        assertFalse(prefs(hint));
        // The tool prepares its work behind the progress layout, so tests continue only once it is
        // hidden.
        waitFor(() -> fragment.progressLayout.getVisibility() == View.GONE);
        return fragment;
    }

    private void turnWheel(PhotoEditorFragment fragment, int ticks) {
        // One wheel tick is 10 dp converted to pixels.
        float tick = 10 * activity.getResources().getDisplayMetrics().density;
        // Drags left from x 400 by the number of ticks plus half a tick in the same direction, so
        // the drag passes the last tick line rather than stopping on it. At density 1, 5 ticks end
        // at x 345.
        drag(fragment.degreeSeekBar, 400, 10, 400 - (ticks + Math.signum(ticks) / 2) * tick, 10);
    }

    private void apply(PhotoEditorFragment fragment) throws InterruptedException {
        // Gives pending reshape work 200 ms to run before apply reads the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        fragment.getView().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> activity.editState == 1);
    }

    @Test
    public void theBustWheelBloatsAtBothMarkers() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_bust, "first_boob");
        assertEquals(2, fragment.editorView.getStickers().size());
        // The bust tool places two markers, and the second has type 1.
        assertEquals(1, ((DeformSticker) fragment.editorView.getStickers().get(1)).type);
        turnWheel(fragment, 5);
        assertEquals(5, fragment.degreeSeekBar.getCurrentDegrees());
        apply(fragment);
        assertTrue(change() > 3);
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        // The corner lies outside the markers, so it keeps its original colour.
        assertEquals(photo.getPixel(2, 2), result.getPixel(2, 2));
    }

    @Test
    public void theFaceWheelStopsAtFifteenAndSlims() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_face, "first_face");
        assertEquals(4, ((DeformSticker) fragment.editorView.getStickers().get(0)).type);
        turnWheel(fragment, -40);
        // Forty ticks are asked for, but the face wheel stops at -15.
        assertEquals(-15, fragment.degreeSeekBar.getCurrentDegrees());
        apply(fragment);
        assertTrue(change() > 3);
    }

    @Test
    public void theHipWheelMovesTheMarkersEdges() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_hip, "first_hip");
        assertEquals(2, ((DeformSticker) fragment.editorView.getStickers().get(0)).type);
        turnWheel(fragment, 10);
        apply(fragment);
        assertTrue(change() > 3);
    }

    @Test
    public void aDragInTheWaistToolPushesThePicture() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_waist, "first_waise");
        // The waist tool works by dragging and places no markers.
        assertTrue(fragment.editorView.getStickers().isEmpty());
        View view = fragment.editorView;
        for (int x = 100; x < 160; x += 20) {
            drag(view, x, 80, x + 20, 80);
        }
        // Inward from the left edge: the edge still shows the picture
        for (int i = 0; i < 5; i++) {
            // Pushing inward from the left edge could leave nothing behind at column 0; the loop
            // below requires every pixel there to stay fully opaque.
            drag(view, 1, 100, 200, 100);
        }
        apply(fragment);
        assertTrue(change() > 3);
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        for (int y = 0; y < 200; y++) {
            assertEquals(255, Color.alpha(result.getPixel(0, y)));
        }
    }

    @Test
    public void theWaistControlPanelUndoesTheDrags() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_waist, "first_waise");
        drag(fragment.editorView, 100, 80, 160, 80);
        // The control panel undoes the drags, so the applied picture matches the photo within
        // rounding.
        fragment.controlPanel.performClick();
        apply(fragment);
        assertTrue(change() <= 1);
    }

    @Test
    public void turningTheWheelBackToZeroRestoresThePicture() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_bust, "first_boob");
        turnWheel(fragment, 5);
        // Five ticks back to the right return the wheel to zero, so no reshape remains.
        turnWheel(fragment, -5);
        apply(fragment);
        assertTrue(change() <= 1);
    }

    @Test
    public void compareHidesTheReshapeWhilePressedAndCloseDiscards() throws Exception {
        PhotoEditorFragment fragment = openBody(R.id.tool_hip, "first_hip");
        turnWheel(fragment, 10);
        View compare = fragment.getView().findViewById(R.id.iv_body_compare);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Pressing compare hides the GL view that shows the reshape; releasing brings it back.
        assertEquals(0f, fragment.glView.getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, fragment.glView.getAlpha(), 0f);
        fragment.getView().findViewById(R.id.btn_close).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PhotoEditorFragment") == null);
        // Close discards the reshape, so editState stays 0 and the picture is unchanged.
        assertEquals(0, activity.editState);
        assertTrue(change() <= 1);
    }
}
