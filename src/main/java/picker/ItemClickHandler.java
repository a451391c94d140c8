/*
 * Handles taps in both picker grids, and mode decides what items and the host fragment are. In
 * mode 0 the handler serves the album grid and hands the tapped bucket's id to a new
 * ImagePickerFragment. In any other mode it serves a bucket's grid and finishes
 * SelectPictureActivity with the tapped picture's details as the result.
 */
package picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mitarel.photomackup.ui.picchooser.SelectPictureActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Mode 0 opens the clicked bucket, any other mode returns the clicked picture to the activity.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener
{
    /**
     * Must be an AlbumPickerFragment in mode 0 and an ImagePickerFragment otherwise, because
     * onItemClick casts it to match the mode.
     */
    public final Fragment fragment;
    /**
     * Indexed by the tapped grid position; in mode 0 it holds PhotoBucket objects.
     */
    public final List items;
    public final int mode;

    public ItemClickHandler(final Fragment hostFragment, final ArrayList elements, final int viewMode)
    {
        super();
        mode = viewMode;
        fragment = hostFragment;
        items = elements;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id)
    {
        switch(mode)
        {
            case 0:
            {
                final int bucketId = ((PhotoBucket)((ArrayList)this.items).get(pos)).bucketId;
                SelectPictureActivity parentActivity = (SelectPictureActivity)((AlbumPickerFragment)this.fragment).requireActivity();
                parentActivity.getClass();
                final Bundle bucketsParameters = new Bundle();
                // "bucket" is the key that ImagePickerFragment reads to filter its query.
                bucketsParameters.putInt("bucket", bucketId);
                final Fragment intoBucketFragment = new ImagePickerFragment();
                intoBucketFragment.setArguments(bucketsParameters);
                FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                // The bucket's pictures replace the bucket grid; Back returns to it.
                fragmentManager.beginTransaction().replace(android.R.id.content, intoBucketFragment, null).addToBackStack(null).commit();
                break;
            }
            default:
            {
                // In any other mode items must hold Picture objects; path, date taken and
                // size are sent back as the result.
                final String imgPath  = ((Picture)this.items.get(pos)).path;
                final String dateTaken  = ((Picture)this.items.get(pos)).dateTaken;
                final long imgSize  = ((Picture)this.items.get(pos)).size;
                // -1 is the value of Activity.RESULT_OK.
                final int RESULT_OK = -1;
                final String picturePath = "imgPath";
                SelectPictureActivity parentActivity = (SelectPictureActivity)((ImagePickerFragment)this.fragment).requireActivity();
                parentActivity.getClass();
                final Intent resultIntent = new Intent();
                // The extras go under the keys "imgPath", "dateTaken" and "imageSize", and the
                // size is stored as a long.
                resultIntent.putExtra(picturePath, imgPath);
                resultIntent.putExtra("dateTaken", dateTaken);
                resultIntent.putExtra("imageSize", imgSize);
                parentActivity.setResult(RESULT_OK, resultIntent);
                parentActivity.finish();
                break;
            }
        }
    }
}
