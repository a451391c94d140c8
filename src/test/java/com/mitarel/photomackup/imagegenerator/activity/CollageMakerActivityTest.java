/*
 * Exercises the collage maker screen end to end under Robolectric. Solid-colour photos are passed
 * in by path, and each test waits until the expected number of pieces exist before acting. Tests
 * open tool panels by clicking their buttons and move pieces with touches aimed at piece centres.
 * They read the results straight from the screen's fields, such as puzzleView, the panels,
 * toolMode and currentBackground. Saving goes through the save dialog and the started result
 * intent. The last test checks the static layout tables on their own.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import static com.mitarel.photomackup.AppTestSupport.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.PuzzleLayout;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.photopicker.ActionTask;
import app.picker.Photo;
import app.puzzle.PuzzlePiece;
import photo.editor.TextData;
import photo.sticker.DrawableSticker;
import photo.sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMakerActivityTest {
    /**
     * Set by start(). All helpers below act on it, so start() must run first in every screen test.
     */
    private CollageMakerActivity activity;

    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.mitarel.photomackup.lifecycle-process");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mitarel.photomackup.com.squareup.picasso");
    }

    /**
     * Saves a solid-colour 120 by 90 image as PNG bytes in a uniquely named temp file with a .jpg
     * suffix. Reading the colour back at a piece's centre then tells which photo that piece holds.
     */
    private static String picture(int color) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("photo", ".jpg", context.getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Local polling wait: up to 1000 rounds, each of 50 ms looper time plus 5 ms real sleep.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The expected piece count is passed separately because a photo that fails to load yields
     * fewer pieces than paths.
     */
    private List<PuzzlePiece> start(int pieces, String... paths) throws Exception {
        ArrayList<String> list = new ArrayList<>(List.of(paths));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", list);
        activity = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup().get();
        waitFor(() -> activity.puzzleView.getPuzzlePieces().size() == pieces && activity.puzzleView.getWidth() > 0);
        return activity.puzzleView.getPuzzlePieces();
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Aims one event at the centre of a piece's area, using the looper clock so consecutive events
     * carry increasing times. The tests treat piece areas as view coordinates.
     */
    private void touch(int action, RectF area) {
        long now = SystemClock.uptimeMillis();
        activity.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, area.centerX(), area.centerY(), 0));
    }

    /**
     * Reads the middle pixel of the piece's bitmap, which for the solid test photos is the photo's
     * colour. The cast assumes the piece holds a BitmapDrawable.
     */
    private static int colorOf(PuzzlePiece piece) {
        Bitmap bitmap = ((BitmapDrawable) piece.drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void collageShowsEachPhotoInAPieceOfALayoutForThatCount() throws Exception {
        List<PuzzlePiece> pieces = start(3, picture(Color.RED), picture(Color.GREEN), picture(Color.BLUE));
        assertEquals(3, activity.puzzleView.getPuzzleLayout().getAreaCount());
        Set<Integer> colors = new HashSet<>();
        for (PuzzlePiece piece : pieces) {
            colors.add(colorOf(piece));
        }
        // Each of the three colours turns up in exactly one piece, so every photo was placed once.
        assertEquals(Set.of(Color.RED, Color.GREEN, Color.BLUE), colors);
        assertEquals(View.VISIBLE, activity.puzzleContainer.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.GONE, activity.layoutPanel.getVisibility());
        // The layout panel is closed, but its alpha must be back at 1 so that it shows fully when
        // it is next opened.
        assertEquals(1f, activity.layoutPanel.getAlpha(), 0f);
        assertTrue(activity.pendingLoaders.isEmpty());
    }

    @Test
    public void layoutPanelKeepsChoicesOnDoneAndCloseRestoresThem() throws Exception {
        start(3, picture(Color.RED), picture(Color.GREEN), picture(Color.BLUE));
        LinearLayout layouts = activity.findViewById(R.id.collage_layout_list);
        LinearLayout ratios = activity.findViewById(R.id.collage_ratio_items);
        click(R.id.tool_layout);
        assertEquals(View.VISIBLE, activity.layoutPanel.getVisibility());
        // Three photos offer four layouts, matching layoutsFor in the last test.
        assertEquals(4, layouts.getChildCount());
        layouts.getChildAt(2).performClick();
        PuzzleLayout grid = activity.puzzleView.getPuzzleLayout();
        activity.paddingBar.setProgress(20);
        activity.radianBar.setProgress(30);
        click(R.id.option_ratio);
        assertEquals(View.VISIBLE, activity.ratioList.getVisibility());
        ratios.getChildAt(1).performClick();
        // Done keeps layout 2, padding 20, radian 30 and ratio item 1, and returns to toolMode 1.
        click(R.id.btn_done_layout);
        assertEquals(1, activity.toolMode);

        click(R.id.tool_layout);
        layouts.getChildAt(0).performClick();
        activity.paddingBar.setProgress(5);
        ratios.getChildAt(0).performClick();
        // Closing after new choices must bring back what Done kept: the same layout object,
        // padding 20, radian 30 and the kept ratio.
        click(R.id.btn_collage_close_1);
        assertSame(grid, activity.puzzleView.getPuzzleLayout());
        assertEquals(20, activity.puzzleView.getPiecePadding());
        assertEquals(30, activity.puzzleView.getPieceRadian());
        // The kept ratio makes the view square once it is laid out. The first piece then starts 20
        // px from the left, which is the kept padding.
        waitFor(() -> activity.puzzleView.getWidth() == activity.puzzleView.getHeight());
        RectF first = activity.puzzleView.getPuzzlePieces().get(0).area;
        assertEquals(20f, first.left, 0.5f);
    }

    @Test
    public void backgroundColourGradientAndBlurredPiece() throws Exception {
        start(2, picture(Color.RED), picture(Color.GREEN));
        click(R.id.tool_background);
        // Colour item 3 is expected to be red, and a plain colour sets background mode 0.
        clickItem(activity.colorList, 3);
        assertEquals(Color.RED, ((ColorDrawable) activity.puzzleView.getBackground()).getColor());
        assertEquals(0, activity.puzzleView.getBackgroundResourceMode());
        click(R.id.tab_background_gradient);
        clickItem(activity.gradientList, 0);
        Drawable gradient = activity.puzzleView.getBackground();
        assertTrue(gradient instanceof GradientDrawable);
        click(R.id.btn_done_background);
        // Done stores the gradient as a background that is neither a colour nor an image.
        assertFalse(activity.currentBackground.isColor || activity.currentBackground.isImage);
        assertSame(gradient, activity.currentBackground.drawable);

        click(R.id.tool_background);
        click(R.id.tab_background_image);
        // With two photos loaded, the image tab offers two entries.
        assertEquals(2, activity.imageList.getAdapter().getItemCount());
        clickItem(activity.imageList, 0);
        // The image background is built asynchronously, so mode 2 is polled for.
        waitFor(() -> activity.puzzleView.getBackgroundResourceMode() == 2);
        assertTrue(activity.puzzleView.getBackground() instanceof BitmapDrawable);
        click(R.id.btn_collage_close_4);
        assertSame(gradient, activity.puzzleView.getBackground());
        // Closing drops the unsaved image and restores the stored gradient, with mode 1.
        assertEquals(1, activity.puzzleView.getBackgroundResourceMode());
    }

    @Test
    public void piecesAreSelectedSwappedReplacedAndFiltered() throws Exception {
        List<PuzzlePiece> pieces = start(2, picture(Color.RED), picture(Color.GREEN));
        PuzzlePiece first = pieces.get(0);
        PuzzlePiece second = pieces.get(1);
        touch(MotionEvent.ACTION_DOWN, first.area);
        touch(MotionEvent.ACTION_UP, first.area);
        // A tap selects a piece and shows the option panel. A second tap on the same piece
        // deselects it.
        assertSame(first, activity.puzzleView.getHandlingPiece());
        assertEquals(View.VISIBLE, activity.optionPanel.getVisibility());
        touch(MotionEvent.ACTION_DOWN, first.area);
        touch(MotionEvent.ACTION_UP, first.area);
        assertNull(activity.puzzleView.getHandlingPiece());

        touch(MotionEvent.ACTION_DOWN, first.area);
        touch(MotionEvent.ACTION_UP, first.area);
        Drawable firstPhoto = first.drawable;
        Drawable secondPhoto = second.drawable;
        touch(MotionEvent.ACTION_DOWN, first.area);
        touch(MotionEvent.ACTION_MOVE, second.area);
        touch(MotionEvent.ACTION_UP, second.area);
        // A drag from one piece onto another swaps their drawables and leaves the target piece
        // selected.
        assertSame(secondPhoto, first.drawable);
        assertSame(firstPhoto, second.drawable);
        assertSame(second, activity.puzzleView.getHandlingPiece());

        click(R.id.option_replace);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("MAIN_ACTIVITY", false));
        // The picker is only created, not set up. Its flags are set by hand, and ActionTask with
        // code 5 hands the yellow photo back to the collage the way a pick would.
        PhotoPickerActivity pickerActivity = Robolectric.buildActivity(PhotoPickerActivity.class, picker).get();
        pickerActivity.photoEditor = true;
        pickerActivity.fromMainActivity = true;
        Drawable replaced = second.drawable;
        new ActionTask(5, pickerActivity, new Photo(picture(Color.YELLOW), "cache"), false).onContinue();
        waitFor(() -> second.drawable != replaced);
        // The replaced piece is recorded in changedPieces.
        assertTrue(activity.puzzleView.changedPieces.contains(second));

        click(R.id.option_filter);
        // Filtering a single piece opens the filter dialog fragment, which is found by its tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment") != null);

        click(R.id.tool_filter);
        waitFor(() -> activity.filterPanel.getVisibility() == View.VISIBLE);
        Drawable before = first.drawable;
        clickItem(activity.filterRecyclerView, 1);
        // Filter item 1 changes the first piece's drawable asynchronously. Close button 5 then
        // restores the old drawable and toolMode 1.
        waitFor(() -> first.drawable != before);
        click(R.id.btn_collage_close_5);
        assertSame(before, first.drawable);
        assertEquals(1, activity.toolMode);
    }

    @Test
    public void stickerWithOpacityAndTextAreAddedOnTheCollage() throws Exception {
        start(1, picture(Color.RED));
        click(R.id.tool_sticker);
        ViewPager pager = activity.findViewById(R.id.collage_sticker_pager);
        // The pager creates its pages only after layout, so its first child is waited for.
        waitFor(() -> pager.getChildCount() > 0);
        clickItem(pager.getChildAt(0).findViewById(R.id.recyclerView_puzzle_hr), 0);
        waitFor(() -> activity.puzzleView.getStickers().size() == 1);
        assertEquals(View.VISIBLE, activity.stickerAlphaBar.getVisibility());
        activity.stickerAlphaBar.setProgress(100);
        assertEquals(100, activity.puzzleView.getStickers().get(0).getOpacity());
        click(R.id.btn_done_sticker);
        // Done deselects the sticker, leaving no current sticker.
        assertNull(activity.puzzleView.getCurrentSticker());

        click(R.id.tool_text);
        click(R.id.collage_add_text);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment"));
        TextData text = new TextData();
        text.text = "Hello";
        // Calls the dialog's listener directly instead of typing, so the text sticker is added
        // without using the dialog's views.
        activity.textEditorDialog.listener.onTextDone(text);
        waitFor(() -> activity.puzzleView.getStickers().size() == 2);
        assertTrue(activity.puzzleView.getStickers().get(1) instanceof TextSticker);
    }

    @Test
    public void saveWritesTheCollageAtExportWidthAndOpensTheResult() throws Exception {
        start(2, picture(Color.RED), picture(Color.GREEN));
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.BLUE);
        activity.puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), sticker)));
        float[] corners = activity.puzzleView.getCurrentSticker().getMappedBoundPoints();
        // The media permission is granted up front so that saving goes on to the write.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A file in the folder's place makes the write fail: the result screen doesn't open.
        File blocker = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "MakeupPhoto");
        assertTrue(blocker.createNewFile());
        click(R.id.collage_save);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_save_dialog_save).performClick();
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        // The failed save must still hide the loading view. Three more seconds of looper time
        // cover any delayed launch before the test checks that none happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        blocker.delete();
        click(R.id.collage_save);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_save_dialog_save).performClick();
        // A successful save finishes the screen and starts FinalActivity with the saved file's
        // path as its data.
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getData().getPath());
        // The file is named image_<digits>.jpg and sits in the MakeupPhoto folder.
        assertTrue(saved.getName().matches("image_\\d+\\.jpg"));
        assertEquals("MakeupPhoto", saved.getParentFile().getName());
        Bitmap output = BitmapFactory.decodeStream(new FileInputStream(saved));
        assertEquals(1920, output.getWidth());
        float ratio = activity.puzzleView.getWidth() / (float) activity.puzzleView.getHeight();
        // The height follows the view's aspect ratio. For example, a 1080 by 810 view gives a
        // ratio of 4/3 and an output 1440 high, within 2 px.
        assertEquals(1920 / ratio, output.getHeight(), 2f);
        // The sticker is in the picture; its frame and corner icons are not.
        float scale = 1920f / activity.puzzleView.getWidth();
        // The centre pixel lies inside the blue sticker. Pixels 5 px outside its left-top and
        // right-top corners, where the frame's icons would appear, must stay almost free of blue.
        assertTrue(Color.blue(output.getPixel(960, output.getHeight() / 2)) > 240);
        assertTrue(Color.blue(output.getPixel((int) (corners[0] * scale) - 5, (int) (corners[1] * scale) - 5)) < 15);
        assertTrue(Color.blue(output.getPixel((int) (corners[2] * scale) + 5, (int) (corners[3] * scale) - 5)) < 15);
    }

    @Test
    public void backWithNoPanelOpenAsksThenLeaves() throws Exception {
        start(1, picture(Color.RED));
        // Back with no panel open only asks first. The dialog's positive button then finishes the
        // screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void aPhotoThatFailsToLoadStillLetsTheOthersFill() throws Exception {
        // Two paths where one file is missing yield one piece. The screen still shows its collage
        // and clears its loaders.
        List<PuzzlePiece> pieces = start(1, picture(Color.RED), "/missing/photo.jpg");
        assertEquals(Color.RED, colorOf(pieces.get(0)));
        assertEquals(View.VISIBLE, activity.puzzleContainer.getVisibility());
        assertTrue(activity.pendingLoaders.isEmpty());
    }

    @Test
    public void everyLayoutCoversTheFrameWithOneAreaPerPhoto() {
        // For 1 to 9 photos there is 1 layout for one photo, 2 for two and 4 otherwise. Each
        // layout has one area per photo inside the unit square (with 0.0001 slack), and the area
        // sizes add up to the whole frame within 0.001.
        for (int count = 1; count <= 9; count++) {
            List<PuzzleLayout> layouts = PuzzleLayout.layoutsFor(count);
            assertEquals(count == 1 ? 1 : count == 2 ? 2 : 4, layouts.size());
            for (PuzzleLayout layout : layouts) {
                assertEquals(count, layout.getAreaCount());
                float covered = 0f;
                for (int i = 0; i < count; i++) {
                    RectF area = layout.getArea(i);
                    assertTrue(new RectF(0f, 0f, 1.0001f, 1.0001f).contains(area));
                    covered += area.width() * area.height();
                }
                assertEquals(1f, covered, 0.001f);
            }
        }
    }
}
