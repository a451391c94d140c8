/*
 * Holds one deferred action, picked by kind, that runs when onContinue is called through the
 * AdGateCallback base. Kinds 0 to 4 open the collage maker with chosen paths, close a dialog and
 * its activity, or hand a finished bitmap to a result, drawing or editing fragment. Any other kind
 * opens the picked photo for editing, for a collage or for cropping. payload and owner are set
 * once and cast per kind, so each creator must pair the kind with matching object types or
 * onContinue throws ClassCastException.
 */
package app.photopicker;

import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.util.ArrayList;

import app.collage.CollageImageTask;
import app.drawing.DrawingFragment;
import app.editing.EditingFragment;
import app.picker.Photo;
import app.result.BitmapResultFragment;
import app.task.FragmentCallback;

public final class ActionTask extends com.mitarel.photomackup.AdGateCallback {
    /**
     * Selects the branch in onContinue: 0 to 4 have their own cases, and every other value falls
     * to the photo-picker branch.
     */
    public final int kind;
    public final Object payload;
    public final Object owner;

    public ActionTask(int kind, Object payload, Object owner, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onContinue() {
        switch (this.kind) {
            case 0: {
                PickImageActivity activity = (PickImageActivity) this.owner;
                Intent intent = new Intent(activity, CollageMakerActivity.class);
                intent.putStringArrayListExtra("KEY_DATA_RESULT", (ArrayList) this.payload);
                activity.startActivity(intent);
                return;
            }
            case 1:
                ((Dialog) this.payload).dismiss();
                ((Activity) this.owner).finish();
                return;
            case 2:
                FragmentCallback holder = (FragmentCallback) this.owner;
                ((BitmapResultFragment) holder.fragment).setCancelable(false);
                BitmapResultFragment host = (BitmapResultFragment) holder.fragment;
                host.bitmapListener.onBitmapReady((Bitmap) this.payload);
                host.dismiss();
                return;
            case 3:
                FragmentCallback drawingHolder = (FragmentCallback) this.owner;
                ((DrawingFragment) drawingHolder.fragment).setCancelable(false);
                DrawingFragment drawingFragment = (DrawingFragment) drawingHolder.fragment;
                EditImageActivity editor = (EditImageActivity) drawingFragment.editorListener;
                editor.photoEditorView.setImageSource((Bitmap) this.payload);
                // Unlike kind 4, this path also calls refreshEditor and destroys the drawing
                // view's cache before dismissing.
                editor.editState = 1;
                editor.refreshEditor();
                drawingFragment.drawingView.destroyDrawingCache();
                drawingFragment.dismiss();
                return;
            case 4:
                FragmentCallback editingHolder = (FragmentCallback) this.owner;
                ((EditingFragment) editingHolder.fragment).setCancelable(false);
                EditingFragment editingFragment = (EditingFragment) editingHolder.fragment;
                EditImageActivity editor2 = (EditImageActivity) editingFragment.listener;
                editor2.photoEditorView.setImageSource((Bitmap) this.payload);
                editor2.editState = 1;
                editingFragment.dismiss();
                return;
            default:
                // In this branch the roles swap: payload is the PhotoPickerActivity and owner is
                // the chosen Photo.
                PhotoPickerActivity picker = (PhotoPickerActivity) this.payload;
                if (picker.photoEditor) {
                    Photo item = (Photo) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "photo");
                    boolean fromMainActivity = picker.fromMainActivity;
                    String path = item.path;
                    if (!fromMainActivity) {
                        Intent intent = new Intent(picker.getApplicationContext(), EditImageActivity.class);
                        intent.putExtra("SELECTED_PHOTOS", path);
                        picker.startActivity(intent);
                    } else {
                        CollageMakerActivity activity = CollageMakerActivity.instance;
                        // getClass throws NullPointerException here when
                        // CollageMakerActivity.instance is null, before any task is started.
                        activity.getClass();
                        new CollageImageTask(activity, 3).execute(new String[]{path});
                        // The picker closes once the collage task has been started with the single
                        // chosen path.
                        picker.finish();
                    }
                } else {
                    Photo photo = (Photo) this.owner;
                    // Without photoEditor, the photo goes to the cropper. A file Uri of its path
                    // and options with guidelines on are packed into a Bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE.
                    Uri photoUri = Uri.fromFile(new File(photo.path));
                    CropImageOptions options = new CropImageOptions();
                    options.guidelines = CropImageView.Guidelines.ON;
                    options.validate();
                    options.validate();
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(picker, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", photoUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // The result comes back to the picker's onActivityResult with request code
                    // 203.
                    picker.startActivityForResult(cropIntent, 203);
                }
                return;
        }
    }

    /**
     * Sets the same fields as the other constructor, but owner comes first. Mixing up the two
     * argument orders swaps payload and owner, and the casts in onContinue then fail.
     */
    public ActionTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
