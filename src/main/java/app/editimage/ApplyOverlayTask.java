/*
 * Flattens the editor's overlay onto a copy of its picture on a worker thread, then installs the
 * result. onPreExecute shows a progress dialog. doInBackground copies the bitmap passed as the
 * first parameter and inverts the image view's scale and translation. drawOverlay then paints
 * either the text sticker or every image sticker through that inverse. onPostExecute hands the
 * bitmap to applyResult, which resets the overlay state and then calls setBitmap. Both cancel
 * callbacks only close the dialog.
 */
package app.editimage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.TextView;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;
import com.mitarel.photomackup.ui.editimage.view.StickerView;
import com.mitarel.photomackup.ui.editimage.view.TextStickerView;

import java.util.LinkedHashMap;

import matrix.MatrixValues;
import sticker.StickerItem;
import com.mitarel.photomackup.R;

/**
 * type selects what fragment must be. With 0 it must be a TextEditFragment, otherwise a
 * StickerEditFragment. A mismatch throws ClassCastException in drawOverlay and applyResult.
 */
public final class ApplyOverlayTask extends AsyncTask<Object, Object, Object> {
    // 0: text sticker, otherwise image stickers
    public final int type;
    /**
     * Cast to the subclass that type selects; drawOverlay and applyResult read that subclass's
     * stickerView and activity fields.
     */
    public final EditBaseFragment fragment;
    public final EditImageActivity activity;
    /**
     * Assigned only in onPreExecute and read by all three dismiss sites.
     */
    public ProgressDialog progressDialog;

