/*
 * Builds the album grid by querying all external images and collapsing them into one PhotoBucket
 * per bucket id, each with a picture count and a thumbnail path. If no images are found it shows a
 * short message and finishes the activity. Otherwise it fills the grid through PictureAdapter and
 * opens the tapped bucket through ItemClickHandler in mode 0.
 */
package picker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.mitarel.photomackup.R;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

public class AlbumPickerFragment extends Fragment
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_image_picker, null);
        PhotoBucket lastBucket = null;
        final ContentResolver resolver = requireActivity().getContentResolver();
        // Within a bucket the rows come newest modified first, so the path stored when a bucket is
        // created belongs to its most recently modified image.
        final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
         MediaStore.Images.Media.DATA,
         MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
         MediaStore.Images.Media.BUCKET_ID
        }, null, null,
         MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, "
         + MediaStore.Images.Media.BUCKET_ID + " ASC, "
         + MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        final ArrayList buckets = new ArrayList<PhotoBucket>();
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                while(!cursor.isAfterLast()) {
                    // rows are sorted by bucket name, then id, so consecutive rows of one bucket are merged
                    if(null != lastBucket && lastBucket.bucketId == cursor.getInt(2)) {
                        lastBucket.count++;
                    } else {
                        lastBucket = new PhotoBucket(cursor.getInt(2), cursor.getString(1), cursor.getString(0));
                        buckets.add(lastBucket);
                    }
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        // An empty list covers both a null cursor and a query that returned no rows.
        if(buckets.isEmpty()) {
            Toast.makeText(requireActivity(), R.string.no_pictures, Toast.LENGTH_SHORT).show();
            requireActivity().finish();
        } else {
            final GridView grid = view.findViewById(R.id.myGrid);
            grid.setAdapter(new PictureAdapter(requireActivity(), buckets));
            grid.setOnItemClickListener(new ItemClickHandler(this, buckets, 0));
        }

        return view;
    }
}
