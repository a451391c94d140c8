/*
 * Runs two decodes on a background thread: first a bounds-only pass to read the picture's size,
 * then a real decode with a power-of-two sample size. The result, or null if the file cannot be
 * opened, is passed to activity.setBitmap on the main thread.
 */
package loaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picture at path, sampled down to about the size of half the screen, and hands it to
 * the activity.
 */
public final class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {
  public final EditImageActivity activity;
  public final int kind;

  public LoadBitmapTask(EditImageActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final Bitmap doInBackground(String... params) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    decode(params[0], options);
    // The sample size halves while the picture stays larger than the target on both sides.
    int sampleSize = 1;
    // Example: a 4000x3000 photo with a centre of 540x960. 2000>=540 and 1500>=960, so the sample
    // size becomes 2. Then 1000>=540 but 750<960, so the loop stops and the picture is decoded at
    // 2000x1500.
    while (options.outWidth / (sampleSize * 2) >= activity.centerX
        && options.outHeight / (sampleSize * 2) >= activity.centerY) {
      sampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    return decode(params[0], options);
  }

  /**
   * Opens the file again for each pass. An IOException prints its stack trace and returns null.
   */
  public static Bitmap decode(String path, BitmapFactory.Options options) {
    try (InputStream in = new FileInputStream(path)) {
      return BitmapFactory.decodeStream(in, null, options);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public final void onPostExecute(Bitmap bitmap) {
    super.onPostExecute(bitmap);
    activity.setBitmap(bitmap);
  }
}
