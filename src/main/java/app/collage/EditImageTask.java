/*
 * Runs the image editor's slow bitmap jobs off the main thread, and taskType picks the job in all
 * three callbacks. onPreExecute turns on the activity's loading state. doInBackground builds
 * previews or loads, renders, captures or blurs bitmaps. onPostExecute pushes the result into the
 * activity's views and dialogs and, on its normal paths, turns loading off. Preview jobs share the
 * activity's filterPreviews and effectPreviews lists across the two threads. Render and capture
 * jobs get their bitmap from another thread through a one-element array wrapped in a
 * BitmapResultSlot.
 */
package app.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gl.ResultBitmapTask;
import filter.BitmapUtils;
import filter.FilterThumbAdapter;
import editor.ResultBitmapCallback;
import images.BitmapScaler;
import app.splash.SplashEditorFragment;
import gl.ImageSurfaceView;
import androidx.exifinterface.media.ExifInterface;
import insta.InstaDialog;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;

public final class EditImageTask extends AsyncTask {
    /**
     * Job selector: 0 filter previews, 1 effect previews, 2 load a file path, 3 read the rendered
     * image, 4 capture the editor, 5 blur for InstaDialog; any other value builds the splash and
     * blur pair.
     */
    public final int taskType;
    public final EditImageActivity activity;

