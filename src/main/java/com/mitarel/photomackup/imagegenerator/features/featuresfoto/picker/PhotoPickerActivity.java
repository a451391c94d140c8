/*
 * A photo picker screen built from intent extras. onCreate reads the options, reuses or adds a
 * grid fragment under the tag "tag", and attaches a click callback to the fragment's adapter. When
 * a crop finishes, onActivityResult builds an intent for EditImageActivity with the cropped file
 * path and a new output file. That intent goes to a coroutine in the activity's lifecycle scope.
 * The back key is routed through a DeferredAction, while the toolbar's home button goes straight
 * back.
 */
package com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker;

import app.photopicker.DeferredAction;

import com.theartofdev.edmodo.cropper.CropImage;

import images.OutputFiles;

import app.policy.BaseAppActivity;

import app.photo.picker.PhotoPickerLoadLambda;

import fragments.PhotoGridFragment;

import callbacks.PhotoClickCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.util.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import com.mitarel.photomackup.R;

public final class PhotoPickerActivity extends BaseAppActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Starts at 9 and is replaced by the MAX_COUNT extra in onCreate, which also defaults to 9.
     */
    public int maxCount;
    /**
     * Holds the ORIGINAL_PHOTOS extra, which is null when the extra is absent; it is passed to the
     * fragment as "origin".
     */
    public ArrayList originalPhotos;
    public boolean photoEditor;
    /**
     * Set from the MAIN_ACTIVITY extra, false by default.
     */
    public boolean fromMainActivity;

    public PhotoPickerActivity() {
        maxCount = 9;
        photoEditor = true;
    }

    // Runs the default back navigation on behalf of a deferred action
    public static final void callSuperOnBackPressed(PhotoPickerActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result returns before super.onActivityResult is called.
        // Only the crop error (result code 204) is let through, to show its toast.
        if (resultCode != RESULT_OK && resultCode != 204) {
            return;
        }

        // Result code 204 overrides the request code, so the error toast shows for any request;
        // otherwise request code 203 selects the crop branch.
        switch (resultCode == 204 ? 204 : requestCode) {
            case 203:
                // Missing data or a missing crop result leaves the URI null, and nothing happens
                // before super is called.
                CropImage.ActivityResult cropResult = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
                Uri resultUri = cropResult != null ? cropResult.uri : null;
                if (resultUri != null) {
                    String imagePath = resultUri.getPath();

                    // This early return also skips the super.onActivityResult call at the end.
                    if (TextUtils.isEmpty(imagePath)) {
                        Toast.makeText(this, R.string.crop_empty_path, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Intent intent = new Intent(this, EditImageActivity.class);
                        intent.putExtra("file_path", imagePath);
                        // The current time in milliseconds makes each output file name differ from
                        // earlier ones.
                        intent.putExtra("extra_output", OutputFiles.createFile("photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath());

                        // Reuse the lifecycle's coroutine scope, or create and register it once
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);

                        // Running in the lifecycle scope ties the coroutine to this activity, so
                        // it is cancelled when the activity is destroyed.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoPickerLoadLambda(this, intent, null));
                    }
                }
                break;

            case 204:
                Toast.makeText(this, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Back is not handled at once: a DeferredAction with code 10 goes to attachAction instead.
        // callSuperOnBackPressed lets code outside this class run the default back behaviour
        // later.
        attachAction(new DeferredAction(this, 10));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, matching the constructor's value.
        photoEditor = getIntent().getBooleanExtra("PHOTO_EDITOR", true);

        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);

        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        fromMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);

        setContentView(R.layout.activity_photo_picker);
        setSupportActionBar(findViewById(R.id.picker_toolbar));
        AppUtils.loadNativeAd(this, findViewById(R.id.picker_ad_container), R.layout.native_ad_picker);

        setTitle(getResources().getString(R.string.picker_title));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(25f);
        }

        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);

        int column = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // Looking the fragment up by tag lets one restored after recreation be reused instead of
        // added a second time.
        PhotoGridFragment gridFragment = (PhotoGridFragment) getSupportFragmentManager().findFragmentByTag("tag");

        if (gridFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("camera", showCamera);
            arguments.putBoolean("gif", showGif);
            arguments.putBoolean("PREVIEW_ENABLED", previewEnabled);
            arguments.putInt("column", column);
            arguments.putInt("count", maxCount);
            arguments.putStringArrayList("origin", originalPhotos);
            gridFragment = new PhotoGridFragment();
            gridFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.picker_fragment_container, gridFragment, "tag").commit();
            // Runs the commit now rather than later, so the fragment is attached before its
            // adapter is read below.
            getSupportFragmentManager().executePendingTransactions();
        }

        // This is set on every onCreate, recreation included, so the callback always refers to the
        // current activity instance.
        gridFragment.adapter.listener = new PhotoClickCallback(this, 20);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The home button skips the DeferredAction path used by the back key and goes back
            // directly.
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * This is private, so it is reached from outside only through the static
     * callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
