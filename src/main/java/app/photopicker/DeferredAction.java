/*
 * Runs one follow-up action when its parent callback's onContinue fires. The branch is chosen by
 * the mode given at construction, and the stored target is cast to the type that branch expects.
 * ImageWorkTask creates mode 8 with itself as the target after a collage save, which opens the
 * result screen from the saved file. Other branches finish or back out of screens, call a
 * Provider, or flatten a splash edit into the editor's image. A target whose type does not fit the
 * mode throws ClassCastException when onContinue runs.
 */
package app.photopicker;

import app.splash.EditorHelper;
import app.splash.SplashEditorFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.activity.FinalActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.splash.SplashView;
import com.mitarel.photomackup.ui.SplashActivity;
import com.mitarel.photomackup.ui.StartActivity;
import com.mitarel.photomackup.ui.gallery.ImageDetail;

import java.io.File;
import java.util.Iterator;

import app.collage.SaveImageTask;
import app.callback.Provider;
import app.collage.StickerCallbacks;
import app.drawing.StrokePath;
import photo.sticker.Sticker;

public final class DeferredAction extends com.mitarel.photomackup.AdGateCallback {
    /**
     * Fixed at construction; it alone decides which type target is cast to in onContinue.
     */
    public final int mode;

    /**
     * The object the chosen branch acts on, such as an activity, fragment or task. In modes 8 and
     * 9 it is the task whose output file names the image to open.
     */
    public final Object target;

    public DeferredAction(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onContinue() {
        // Modes 0 to 9 are listed. Any other value falls through to
        // PhotoPickerActivity.callSuperOnBackPressed.
        switch (this.mode) {
            case 0:
                PickImageActivity picker = (PickImageActivity) target;
                picker.finish();
                return;
            case 1:
                // Draw the splash overlay onto a copy of the source bitmap and apply it to the editor
                SplashEditorFragment fragment = (SplashEditorFragment) this.target;
                EditorHelper helper = fragment.helper;
                SplashView source = fragment.splashView;
                Bitmap currentBitmap = fragment.sourceBitmap;
                int width = source.getWidth();
                int height = source.getHeight();
                // The overlay is first built at the view's size, with the view's base bitmap
                // stretched to fill it, so that sticker and strokes drawn in view coordinates line
                // up with it.
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(source.baseBitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), null);
                // View mode 0 draws only its sticker, and only when one is set and visible. Any
                // other view mode draws every stored stroke path with its own paint, in list
                // order.
                if (source.mode == 0) {
                    Sticker sticker = source.sticker;
                    if (sticker != null && sticker.visible) {
                        sticker.draw(canvas);
                    }
                    source.invalidate();
                } else {
                    Iterator<StrokePath> it = source.paths.iterator();
                    while (it.hasNext()) {
                        StrokePath path = it.next();
                        canvas.drawPath(path.path, path.paint);
                    }
                }
                // The result takes the source bitmap's size, and the view-sized overlay is scaled
                // onto it. For example, a 1080x1440 view over a 3000x4000 bitmap scales the
                // overlay by about 2.78 in both directions.
                Bitmap bg = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas bgCanvas = new Canvas(bg);
                bgCanvas.drawBitmap(currentBitmap, null, new RectF(0.0f, 0.0f, (float) currentBitmap.getWidth(), (float) currentBitmap.getHeight()), null);
                bgCanvas.drawBitmap(newBitmap, null, new RectF(0.0f, 0.0f, (float) currentBitmap.getWidth(), (float) currentBitmap.getHeight()), null);
                // The fragment's helper must be an EditImageActivity for this branch to work.
                EditImageActivity activity = (EditImageActivity) helper;
                activity.photoEditorView.setImageSource(bg);
                // editState is set only after the new image is in place, and the fragment is
                // dismissed last.
                activity.editState = 1;
                fragment.dismiss();
                return;
            case 2:
                ((Provider) this.target).get();
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Starts StartActivity and then finishes the splash screen, so it is not left
                // behind on the back stack.
                Intent intent = new Intent(splashActivity, StartActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return;
            case 4:
                com.mitarel.photomackup.ui.editimage.EditImageActivity editImageActivity = (com.mitarel.photomackup.ui.editimage.EditImageActivity) target;
                editImageActivity.onBackPressed();
                return;
            case 5:
                ImageDetail viewer = (ImageDetail) target;
                viewer.finish();
                return;
            case 6:
                CollageMakerActivity collageActivity = (CollageMakerActivity) target;
                collageActivity.finish();
                return;
            case 7:
                StickerCallbacks callbacks = (StickerCallbacks) target;
                callbacks.activity.onBackPressed();
                return;
            case 8:
                ImageWorkTask task = (ImageWorkTask) target;
                // input holds a File here, because ImageWorkTask's save mode replaces its input
                // with the output file before writing. That file's absolute path becomes the
                // intent's data.
                Intent collage = new Intent((CollageMakerActivity) task.activity, FinalActivity.class);
                collage.setData(Uri.parse(((File) task.input).getAbsolutePath()));
                ((CollageMakerActivity) task.activity).startActivity(collage);
                ((CollageMakerActivity) task.activity).finish();
                return;
            case 9:
                SaveImageTask saveTask = (SaveImageTask) target;
                // As in mode 8, the Uri is parsed from a plain absolute path, and the activity
                // finishes right after starting FinalActivity.
                Intent save = new Intent(saveTask.activity, FinalActivity.class);
                save.setData(Uri.parse(saveTask.outputFile.getAbsolutePath()));
                saveTask.activity.startActivity(save);
                saveTask.activity.finish();
                return;
            default:
                // Any unlisted mode expects a PhotoPickerActivity and passes it to that class's
                // static helper.
                PhotoPickerActivity.callSuperOnBackPressed((PhotoPickerActivity) target);
                return;
        }
    }
}
