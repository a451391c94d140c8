/*
 * Image editing screen that loads the bitmap named by the file_path extra through a LoadBitmapTask
 * and shows it in a zoomable ImageViewTouch. It also hosts the sticker, text and adjust fragments
 * in a ViewPager. The mode field records which panel is open and decides what Back does. Results
 * for request codes 1 and 2 send a URI to the crop screen under request code 203. A successful
 * crop opens a new editor on the cropped file and finishes this one. At most one load task is
 * kept: a pending one is cancelled before a new one starts and when the activity is destroyed.
 */
package com.mitarel.photomackup.ui.editimage;

import app.ui.actions.ActionClickListener;

import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import images.OutputFiles;

import loaders.LoadBitmapTask;

import common.BaseEditActivity;

import base.ScanListener;

import app.editimage.listener.ShowSaveDialogListener;
import app.editimage.listener.EditImageClickListener;
import app.editimage.listener.ImagePickClickListener;
import app.editimage.listener.EditImagePagerAdapter;

import app.editimage.TextEditFragment;
import app.editimage.AdjustEditFragment;
import app.editimage.EditMenuFragment;
import app.editimage.StickerEditFragment;

import dialogs.DismissClickListener;

import gestures.FlingCallback;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.ui.editimage.view.CustomViewPager;
import com.mitarel.photomackup.ui.editimage.view.StickerView;
import com.mitarel.photomackup.ui.editimage.view.TextStickerView;
import com.mitarel.photomackup.ui.editimage.view.imagezoom.ImageViewTouch;
import com.github.clans.fab.FloatingActionButton;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import imagezoom.DisplayType;

public class EditImageActivity extends BaseEditActivity {
  /**
   * Half the display width in pixels, set in onCreate; centerY below is half the height.
   */
  public int centerX;
  public int centerY;
  public View undoButton;
  public View cancelButton;
  public View applyButton;
  public Bitmap bitmap;
  public EditMenuFragment menuFragment;
  public ImageViewTouch imageView;
  public StickerView stickerView;
  public CustomViewPager viewPager;
  public StickerEditFragment stickerFragment;
  public TextEditFragment textFragment;
  public AdjustEditFragment adjustFragment;
  public FloatingActionButton fab;
  /**
   * Open panel: onBackPressed treats 1 as stickers, 5 as text and 7 as adjust, and any other value
   * as no panel.
   */
  public int mode;
  public String filePath;
  /**
   * Current bitmap load, kept so it can be cancelled on reload or destroy.
   */
  public LoadBitmapTask loadTask;
  /**
   * Path of the last cropped image, stored before it is checked for emptiness.
   */
  public String outputPath;

  public EditImageActivity() {
    super(1);
    // Starts in INITIAL_MODE, where Back shows the exit dialog instead of closing a panel.
    mode = INITIAL_MODE;
  }

