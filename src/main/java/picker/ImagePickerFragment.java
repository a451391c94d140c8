/*
 * Shows the pictures of one bucket in a grid, newest modified first. The bucket id comes from the
 * "bucket" argument that ItemClickHandler sets. Each row becomes a Picture holding size, display
 * name, path and date taken. A tap goes to ItemClickHandler in mode 1, which returns that picture
 * to the activity.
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

import com.mitarel.photomackup.R;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

public class ImagePickerFragment extends Fragment
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_image_picker, null);
        final ContentResolver resolver = requireActivity().getContentResolver();
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
         MediaStore.Images.Media.DATA,
         MediaStore.Images.Media.DISPLAY_NAME,
         MediaStore.Images.Media.DATE_TAKEN,
         MediaStore.Images.Media.SIZE
        }, MediaStore.Images.Media.BUCKET_ID
         + " = ?", new String[]{String.valueOf(requireArguments().getInt("bucket"))}, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        final ArrayList pictures = new ArrayList(cursor.getCount());
        if(cursor.moveToFirst()) {
            while(!cursor.isAfterLast()) {
                // The column indexes follow the projection: 0 is the path, 1 the display name, 2
                // the date taken read as a string, and 3 the size.
                pictures.add(new Picture(cursor.getLong(3), cursor.getString(1), cursor.getString(0), cursor.getString(2)));
                cursor.moveToNext();
            }
        }
        cursor.close();

        final GridView grid = view.findViewById(R.id.myGrid);
        grid.setAdapter(new PictureAdapter(requireActivity(), pictures));
        grid.setOnItemClickListener(new ItemClickHandler(this, pictures, 1));
        return view;
    }
}
