/*
 * Handles a choice in the picker's sort dialogs; mode 0 is the album dialog, and any other mode is
 * the image dialog. A recognised choice is stored as the activity's sortType before the list is
 * reordered or reloaded.
 */
package app.photopicker;

import android.content.DialogInterface;
import android.util.Log;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

import app.sort.SortComparator;

public final class SortDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PickImageActivity activity;

    public SortDialogListener(PickImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                PickImageActivity activity = this.activity;
                // which 0 sorts folders with SortComparator(2), 1 reloads them through
                // FolderLoadTask, and 2 sorts them with SortComparator(3); the logs label these
                // name, size and date.
                if (which != 0) {
                    if (which != 1) {
                        if (which == 2) {
                            activity.sortType = which;
                            Collections.sort(activity.folders, new SortComparator(3));
                            activity.showFolders();
                            Log.e("TAG", "showDialogSortAlbum by Date");
                        }
                    } else {
                        activity.sortType = which;
                        activity.getClass();
                        // No comparator is applied for this choice; the folder list is rebuilt by
                        // FolderLoadTask instead, so showFolders is not called here.
                        new FolderLoadTask(activity, 0).execute();
                        Log.e("TAG", "showDialogSortAlbum by Size");
                    }
                } else {
                    activity.sortType = which;
                    Collections.sort(activity.folders, new SortComparator(2));
                    activity.showFolders();
                    Log.e("TAG", "showDialogSortAlbum by NAME");
                }
                // This line is reached for every which, so an unknown choice still closes the
                // dialog without changing sortType.
                activity.sortDialog.dismiss();
                return;
            // Other modes are the image dialog: choices 0, 1 and 2 sort the images by name, size
            // and date, and the dialog closes.
            default:
                if (which >= 0 && which <= 2) {
                    PickImageActivity picker = this.activity;
                    picker.sortType = which;
                    picker.getClass();
                    new ImageSortTask(picker, which).execute();
                    picker.sortDialog.dismiss();
                    return;
                }
                // Out-of-range choices leave sortType unchanged and, unlike mode 0, keep the
                // dialog open.
                return;
        }
    }
}
