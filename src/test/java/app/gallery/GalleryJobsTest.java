/*
 * Robolectric tests of the saved-pictures gallery and its detail screen. Each test writes PNG
 * files into the app's external DCIM MakeupPhoto folder, starts the activity, and pumps the main
 * looper until the asynchronous load shows either the list or the empty layout. The tests then
 * check that tapping a cell opens ImageDetail with that file, that the close dialog's cancel keeps
 * the screen open while ok finishes it, and that back finishes both screens.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.ui.gallery.ImageDetail;
import com.mitarel.photomackup.ui.gallery.MyGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ui.holder.ImageViewHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobsTest {
    private File folder;

    @Before
    public void mountStorage() {
        // Runs before each test so that getExternalFilesDir and the gallery's loader see storage
        // as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only the path is computed here; save creates the folder, so the empty-state test finds
        // no folder at all.
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM), "MakeupPhoto");
    }

    // Saves a picture where the app's save tasks do
    private void save(String name) throws Exception {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // Writes PNG bytes even though the names end in .jpg; the tests only need files that
            // decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs queued main-looper work and then sleeps 50 ms, up to 100 times, so it waits at most
     * about 5 seconds for work that completes on another thread and posts back. The final assert
     * fails the test if the condition never comes true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void galleryListsSavedPicturesAndTapOpensDetail() throws Exception {
        save("image_1.jpg");
        save("image_2.jpg");
        // setup drives the activity through create, start, resume and visible, which begins the
        // load.
        MyGallery gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
        waitFor(() -> gallery.getBinding().recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gallery.getBinding().emptyLayout.getVisibility());
        assertEquals(2, gallery.galleryAdapter.getItemCount());

        // Creates and binds a holder directly instead of relying on the RecyclerView to lay one
        // out; position 1 is bound, so the click must carry the second entry.
        ImageViewHolder holder = gallery.galleryAdapter.createViewHolder(gallery.getBinding().recyclerView, 0);
        gallery.galleryAdapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageDetail.class.getName(), next.getComponent().getClassName());
        // The extra must equal the adapter's second entry, whatever order the gallery sorted the
        // two files into.
        assertEquals(gallery.imageFiles[1], next.getStringExtra("ImgUrl"));
    }

    @Test
    public void galleryWithoutSavedPicturesShowsEmptyState() throws Exception {
        MyGallery gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
        // With nothing saved, only the empty layout becomes visible.
        waitFor(() -> gallery.getBinding().emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gallery.getBinding().recyclerView.getVisibility());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void detailShowsPictureDialogCancelStaysOkAndBackFinish() throws Exception {
        save("image_1.jpg");
        // The extra holds a bare file name; the wait below passes only once ImageDetail has loaded
        // a drawable from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetail.class).putExtra("ImgUrl", "image_1.jpg");
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, intent).setup().get();
        waitFor(() -> detail.imageView.getDrawable() != null);

        detail.findViewById(R.id.iv_detail_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_detail_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog and leaves the screen open; the same close button then
        // shows a new dialog whose ok finishes the screen.
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.iv_detail_close).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_detail_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(detail.isFinishing());

        // A fresh instance is used for the back check because the first one is already finishing.
        ImageDetail other = Robolectric.buildActivity(ImageDetail.class, intent).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
