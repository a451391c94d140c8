/*
 * Loads one saved picture by its file name into a zoomable view and puts its close button and back
 * press behind a confirmation dialog and handler objects. Back presses go to attachHandler with an
 * ImageDetailAction, which can later call callSuperOnBackPressed to reach the default navigation
 * that the private superOnBackPressed wraps.
 */
package com.mitarel.photomackup.ui.gallery;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.mitarel.photomackup.AdGateCallback;
import com.mitarel.photomackup.R;

import java.io.File;

import app.gallery.AlertDismissListener;
import app.gallery.ImageDetailAction;
import app.gallery.TouchImageView;
import app.policy.BaseAppActivity;
import app.ui.actions.ActionClickListener;

/**
 * One saved picture, full screen and zoomable; ImgUrl names it inside the gallery folder.
 */
public final class ImageDetail extends BaseAppActivity {

    public TouchImageView imageView;

    // Runs the default back navigation on behalf of ImageDetailAction
    public static void callSuperOnBackPressed(ImageDetail detail) {
        detail.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        imageView = findViewById(R.id.iv_detail_image);
        // Same folder as the gallery lists: external files DCIM when mounted, else the files dir
        File root = "mounted".equals(Environment.getExternalStorageState())
                ? getExternalFilesDir(Environment.DIRECTORY_DCIM) : getFilesDir();
        // The extra must be present; its trimmed value is joined under MakeupPhoto in the chosen
        // root.
        String name = getIntent().getStringExtra("ImgUrl");
        Glide.with(this).load(new File(root + "/MakeupPhoto/" + name.trim())).into(imageView);
        findViewById(R.id.iv_detail_close).setOnClickListener(v -> showCloseDialog());
    }

    private void showCloseDialog() {
        View content = getLayoutInflater().inflate(R.layout.dialog_image_detail, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        // Both button listeners receive the dialog; only the OK listener also receives this
        // activity.
        content.findViewById(R.id.tv_detail_cancel).setOnClickListener(new AlertDismissListener(dialog, 0));
        content.findViewById(R.id.tv_detail_ok).setOnClickListener(new ActionClickListener(this, 1, dialog));
        dialog.show();
    }

    public void runAction(AdGateCallback action) {
        attachAction(action);
    }

    @Override
    public void onBackPressed() {
        // Super is not called here, so back never leaves directly; it waits on the handler.
        attachHandler(new ImageDetailAction(this, 0));
    }

    /**
     * Private, so only the static helper above exposes it.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
