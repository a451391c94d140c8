/*
 * Re-sorts the picker activity's image list off the main thread, then rebuilds the list's adapter,
 * keeping the activity's loading dialog up for the whole run. onPreExecute shows the dialog.
 * doInBackground sorts activity.images in place with one of three SortComparator settings.
 * onPostExecute wraps the same list in a new AlbumImageAdapter and dismisses the dialog.
 */
package app.photopicker;

import android.os.AsyncTask;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

import app.picker.AlbumImageAdapter;
import app.sort.SortComparator;

public final class ImageSortTask extends AsyncTask {
    public final PickImageActivity activity;

    public final int sortOrder;

    public ImageSortTask(PickImageActivity activity, int sortOrder) {
        super();
        this.activity = activity;
        this.sortOrder = sortOrder;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        PickImageActivity activity = this.activity;
        int sortOrder = this.sortOrder;
        // Orders 0, 1 and 2 map to comparator settings 4, 5 and 6. Any other order leaves the list
        // as it is, but the adapter is still rebuilt. Only order 0 swallows a sort exception.
        if (sortOrder == 0) {
            try {
                Collections.sort(activity.images, new SortComparator(4));
            } catch (Exception ignored) {
            }
        } else if (sortOrder == 1) {
            Collections.sort(activity.images, new SortComparator(5));
        } else if (sortOrder == 2) {
            Collections.sort(activity.images, new SortComparator(6));
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        PickImageActivity activity = this.activity;
        activity.imageAdapter = new AlbumImageAdapter(activity, activity.images);
        AlbumImageAdapter adapter = activity.imageAdapter;
        // host is set before the adapter is attached to the list view.
        adapter.host = activity;
        activity.imageListView.setAdapter(adapter);
        // Hiding and then showing makes the list lay out again with the new adapter.
        activity.imageListView.setVisibility(View.GONE);
        activity.imageListView.setVisibility(View.VISIBLE);
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onPreExecute() {
        this.activity.loadingDialog.show();
        super.onPreExecute();
    }
}
