/*
 * Runs image work off the main thread for CollageMakerActivity and writes the results back on it.
 * Mode 0 filters every piece, 1 fills the activity's filter thumbnails for the filter panel, 2
 * builds previews for the selected piece's filter dialog, and any other mode loads and rotates an
 * image file to replace the selected piece. doInBackground and onPostExecute switch on the same
 * mode, so each result type must match: a List of bitmaps, null, a List of previews, or a Bitmap.
 */
package app.collage;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.puzzle.PuzzlePiece;
import filter.BitmapUtils;
import filter.FilterThumbAdapter;
import filter.FilterDialogFragment;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;

/**
 * Background job whose mode picks one of four bitmap tasks for the collage screen. Every mode
 * turns the loading state on in onPreExecute, and onPostExecute turns it off again in every mode.
 */
public final class CollageImageTask extends AsyncTask {
    /**
     * Fixed at construction. An AsyncTask runs only once, so each job needs a new task.
     */
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageImageTask(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                // Argument 0 is the filter name. Results keep the order of pieceDrawables, which
                // onPostExecute relies on.
                String[] configs = (String[]) params;
                ArrayList filtered = new ArrayList();
                // Every piece drawable must be a BitmapDrawable, or the cast throws inside the
                // background thread.
                Iterator it = this.activity.pieceDrawables.iterator();
                while (it.hasNext()) {
                    // Pieces are filtered one after another at full size, so the run time grows
                    // with the number and size of pieces.
                    filtered.add(BitmapUtils.applyFilter(((BitmapDrawable) ((Drawable) it.next())).getBitmap(), configs[0]));
                }
                return filtered;
            case 1:
                CollageMakerActivity collageMakerActivity = this.activity;
                try {
                    // Cleared first, so if building the thumbnails fails (for example with no
                    // puzzle pieces) the list is left empty rather than stale.
                    collageMakerActivity.filterThumbnails.clear();
                    // Filter previews come from a 150x150 center-cropped thumbnail of the first
                    // piece only, which keeps the filter work small.
                    collageMakerActivity.filterThumbnails.addAll(BitmapUtils.getFilterThumbnails(ThumbnailUtils.extractThumbnail(((BitmapDrawable) ((PuzzlePiece) collageMakerActivity.puzzleView.getPuzzlePieces().get(0)).drawable).getBitmap(), 150, 150)));
                    // The thumbnails are written straight into the activity's list from the
                    // background thread. onPostExecute reads that list, not the null result.
                    return null;
                } catch (Exception e) {
                    // The failure is only logged. onPostExecute still runs and opens the panel
                    // with whatever the list holds.
                    e.printStackTrace();
                    return null;
                }
            // Mode 2 has no catch, so a missing handling piece or a non-bitmap drawable throws out
            // of doInBackground.
            case 2:
                // Same previews, but built from the piece currently selected in the puzzle.
                return BitmapUtils.getFilterThumbnails(ThumbnailUtils.extractThumbnail(((BitmapDrawable) this.activity.puzzleView.getHandlingPiece().drawable).getBitmap(), 150, 150));
            default:
                String[] paths = (String[]) params;
                CollageMakerActivity collageMakerActivity2 = this.activity;
                try {
                    // Argument 0 is a file path. The file is opened through the ContentResolver
                    // twice: once to decode the bitmap and once for the stream passed to UiUtils.rotateByExif.
                    // Any failure is logged and yields null.
                    Uri uri = Uri.fromFile(new File(paths[0]));
                    ContentResolver contentResolver = collageMakerActivity2.getContentResolver();
                    // try-with-resources closes the EXIF stream after reading, on success or
                    // failure. MediaStore.getBitmap opens and reads its own stream.
                    try (InputStream exifStream = contentResolver.openInputStream(uri)) {
                        // A file without an orientation tag falls back to ORIENTATION_NORMAL.
                        return UiUtils.rotateByExif(MediaStore.Images.Media.getBitmap(contentResolver, uri), new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                // Mode 0's doInBackground always returns a list, possibly empty. An empty list
                // skips straight to the redraw.
                List filteredBitmaps = (List) result;
                int i = 0;
                while (true) {
                    // Filtered bitmap i replaces the drawable of puzzle piece i, so the result
                    // list must not be longer than the piece list.
                    int size = filteredBitmaps.size();
                    CollageMakerActivity collageMakerActivity = this.activity;
                    if (i < size) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(collageMakerActivity.getResources(), (Bitmap) filteredBitmaps.get(i));
                        // Anti-aliasing and bitmap filtering smooth the image when the piece is
                        // scaled or rotated.
                        bitmapDrawable.setAntiAlias(true);
                        bitmapDrawable.setFilterBitmap(true);
                        ((PuzzlePiece) collageMakerActivity.puzzleView.getPuzzlePieces().get(i)).setDrawable(bitmapDrawable);
                        i++;
                    } else {
                        // After the loop the view is redrawn once for all pieces, then loading is
                        // cleared.
                        collageMakerActivity.puzzleView.invalidate();
                        collageMakerActivity.setLoading(false);
                        return;
                    }
                }
            case 1:
                CollageMakerActivity collageMakerActivity2 = this.activity;
                // Thumbnails are paired by position with BitmapUtils.FILTERS, so both lists must
                // share the same order.
                collageMakerActivity2.filterAdapter = new FilterThumbAdapter(collageMakerActivity2.filterThumbnails, collageMakerActivity2, collageMakerActivity2.getApplicationContext(), Arrays.asList(BitmapUtils.FILTERS));
                // If mode 1 failed, the list is empty and the panel still opens with an empty
                // adapter.
                collageMakerActivity2.filterRecyclerView.setAdapter(collageMakerActivity2.filterAdapter);
                // The tools panel slides out before the filter panel slides in, so the two swap
                // places.
                collageMakerActivity2.slideDown(collageMakerActivity2.toolsPanel);
                collageMakerActivity2.slideUp(collageMakerActivity2.filterPanel);
                collageMakerActivity2.setLoading(false);
                return;
            case 2:
                List thumbnails = (List) result;
                CollageMakerActivity collageMakerActivity3 = this.activity;
                // Loading is cleared before the dialog is built, so a failure while showing it
                // still clears it. The exception is dropped and no dialog appears.
                collageMakerActivity3.setLoading(false);
                try {
                    // The dialog gets the selected piece's full bitmap, while its previews come
                    // from the 150x150 thumbnail made in doInBackground.
                    Bitmap bitmap = ((BitmapDrawable) collageMakerActivity3.puzzleView.getHandlingPiece().drawable).getBitmap();
                    FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
                    filterDialogFragment.bitmap = bitmap;
                    filterDialogFragment.listener = collageMakerActivity3;
                    filterDialogFragment.thumbnails = thumbnails;
                    filterDialogFragment.show(collageMakerActivity3.getSupportFragmentManager(), "FilterDialogFragment");
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                Bitmap replacement = (Bitmap) result;
                CollageMakerActivity collageMakerActivity4 = this.activity;
                // Loading is cleared before the replacement. A null result from a failed load is
                // passed to replaceHandlingPiece as it is.
                collageMakerActivity4.setLoading(false);
                collageMakerActivity4.puzzleView.replaceHandlingPiece(replacement);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground. The loading state is set the same way in
        // every mode.
        switch (this.mode) {
            case 0:
                this.activity.setLoading(true);
                return;
            case 1:
                this.activity.setLoading(true);
                return;
            case 2:
                this.activity.setLoading(true);
                return;
            default:
                this.activity.setLoading(true);
                return;
        }
    }
}
