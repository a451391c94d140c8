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

/**
 * The constructor fixes mode: 0 lists images in a directory, 1 blurs a piece's drawable, 2 merges
 * two bitmaps and saves them. The meaning of input follows mode: a directory path String, a
 * PieceItem, then the saved File.
 */
public final class ImageWorkTask extends AsyncTask {
    public final int mode;
    public final BaseAppActivity activity;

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

    public ImageWorkTask(CollageMakerActivity activity) {
        super();
        mode = 2;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                Void[] param = (Void[]) params;
                // If input is not a directory, no images are added.
                File file = new File((String) this.input);
                File[] files = file.listFiles();
                if (file.isDirectory() && files != null) {
                    for (File file2 : files) {
                        if (file2.exists()) {
                            PickImageActivity activity = (PickImageActivity) this.activity;
                            boolean validExtension = PickImageActivity.isImageFile(file2);
                            if (!file2.isDirectory() && validExtension) {
                                activity.images.add(new ImageItem(file2.getName(), file2.getAbsolutePath(), file2.getAbsolutePath()));
                                // One progress call is made per image added. The mode 0 progress
                                // handler does nothing with it.
                                publishProgress(new Void[0]);
                            }
                        }
                    }
                }
                return "";
            case 1:
                Void[] param2 = (Void[]) params;
                // The piece's drawable must be a BitmapDrawable. It is blurred with 5.0f.
                return BitmapUtils.blur(((BitmapDrawable) ((PieceItem) this.input).drawable).getBitmap(), 5.0f);
            default:
                // Merge the two layers and save the result into the app's DCIM folder
                Bitmap[] bitmaps = (Bitmap[]) params;
                Bitmap[] sources = bitmaps;
                Bitmap a = sources[0];
                Bitmap b = sources[1];
                // The output takes a's size. b is stretched onto the same rectangle.
                Bitmap newBitmap = Bitmap.createBitmap(a.getWidth(), a.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(a, null, new RectF(0.0f, 0.0f, (float) a.getWidth(), (float) a.getHeight()), null);
                canvas.drawBitmap(b, null, new RectF(0.0f, 0.0f, (float) a.getWidth(), (float) a.getHeight()), null);
                // Both inputs are recycled once drawn, so callers must not use them afterwards.
                a.recycle();
                b.recycle();
                String root = ((CollageMakerActivity) activity).getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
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
                    // Scanning makes the saved file visible to the media store.
                    MediaScannerConnection.scanFile((CollageMakerActivity) activity, new String[]{((File) this.input).getAbsolutePath()}, null, null);
                    return "";
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                String str = (String) result;
                PickImageActivity activity = (PickImageActivity) this.activity;
                try {
                    // Sorts newest first once every image has been added. Failures during the sort
                    // are ignored.
                    Collections.sort(activity.images, new ItemComparator(this, 0));
                } catch (Exception e) {
                }
                activity.imageAdapter.notifyDataSetChanged();
                break;
            case 1:
                Bitmap bg = (Bitmap) result;
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) this.activity;
                collageMakerActivity.setLoading(false);
                collageMakerActivity.puzzleView.setBackground(new BitmapDrawable(collageMakerActivity.getResources(), bg));
                collageMakerActivity.puzzleView.setBackgroundResourceMode(2);
                break;
            default:
                String str2 = (String) result;
                CollageMakerActivity collageMakerActivity2 = (CollageMakerActivity) this.activity;
                collageMakerActivity2.setLoading(false);
                // Mode 8 opens FinalActivity with the saved file and then finishes the collage
                // activity.
                // A failed save returns null and opens nothing.
                if (str2 != null) {
                    collageMakerActivity2.attachGlideHandler(new DeferredAction(this, 8));
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            // Mode 0 shows no loading state.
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
                Void[] param = (Void[]) params;
                break;
            default:
                super.onProgressUpdate(params);
                break;
        }
    }
}
