/*
 * Runs skin smoothing and whitening off the main thread for an AdjustEditFragment. onPreExecute
 * shows a progress dialog, and doInBackground filters a copy of the activity's bitmap in place
 * with the two levels. onPostExecute dismisses the dialog, records the result in the fragment's
 * resultRef and shows it in the activity's image view. Each onCancelled variant only dismisses the
 * dialog, so a cancelled task leaves the image unchanged.
 */
package app.editimage;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import java.lang.ref.WeakReference;
import com.mitarel.photomackup.R;


public final class SkinSmoothTask extends AsyncTask<Object, Object, Object> {
    public final AdjustEditFragment fragment;
    public final float smoothLevel, whiteLevel;
    public ProgressDialog progressDialog;
    public Bitmap result;

    public SkinSmoothTask(AdjustEditFragment fragment, float smoothLevel, float whiteLevel) {
        super();
        this.fragment = fragment;
        this.smoothLevel = smoothLevel;
        this.whiteLevel = whiteLevel;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Works on a mutable ARGB_8888 copy, so the activity's source bitmap stays untouched for
        // resetAdjust to restore.
        Bitmap bitmapCopy = Bitmap.createBitmap(this.fragment.activity.bitmap.copy(Bitmap.Config.ARGB_8888, true));
        this.result = bitmapCopy;
        PhotoProcessing.handleSmoothAndWhiteSkin(bitmapCopy, this.smoothLevel, this.whiteLevel);
        return this.result;
    }

    @Override
    public final void onCancelled(Object result) {
        // AsyncTask calls this instead of onPostExecute once cancel was called, so a superseded
        // result is never displayed.
        super.onCancelled((Bitmap) result);
        this.progressDialog.dismiss();
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        this.progressDialog.dismiss();
        if (bitmap != null) {
            WeakReference reference = new WeakReference(bitmap);
            AdjustEditFragment adjustEditFragment = this.fragment;
            adjustEditFragment.resultRef = reference;
            adjustEditFragment.activity.imageView.setImageBitmap((Bitmap) reference.get());
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Context context = this.fragment.requireActivity();
        String message = context.getString(R.string.beauty_processing);
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Not cancelable, so the dialog closes only through onPostExecute or onCancelled.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        this.progressDialog = progressDialog;
        progressDialog.show();
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        this.progressDialog.dismiss();
    }
}
