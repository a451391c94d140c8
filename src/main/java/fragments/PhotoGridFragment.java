/*
 * Loads every image from MediaStore when the view is created, groups the images into folders, and
 * shows one folder at a time in the grid through PhotoGridAdapter. loadPhotos fills folders, and
 * showFolder and preparePopup read it, so loadPhotos must run before either of them. Picking a row
 * in FolderPopup swaps the grid contents and closes the popup. The arguments "column" and "gif"
 * set the column count and whether GIF files are listed.
 */
package fragments;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitarel.photomackup.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.picker.Photo;
import app.ui.actions.ActionClickListener;

/**
 * Grid of the device's photos, newest first, with a folder popup to show one folder only.
 */
public final class PhotoGridFragment extends Fragment {
    public final PhotoGridAdapter adapter = new PhotoGridAdapter();
    public FolderPopup folderPopup;
    // Folder name to its photos; the first entry holds every photo
    public final LinkedHashMap<String, ArrayList<Photo>> folders = new LinkedHashMap<>();
    public TextView folderName;
    public ImageView folderButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_actions, container, false);
        // Missing arguments become an empty Bundle, so the defaults apply: 3 columns and no GIFs.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        GridView grid = view.findViewById(R.id.gv_picker_photos);
        grid.setNumColumns(arguments.getInt("column", 3));
        grid.setAdapter(adapter);
        folderName = view.findViewById(R.id.tv_picker_folder);
        folderButton = view.findViewById(R.id.iv_picker_folder);
        View folderBar = view.findViewById(R.id.picker_folder_bar);
        folderPopup = new FolderPopup(requireContext(), folderBar);
        // The icon and the name both open action kind 0 with folderButton as its view, so tapping
        // either one behaves the same.
        folderButton.setOnClickListener(new ActionClickListener(this, 0, folderButton));
        folderName.setOnClickListener(new ActionClickListener(this, 0, folderButton));
        // Popup rows hold folder names, which are keys of folders. After switching, the icon goes
        // back to the plain folder drawable.
        folderPopup.listView.setOnItemClickListener((parent, row, position, id) -> {
            showFolder((String) parent.getItemAtPosition(position));
            folderPopup.dismiss();
            folderButton.setImageResource(R.drawable.ic_folder);
        });
        loadPhotos(arguments.getBoolean("gif", false));
        return view;
    }

    // Reads every image MediaStore knows, newest first, and groups them by folder
    private void loadPhotos(boolean showGif) {
        // Clearing first lets a reload start empty. The all-photos key is put in first, so the
        // LinkedHashMap keeps it at the head of the list.
        folders.clear();
        String allPhotos = getString(R.string.picker_all_photos);
        folders.put(allPhotos, new ArrayList<>());
        // Only the path and bucket name are asked for, sorted by modification date descending.
        // Rows are appended in cursor order, so every list ends up newest first.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucket = cursor.getString(1);
                // A row is skipped when its path is null, its file is gone from disk, or it ends
                // in .gif in any letter case while GIFs are off. For example, "IMG.GIF" is dropped
                // when showGif is false.
                if (path == null || !new File(path).exists() || (!showGif && path.toLowerCase().endsWith(".gif"))) {
                    continue;
                }
                if (bucket == null) {
                    // A null bucket falls back to the name of the parent directory, so
                    // /sdcard/DCIM/Camera/a.jpg is filed under Camera.
                    bucket = new File(path).getParentFile().getName();
                }
                Photo photo = new Photo(path, bucket);
                // The same Photo object goes into both the all-photos list and its own folder's
                // list.
                folders.get(allPhotos).add(photo);
                if (!folders.containsKey(bucket)) {
                    folders.put(bucket, new ArrayList<>());
                }
                folders.get(bucket).add(photo);
            }
            cursor.close();
        }
        // Every load ends by showing the all-photos list.
        showFolder(allPhotos);
    }

    /**
     * name must be a key of folders. The adapter's list is replaced as a whole and the grid is
     * redrawn.
     */
    public void showFolder(String name) {
        folderName.setText(name);
        adapter.photos.clear();
        adapter.photos.addAll(folders.get(name));
        adapter.notifyDataSetChanged();
    }

    public Activity hostActivity() {
        return requireActivity();
    }

    // Fills the popup with the current folder names before it is shown
    public void preparePopup() {
        // The keys come in insertion order: all photos first, then folders in the order their
        // newest photo appeared.
        folderPopup.setFolders(new ArrayList<>(folders.keySet()));
    }
}
