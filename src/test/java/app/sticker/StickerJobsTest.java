/*
 * Drives stickers and text stickers on two screens, the collage maker and the photo editor, using
 * only clicks and synthetic touches under Robolectric with native graphics. Each test opens its
 * screen with a freshly written grey PNG and waits until the drawing view has a width. It then
 * goes through the sticker or text tool and checks the state of the current sticker. All touch
 * helpers share the `time` field, so every synthesized event is stamped later than the one before
 * it. The same move, zoom, flip and delete script runs on both screens through their common
 * StickerHost view.
 */
package app.sticker;

import static com.mitarel.photomackup.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import photo.editor.TextEditorDialog;
import photo.sticker.DrawableSticker;
import photo.sticker.Sticker;
import photo.sticker.TextSticker;

/** The sticker and text jobs on the collage and the photo editor, done with clicks and touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerJobsTest {
    /**
     * Event clock for touch(). It starts at the looper's uptime in setUp and grows by 40 ms before
     * each event, so event times always increase and the taps of one gesture stay close together.
     */
    private long time;

    @Before
    public void setUp() {
        // buildActivity does not create the app's content providers, so the lifecycle provider and
        // the Picasso provider are set up by hand before any screen starts.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.mitarel.photomackup.lifecycle-process");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.mitarel.photomackup.com.squareup.picasso");
        // Seeding from the looper clock keeps the first synthetic touch from being stamped before
        // time the screen has already seen.
        time = SystemClock.uptimeMillis();
    }

    /**
     * Writes a 120 by 90 grey PNG into the app's cache directory and returns its path. Reusing a
     * name overwrites the earlier file.
     */
    private static String photo(String name) throws Exception {
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Passes two photo paths through the KEY_DATA_RESULT list extra and returns only once the
     * collage view has a non-zero width, because the touch helpers need laid-out coordinates.
     */
    private CollageMakerActivity openCollage() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("one.png"));
        photos.add(photo("two.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", photos);
        CollageMakerActivity activity = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup().get();
        waitFor(() -> activity.puzzleView.getWidth() > 0);
        return activity;
    }

    /**
     * The editor loads the picked photo off the main thread, so the wait needs both a loaded
     * bitmap and a measured view.
     */
    private EditImageActivity openEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("SELECTED_PHOTOS", photo("picked.png"));
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != null && activity.photoEditorView.getWidth() > 0);
        return activity;
    }


    /**
     * Idling after the click runs everything the click posted, such as fragment transactions,
     * before the caller checks anything.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first sticker of the catalogue grid: the sheet itself, or the pager's first page. */
    private static void pickFirstSticker(View container) throws InterruptedException {
        // Both the grid and its first holder exist only after layout, so both are polled. grid()
        // is looked up again on each poll because a pager may add its page late.
        waitFor(() -> grid(container) != null && grid(container).findViewHolderForAdapterPosition(0) != null);
        grid(container).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(View container) {
        // A sticker sheet is the grid itself. A pager is expected to hold the grid as its first
        // child, and any other layout would fail the cast.
        return (RecyclerView) (container instanceof RecyclerView ? container : ((ViewGroup) container).getChildAt(0));
    }

    /**
     * Sends a single-pointer event at (x, y) whose down time equals its event time, after first
     * advancing the shared clock. The event goes back to the pool once it has been dispatched.
     */
    private void touch(View view, int action, float x, float y) {
        time += 40;
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down, one move, then up. When the start and end points are equal this is a tap on that spot,
     * which is how the icon taps below are made.
     */
    private void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * Taps twice on the sticker's centre in mapped view coordinates. With 40 ms clock steps the
     * second down comes 120 ms after the first down and 40 ms after the first up.
     */
    private void doubleTap(View view, Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        drag(view, center.x, center.y, center.x, center.y);
        drag(view, center.x, center.y, center.x, center.y);
        // Runs the posted work of the double tap, such as showing the text dialog, before the
        // caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the open text dialog and taps Done. */
    private static void typeText(TextEditorDialog dialog, String text, int colorIndex) throws InterruptedException {
        // The dialog's view exists only once the fragment is showing, so the caller must already
        // have opened the dialog.
        waitFor(() -> dialog.getView() != null);
        dialog.editText.setText(text);
        ((ViewGroup) dialog.getView().findViewById(R.id.text_editor_colors)).getChildAt(colorIndex).performClick();
        // colorIndex picks a child of the colour row. The tests compare the result against
        // TextEditorDialog.COLORS at the same index.
        dialog.getView().findViewById(R.id.text_editor_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves, zooms, flips and then deletes the selected sticker with touches on its layer. */
    private void moveZoomFlipAndDelete(StickerHost host) {
        // Works on whatever sticker is current, so the caller must just have added or selected
        // one.
        Sticker sticker = host.getCurrentSticker();
        PointF center = sticker.getMappedCenterPoint();
        // Dragging from the centre moves the sticker by the same offset, here 10 px right and 5 px
        // down. The 0.5 px tolerance covers float mapping.
        drag(host, center.x, center.y, center.x + 10, center.y + 5);
        PointF moved = sticker.getMappedCenterPoint();
        assertEquals(center.x + 10, moved.x, 0.5f);
        assertEquals(center.y + 5, moved.y, 0.5f);
        float width = sticker.getMappedBound().width();
        // Mapped corners come as x,y pairs: indices 0-1 are left-top, 2-3 right-top and 6-7
        // right-bottom, which is how the icon taps below use them.
        float[] corners = sticker.getMappedBoundPoints();
        // The zoom icon (right-bottom) dragged half as far again from the centre.
        drag(host, corners[6], corners[7], moved.x + (corners[6] - moved.x) * 1.5f, moved.y + (corners[7] - moved.y) * 1.5f);
        // Scaling about the centre by 1.5 turns, for example, an 80 px wide sticker into a 120 px
        // one, checked within 1 px.
        assertEquals(width * 1.5f, sticker.getMappedBound().width(), 1f);
        corners = sticker.getMappedBoundPoints();
        // A tap on the right-top corner is expected to hit the flip icon. The corners are re-read
        // first because the zoom has moved them.
        drag(host, corners[2], corners[3], corners[2], corners[3]);
        assertTrue(sticker.flippedHorizontally);
        // The delete icon (left-top), which the flip has put on the right.
        corners = sticker.getMappedBoundPoints();
        // This tap removes the sticker. Callers then check that the list is empty and the opacity
        // bar is hidden.
        drag(host, corners[0], corners[1], corners[0], corners[1]);
        // Runs the UI updates the delete posted, such as hiding the opacity bar, before the
        // caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collageStickerFromTheCatalogueTakesItsOpacityFromTheBar() throws Exception {
        CollageMakerActivity activity = openCollage();
        click(activity, R.id.tool_sticker);
        pickFirstSticker(activity.findViewById(R.id.collage_sticker_pager));
        Sticker sticker = activity.puzzleView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(View.VISIBLE, activity.stickerAlphaBar.getVisibility());
        // A new catalogue sticker starts with the bar at 255, full opacity.
        assertEquals(255, activity.stickerAlphaBar.getProgress());
        activity.stickerAlphaBar.setProgress(100);
        // The bar writes its progress straight into the current sticker's opacity, so 100 on the
        // bar gives opacity 100.
        assertEquals(100, sticker.getOpacity());
    }

    @Test
    public void collageStickerIsMovedZoomedFlippedAndDeletedByTouch() throws Exception {
        CollageMakerActivity activity = openCollage();
        click(activity, R.id.tool_sticker);
        pickFirstSticker(activity.findViewById(R.id.collage_sticker_pager));
        // Runs the shared gesture script on the collage view, the same one the editor test uses.
        moveZoomFlipAndDelete(activity.puzzleView);
        assertTrue(activity.puzzleView.getStickers().isEmpty());
        assertEquals(View.GONE, activity.stickerAlphaBar.getVisibility());
    }

    @Test
    public void collageTextIsAddedAndEditedByDoubleTap() throws Exception {
        CollageMakerActivity activity = openCollage();
        click(activity, R.id.tool_text);
        click(activity, R.id.collage_add_text);
        typeText(activity.textEditorDialog, "Hello", 2);
        TextSticker sticker = (TextSticker) activity.puzzleView.getCurrentSticker();
        assertEquals("Hello", sticker.textData.text);
        assertEquals(TextEditorDialog.COLORS[2], sticker.textColor);
        // Double-tapping a text sticker hides it and opens the dialog filled with its current
        // text.
        doubleTap(activity.puzzleView, sticker);
        assertFalse(sticker.visible);
        assertEquals("Hello", activity.textEditorDialog.editText.getText().toString());
        typeText(activity.textEditorDialog, "Hello again", 3);
        // The collage edits the same sticker object in place: it is still the first in the list
        // and is shown again with the new text and colour.
        assertSame(sticker, activity.puzzleView.getStickers().get(0));
        assertTrue(sticker.visible);
        assertEquals("Hello again", sticker.textData.text);
        assertEquals(TextEditorDialog.COLORS[3], sticker.textColor);
    }

    @Test
    public void editorStickerFromTheSheetTakesItsOpacityFromTheBar() throws Exception {
        EditImageActivity activity = openEditor();
        click(activity, R.id.editor_tool_sticker);
        // The "more" button opens the full sticker sheet as a fragment whose root view is the grid
        // itself, unlike the pager used in the next test.
        click(activity, R.id.editor_sticker_more);
        waitFor(() -> activity.stickerFragment.getView() != null);
        pickFirstSticker(activity.stickerFragment.getView());
        Sticker sticker = activity.photoEditorView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(View.VISIBLE, activity.opacitySeekBar.getVisibility());
        // On the editor the seek bar's progress maps straight to the sticker's alpha, so 80 gives
        // 80.
        activity.opacitySeekBar.setProgress(80);
        assertEquals(80, sticker.getAlpha());
    }

    @Test
    public void editorStickerIsMovedZoomedFlippedAndDeletedByTouch() throws Exception {
        EditImageActivity activity = openEditor();
        click(activity, R.id.editor_tool_sticker);
        pickFirstSticker(activity.findViewById(R.id.editor_sticker_pager));
        moveZoomFlipAndDelete(activity.photoEditorView);
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
        assertEquals(View.GONE, activity.opacitySeekBar.getVisibility());
    }

    @Test
    public void editorTextIsAddedAndEditedByDoubleTap() throws Exception {
        EditImageActivity activity = openEditor();
        click(activity, R.id.editor_tool_text);
        click(activity, R.id.editor_text_add);
        typeText(activity.textEditorDialog, "Hi", 4);
        TextSticker sticker = (TextSticker) activity.photoEditorView.getCurrentSticker();
        // The flip is set directly so the test can check that it survives the edit.
        sticker.flippedHorizontally = true;
        doubleTap(activity.photoEditorView, sticker);
        typeText(activity.textEditorDialog, "Hi there", 4);
        TextSticker edited = (TextSticker) activity.photoEditorView.getStickers().get(0);
        // Unlike the collage, the editor replaces the edited text sticker with a new object. It
        // keeps the same matrix and flip, and the list still holds exactly one sticker.
        assertNotSame(sticker, edited);
        assertEquals("Hi there", edited.textData.text);
        assertEquals(TextEditorDialog.COLORS[4], edited.textColor);
        assertEquals(sticker.matrix, edited.matrix);
        assertTrue(edited.flippedHorizontally);
        assertEquals(1, activity.photoEditorView.getStickers().size());
    }
}
