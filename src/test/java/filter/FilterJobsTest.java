/*
 * Checks filter, effect, adjust, splash and blur jobs in the editor, and the filter dialog in the
 * collage maker. The pictures are 60 by 40 with different left and right halves, so both channel
 * changes and blurring across the seam show. Tests start screens from intents, click tool views
 * and list items, and use AppTestSupport.waitFor until asynchronous rendering has produced
 * something to read. shown reads the GL surface's rendered result through its callback. Expected
 * values come either from BitmapUtils.applyFilter on the source or from fixed colours with a small
 * per-channel tolerance.
 */
package filter;

import static com.mitarel.photomackup.AppTestSupport.clickItem;
import static com.mitarel.photomackup.AppTestSupport.waitFor;
import com.mitarel.photomackup.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.puzzle.PuzzlePiece;
import app.splash.SplashEditorFragment;
import adjust.AdjustItem;

/** Filter, effect, adjust, grey and blur jobs, started with clicks on the editor and the collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTestSupport.DecodingMedia.class)
public class FilterJobsTest {
    /**
     * Red and blue differ strongly in every channel, so a filter, blend or blur across the seam at
     * x = 30 moves pixels measurably.
     */
    private static final int RED = Color.rgb(200, 60, 40);
    private static final int BLUE = Color.rgb(40, 120, 200);

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.mitarel.photomackup.lifecycle-process");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.mitarel.photomackup.com.squareup.picasso");
        // currentMode is static and outlives any activity, so it is reset before every test rather
        // than inherited from the previous one.
        EditImageActivity.currentMode = EditImageActivity.MODE_NONE;
    }

    /**
     * Columns 0 to 29 keep the first colour and columns 30 to 59 take the second. Each file gets a
     * unique temporary name, so one test can write several photos.
     */
    private static String photo(int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }


    private static EditImageActivity openEditor() throws Exception {
        // The editor takes one photo path in the SELECTED_PHOTOS extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("SELECTED_PHOTOS", photo(RED, BLUE));
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // Waits for both a loaded bitmap and a laid-out GL surface before any tool is used.
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != null && activity.photoEditorView.getGLSurfaceView().getWidth() > 0);
        return activity;
    }

    private static Bitmap shown(EditImageActivity activity) throws InterruptedException {
        // A lambda cannot assign a local variable, so a one-element array carries the bitmap out
        // of the callback while waitFor polls until it is set.
        Bitmap[] result = new Bitmap[1];
        activity.photoEditorView.getGLSurfaceView().getResultBitmap(bitmap -> result[0] = bitmap);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /**
     * Alpha is not compared. Each of red, green and blue may differ by the tolerance, so RED with
     * tolerance 2 accepts red values from 198 to 202.
     */
    private static void assertColor(int expected, int actual, int tolerance) {
        assertEquals(Color.red(expected), Color.red(actual), tolerance);
        assertEquals(Color.green(expected), Color.green(actual), tolerance);
        assertEquals(Color.blue(expected), Color.blue(actual), tolerance);
    }

    @Test
    public void previewsFollowTheListsAndAPickedEffectShowsAtItsIntensity() throws Exception {
        EditImageActivity activity = openEditor();
        activity.findViewById(R.id.editor_tool_filter).performClick();
        waitFor(() -> activity.filterRecyclerView.getAdapter() != null);
        // There is one preview per filterConfigs entry. The first preview keeps RED exactly, and
        // the second has equal red and blue at the same point.
        assertEquals(BitmapUtils.filterConfigs.length, activity.filterRecyclerView.getAdapter().getItemCount());
        assertEquals(RED, activity.filterPreviews.get(0).getPixel(50, 75));
        int grey = activity.filterPreviews.get(1).getPixel(50, 75);
        assertEquals(Color.red(grey), Color.blue(grey));
        activity.findViewById(R.id.editor_filter_cancel).performClick();

        activity.findViewById(R.id.editor_tool_effect).performClick();
        waitFor(() -> activity.effectRecyclerView.getAdapter() != null);
        assertEquals(BitmapUtils.effectConfigs.length, activity.effectPreviews.size());
        // Effect 1 at its starting intensity leaves the blue half within 2 of BLUE but pulls red
        // at (0, 0) below 100. Intensity 0 brings back exact RED.
        clickItem(activity.effectRecyclerView, 1);
        assertColor(BLUE, shown(activity).getPixel(31, 20), 2);
        assertTrue(Color.red(shown(activity).getPixel(0, 0)) < 100);
        activity.effectIntensitySeekBar.setProgress(0);
        assertEquals(RED, shown(activity).getPixel(0, 0));
        // texture from the assets through AssetImageLoader
        clickItem(activity.effectRecyclerView, 3);
        // At full intensity the texture effect lifts green at (0, 0) above 120, against RED's 60.
        activity.effectIntensitySeekBar.setProgress(100);
        assertTrue(Color.green(shown(activity).getPixel(0, 0)) > 120);
    }

    @Test
    public void eachAdjustSliderDrivesItsOwnAdjust() throws Exception {
        EditImageActivity activity = openEditor();
        activity.findViewById(R.id.editor_tool_adjust).performClick();
        Bitmap source = activity.photoEditorView.getCurrentBitmap();
        ViewGroup items = activity.findViewById(R.id.editor_adjust_items);
        // Each adjust item is clicked in turn and driven to 100. The result must change x = 29,
        // just left of the seam, and match applyFilter with "@adjust name maxValue" within 2 on
        // both sides of the seam.
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).performClick();
            AdjustItem item = (AdjustItem) activity.adjustConfig.items.get(i);
            activity.adjustSeekBar.setProgress(100);
            Bitmap expected = BitmapUtils.applyFilter(source, "@adjust " + item.name + " " + item.maxValue);
            Bitmap adjusted = shown(activity);
            assertTrue(item.name, adjusted.getPixel(29, 20) != source.getPixel(29, 20));
            for (int x : new int[]{5, 29, 30, 55}) {
                assertColor(expected.getPixel(x, 20), adjusted.getPixel(x, 20), 2);
            }
            // Progress 50 is the resting point; after the loop every adjust sits there and the red
            // half reads as RED within 1.
            activity.adjustSeekBar.setProgress(50);
        }
        assertColor(RED, shown(activity).getPixel(5, 20), 1);
    }

    @Test
    public void splashGetsAGreyCopyAndBlurABlurredOne() throws Exception {
        EditImageActivity activity = openEditor();
        Bitmap source = activity.photoEditorView.getCurrentBitmap();
        activity.findViewById(R.id.editor_tool_splash).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") != null);
        SplashEditorFragment splash = (SplashEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("SplashDialog");
        // Splash works on the very same source bitmap object, and its splash bitmap is grey at
        // (50, 20), with all three channels equal.
        assertSame(source, splash.sourceBitmap);
        int grey = splash.splashBitmap.getPixel(50, 20);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        splash.dismiss();

        activity.findViewById(R.id.editor_tool_blur).performClick();
        // The wait also demands a fragment other than the dismissed one, because the old fragment
        // can still be found under the same tag until its removal is committed.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") instanceof SplashEditorFragment
                && activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") != splash);
        Bitmap blurred = ((SplashEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("SplashDialog")).blurBitmap;
        // Far from the seam the blur keeps both colours within 1. At the two columns beside the
        // seam the colours mix, so x = 29 gains over 40 blue (above 80) and x = 30 loses over 40
        // (below 160).
        assertColor(RED, blurred.getPixel(5, 20), 1);
        assertColor(BLUE, blurred.getPixel(55, 20), 1);
        assertTrue(Color.blue(blurred.getPixel(29, 20)) > Color.blue(RED) + 40);
        assertTrue(Color.blue(blurred.getPixel(30, 20)) < Color.blue(BLUE) - 40);
    }

    @Test
    public void theFilterDialogChangesOnlyTheSelectedPiece() throws Exception {
        // Each collage photo is a single colour, so checking the centre of a piece does not depend
        // on how the piece crops its picture.
        ArrayList<String> photos = new ArrayList<>(List.of(photo(RED, RED), photo(BLUE, BLUE)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", photos);
        CollageMakerActivity activity = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup().get();
        waitFor(() -> activity.puzzleView.getPuzzlePieces().size() == 2 && activity.puzzleView.getWidth() > 0);
        PuzzlePiece first = activity.puzzleView.getPuzzlePieces().get(0);
        PuzzlePiece second = activity.puzzleView.getPuzzlePieces().get(1);
        Bitmap other = ((BitmapDrawable) second.drawable).getBitmap();
        int otherColor = other.getPixel(other.getWidth() / 2, other.getHeight() / 2);
        RectF area = first.area;
        // A down and an up at the first piece's centre, 50 ms apart, select that piece so the
        // filter option acts on it.
        activity.puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        activity.puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, area.centerX(), area.centerY(), 0));
        activity.findViewById(R.id.option_filter).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment");
        waitFor(() -> dialog.getView() != null);
        // Filter 1 is picked and applied, and the selected piece's centre comes out with equal red
        // and blue.
        clickItem(dialog.getView().findViewById(R.id.filter_dialog_list), 1);
        dialog.getView().findViewById(R.id.filter_dialog_apply).performClick();
        Bitmap filtered = ((BitmapDrawable) first.drawable).getBitmap();
        int grey = filtered.getPixel(filtered.getWidth() / 2, filtered.getHeight() / 2);
        assertEquals(Color.red(grey), Color.blue(grey));
        // The other piece keeps the same bitmap object and the same centre colour, so apply
        // changed only the selected piece.
        assertSame(other, ((BitmapDrawable) second.drawable).getBitmap());
        assertEquals(otherColor, other.getPixel(other.getWidth() / 2, other.getHeight() / 2));
    }
}
