/*
 * Exercises the picture editor end to end under Robolectric with native graphics. setUp writes a
 * 400 by 300 skin-coloured PNG, and open starts the editor on its path. Each test clicks menu
 * buttons, dispatches touches or drives seek bars, then checks the editor's bitmap, image matrix,
 * sticker view or started intents. Async tasks run inline on the calling thread while their
 * results are still posted to the main looper, so the idle after each click is what delivers them.
 * pictureAt maps view coordinates back to bitmap pixels through the inverse image matrix, which is
 * how the sticker tests find where an applied sticker landed.
 */
package com.mitarel.photomackup.ui.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.FinalActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
  /**
   * The fill colour of every test picture; pixels are compared against it to tell untouched areas
   * from drawn ones.
   */
  static final int SKIN = Color.rgb(220, 170, 140);
  /**
   * Rewritten before each test; tests that need another size call writePicture themselves.
   */
  File picture;

  @Before
  public void setUp() throws Exception {
    // Registers the lifecycle process provider by hand so that ProcessLifecycleOwner is set up
    // before any activity is built, as the manifest provider would do on a device.
    Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.mitarel.photomackup.lifecycle-process");
    // Tasks run where they are started; their results still arrive through the main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    picture = writePicture("picture.png", 400, 300);
  }

  /**
   * PNG at quality 100 is lossless, so decoded pixels equal SKIN exactly; the equality checks in
   * the tests depend on that.
   */
  File writePicture(String name, int width, int height) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(SKIN);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  EditImageActivity open(File file) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class);
    // The editor is handed the picture by its absolute path in the file_path extra.
    intent.putExtra("file_path", file.getAbsolutePath());
    EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * Moves the clock forward rather than only draining, so short delays and posted frames run as
   * well.
   */
  static void idle() {
    // Long enough for a layout frame, far shorter than the save delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Builds a single-pointer event at view coordinates with no meta state. Down, move and up are
    // sent as separate events like a real gesture, and recycle returns each one to the pool.
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  /** The picture pixel under a point of the view. */
  static int pictureAt(EditImageActivity activity, float x, float y) {
    // The image matrix maps bitmap pixels to view points, so its inverse takes a view point back
    // to a pixel. For the fitted 400 by 300 picture, the centre of the area where it is drawn maps
    // back to about (200, 150).
    Matrix inverse = new Matrix();
    activity.imageView.getImageViewMatrix().invert(inverse);
    float[] point = {x, y};
    inverse.mapPoints(point);
    // The casts truncate toward zero, and a point off the picture gives an index outside the
    // bitmap, where getPixel throws.
    return activity.bitmap.getPixel((int) point[0], (int) point[1]);
  }

  @Test
  public void opensThePictureFittedToTheView() {
    EditImageActivity activity = open(picture);
    assertEquals(400, activity.bitmap.getWidth());
    assertEquals(SKIN, activity.bitmap.getPixel(10, 10));
    // Mapping the far corner shows the fit. The scale is the smaller of the two view-to-picture
    // ratios, and a horizontally centred picture ends at (viewWidth + 400 × scale) / 2. For a 1000
    // by 600 view the scale is min(2.5, 2) = 2, so the right edge is at (1000 + 800) / 2 = 900.
    float[] corner = {400, 300};
    activity.imageView.getImageViewMatrix().mapPoints(corner);
    float scale = Math.min(activity.imageView.getWidth() / 400f, activity.imageView.getHeight() / 300f);
    assertEquals((activity.imageView.getWidth() + 400 * scale) / 2, corner[0], 0.5f);
  }

  @Test
  public void largePictureIsSampledDownToAboutHalfTheScreen() throws Exception {
    EditImageActivity activity = open(writePicture("large.png", 1600, 1600));
    // The sample factor is recovered from the decoded width. One step coarser must fall below the
    // larger of centerX and centerY, and the chosen width must reach at least the smaller. With
    // centres 540 and 960, a width of 800 gives sample 2; then 1600 / 4 = 400 < 960 and 800 ≥ 540.
    int sample = 1600 / activity.bitmap.getWidth();
    assertTrue(1600 / (sample * 2) < Math.max(activity.centerX, activity.centerY));
    assertTrue(activity.bitmap.getWidth() >= Math.min(activity.centerX, activity.centerY));
  }

  @Test
  public void menuOpensEachPageAndBackReturns() {
    EditImageActivity activity = open(picture);
    click(activity, R.id.btn_menu_stickers);
    // The sticker button sets mode 1 and page 1 and shows the sticker overlay; back returns to
    // page 0 and hides it.
    assertEquals(1, activity.mode);
    assertEquals(1, activity.viewPager.getCurrentItem());
    assertEquals(View.VISIBLE, activity.stickerView.getVisibility());
    activity.onBackPressed();
    idle();
    assertEquals(0, activity.viewPager.getCurrentItem());
    assertEquals(View.GONE, activity.stickerView.getVisibility());
    // Text uses page 5 with its panel shown, and after back the mode is 0 again. Beauty sets both
    // mode and page to 7.
    click(activity, R.id.btn_menu_text);
    assertEquals(5, activity.viewPager.getCurrentItem());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.text_sticker_panel).getVisibility());
    activity.onBackPressed();
    idle();
    assertEquals(0, activity.mode);
    click(activity, R.id.btn_menu_beauty);
    assertEquals(7, activity.mode);
    assertEquals(7, activity.viewPager.getCurrentItem());
  }

  /**
   * Opens stickers, picks the third category and clicks the thumbnail tagged with the second hats
   * asset. It returns whatever the sticker view selected after that click.
   */
  StickerItem placeSticker(EditImageActivity activity) {
    click(activity, R.id.btn_menu_stickers);
    RecyclerView categories = activity.findViewById(R.id.rv_sticker_categories);
    // The third category is hats.
    categories.getChildAt(2).findViewById(R.id.iv_category_icon).performClick();
    idle();
    RecyclerView stickers = activity.findViewById(R.id.rv_stickers);
    // The loop below can only reach thumbnails the list has laid out as children, so the category
    // must hold its two stickers.
    assertEquals(2, stickers.getAdapter().getItemCount());
    for (int i = 0; i < stickers.getChildCount(); i++) {
      View thumbnail = stickers.getChildAt(i).findViewById(R.id.iv_sticker_item);
      // Thumbnails carry their asset path as a tag, so the wanted sticker is found by path rather
      // than position. If no tag matches, nothing is clicked.
      if (thumbnail.getTag().equals("stickers/hats/hats_2.png")) {
        thumbnail.performClick();
      }
    }
    idle();
    return activity.stickerView.selectedItem;
  }

  @Test
  public void stickerIsPlacedMovedAndAppliedIntoThePicture() {
    EditImageActivity activity = open(picture);
    StickerItem item = placeSticker(activity);
    // After placement the bank holds exactly one item, and that item is selected.
    assertEquals(1, activity.stickerView.getBank().size());
    assertTrue(item.selected);
    float x = item.dstRect.centerX();
    float y = item.dstRect.centerY();
    // A drag that starts inside the sticker moves its destination rectangle by exactly the 30
    // pixel drag.
    touch(activity.stickerView, MotionEvent.ACTION_DOWN, x, y);
    touch(activity.stickerView, MotionEvent.ACTION_MOVE, x + 30, y);
    touch(activity.stickerView, MotionEvent.ACTION_UP, x + 30, y);
    assertEquals(x + 30, item.dstRect.centerX(), 0.01f);
    // A tap at x − 30, 60 pixels left of the moved centre, deselects the sticker.
    touch(activity.stickerView, MotionEvent.ACTION_DOWN, x - 30, y);
    touch(activity.stickerView, MotionEvent.ACTION_UP, x - 30, y);
    assertFalse(item.selected);
    Bitmap before = activity.bitmap;
    // Apply draws the bank into a new bitmap, replaces the editor's bitmap with it and empties the
    // bank.
    click(activity, R.id.btnApply);
    assertNotSame(before, activity.bitmap);
    assertTrue(activity.stickerView.getBank().isEmpty());
    // The second hats sticker is a band across its middle in (40, 40, 140), now from x - 2 on.
    assertEquals(Color.rgb(40, 40, 140), pictureAt(activity, x + 30, y));
    // A point 40 pixels left of the moved centre lies outside the band and keeps the skin colour.
    assertEquals(SKIN, pictureAt(activity, x - 10, y));
  }

  @Test
  public void stickerHandlesTurnScaleAndDelete() {
    EditImageActivity activity = open(picture);
    StickerItem item = placeSticker(activity);
    // Sizes and centres are read before the gesture, because the drag changes dstRect and the
    // handle rectangles in place.
    float width = item.dstRect.width();
    float handleX = item.flipRect.centerX();
    float handleY = item.flipRect.centerY();
    float centerX = item.dstRect.centerX();
    float centerY = item.dstRect.centerY();
    // Dragging the corner handle to the opposite side of the centre at twice the distance turns
    // the sticker round and doubles it.
    touch(activity.stickerView, MotionEvent.ACTION_DOWN, handleX, handleY);
    // If the handle sits 50 right and 40 below the centre, the move lands 100 left and 80 above.
    // The distance doubles and the direction reverses.
    touch(activity.stickerView, MotionEvent.ACTION_MOVE, centerX - 2 * (handleX - centerX), centerY - 2 * (handleY - centerY));
    // Lifting at (0, 0) must still leave the doubled size and the half turn.
    touch(activity.stickerView, MotionEvent.ACTION_UP, 0, 0);
    assertEquals(2 * width, item.dstRect.width(), 0.5f);
    // Only the magnitude is checked, so a rotation of −180 passes too.
    assertEquals(180f, Math.abs(item.rotation), 0.5f);
    // The delete handle sits at the top-left corner, which the turn moved to the bottom-right.
    float[] delete = {item.deleteRect.centerX(), item.deleteRect.centerY()};
    // deleteRect is compared in unrotated coordinates, so its centre is turned about the sticker
    // centre by the item's rotation to find where the handle is drawn.
    Matrix turn = new Matrix();
    turn.setRotate(item.rotation, centerX, centerY);
    turn.mapPoints(delete);
    assertTrue(delete[0] > centerX && delete[1] > centerY);
    // A down on the drawn delete handle alone, with no up, removes the sticker and clears the
    // selection.
    touch(activity.stickerView, MotionEvent.ACTION_DOWN, delete[0], delete[1]);
    assertTrue(activity.stickerView.getBank().isEmpty());
    assertNull(activity.stickerView.selectedItem);
  }

  @Test
  public void textIsColouredAndAppliedIntoThePicture() {
    EditImageActivity activity = open(picture);
    click(activity, R.id.btn_menu_text);
    EditText input = activity.findViewById(R.id.et_text_input);
    // The text is typed before the colour is chosen. Apply later draws it and clears the input.
    input.setText("WWWW");
    click(activity, R.id.iv_text_color);
    Dialog picker = ShadowDialog.getLatestDialog();
    ((SeekBar) picker.findViewById(R.id.sb_color_red)).setProgress(0);
    ((SeekBar) picker.findViewById(R.id.sb_color_green)).setProgress(0);
    ((SeekBar) picker.findViewById(R.id.sb_color_blue)).setProgress(255);
    picker.findViewById(R.id.btn_color_confirm).performClick();
    assertFalse(picker.isShowing());
    click(activity, R.id.btnApply);
    assertEquals("", input.getText().toString());
    // Counts pixels with blue above 200 and red below 60 over the whole 400 by 300 picture. SKIN
    // has red 220 and blue 140 and never counts, so more than 50 hits show the text was drawn.
    int blue = 0;
    for (int y = 0; y < 300; y++) {
      for (int x = 0; x < 400; x++) {
        int pixel = activity.bitmap.getPixel(x, y);
        blue += Color.blue(pixel) > 200 && Color.red(pixel) < 60 ? 1 : 0;
      }
    }
    assertTrue(blue > 50);
  }

  @Test
  public void beautyIsAppliedOrReset() {
    EditImageActivity activity = open(picture);
    click(activity, R.id.btn_menu_beauty);
    SeekBar white = activity.findViewById(R.id.sb_beauty_white);
    // setProgress alone does not reach the fragment's stop-tracking handler, so
    // onStopTrackingTouch is called by hand to start the smoothing.
    white.setProgress(5);
    activity.adjustFragment.onStopTrackingTouch(white);
    idle();
    // The preview is a separate bitmap from the source; whitening lifts its green channel above
    // the source's 170.
    Bitmap shown = ((android.graphics.drawable.BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    assertNotSame(activity.bitmap, shown);
    assertTrue(Color.green(shown.getPixel(5, 5)) > 170);
    // Reset leaves beauty mode and keeps the source pixels as they were.
    activity.adjustFragment.resetButton.performClick();
    idle();
    assertEquals(0, activity.mode);
    assertEquals(SKIN, activity.bitmap.getPixel(5, 5));

    // Reset while the smoothed result is still on its way: the source stays shown.
    click(activity, R.id.btn_menu_beauty);
    white = activity.adjustFragment.whiteBar;
    white.setProgress(5);
    activity.adjustFragment.onStopTrackingTouch(white);
    // Reset runs before idle, so the smoothed result is still queued when reset happens. The image
    // view must keep showing the editor's own bitmap afterwards.
    activity.adjustFragment.resetButton.performClick();
    idle();
    assertSame(activity.bitmap, ((android.graphics.drawable.BitmapDrawable) activity.imageView.getDrawable()).getBitmap());

    click(activity, R.id.btn_menu_beauty);
    white = activity.adjustFragment.whiteBar;
    white.setProgress(5);
    activity.adjustFragment.onStopTrackingTouch(white);
    idle();
    // Apply with a finished preview commits it: mode returns to 0 and the editor's bitmap itself
    // now has green above 170.
    click(activity, R.id.btnApply);
    assertEquals(0, activity.mode);
    assertTrue(Color.green(activity.bitmap.getPixel(5, 5)) > 170);
  }

  @Test
  public void saveWritesThePictureAndOpensTheResult() {
    EditImageActivity activity = open(picture);
    // In this screen the undo button brings up the save dialog.
    click(activity, R.id.undoBtn);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_dialog_save).performClick();
    // Three seconds of looper time cover the save delay, which the 50 ms of idle never reaches.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    Intent result = shadowOf(activity).getNextStartedActivity();
    assertEquals(FinalActivity.class.getName(), result.getComponent().getClassName());
    // The saved file decodes back at the full 400 pixel width and sits in a MakeupPhoto folder.
    Bitmap saved = loaders.LoadBitmapTask.decode(result.getData().getPath(), new BitmapFactory.Options());
    assertEquals(400, saved.getWidth());
    assertTrue(new File(result.getData().getPath()).getParent().endsWith("MakeupPhoto"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void fabPicksCropsAndOpensANewEditor() {
    EditImageActivity activity = open(picture);
    click(activity, R.id.fab);
    // The pick shows up both in the for-result queue and in the plain started queue. Both are
    // read, so later checks see only new intents.
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    // receiveResult hands the chosen file Uri back against the pick's intent, which leads to the
    // cropper starting.
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
    // The cropper is expected under request code 203, with the picked Uri as the source in
    // CROP_IMAGE_EXTRA_BUNDLE.
    assertEquals(203, crop.requestCode);
    Bundle bundle = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
    assertEquals(Uri.fromFile(picture), bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    // Exactly one for-result start was made; the plain-queue copy of the crop intent is drained
    // next.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    shadowOf(activity).getNextStartedActivity();
    // A successful crop returns the picked file. The editor then starts a new editor on that path
    // and finishes.
    shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(picture))));
    Intent editor = shadowOf(activity).getNextStartedActivity();
    assertEquals(picture.getAbsolutePath(), editor.getStringExtra("file_path"));
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cropFailuresOpenNothing() {
    EditImageActivity activity = open(picture);
    // Result code 204 on the crop request shows the loading error toast. RESULT_OK with null data
    // starts nothing and keeps the editor open.
    shadowOf(activity).callOnActivityResult(203, 204, null);
    assertEquals("Error in loading image please try again!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    shadowOf(activity).callOnActivityResult(203, Activity.RESULT_OK, null);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void cancelAndBackAskBeforeLeaving() {
    EditImageActivity activity = open(picture);
    // Cancel opens the exit dialog; its cancel view closes it and the editor stays.
    click(activity, R.id.btnCancel);
    Dialog exit = ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    exit.findViewById(R.id.tv_cancel).performClick();
    assertFalse(exit.isShowing());
    assertFalse(activity.isFinishing());
    // Back opens the exit dialog again, and its ok view finishes the editor once the looper runs.
    activity.onBackPressed();
    exit = ShadowDialog.getLatestDialog();
    exit.findViewById(R.id.tv_ok).performClick();
    idle();
    assertFalse(exit.isShowing());
    assertTrue(activity.isFinishing());
  }
}
