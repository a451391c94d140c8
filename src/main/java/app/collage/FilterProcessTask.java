/*
 * Prepares bitmaps for the splash and blur editors in two job kinds, chosen by the constructor.
 * Type 0 is built from EditImageActivity. It pairs the current bitmap with a grey copy made by the
 * CGE library in splash mode, or with a blurred copy otherwise, then opens SplashEditorFragment in
 * the matching mode. Type 1 is built from PhotoEditorFragment. It fetches the fragment view's
 * rendered bitmap, from the GL thread when that view is visible, and makes it the fragment's
 * source. In splash mode it also hands the bitmap to the host activity and dismisses the fragment.
 */
package app.collage;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGEImageHandler;

import gl.ResultBitmapTask;
import filter.BitmapUtils;
import editor.ResultBitmapCallback;
import app.splash.SplashEditorFragment;
import gl.ImageSurfaceView;
import fragment.ResetSourceRunnable;
import gl.OffscreenContext;
import photo.editor.PhotoEditorFragment;

public final class FilterProcessTask extends AsyncTask {
    /**
     * 0 for the EditImageActivity constructor and 1 for both PhotoEditorFragment constructors;
     * each callback casts target to match, so the two must agree.
     */
    public final int taskType;
    public final Object target;
    public boolean useSplashMode;

