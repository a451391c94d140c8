/*
 * Lists the saved pictures off the main thread each time the screen resumes and shows them in a
 * three-column grid. onCreate gives the view model both storage folders and this activity as its
 * callback, and onResume launches LoadPhotosTask on the IO dispatcher. The view model reports back
 * through onPhotosLoaded, which stores the lists and posts a GalleryUpdater to the main thread.
 * Back presses and opened pictures are routed through attachHandler rather than acting at once.
 */
package com.mitarel.photomackup.ui.gallery;

import android.os.Bundle;
import android.os.Environment;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import app.callback.Provider;
import app.gallery.ActivityMyGalleryBinding;
import app.gallery.GalleryAction;
import app.gallery.GalleryCallback;
import app.gallery.GalleryUpdater;
import app.gallery.GalleryViewModel;
import app.gallery.LoadPhotosTask;
import app.picker.GalleryAdapter;
import app.policy.BaseAppActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The pictures the app saved (getExternalFilesDir(DCIM)/MakeupPhoto/) in a grid, or an empty
 * state when there are none.
 */
public final class MyGallery extends BaseAppActivity implements GalleryCallback {

    private ActivityMyGalleryBinding binding;
    private GalleryViewModel viewModel;
    /**
     * Replaced as a whole by each load.
     */
    public ArrayList photos = new ArrayList();
    public String[] imageFiles;
    public GalleryAdapter galleryAdapter;

    // Runs the default back navigation on behalf of GalleryAction
    public static void callSuperOnBackPressed(MyGallery gallery) {
        gallery.superOnBackPressed();
    }

    public ActivityMyGalleryBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        viewModel = new ViewModelProvider(this).get(GalleryViewModel.class);
        // Set here, before the first onResume starts a load.
        viewModel.filesDir = getFilesDir();
        viewModel.extStorageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
        viewModel.callback = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listed again on every return, so new saves show
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadPhotosTask(viewModel, null));
    }

    @Override
    public void onPhotosLoaded(ArrayList loadedPhotos, String[] loadedFiles) {
        photos = loadedPhotos;
        imageFiles = loadedFiles;
        // The callback may arrive on the IO thread, so view updates are posted to the main thread.
        runOnUiThread(new GalleryUpdater(this, 1));
    }

    public void openImage(Provider provider) {
        attachHandler(provider);
    }

    @Override
    public void onBackPressed() {
        // Super is not called: the default back only runs if GalleryAction calls
        // callSuperOnBackPressed.
        attachHandler(new GalleryAction(this, 0));
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
