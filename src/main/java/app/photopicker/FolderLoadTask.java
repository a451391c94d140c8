/*
 * Runs one of two background jobs for a PickImageActivity, writing into its folders and
 * folderPaths lists from the worker thread. Mode 0 reorders the folders already collected with
 * SortComparator mode 7, shows the activity's loading dialog before the sort and dismisses it
 * after, and calls showFolders. Other modes build the list: they query MediaStore, keep the first
 * image of each folder, sort by title, then attach the folder adapter to the list view. The mode
 * is fixed at construction, so every callback of one task takes the same branch.
 */
package app.photopicker;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.Collections;

import app.image.ImageItem;
import app.sort.SortComparator;

/**
 * Mode 0 sorts the folder list and shows it behind a loading dialog. Any other mode scans
 * MediaStore for image folders and then attaches the folder adapter.
 */
public final class FolderLoadTask extends AsyncTask {
    /**
     * 0 selects the sort job; every other value, including the 1 that onProgressUpdate tests for,
     * selects the scan.
     */
    public final int mode;
    public final PickImageActivity activity;

    public FolderLoadTask(PickImageActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                // Mode 7 puts the folders holding the most image files first, and each comparison
                // lists the folder on disk again.
                Collections.sort(this.activity.folders, new SortComparator(7));
                // This null reaches onPostExecute, whose mode 0 branch casts it to Void.
                return null;
            default:
                // Collect one entry per folder that holds at least one image
                PickImageActivity activity = this.activity;
                // Queries every external image, fetching only the file path and bucket name
                // columns.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
                // With a null cursor, no folders are added and no sort runs. "" is still returned.
                if (cursor != null) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result has no
                    // _data column.
                    int indexOfData = cursor.getColumnIndexOrThrow("_data");
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(indexOfData);
                        File file = new File(path);
                        // Rows whose file no longer exists on disk are skipped.
                        if (file.exists()) {
                            boolean validExtension = PickImageActivity.isImageFile(file);
                            String parent = file.getParent();
                            // Keeps one entry per parent directory. A file is skipped when its
                            // folder is already recorded or its extension fails isImageFile. The
                            // first image seen in a folder becomes that folder's path.
                            if ((!activity.folderPaths.isEmpty() && activity.folderPaths.contains(parent)) || !validExtension) {
                            } else {
                                // For /sdcard/DCIM/Camera/a.jpg this records /sdcard/DCIM/Camera
                                // and adds an item titled Camera whose path is the image and whose
                                // subtitle is the folder, which SortComparator modes 3 and 7 read.
                                activity.folderPaths.add(file.getParent());
                                activity.folders.add(new ImageItem(file.getParentFile().getName(), path, file.getParent()));
                            }
                        }
                    }
                    // Uses ImageItem's natural ordering.
                    Collections.sort(activity.folders);
                    cursor.close();
                    // The default branch of onPostExecute does not read this value.
                    return "";
                }
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                super.onPostExecute((Void) result);
                PickImageActivity activity = this.activity;
                // Runs on the UI thread after the sort has finished, so showFolders sees the
                // reordered list before the dialog closes.
                activity.showFolders();
                activity.loadingDialog.dismiss();
                break;
            default:
                // This branch only attaches the adapter. The loading dialog is left as it is.
                this.activity.folderListView.setAdapter(this.activity.folderListAdapter);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Only mode 0 shows the loading dialog.
        switch (mode) {
            case 0:
                PickImageActivity activity = this.activity;
                activity.loadingDialog.show();
                super.onPreExecute();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] params) {
        switch (mode) {
            // Progress updates in mode 1 are ignored.
            case 1:
                break;
            default:
                super.onProgressUpdate(params);
                break;
        }
    }
}