  public static final int INITIAL_MODE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
    setContentView(R.layout.activity_image_edit);
    UiUtils.loadBanner(this, findViewById(R.id.banner_container));
    fab = findViewById(R.id.fab);
    final DisplayMetrics metrics = getResources().getDisplayMetrics();
    // For example, a 1080 by 1920 display gives centerX 540 and centerY 960.
    centerX = metrics.widthPixels / 2;
    centerY = metrics.heightPixels / 2;
    applyButton = findViewById(R.id.btnApply);
    applyButton.setOnClickListener(new EditImageClickListener(this));
    undoButton = findViewById(R.id.undoBtn);
    undoButton.setOnClickListener(new ShowSaveDialogListener(this));
    imageView = findViewById(R.id.img);
    cancelButton = findViewById(R.id.btnCancel);
    cancelButton.setOnClickListener(new ImagePickClickListener(this, 1));
    stickerView = findViewById(R.id.sticker_panel);
    TextStickerView textStickerView = findViewById(R.id.text_sticker_panel);
    viewPager = findViewById(R.id.viewpager);
    menuFragment = new EditMenuFragment();
    EditImagePagerAdapter adapter = new EditImagePagerAdapter(this, fragmentManager());
    stickerFragment = new StickerEditFragment();
    textFragment = new TextEditFragment();
    adjustFragment = new AdjustEditFragment();
    viewPager.setAdapter(adapter);
    imageView.setFlingListener(new FlingCallback(this, 6));
    Intent intent = getIntent();
    filePath = intent.getStringExtra("file_path");
    intent.getStringExtra("extra_output");
    String path = filePath;
    // On a first create loadTask is still null, so nothing is cancelled and a single new task
    // loads filePath.
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    loadTask = new LoadBitmapTask(this, 1);
    loadTask.execute(path);
    // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    fab.setOnClickListener(new ImagePickClickListener(this, 0));
  }

  /**
   * Null is ignored and keeps the current image. Otherwise the old bitmap is recycled unless it
   * already was, which frees its pixels, so no caller may draw from it afterwards. The new bitmap
   * is then shown fit to screen.
   */
  public final void setBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return;
    }
    if (this.bitmap != null && !this.bitmap.isRecycled()) {
      this.bitmap.recycle();
    }
    this.bitmap = bitmap;
    imageView.setImageBitmap(this.bitmap);
    imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // -1 is Activity.RESULT_OK; 204 is the crop screen's error. Any other result code returns here,
    // and super.onActivityResult is not reached.
    if (resultCode != RESULT_OK && resultCode != 204) {
      return;
    } else {
      // Both crop requests use the same options, with guidelines turned on.
      CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
      if (requestCode == 1 || requestCode == 2) {
        if (requestCode == 1) {
          try {
            // A null data intent throws here inside the try, so the error is only logged and no
            // crop starts.
            Uri pickedUri = data.getData();
            CropImageOptions cropOptions = new CropImageOptions();
            cropOptions.guidelines = guidelines;
            cropOptions.validate();
            cropOptions.validate();
            Intent intentCrop = new Intent();
            intentCrop.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            // The source URI and options go in a bundle under the crop library's extra keys, and
            // the crop result returns to this method as request code 203.
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", pickedUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
            intentCrop.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intentCrop, 203);
          } catch (Exception e) {
            Log.e("MainActivity_2", "Error while creating temp file", e);
          }
        }
        if (requestCode == 2) {
        try {
          Uri sourceUri = Uri.parse(null);
          if (sourceUri != null) {
            CropImageOptions cropOptions = new CropImageOptions();
            cropOptions.guidelines = guidelines;
            cropOptions.validate();
            cropOptions.validate();
            Intent intentCrop = new Intent();
            intentCrop.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
            intentCrop.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intentCrop, 203);
            MediaScannerConnection.scanFile(this, new String[]{sourceUri.getPath()}, null, new ScanListener(1));
          }
        } catch (Exception e) {
          Log.e("MainActivity_2", "Error while creating temp file", e);
        }
        }
      } else if (requestCode == 203 && resultCode == RESULT_OK) {
        // A missing data intent, a missing result extra or a null result URI all leave resultUri
        // null, so nothing is opened.
        CropImage.ActivityResult result = data != null ? data.<CropImage.ActivityResult>getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
        Uri resultUri = result != null ? result.uri : null;
        if (resultUri != null) {
          String outputPath = resultUri.getPath();
          this.outputPath = outputPath;
          // An empty path shows a toast and returns before super.onActivityResult is called.
          if (TextUtils.isEmpty(outputPath)) {
            Toast.makeText(this, R.string.crop_empty_path, Toast.LENGTH_SHORT).show();
            return;
          }
          Intent editIntent = new Intent(this, EditImageActivity.class);
          editIntent.putExtra("file_path", outputPath);
          // The output name joins "tietu", the current time in milliseconds and ".jpg". For
          // example, time 1000 gives tietu1000.jpg.
          editIntent.putExtra("extra_output", OutputFiles.createFile("tietu" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
          startActivity(editIntent);
          // Finishing here means this editor is not left beneath the new one.
          finish();
        }
      } else if (resultCode == 204) {
        Toast.makeText(this, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
      }
      // Every other path reaches this call, including request codes that no branch matched.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A granted storage request goes on to the picker, as the FAB would have.
    if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      fab.performClick();
    }
  }

  @Override
  public final void onBackPressed() {
    // Mode 1 hides the sticker panel and mode 5 the text panel. Both set mode back to INITIAL_MODE
    // and show page 0. Mode 7 resets the adjust fragment, and any other mode asks before leaving.
    if (mode == 1) {
      StickerEditFragment fragment = stickerFragment;
      // Mode and page are reset through the fragment's own reference to this activity, so the
      // panel closes as if the fragment had closed it.
      fragment.activity.mode = INITIAL_MODE;
      fragment.activity.viewPager.setCurrentItem(0);
      fragment.stickerView.setVisibility(View.GONE);
    } else if (mode == 5) {
      // The keyboard is hidden before the page changes, and the main image is made visible again.
      textFragment.hideKeyboard();
      textFragment.activity.mode = INITIAL_MODE;
      textFragment.activity.viewPager.setCurrentItem(0);
      textFragment.activity.imageView.setVisibility(View.VISIBLE);
      textFragment.stickerView.setVisibility(View.GONE);
    } else if (mode == 7) {
      // This branch leaves mode unchanged, so Back keeps coming here until something else changes
      // mode.
      adjustFragment.resetAdjust();
    } else {
      try {
        Dialog dialog = new Dialog(this);
        // The background is transparent, so only the dialog_exit_img layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so it closes only through the tv_cancel or tv_ok
        // handlers.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit_img);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new ActionClickListener(this, 2, dialog));
        dialog.show();
      } catch (Exception e) {
        // If building the dialog fails, the trace is printed and Back does nothing else.
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // A load still pending when the activity goes away is cancelled here.
    if (loadTask != null) {
      loadTask.cancel(true);
    }
  }
}