    public FilterProcessTask(PhotoEditorFragment photoEditorFragment) {
        // useSplashMode keeps its default false here.
        this.taskType = 1;
        this.target = photoEditorFragment;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        Bitmap secondBitmap;
        switch (this.taskType) {
            case 0:
                Bitmap currentBitmap = ((EditImageActivity) this.target).photoEditorView.getCurrentBitmap();
                ArrayList bitmaps = new ArrayList();
                // Index 0 is always the current bitmap; index 1 is the grey or blurred copy.
                bitmaps.add(currentBitmap);
                if (this.useSplashMode) {
                    OffscreenContext offscreenContext = OffscreenContext.getInstance();
                    // The CGE handler runs between bind and unbind of the shared OffscreenContext
                    // instance, and the result bitmap is read before unbinding.
                    offscreenContext.bind();
                    CGEImageHandler imageHandler = new CGEImageHandler();
                    imageHandler.initWithBitmap(currentBitmap);
                    // Saturation 0 gives a greyscale copy of the current bitmap.
                    imageHandler.setFilterWithConfig("@adjust saturation 0");
                    imageHandler.processFilters();
                    secondBitmap = imageHandler.getResultBitmap();
                    offscreenContext.unbind();
                } else {
                    secondBitmap = BitmapUtils.blur(currentBitmap, 3.0f);
                }
                bitmaps.add(secondBitmap);
                return bitmaps;
            default:
                Bitmap[] bitmapArr = new Bitmap[1];
                bitmapArr[0] = null;
                PhotoEditorView photoEditorView = ((PhotoEditorFragment) this.target).editorView;
                // Same hand-off as EditImageTask case 3, with slot type 2: either the GL thread or
                // the direct branch fills bitmapArr[0], and the loop below polls it.
                BitmapResultSlot bitmapResultSlot = new BitmapResultSlot(bitmapArr, 2);
                if (photoEditorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                    ImageSurfaceView glSurfaceView = photoEditorView.glSurfaceView;
                    ResultBitmapCallback resultCallback = new ResultBitmapCallback(bitmapResultSlot, 4);
                    glSurfaceView.queueEvent(new ResultBitmapTask(5, glSurfaceView, resultCallback, false));
                } else {
                    bitmapResultSlot.setResult(photoEditorView.getCurrentBitmap());
                }
                // Wait until the GL thread delivers the bitmap
                while (true) {
                    // The check runs under the array's lock every 100 ms and returns only a
                    // non-null bitmap; interrupts are logged and ignored.
                    synchronized (bitmapArr) {
                        Bitmap bitmap = bitmapArr[0];
                        if (bitmap != null) {
                            return bitmap;
                        }
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.taskType) {
            case 0:
                List bitmaps = (List) result;
                // Splash mode sends the grey copy as splashBitmap with no blur; otherwise the
                // blurred copy goes to blurBitmap and splashBitmap stays null.
                if (this.useSplashMode) {
                    EditImageActivity editImageActivity = (EditImageActivity) this.target;
                    Bitmap sourceBitmap = (Bitmap) bitmaps.get(0);
                    Bitmap splashBitmap = (Bitmap) bitmaps.get(1);
                    SplashEditorFragment splashEditorFragment = new SplashEditorFragment();
                    splashEditorFragment.blurBitmap = null;
                    splashEditorFragment.sourceBitmap = sourceBitmap;
                    splashEditorFragment.splashBitmap = splashBitmap;
                    splashEditorFragment.helper = editImageActivity;
                    splashEditorFragment.splashMode = true;
                    splashEditorFragment.show(editImageActivity.getSupportFragmentManager(), "SplashDialog");
                } else {
                    EditImageActivity editImageActivity = (EditImageActivity) this.target;
                    Bitmap sourceBitmap = (Bitmap) bitmaps.get(0);
                    Bitmap blurBitmap = (Bitmap) bitmaps.get(1);
                    SplashEditorFragment splashEditorFragment = new SplashEditorFragment();
                    splashEditorFragment.blurBitmap = blurBitmap;
                    splashEditorFragment.sourceBitmap = sourceBitmap;
                    splashEditorFragment.splashBitmap = null;
                    splashEditorFragment.helper = editImageActivity;
                    splashEditorFragment.splashMode = false;
                    splashEditorFragment.show(editImageActivity.getSupportFragmentManager(), "SplashDialog");
                }
                ((EditImageActivity) this.target).showLoading(false);
                return;
            default:
                Bitmap renderedBitmap = (Bitmap) result;
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;
                photoEditorFragment.editorView.setImageSource(renderedBitmap);
                photoEditorFragment.progressLayout.setVisibility(View.GONE);
                try {
                    // Clears flag bit 16, which onPreExecute set on the dialog window; any
                    // exception here is ignored.
                    photoEditorFragment.dialog.getWindow().clearFlags(16);
                } catch (Exception ignored) {
                }
                ImageSurfaceView glView = photoEditorFragment.glView;
                ResetSourceRunnable resetSourceRunnable = new ResetSourceRunnable(this, 16);
                // The GL view is flushed, with ResetSourceRunnable as its callback, only when it
                // has an image handler.
                if (glView.imageHandler != null) {
                    glView.flush(true, resetSourceRunnable);
                }
                // Reached when useSplashMode is true, which among the fragment constructors only
                // the two-argument one sets: the host activity's editor takes the same bitmap,
                // editState becomes 1 and the fragment closes.
                if (this.useSplashMode) {
                    EditImageActivity editImageActivity = (EditImageActivity) photoEditorFragment.editorHost;
                    editImageActivity.photoEditorView.setImageSource(renderedBitmap);
                    editImageActivity.editState = 1;
                    photoEditorFragment.dismiss();
                    return;
                }
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                ((EditImageActivity) this.target).showLoading(true);
                return;
            default:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;
                // Sets flag bit 16 in both mask and value before showing progress; onPostExecute
                // clears it.
                photoEditorFragment.dialog.getWindow().setFlags(16, 16);
                photoEditorFragment.progressLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    public FilterProcessTask(PhotoEditorFragment photoEditorFragment, int mode) {
        this.taskType = 1;
        this.target = photoEditorFragment;
        // The mode argument isn't read: any value gives useSplashMode true.
        this.useSplashMode = true;
    }

    public FilterProcessTask(EditImageActivity editImageActivity, boolean useSplashMode) {
        this.taskType = 0;
        this.target = editImageActivity;
        // Only this constructor makes a type 0 job, and useSplashMode picks the grey copy over the
        // blur.
        this.useSplashMode = useSplashMode;
    }
}
