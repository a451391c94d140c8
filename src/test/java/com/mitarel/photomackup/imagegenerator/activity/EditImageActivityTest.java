/*
 * Drives EditImageActivity under Robolectric with native graphics. Each test writes a one-colour
 * picture to the cache directory and starts the activity with its path in the "SELECTED_PHOTOS"
 * extra. It waits until the editor holds a bitmap and the brush view is laid out, then presses
 * tool buttons or dispatches touches and checks the editor's current bitmap, stickers, strokes,
 * view visibilities and editState. Clicks idle the main looper so posted work runs before the
 * checks, and waitFor covers work that finishes later. currentMode is static and shared by every
 * test, so setUp puts it back to MODE_NONE first.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import static com.mitarel.photomackup.AppTestSupport.clickItem;
import static com.mitarel.photomackup.AppTestSupport.waitFor;
import com.mitarel.photomackup.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import photo.editor.PhotoEditorFragment;
import photo.editor.TextEditorDialog;
import photo.sticker.TextSticker;

/** The photo editor's jobs, each started with a picture the test writes, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTestSupport.DecodingMedia.class)
public class EditImageActivityTest {
    /**
     * Every pixel of the written picture has this colour, so a pixel still equal to it was
     * untouched by an edit and any other value means something was drawn or baked there.
     */
    private static final int PHOTO_COLOR = Color.rgb(200, 60, 60);
    /**
     * Set only by open and read by click and pixel, so every test must call open before using
     * them.
     */
    private EditImageActivity activity;

    @Before
    public void setUp() {
        // Registers the process lifecycle provider under the app's authority so a
        // ProcessLifecycleOwner exists before any activity is built.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.mitarel.photomackup.lifecycle-process");
        // A static value left by an earlier test would otherwise carry into this one.
        EditImageActivity.currentMode = EditImageActivity.MODE_NONE;
    }

    /**
     * A null orientation means a PNG is written with no EXIF data.
     */
    private EditImageActivity open(int width, int height) throws Exception {
        return open(width, height, null);
    }

    /** Writes the picture as PNG, or as a JPEG carrying the EXIF orientation when one is given. */
    private EditImageActivity open(int width, int height, String orientation) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PHOTO_COLOR);
        // The file sits in the cache directory under a fixed name, so each open overwrites the
        // picture written by the previous call with the same format.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), orientation == null ? "picked.png" : "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 with PNG is lossless, so the colour reads back exactly. JPEG can shift
            // colours, which is why the orientation test checks only sizes.
            picture.compress(orientation == null ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is added after compressing, because compress writes none;
        // saveAttributes rewrites the file in place.
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("SELECTED_PHOTOS", file.getPath());
        activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // Both conditions are needed: tests read the decoded bitmap, and the brush test divides by
        // the brush view's width, which is 0 before layout.
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != null && activity.photoEditorView.brushView.getWidth() > 0);
        return activity;
    }


    /**
     * Idling after the click runs any handlers the click posted, so callers can assert right away.
     */
    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0; a gesture is built by calling
        // this with DOWN, MOVE and UP in that order.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Reads the editor's current bitmap on every call, so after an apply it returns the baked
     * result rather than the picture first loaded.
     */
    private int pixel(int x, int y) {
        return activity.photoEditorView.getCurrentBitmap().getPixel(x, y);
    }

    @Test
    public void opensThePickedPhotoInTheEditor() throws Exception {
        // 300x200 is below the downscale limit, so the bitmap keeps the written size exactly.
        open(300, 200);
        Bitmap bitmap = activity.photoEditorView.getCurrentBitmap();
        assertEquals(300, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        assertEquals(PHOTO_COLOR, bitmap.getPixel(150, 100));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
        assertEquals(View.GONE, activity.filterLayout.getVisibility());

        // A picture that can't be loaded closes the editor.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("SELECTED_PHOTOS", "/missing.png");
        EditImageActivity failed = Robolectric.buildActivity(EditImageActivity.class, missing).setup().get();
        waitFor(failed::isFinishing);
    }

    @Test
    public void aFilterAtHalfIntensityIsBakedByApply() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_filter);
        waitFor(() -> activity.filterLayout.getVisibility() == View.VISIBLE);
        // Picks the filter at list position 1, then sets half intensity before applying.
        clickItem(activity.filterRecyclerView, 1);
        activity.filterIntensitySeekBar.setProgress(50);
        click(R.id.editor_filter_apply);
        // editState turns 1 once the result is baked, which marks an unsaved change.
        waitFor(() -> activity.editState == 1);
        int color = pixel(150, 100);
        // The photo is (200, 60, 60). Red staying more than 30 above green while green rises past
        // 70 shows the filter changed the pixel without replacing its colour outright.
        assertTrue(Color.red(color) > Color.green(color) + 30);
        assertTrue(Color.green(color) > 70);
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
    }

    @Test
    public void theAdjustSliderBrightensThePhoto() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_adjust);
        // The check needs only green to climb above the photo's 60.
        activity.adjustSeekBar.setProgress(100);
        click(R.id.editor_adjust_apply);
        waitFor(() -> activity.editState == 1);
        int color = pixel(150, 100);
        assertTrue(Color.green(color) > Color.green(PHOTO_COLOR));
    }

    @Test
    public void brushStrokesAreBakedAtThePhotosSize() throws Exception {
        // 640 wide, so the bitmap is usually wider than the brush view and touches must be scaled.
        open(640, 400);
        click(R.id.editor_tool_brush);
        clickItem(activity.colorRecyclerView, 1);
        View brushView = activity.photoEditorView.brushView;
        // Maps a view x to a bitmap x; the same factor is used for y. For example, a
        // 320-pixel-wide brush view gives scale 2, so the stroke at view y 50 lands on bitmap row
        // 100.
        float scale = 640f / brushView.getWidth();
        // A left-to-right stroke across almost the whole view width, so bitmap column 320 is
        // crossed.
        touch(brushView, MotionEvent.ACTION_DOWN, 10, 50);
        touch(brushView, MotionEvent.ACTION_MOVE, brushView.getWidth() - 10, 50);
        touch(brushView, MotionEvent.ACTION_UP, brushView.getWidth() - 10, 50);
        click(R.id.editor_brush_done);
        waitFor(() -> activity.brushLayout.getVisibility() == View.GONE);
        assertEquals(640, activity.photoEditorView.getCurrentBitmap().getWidth());
        // Colour position 1 paints black; row 300 lies far from the stroke and keeps the photo
        // colour.
        assertEquals(Color.BLACK, pixel(320, (int) (50 * scale)));
        assertEquals(PHOTO_COLOR, pixel(320, 300));
        // Done bakes the strokes into the bitmap and clears the list, so they are not drawn a
        // second time over the baked result.
        assertTrue(activity.photoEditor.drawingView.strokes.isEmpty());
    }

    @Test
    public void magicStampsAndTheEraser() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_brush);
        click(R.id.editor_magic_tab);
        View brushView = activity.photoEditorView.brushView;
        touch(brushView, MotionEvent.ACTION_DOWN, 20, 20);
        // Eighteen moves from x 30 to 200, each step able to drop a stamp.
        for (int x = 30; x <= 200; x += 10) {
            touch(brushView, MotionEvent.ACTION_MOVE, x, 20);
        }
        int stamps = activity.photoEditor.drawingView.strokes.size();
        assertTrue(stamps > 2);
        // Magic mode records stamps rather than plain paths, so the first stroke carries one.
        assertNotNull(activity.photoEditor.drawingView.strokes.get(0).stamp);
        click(R.id.editor_eraser_tab);
        touch(brushView, MotionEvent.ACTION_DOWN, 20, 20);
        // A single eraser touch at the starting point removes exactly one stamp.
        assertEquals(stamps - 1, activity.photoEditor.drawingView.strokes.size());
    }

    @Test
    public void aPickedStickerIsBakedIntoThePhoto() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_sticker);
        ViewGroup pager = activity.findViewById(R.id.editor_sticker_pager);
        // The pager builds its pages later, so clicking before a child exists would fail.
        waitFor(() -> pager.getChildCount() > 0);
        clickItem(pager.getChildAt(0).findViewById(R.id.recyclerView_puzzle_hr), 0);
        assertEquals(1, activity.photoEditorView.getStickers().size());
        // The opacity slider is shown only while a sticker is being edited.
        assertEquals(View.VISIBLE, activity.opacitySeekBar.getVisibility());
        click(R.id.editor_sticker_apply);
        waitFor(() -> activity.editState == 1);
        // Apply draws the sticker into the bitmap and removes it from the overlay, so the centre
        // pixel now differs from the photo colour.
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
        assertTrue(pixel(150, 100) != PHOTO_COLOR);
    }

    @Test
    public void aTypedTextIsAddedAndBaked() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_text);
        click(R.id.editor_text_add);
        TextEditorDialog dialog = activity.textEditorDialog;
        // The dialog's view is created after it is shown, so editText is only usable once getView
        // returns non-null.
        waitFor(() -> dialog.getView() != null);
        dialog.editText.setText("Hello");
        dialog.getView().findViewById(R.id.text_editor_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done turns the typed text into a TextSticker on the editor view.
        assertEquals("Hello", ((TextSticker) activity.photoEditorView.getStickers().get(0)).textData.text);
        click(R.id.editor_text_apply);
        waitFor(() -> activity.editState == 1);
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void holdingCompareShowsTheOriginal() throws Exception {
        open(300, 200);
        View compare = activity.findViewById(R.id.editor_compare);
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        // Holding compare hides the GL surface that shows the edits, which reveals the original
        // underneath.
        assertEquals(0f, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
    }

    @Test
    public void instaPutsThePhotoOnASquareOfItsBlurredCopy() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_insta);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("InstaDialog") != null);
        Fragment insta = activity.getSupportFragmentManager().findFragmentByTag("InstaDialog");
        waitFor(() -> insta.getView() != null);
        insta.getView().findViewById(R.id.insta_apply).performClick();
        waitFor(() -> activity.editState == 1);
        Bitmap bitmap = activity.photoEditorView.getCurrentBitmap();
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        assertEquals(PHOTO_COLOR, bitmap.getPixel(150, 150));
    }

    @Test
    public void theBodyAndSplashToolsOpenOnThePhoto() throws Exception {
        open(300, 200);
        click(R.id.editor_tool_body);
        PhotoEditorFragment body = (PhotoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("PhotoEditorFragment");
        // The body fragment receives the very bitmap the editor shows, not a copy, along with the
        // activity as its host.
        assertSame(activity.photoEditorView.getCurrentBitmap(), body.sourceBitmap);
        assertSame(activity, body.editorHost);
        body.dismiss();
        click(R.id.editor_tool_splash);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SplashDialog") != null);
    }

    @Test
    public void saveWritesTheFileAndOpensTheResultScreen() throws Exception {
        // Saving checks this permission, so it is granted before the activity opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        open(300, 200);
        click(R.id.editor_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save first shows a dialog; its button starts the actual write.
        dialog.findViewById(R.id.button_image_dialog).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), result.getComponent().getClassName());
        // The result intent carries the saved file's URI. The file must be non-empty and sit in a
        // folder named MakeupPhoto.
        File saved = new File(result.getData().getPath());
        assertTrue(saved.getParentFile().getPath().endsWith("MakeupPhoto"));
        assertTrue(saved.length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitLeavesAtOnceOnlyWhenNothingChanged() throws Exception {
        open(300, 200);
        // Any non-zero editState counts as unsaved work, so exit shows the confirm popup instead
        // of leaving.
        activity.editState = 1;
        click(R.id.editor_exit);
        assertEquals(View.VISIBLE, activity.popupView.getVisibility());
        assertTrue(!activity.isFinishing());
        click(R.id.editor_popup_close);
        assertEquals(View.GONE, activity.popupView.getVisibility());
        activity.editState = 0;
        click(R.id.editor_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoWhoseShorterSideExceeds1920IsScaledDown() throws Exception {
        // The shorter side, 2000, is scaled to 1920, a factor of 0.96, so the width becomes 2400 ×
        // 0.96 = 2304.
        open(2400, 2000);
        assertEquals(1920, activity.photoEditorView.getCurrentBitmap().getHeight());
        assertEquals(2304, activity.photoEditorView.getCurrentBitmap().getWidth());
    }

    @Test
    public void aPhotoTakenSidewaysIsTurnedUpright() throws Exception {
        // ORIENTATION_ROTATE_90 makes the loader rotate the picture, so 300x200 comes out 200x300.
        open(300, 200, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals(200, activity.photoEditorView.getCurrentBitmap().getWidth());
        assertEquals(300, activity.photoEditorView.getCurrentBitmap().getHeight());
    }
}