    public EditImageTask(EditImageActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        Bitmap rotatedBitmap;
        Bitmap bitmap;
        switch (this.taskType) {
            case 0:
                EditImageActivity editImageActivity = this.activity;
                try {
                    // Cleared before refilling so a repeat run doesn't append to old previews; any
                    // failure is swallowed and can leave the list empty, which onPostExecute
                    // checks before opening the filter panel.
                    editImageActivity.filterPreviews.clear();
                    // Previews come from a 150 by 150 thumbnail of the current bitmap, so each
                    // preview pass works on 22,500 pixels rather than the full image.
                    editImageActivity.filterPreviews.addAll(BitmapUtils.createFilterPreviews(ThumbnailUtils.extractThumbnail(editImageActivity.photoEditorView.getCurrentBitmap(), 150, 150)));
                } catch (Exception ignored) {
                }
                return null;
            case 1:
                EditImageActivity editImageActivity2 = this.activity;
                try {
                    editImageActivity2.effectPreviews.clear();
                    // Failures here are only logged and may leave the list empty.
                    editImageActivity2.effectPreviews.addAll(BitmapUtils.createEffectPreviews(ThumbnailUtils.extractThumbnail(editImageActivity2.photoEditorView.getCurrentBitmap(), 150, 150)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            case 2:
                Context context = this.activity;
                try {
                    // params must be a String[] whose first entry is a file path.
                    Uri uri = Uri.fromFile(new File(((String[]) params)[0]));
                    Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    int height = sourceBitmap.getHeight();
                    int width = sourceBitmap.getWidth();
                    boolean landscape = false;
                    // Only a width strictly greater than the height counts as landscape, so a
                    // square image is scaled by its width, which gives the same factor.
                    if (width > height) {
                        landscape = true;
                    }
                    // Downscale so the shorter side is at most 1920 pixels
                    if (1920 < Math.min(height, width)) {
                        // The divisor is the shorter side: a 4000 by 3000 landscape image gets
                        // 1920 / 3000 = 0.64 and becomes 2560 by 1920, and a 3000 by 4000 portrait
                        // one becomes 1920 by 2560; the int casts drop any fraction.
                        float scale = 1920.0f / (!landscape ? width : height);
                        sourceBitmap = BitmapScaler.scale(sourceBitmap, (int) (width * scale), (int) (height * scale));
                    }
                    // A second stream on the same URI feeds ExifInterface, and a missing
                    // orientation tag counts as normal, meaning no rotation.
                    try (InputStream exifStream = context.getContentResolver().openInputStream(uri)) {
                        rotatedBitmap = UiUtils.rotateByExif(sourceBitmap, new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    }
                    // The source is recycled only when rotateByExif returned a different bitmap,
                    // since recycling the returned one would leave nothing to show.
                    if (rotatedBitmap != sourceBitmap) {
                        sourceBitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a params array that isn't a String[] or has no first
                    // entry, yields null for onPostExecute.
                    rotatedBitmap = null;
                }
                return rotatedBitmap;
            case 3:
                Bitmap[] bitmapArr = new Bitmap[1];
                bitmapArr[0] = null;
                PhotoEditorView photoEditorView = this.activity.photoEditorView;
                // bitmapArr is the only channel back to this thread: the slot fills index 0, and
                // the loop below polls it.
                BitmapResultSlot bitmapResultSlot = new BitmapResultSlot(bitmapArr, 0);
                // The GL read is queued only while the surface is shown.
                if (photoEditorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                    ImageSurfaceView glSurfaceView = photoEditorView.glSurfaceView;
                    ResultBitmapCallback resultCallback = new ResultBitmapCallback(bitmapResultSlot, 4);
                    // queueEvent runs the ResultBitmapTask on the surface's GL thread, so this
                    // thread has to poll until the callback, which holds the slot, delivers.
                    glSurfaceView.queueEvent(new ResultBitmapTask(5, glSurfaceView, resultCallback, false));
                } else {
                    // With the GL view hidden, the current bitmap is stored at once, and the loop
                    // below returns on its first check unless that bitmap is null.
                    bitmapResultSlot.setResult(photoEditorView.getCurrentBitmap());
                }
                // Wait until the GL thread delivers the bitmap
                do {
                    synchronized (bitmapArr) {
                        bitmap = bitmapArr[0];
                    }
                    if (bitmap != null) {
                        break;
                    }
                    try {
                        // Polls every 100 ms; an interrupt is only logged and the wait goes on.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (bitmap == null);
                return bitmap;
            case 4:
                Bitmap[] bitmapArr2 = new Bitmap[1];
                bitmapArr2[0] = null;
                while (true) {
                    // The outer loop repeats the capture whenever captureBitmap throws, and
                    // returns the first non-null bitmap the slot receives.
                    Bitmap capturedBitmap = bitmapArr2[0];
                    if (capturedBitmap != null) {
                        return capturedBitmap;
                    }
                    try {
                        this.activity.photoEditor.captureBitmap(new BitmapResultSlot(bitmapArr2, 1));
                        // Wait until the editor delivers the bitmap
                        while (bitmapArr2[0] == null) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            case 5:
                // A blurred copy of the current image; onPostExecute passes it to InstaDialog
                // beside the unblurred current bitmap.
                return BitmapUtils.blur(this.activity.photoEditorView.getCurrentBitmap(), 5.0f);
            default:
                ArrayList bitmaps = new ArrayList();
                EditImageActivity editImageActivity3 = this.activity;
                // Order matters: index 0 holds the splash bitmap and index 1 the blurred copy, and
                // the default branch of onPostExecute reads them back by those indices.
                bitmaps.add(BitmapUtils.createSplashBitmap(editImageActivity3.photoEditorView.getCurrentBitmap()));
                bitmaps.add(BitmapUtils.blur(editImageActivity3.photoEditorView.getCurrentBitmap(), 8.0f));
                return bitmaps;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.taskType) {
            case 0:
                EditImageActivity editImageActivity = this.activity;
                try {
                    ArrayList filterPreviews = editImageActivity.filterPreviews;
                    if (filterPreviews != null && filterPreviews.size() > 0) {
                        // The adapter is built only when previews exist, pairing them with
                        // BitmapUtils.filterConfigs; the panel swap hides the main tools and shows
                        // the filter layout with intensity reset to 100.
                        editImageActivity.filterRecyclerView.setAdapter(new FilterThumbAdapter(editImageActivity.filterPreviews, editImageActivity, editImageActivity.getApplicationContext(), Arrays.asList(BitmapUtils.filterConfigs)));
                        editImageActivity.slideDown(editImageActivity.mainToolsLayout);
                        editImageActivity.slideUp(editImageActivity.filterLayout);
                        editImageActivity.filterIntensityLayout.setVisibility(View.VISIBLE);
                        editImageActivity.filterIntensitySeekBar.setProgress(100);
                    }
                    // Reached with or without previews, so an empty result just clears the loading
                    // state.
                    editImageActivity.showLoading(false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                EditImageActivity editImageActivity2 = this.activity;
                // Unlike case 0, there is no empty check here; effect previews are paired with
                // BitmapUtils.effectConfigs and shown in overlayLayout.
                editImageActivity2.effectRecyclerView.setAdapter(new FilterThumbAdapter(editImageActivity2.effectPreviews, editImageActivity2, editImageActivity2.getApplicationContext(), Arrays.asList(BitmapUtils.effectConfigs)));
                editImageActivity2.slideDown(editImageActivity2.mainToolsLayout);
                editImageActivity2.slideUp(editImageActivity2.overlayLayout);
                editImageActivity2.effectIntensityLayout.setVisibility(View.VISIBLE);
                editImageActivity2.effectIntensitySeekBar.setProgress(100);
                editImageActivity2.showLoading(false);
                return;
            case 2:
                Bitmap bitmap = (Bitmap) result;
                EditImageActivity editImageActivity3 = this.activity;
                // A picture that can't be loaded closes the editor instead of leaving it empty.
                if (bitmap == null) {
                    Toast.makeText(editImageActivity3, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                    editImageActivity3.finish();
                    return;
                }
                // Loading is cleared and onImageSourceChanged is called only after the loaded
                // bitmap has become the source.
                editImageActivity3.photoEditorView.setImageSource(bitmap);
                editImageActivity3.showLoading(false);
                editImageActivity3.onImageSourceChanged();
                return;
            case 3:
                Bitmap renderedBitmap = (Bitmap) result;
                EditImageActivity editImageActivity4 = this.activity;
                editImageActivity4.photoEditorView.setImageSource(renderedBitmap);
                editImageActivity4.photoEditorView.setFilterEffect("");
                editImageActivity4.showLoading(false);
                editImageActivity4.onEditApplied();
                return;
            case 4:
                Bitmap capturedBitmap = (Bitmap) result;
                EditImageActivity editImageActivity5 = this.activity;
                // The captured bitmap becomes the new source, the sticker list is emptied, and the
                // GL view's alpha, which onPreExecute set to 0, goes back to 1.
                editImageActivity5.photoEditorView.setImageSource(capturedBitmap);
                editImageActivity5.photoEditorView.getStickers().clear();
                editImageActivity5.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                editImageActivity5.showLoading(false);
                editImageActivity5.onImageSourceChanged();
                editImageActivity5.onEditApplied();
                return;
            case 5:
                Bitmap blurredBitmap = (Bitmap) result;
                EditImageActivity editImageActivity6 = this.activity;
                editImageActivity6.showLoading(false);
                Bitmap currentBitmap = editImageActivity6.photoEditorView.getCurrentBitmap();
                InstaDialog instaDialog = new InstaDialog();
                // InstaDialog gets both the current bitmap and the blurred copy from
                // doInBackground, and the activity receives its callbacks as the listener.
                instaDialog.sourceBitmap = currentBitmap;
                instaDialog.blurredBitmap = blurredBitmap;
                instaDialog.listener = editImageActivity6;
                instaDialog.show(editImageActivity6.getSupportFragmentManager(), "InstaDialog");
                return;
            default:
                List bitmaps = (List) result;
                EditImageActivity editImageActivity7 = this.activity;
                editImageActivity7.showLoading(false);
                Bitmap splashBitmap = (Bitmap) bitmaps.get(0);
                Bitmap blurBitmap = (Bitmap) bitmaps.get(1);
                SplashEditorFragment splashDialog = new SplashEditorFragment();
                // The splash dialog gets the current bitmap as its source plus both prepared
                // bitmaps, and opens in splash mode.
                splashDialog.sourceBitmap = editImageActivity7.photoEditorView.getCurrentBitmap();
                splashDialog.splashBitmap = splashBitmap;
                splashDialog.blurBitmap = blurBitmap;
                splashDialog.helper = editImageActivity7;
                splashDialog.splashMode = true;
                splashDialog.show(editImageActivity7.getSupportFragmentManager(), "SplashDialog");
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                this.activity.showLoading(true);
                return;
            case 1:
                this.activity.showLoading(true);
                return;
            case 2:
                this.activity.showLoading(true);
                return;
            case 3:
                this.activity.showLoading(true);
                return;
            case 4:
                EditImageActivity editImageActivity = this.activity;
                // Only the capture job hides the GL view, through alpha 0 rather than visibility,
                // before loading shows; onPostExecute case 4 sets alpha back to 1.
                editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                editImageActivity.showLoading(true);
                return;
            case 5:
                this.activity.showLoading(true);
                return;
            default:
                this.activity.showLoading(true);
                return;
        }
    }
}
