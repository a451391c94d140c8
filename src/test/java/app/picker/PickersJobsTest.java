/*
 * Robolectric tests of three picture pickers fed by MediaStoreFake: the photo picker grid with its
 * folder popup and crop flow, the collage picker with its selection limit and sort dialogs, and
 * the picture chooser that returns one file. Before each test, three PNGs with fixed widths,
 * colours and modification times are written into cache folders a and b and registered as the
 * media provider's contents. AsyncTasks are set to run inline, so loads finish during setup. The
 * orderings the tests assert rest on those fixed times and sizes, and the crop check rests on each
 * picture's blue right half.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.mitarel.photomackup.ui.picchooser.SelectPictureActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import fragments.PhotoGridFragment;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickersJobsTest {
    private File a1, b1, b2;

    /**
     * Writes a PNG of width by 100 under cache/photos/folder, in the given colour with its right
     * half blue, and stamps its modification time, which MediaStoreFake reports as the date taken
     * and sorts on.
     */
    private static File picture(String folder, String name, int width, int color, long modified) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos/" + folder);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Right half blue
        bitmap.setPixels(blue(width / 2 * 100), 0, width / 2, width - width / 2, 0, width / 2, 100);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after writing, because writing the file would reset it.
        file.setLastModified(modified);
        return file;
    }

    private static int[] blue(int count) {
        int[] pixels = new int[count];
        java.util.Arrays.fill(pixels, Color.BLUE);
        return pixels;
    }

    @Before
    public void savePictures() throws Exception {
        // The widths make the sizes differ (b1 at 400 wide is the largest, b2 at 20 the smallest)
        // and the times make b2 the newest, so sorting by size and sorting by date give different
        // orders.
        a1 = picture("a", "a1.png", 200, Color.RED, 1_000_000L);
        b1 = picture("b", "b1.png", 400, Color.RED, 2_000_000L);
        b2 = picture("b", "b2.png", 20, Color.GREEN, 3_000_000L);
        MediaStoreFake.images.clear();
        MediaStoreFake.images.add(a1);
        MediaStoreFake.images.add(b1);
        MediaStoreFake.images.add(b2);
        // Binds the fake to the media authority, so MediaStore queries made by the pickers reach
        // it.
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        // AsyncTask work runs on the calling thread, so loading finishes before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PhotoGridFragment grid(PhotoPickerActivity picker) {
        return (PhotoGridFragment) picker.getSupportFragmentManager().findFragmentByTag("tag");
    }

    private static android.view.View cell(PhotoGridFragment fragment, int position) {
        // Passing a null convertView makes the adapter build a fresh cell, with the grid view as
        // its parent.
        return fragment.adapter.getView(position, null, fragment.getView().findViewById(R.id.gv_picker_photos));
    }

    @Test
    public void photoPickerFolderPopupAndTapOpensPhotoEditor() {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent()).setup().get();
        PhotoGridFragment fragment = grid(picker);
        // All three pictures across both folders.
        assertEquals(3, fragment.adapter.getCount());
        fragment.folderButton.performClick();
        assertTrue(fragment.folderPopup.popupWindow.isShowing());
        // Picking popup entry 1 narrows the grid to the single picture in folder a, which cell 0
        // then opens.
        fragment.folderPopup.listView.performItemClick(null, 1, 1);
        assertFalse(fragment.folderPopup.popupWindow.isShowing());
        assertEquals(1, fragment.adapter.getCount());

        cell(fragment, 0).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(com.mitarel.photomackup.imagegenerator.activity.EditImageActivity.class.getName(), next.getComponent().getClassName());
        // The photo editor receives a plain file path under SELECTED_PHOTOS.
        assertEquals(a1.getAbsolutePath(), next.getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void photoPickerCropsTappedPhotoAndOpensMakeupEditor() throws Exception {
        // With PHOTO_EDITOR set to false, a tap sends the picture to the crop screen first.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent().putExtra("PHOTO_EDITOR", false)).setup().get();
        PhotoGridFragment fragment = grid(picker);
        // Cell 2 must be b1, the 400-wide picture; halving it is what yields the 200-wide blue
        // result checked below.
        cell(fragment, 2).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // The picker must start the crop screen for a result; receiveResult later answers the same
        // intent.
        assertEquals(203, crop.requestCode);

        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        CropImageView view = cropScreen.cropImageView;
        // Gives the crop view time to lay out and load its bitmap before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(view.getWidth() > 0);
        // Drag the left edge of the crop rectangle to the middle: the blue right half stays
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event at x = 1 must land on the crop window's left edge for the move to resize
        // it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
        ((ViewGroup) ((ViewGroup) view.getParent()).getChildAt(1)).getChildAt(1).performClick();
        // The crop screen reports success after its save control is tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent result = shadowOf(cropScreen).getResultIntent();
        // The result travels as a parcelable under CROP_IMAGE_EXTRA_RESULT, and its uri points to
        // a local file.
        String croppedPath = ((CropImage.ActivityResult) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).uri.getPath();
        Bitmap cropped;
        try (java.io.FileInputStream in = new java.io.FileInputStream(croppedPath)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        // Half of 400, with a few pixels of slack for mapping the drag from view to image
        // coordinates.
        assertEquals(200, cropped.getWidth(), 3);
        int pixel = cropped.getPixel(cropped.getWidth() / 2, 50);
        // A blue middle pixel shows that the kept half is the right one.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);

        // Hands the crop result back to the picker, as if the crop screen had returned.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, result);
        idle();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(com.mitarel.photomackup.ui.editimage.EditImageActivity.class.getName(), next.getComponent().getClassName());
        // This time the makeup editor opens with the cropped file's path under file_path.
        assertEquals(croppedPath, next.getStringExtra("file_path"));
    }

    @Test
    public void unreadableCropSourceReturnsErrorThatThePickerShows() {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent().putExtra("PHOTO_EDITOR", false)).setup().get();
        // a1 is deleted after the picker has listed it, so the crop screen cannot load its source.
        a1.delete();
        cell(grid(picker), 0).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertTrue(cropScreen.isFinishing());
        // The crop screen finishes at once with result code 204, and the picker turns that code
        // into the toast checked below.
        assertEquals(204, shadowOf(cropScreen).getResultCode());
        shadowOf(picker).receiveResult(crop.intent, 204, shadowOf(cropScreen).getResultIntent());
        assertEquals("Error in loading image please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collagePickerSelectsUpToLimitRemovesAndOpensCollage() {
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        idle();
        // Two folders, a and b.
        assertEquals(2, activity.folderListView.getAdapter().getCount());
        // Folder entry 1 holds two images, so it is folder b.
        activity.folderListAdapter.getView(1, null, activity.folderListView).performClick();
        idle();
        assertEquals(2, activity.imageAdapter.getCount());
        // The same image can be added again on each tap; the tenth tap is refused with the limit
        // toast, which leaves 9 entries.
        for (int i = 0; i < 10; i++) {
            activity.imageAdapter.getView(0, null, activity.imageListView).performClick();
        }
        assertEquals("Limit 9 images", ShadowToast.getTextOfLatestToast());
        assertEquals(9, activity.selectedContainer.getChildCount());
        // Removing one entry updates both the selected list and its container views.
        activity.selectedContainer.getChildAt(0).findViewById(R.id.btn_remove_selected).performClick();
        assertEquals(8, activity.selectedItems.size());
        assertEquals(8, activity.selectedContainer.getChildCount());

        activity.findViewById(R.id.btn_pick_done).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageMakerActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> paths = next.getStringArrayListExtra("KEY_DATA_RESULT");
        assertEquals(8, paths.size());
        // Image 0 of folder b is b2, the newer of the two, which matches the provider's
        // newest-first order.
        assertEquals(b2.getAbsolutePath(), paths.get(0));
    }

    @Test
    public void sortDialogsOrderAlbumsAndImagesBySize() {
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        idle();
        // In the default order, folder a comes first.
        assertEquals("a", activity.folders.get(0).title);
        shadowOf(activity).clickMenuItem(R.id.pick_menu_sort);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // After choosing option 1 of the sort dialog, folder b comes first.
        assertEquals("b", activity.folders.get(0).title);

        activity.folderListAdapter.getView(0, null, activity.folderListView).performClick();
        idle();
        // In the default order, b2, the newer file, is listed first.
        assertEquals(b2.getAbsolutePath(), activity.images.get(0).path);
        shadowOf(activity).clickMenuItem(R.id.pick_menu_sort);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        // Sorting by size puts b1, the 400-wide file, ahead of the 20-wide b2.
        assertEquals(b1.getAbsolutePath(), activity.images.get(0).path);
        // Choosing an option also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pictureChooserReturnsThePictureOfTheChosenBucket() throws Exception {
        // Another folder named "b" is a bucket of its own.
        MediaStoreFake.images.add(picture("x/b", "x1.png", 20, Color.GREEN, 500_000L));
        SelectPictureActivity activity = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        // Three buckets, a, b and x/b, because the bucket id hashes the full parent path, not just
        // the folder name.
        assertEquals(3, ((GridView) activity.findViewById(R.id.myGrid)).getAdapter().getCount());
        ((GridView) activity.findViewById(R.id.myGrid)).performItemClick(null, 1, 0);
        idle();
        ((GridView) activity.findViewById(R.id.myGrid)).performItemClick(null, 1, 0);
        // The first click at position 1 opens bucket photos/b, which is listed after a. Inside it,
        // b2 comes first as the newer file, so the second click at position 1 returns b1, not x1
        // from the folder that shares the name.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(b1.getAbsolutePath(), result.getStringExtra("imgPath"));
        // imageSize carries the file's length in bytes.
        assertEquals(b1.length(), result.getLongExtra("imageSize", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureChooserWithoutPicturesToastsAndFinishes() {
        // With no pictures, the chooser shows the no_pictures toast and finishes straight away.
        MediaStoreFake.images.clear();
        SelectPictureActivity activity = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        assertEquals(activity.getString(R.string.no_pictures), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
