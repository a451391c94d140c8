/*
 * Lets the user pick photos for a collage. FolderLoadTask fills the album list, and opening an
 * album shows its images in a grid. Picked items collect in selectedItems, and a counter shows
 * their number against maxImages. The options menu sorts albums or images depending on which list
 * is showing. Back goes from an open folder to the albums before leaving through a DeferredAction.
 * Done collects the picked paths and passes them to the app's ad step with an ActionTask.
 */
package com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitarel.photomackup.App;
import com.mitarel.photomackup.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.image.ImageItem;
import app.photopicker.ActionTask;
import app.photopicker.DeferredAction;
import app.photopicker.FolderLoadTask;
import app.photopicker.SortDialogListener;
import app.picker.AlbumAdapter;
import app.picker.AlbumImageAdapter;
import app.policy.BaseAppActivity;
import host.ImagePickerHost;
import host.ImageSelectHost;

/**
 * Collage picker: the device's photo folders, the images of an opened folder, and a strip of the
 * images picked so far; Done opens the collage with them.
 */
public final class PickImageActivity extends BaseAppActivity implements ImagePickerHost, ImageSelectHost {
    /**
     * Compared with the lowercased text after the last dot of a file name.
     */
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "bmp", "gif", "heic"};

    /**
     * Album entries shown by folderListAdapter; no method in this class adds to it or to
     * folderPaths.
     */
    public final ArrayList<ImageItem> folders = new ArrayList<>();
    public final ArrayList<String> folderPaths = new ArrayList<>();
    public ListView folderListView;
    public AlbumAdapter folderListAdapter;

    public final ArrayList<ImageItem> images = new ArrayList<>();
    public AlbumImageAdapter imageAdapter;
    public GridView imageListView;

    public final ArrayList<ImageItem> selectedItems = new ArrayList<>();
    /**
     * Upper limit shown in the counter next to the current selection size.
     */
    public int maxImages = 9;
    public LinearLayout selectedContainer;
    public HorizontalScrollView horizontalScroll;
    public TextView selectedCount;

    public Dialog loadingDialog;
    public Dialog sortDialog;
    /**
     * Index of the chosen sort entry, preselected when the sort dialog opens.
     */
    public int sortType;

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device language; photo.JPEG
     * matches as jpeg, archive.tar.gz checks only gz and fails, and a name without a dot is
     * rejected.
     */
    public static boolean isImageFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = name.substring(dot + 1);
        for (String known : IMAGE_EXTENSIONS) {
            if (known.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        setSupportActionBar(findViewById(R.id.pick_toolbar));
        setTitle(R.string.pick_images_title);
        folderListView = findViewById(R.id.lv_pick_albums);
        imageListView = findViewById(R.id.gv_pick_images);
        selectedContainer = findViewById(R.id.ll_pick_selected);
        horizontalScroll = findViewById(R.id.hsv_pick_selected);
        selectedCount = findViewById(R.id.tv_pick_count);
        findViewById(R.id.btn_pick_done).setOnClickListener(v -> done());

        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.pick_images_loading));
        progress.setCancelable(false);
        // Not cancellable, so Back or a tap outside cannot dismiss it while loading is under way.
        loadingDialog = progress;

        folderListAdapter = new AlbumAdapter(this, folders);
        folderListAdapter.host = this;
        // Shows a count of zero against maxImages before anything loads.
        refreshSelection();
        // Started only after the adapter and the loading dialog are set up.
        new FolderLoadTask(this, 1).execute(new Void[0]);
    }

    // Shows the album list again, in its current order
    public void showFolders() {
        imageListView.setVisibility(View.GONE);
        folderListView.setVisibility(View.VISIBLE);
        getSupportActionBar().setSubtitle(null);
        folderListAdapter.notifyDataSetChanged();
    }

    // Updates the count of the selected strip
    public void refreshSelection() {
        selectedCount.setText(getString(R.string.pick_images_selected, selectedItems.size(), maxImages));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.pick_menu_sort, Menu.NONE, R.string.pick_images_sort).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.pick_menu_sort) {
            // Albums are sorted while the album list shows, images while a folder is open
            boolean albums = imageListView.getVisibility() != View.VISIBLE;
            sortDialog = new AlertDialog.Builder(this)
                    .setTitle(albums ? R.string.pick_images_sort_albums : R.string.pick_images_sort_images)
                    .setSingleChoiceItems(R.array.pick_images_sort_choices,
                            sortType, new SortDialogListener(this, albums ? 0 : 1))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void done() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : selectedItems) {
            // Paths follow selectedItems order, and the list is empty when nothing is picked.
            paths.add(item.path);
        }
        ((App) getApplication()).showAdWhenResumed(this, new ActionTask(0, paths, this, false));
    }

    @Override
    public void onBackPressed() {
        // Back from an open folder returns to the album list
        if (imageListView.getVisibility() == View.VISIBLE) {
            // Clears the open folder's images and returns to the album list without leaving the
            // screen.
            images.clear();
            showFolders();
            return;
        }
        // super.onBackPressed is not called here; leaving is handed to DeferredAction code 0
        // through attachAction.
        attachAction(new DeferredAction(this, 0));
    }
}
