/*
 * Runs one of three background jobs for the picker and collage screens, chosen by the constructor
 * used. The jobs are scanning a folder for images, blurring a collage piece's drawable for use as
 * a background, and merging two bitmaps and saving them as a JPEG. mode and activity are fixed at
 * construction, while input holds the job's argument and, in the save job, is replaced by the
 * output File. onPreExecute turns on the collage loading state and doInBackground produces the
 * result. onPostExecute then applies it on the main thread by sorting and refreshing the picker
 * list, setting the puzzle background, or handing a DeferredAction to the activity.
 */
package app.photopicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import filter.BitmapUtils;
import app.background.PieceItem;
import app.policy.BaseAppActivity;
import app.image.ImageItem;

public final class ImageWorkTask extends AsyncTask {
    public final int mode;
    /**
     * Declared as BaseAppActivity and cast per mode: PickImageActivity in mode 0,
     * CollageMakerActivity otherwise.
     */
    public final BaseAppActivity activity;

    /**
     * Holds a directory path String in mode 0 and a PieceItem in mode 1. In mode 2 it is unset
     * until doInBackground stores the output File there.
     */
    public Object input;

    public ImageWorkTask(PickImageActivity activity, String dir) {
        super();
        this.mode = 0;
        this.activity = activity;
        this.input = dir;
    }

    public ImageWorkTask(CollageMakerActivity activity, PieceItem item) {
        super();
        mode = 1;
        this.activity = activity;
        this.input = item;
    }

    /**
     * Save mode. The two bitmaps to merge are passed to execute, not to this constructor.
     */
    public ImageWorkTask(CollageMakerActivity activity) {
        super();
        mode = 2;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                File file = new File((String) this.input);
                // listFiles returns null when the path is not a readable directory, so both checks
                // guard the loop.
                File[] files = file.listFiles();
                if (file.isDirectory() && files != null) {
                    for (File child : files) {
                        if (child.exists()) {
                            PickImageActivity activity = (PickImageActivity) this.activity;
                            boolean validExtension = PickImageActivity.isImageFile(child);
                            if (!child.isDirectory() && validExtension) {
                                // Each image goes straight into the activity's list, with its
                                // absolute path passed as both of the last two ImageItem
                                // arguments. onProgressUpdate takes no action for mode 0, so the
                                // list is redrawn only in onPostExecute.
                                activity.images.add(new ImageItem(child.getName(), child.getAbsolutePath(), child.getAbsolutePath()));
                                publishProgress(new Void[0]);
                            }
                        }
                    }
                }
                // The empty string only marks completion; mode 0 of onPostExecute does not read
                // the result.
                return "";
            case 1:
                // The piece's drawable must be a BitmapDrawable. The blurred Bitmap returned here
                // becomes the puzzle background in onPostExecute.
                return BitmapUtils.blur(((BitmapDrawable) ((PieceItem) this.input).drawable).getBitmap(), 5.0f);
            default:
                // Merge the two layers and save the result into the app's DCIM folder
                Bitmap[] bitmaps = (Bitmap[]) params;
                Bitmap base = bitmaps[0];
                Bitmap overlay = bitmaps[1];
                // The output takes base's size. overlay is stretched onto the same rectangle.
                Bitmap newBitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(base, null, new RectF(0.0f, 0.0f, (float) base.getWidth(), (float) base.getHeight()), null);
                canvas.drawBitmap(overlay, null, new RectF(0.0f, 0.0f, (float) base.getWidth(), (float) base.getHeight()), null);
                // Both inputs are recycled once drawn, so the caller must not use them after
                // execute.
                base.recycle();
                overlay.recycle();
                String root = ((CollageMakerActivity) activity).getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
                // The folder is MakeupPhoto under the DCIM directory of the app's external files
                // area.
                File myDir = new File(String.format("%s/MakeupPhoto/", new Object[]{root}));
                if (!myDir.exists()) {
                    // The root comes from getExternalFilesDir.
                    myDir.mkdirs();
                }
                // The name is made unique by the current milliseconds, as image_<millis>.jpg.
                // input is set before writing; DeferredAction mode 8 reads this path only after
                // the write succeeded, which the non-null result tells.
                this.input = new File(myDir, "image_" + System.currentTimeMillis() + ".jpg");
                try {
                    if (!((File) this.input).exists()) {
                        ((File) this.input).createNewFile();
                    }
                    try (FileOutputStream out = new FileOutputStream((File) this.input)) {
                        // JPEG at full quality, as the .jpg name says.
                        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    // Scanning adds the file to the media store so gallery apps can see it. No
                    // completion listener is given.
                    MediaScannerConnection.scanFile((CollageMakerActivity) activity, new String[]{((File) this.input).getAbsolutePath()}, null, null);
                    return "";
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                PickImageActivity activity = (PickImageActivity) this.activity;
                try {
                    // Sorts newest files first by last-modified time. A sort failure is swallowed,
                    // and the adapter is still notified.
                    Collections.sort(activity.images, new ItemComparator(this, 0));
                } catch (Exception e) {
                }
                activity.imageAdapter.notifyDataSetChanged();
                break;
            case 1:
                Bitmap bg = (Bitmap) result;
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) this.activity;
                // Loading is switched off before the background is applied, pairing with
                // setLoading(true) in onPreExecute.
                collageMakerActivity.setLoading(false);
                collageMakerActivity.puzzleView.setBackground(new BitmapDrawable(collageMakerActivity.getResources(), bg));
                collageMakerActivity.puzzleView.setBackgroundResourceMode(2);
                break;
            default:
                String saved = (String) result;
                CollageMakerActivity collageMakerActivity2 = (CollageMakerActivity) this.activity;
                collageMakerActivity2.setLoading(false);
                // Mode 8 opens FinalActivity with the saved file and then finishes the collage
                // activity.
                // A failed save returns null and opens nothing.
                if (saved != null) {
                    // The task itself becomes the DeferredAction's target, so mode 8 can read
                    // activity and the output File stored in input.
                    collageMakerActivity2.attachAction(new DeferredAction(this, 8));
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                break;
            case 1:
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) this.activity;
                collageMakerActivity.setLoading(true);
                break;
            default:
                CollageMakerActivity collageMakerActivity2 = (CollageMakerActivity) this.activity;
                collageMakerActivity2.setLoading(true);
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] params) {
        switch (mode) {
            case 0:
                break;
            default:
                // AsyncTask's default onProgressUpdate does nothing.
                super.onProgressUpdate(params);
                break;
        }
    }
}