    public ApplyOverlayTask(EditBaseFragment fragment, EditImageActivity activity, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Called from doInBackground on the worker thread, with a canvas over the mutable copy and the
     * inverse matrix built there.
     */
    public final void drawOverlay(Canvas canvas, Matrix matrix) {
        switch (this.type) {
            case 0:
                TextEditFragment textEditFragment = (TextEditFragment) this.fragment;
                float[] values = new float[9];
                matrix.getValues(values);
                // Only the scale entries 0 and 4 and the translation entries 2 and 5 are read.
                // With inverse scale 2 and translation -200, the canvas moves by -200 and is then
                // scaled by 2.
                float scaleX = values[0];
                float scaleY = values[4];
                canvas.save();
                // Translation is truncated to whole pixels before the scale is applied; the text
                // then draws at the sticker's own layout position, scale and angle.
                canvas.translate((int) values[2], (int) values[5]);
                canvas.scale(scaleX, scaleY);
                TextStickerView textStickerView = textEditFragment.stickerView;
                textStickerView.drawText(canvas, textStickerView.layoutX, textStickerView.layoutY, textStickerView.scale, textStickerView.rotateAngle);
                canvas.restore();
                return;
            default:
                StickerEditFragment stickerFragment = (StickerEditFragment) this.fragment;
                StickerView stickerView = stickerFragment.stickerView;
                // stickerView must already be set. A null one throws here, and no sticker is
                // drawn.
                if (stickerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mStickerView");
                    throw null;
                }
                // Stickers are painted in the map's iteration order, so where two overlap, the
                // later entry covers the earlier one.
                LinkedHashMap<Integer, StickerItem> imageStickerBank = stickerView.getBank();
                for (Integer key : imageStickerBank.keySet()) {
                    StickerItem stickerItem = imageStickerBank.get(key);
                    // A null entry fails here with a NullPointerException, before postConcat or
                    // drawBitmap touch it.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(stickerItem);
                    // postConcat changes each sticker's stored matrix in place, so drawing twice
                    // would map it twice. applyResult clears the bank right after.
                    stickerItem.matrix.postConcat(matrix);
                    // A null paint draws the bitmap with default paint settings.
                    canvas.drawBitmap(stickerItem.bitmap, stickerItem.matrix, null);
                }
                return;
        }
    }

    /**
     * Runs on the UI thread from onPostExecute with the flattened bitmap.
     */
    public final void applyResult(Bitmap bitmap) {
        switch (this.type) {
            case 0:
                TextEditFragment textEditFragment = (TextEditFragment) this.fragment;
                TextView editText = textEditFragment.stickerView.editText;
                if (editText != null) {
                    // The text field is cleared before resetView, so the next edit starts empty.
                    editText.setText(null);
                }
                textEditFragment.stickerView.resetView();
                // The flattened bitmap replaces the activity image only after the overlay state is
                // reset.
                textEditFragment.activity.setBitmap(bitmap);
                return;
            default:
                // A null result throws here, before any sticker state is touched, so the bank is
                // left as it was.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "result");
                StickerEditFragment stickerFragment = (StickerEditFragment) this.fragment;
                StickerView stickerView = stickerFragment.stickerView;
                if (stickerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mStickerView");
                    throw null;
                }
                // The stickers are now part of the bitmap, so the bank, whose matrices drawOverlay
                // already changed, is emptied, and invalidate redraws the sticker view with
                // nothing on it.
                stickerView.bank.clear();
                stickerView.invalidate();
                // Same order as the text branch: the overlay state is reset first and the picture
                // replaced second.
                stickerFragment.activity.setBitmap(bitmap);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first parameter is read, so execute must get the source bitmap first or this
        // cast throws.
        Bitmap bitmap = (Bitmap) params[0];
        // Only the scale and translation entries of this matrix are used below.
        Matrix imageViewMatrix = this.activity.imageView.getImageViewMatrix();
        // Canvas needs a mutable bitmap, so the source is copied as mutable ARGB_8888 and the
        // input bitmap is never drawn on.
        Bitmap bitmapCopy = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmapCopy);
        float[] values = new float[9];
        imageViewMatrix.getValues(values);
        MatrixValues viewMatrix = new MatrixValues(values);
        float[] valuesCopy = new float[9];
        System.arraycopy(viewMatrix.data, 0, valuesCopy, 0, 9);
        MatrixValues viewMatrixCopy = new MatrixValues(valuesCopy);
        // Each MatrixValues here is built over its own nine-float array, so writing into inverse
        // never changes viewMatrix.data, which the translation lines still read.
        float[] inverse = new float[9];
        System.arraycopy(viewMatrixCopy.data, 0, inverse, 0, 9);
        // Invert the view's scale and translation to map overlays onto the full-size bitmap
        float scaleX = inverse[0];
        float scaleY = inverse[4];
        // scaleX and scaleY were saved before these writes because entries 0 and 4 are overwritten
        // with their reciprocals.
        inverse[0] = 1.0f / scaleX;
        // Entries 1 and 3 are set to zero, so the result has no rotation or skew part, whatever
        // the view matrix holds.
        inverse[1] = 0.0f;
        // Inverts x' = s*x + t into x = x'/s - t/s. For example, scale 0.5 with translate 100
        // gives scale 2 with translate -200. A zero scale yields infinities.
        inverse[2] = (viewMatrix.data[2] / scaleX) * (-1.0f);
        inverse[3] = 0.0f;
        inverse[4] = 1.0f / scaleY;
        inverse[5] = (viewMatrix.data[5] / scaleY) * (-1.0f);
        // The bottom row is set to 0, 0, 1, which makes this an affine matrix.
        inverse[6] = 0.0f;
        inverse[7] = 0.0f;
        inverse[8] = 1.0f;
        MatrixValues inverseMatrix = new MatrixValues(inverse);
        Matrix matrix = new Matrix();
        float[] inverseCopy = new float[9];
        System.arraycopy(inverseMatrix.data, 0, inverseCopy, 0, 9);
        matrix.setValues(inverseCopy);
        // Overlays sit in view coordinates; this matrix maps them onto the full-size bitmap.
        drawOverlay(canvas, matrix);
        // The copy, not the input bitmap, becomes the result passed to onPostExecute or to
        // onCancelled.
        return bitmapCopy;
    }

    @Override
    public final void onCancelled(Object result) {
        // A cancelled task reaches here instead of onPostExecute, so its bitmap is never applied.
        super.onCancelled((Bitmap) result);
        // progressDialog stays null when the activity was finishing at onPreExecute, hence the
        // check.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        // The result is applied before the dialog closes, so the user cannot interact until the
        // image is updated.
        applyResult(bitmap);
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        EditImageActivity editImageActivity = this.activity;
        // No dialog is created for a finishing activity. Every dismiss site therefore handles a
        // null dialog.
        if (!editImageActivity.isFinishing()) {
            String message = editImageActivity.getString(R.string.saving_image);
            ProgressDialog progressDialog = new ProgressDialog(editImageActivity);
            // Not cancelable, so the user cannot dismiss it while the bitmap is being rendered.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            this.progressDialog = progressDialog;
            progressDialog.show();
        }
    }

    /**
     * The cancel callback without a result; it closes the dialog the same way as the one that
     * takes a result.
     */
    @Override
    public final void onCancelled() {
        super.onCancelled();
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
